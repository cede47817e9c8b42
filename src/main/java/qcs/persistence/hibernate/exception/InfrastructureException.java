package qcs.persistence.hibernate.exception;

/**
 * EXCEÇÃO LANÇADA QUANDO A INFRAESTRUTURA DE PERSISTÊNCIA (HIBERNATE, BANCO DE DADOS) FALHA. A CAUSA
 * ORIGINAL SEGUE JUNTO.
 */
public class InfrastructureException extends Exception {

  private static final long serialVersionUID = 1L;

  public InfrastructureException(Throwable causa) {
    super(causa);
  }
}
