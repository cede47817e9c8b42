package qcs.exemplo;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * ENTIDADE DO EXEMPLO: UM CLIENTE COM CÓDIGO E NOME.
 */
@Entity
public class Cliente {

  @Id
  @GeneratedValue
  private Long id;

  private String nome;

  public Long getId() {
    return id;
  }

  public String getNome() {
    return nome;
  }

  public void setNome(String nome) {
    this.nome = nome;
  }
}
