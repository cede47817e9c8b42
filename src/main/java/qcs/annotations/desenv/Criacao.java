package qcs.annotations.desenv;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ANOTAÇÃO DE DESENVOLVIMENTO QUE REGISTRA A CRIAÇÃO DE UMA CLASSE: O SEU OBJETIVO E QUEM, QUANDO E
 * EM QUE PROJETO A CRIOU.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Criacao {

  String objetivo();

  InformacoesDesenvolvimento info();
}
