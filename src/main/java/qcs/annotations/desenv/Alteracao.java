package qcs.annotations.desenv;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * ANOTAÇÃO DE DESENVOLVIMENTO QUE REGISTRA UMA ALTERAÇÃO DE UMA CLASSE: O QUE MUDOU, QUEM PEDIU E
 * QUEM, QUANDO E EM QUE PROJETO A FEZ.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Alteracao {

  String descricao();

  InformacoesDesenvolvimento.Autores solicitante();

  InformacoesDesenvolvimento info();
}
