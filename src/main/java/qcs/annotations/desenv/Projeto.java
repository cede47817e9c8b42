package qcs.annotations.desenv;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * PROJETO NO QUAL UM DESENVOLVIMENTO FOI FEITO.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Projeto {

  /**
   * NOMES DOS PROJETOS
   */
  enum NomeProjeto {
    QcsFWBase_Desenvolvimento,
    QcsFWBase_Atendesolicitação
  }
}
