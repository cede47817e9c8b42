package qcs.datamodel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import qcs.annotations.desenv.Alteracao;
import qcs.annotations.desenv.Criacao;
import qcs.annotations.desenv.InformacoesDesenvolvimento;
import qcs.annotations.desenv.Projeto;

/**
 * Base for providers whose data comes from the EJBs: a list of items, a size and the JNDI name
 * used to reach the EJB.
 */
@Criacao(objetivo = "Criar uma classe genérica para desenvolvimento dos backing beans provedores de dados que vieram dos EJB'S."
                  , info = @InformacoesDesenvolvimento(autor = InformacoesDesenvolvimento.Autores.SIDNEY_SILVA,
                                                       data = "14/01/2010", 
                                                       projeto = Projeto.NomeProjeto.QcsFWBase_Desenvolvimento))

@Alteracao(descricao = "Incluir anotações e comentários",
           solicitante = InformacoesDesenvolvimento.Autores.SOLANGE_ALBUQUERQUE,
           info = @InformacoesDesenvolvimento(autor = InformacoesDesenvolvimento.Autores.SIDNEY_SILVA,
                                              data = "14/01/2010",
                                              projeto = Projeto.NomeProjeto.QcsFWBase_Atendesolicitação))

public abstract class GenericDataProvider<T, K, ID extends Serializable> implements Serializable {

  protected static final long serialVersionUID = 1L;

  protected List<T> allItems = null;
  
  /**
   * Read from the generic superclass while the object is built. The concrete subclass must extend
   * this class directly with a real class as T, or construction fails with a ClassCastException.
   */
  protected Class<T> classeObject = (Class<T>) ( (ParameterizedType) getClass().getGenericSuperclass() ).getActualTypeArguments()[0];
  
  /**
   * Set separately and never derived from allItems.
   */
  protected int size;
  
  protected String jndiNameEjb;

  private synchronized void initData() {
    this.allItems = new ArrayList<T>();        
  }

  /**
   * A list is kept only when it holds items. A null or empty list is replaced by a new empty
   * ArrayList, so an empty list passed to setAllItems is not the one returned.
   */
  public List<T> getAllItems() {
    if (this.allItems != null && this.allItems.size() > 0) {
      return this.allItems;
    }    
    this.initData();
    return this.allItems;
  }

  public void setAllItems(List<T> objects) {
    this.allItems = objects;
  }

  public abstract T getObjectByPk(Object pk);

  /**
   * MÉTODO RESPONSÁVEL POR RETORNAR SE EXISTE ALGUM OBJETO PARA UM PK CHAVE PASSADA COMO PARAMETRO.
   *
   * @param pk
   */
  public abstract boolean hasObjectByPk(Object pk);

  public void setSize(int size) {
    this.size = size;
  }

  public int getSize() {
    return this.size;
  }

  /**
   * Método responsável por retornar o jndi de invocação da ejb
   *
   * @return String que referencia o nome da jndi
   */
  public String getJndiNameEjb() {
    return this.jndiNameEjb;
  }

  /**
   * Método responsável por setar o jndi de invocação da ejb
   *
   * @param jndiNameEjb a ser configurado
   */
  public void setJndiNameEjb(String jndiNameEjb) {
    this.jndiNameEjb = jndiNameEjb;
  }
}
