package qcs.annotations.desenv;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * AUTOR, DATA E PROJETO DE UMA CRIAÇÃO OU ALTERAÇÃO.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface InformacoesDesenvolvimento {

  /**
   * AUTORES E SOLICITANTES DO DESENVOLVIMENTO
   */
  enum Autores {
    SIDNEY_SILVA,
    SOLANGE_ALBUQUERQUE
  }

  Autores autor();

  /**
   * DATA NO FORMATO dd/MM/yyyy
   */
  String data();

  Projeto.NomeProjeto projeto();
}
