package qcs.datamodel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

public abstract class GenericListDataProvider<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  protected List<T> allItems = null;

  /**
   * Same rule as in the other providers: a direct subclass with a concrete T, or construction
   * throws ClassCastException.
   */
  protected Class<T> classeObject = (Class<T>) ( (ParameterizedType) getClass().getGenericSuperclass() ).getActualTypeArguments()[0];
  
  protected String jndiNameEjb;
    
  private synchronized void initData() {
    this.allItems = new ArrayList<T>();        
  }

  /**
   * allItems stays null until setAllItems is called, so implementations must handle that case.
   */
  public abstract List<T> getAllItems();
  
  public void setAllItems(List<T> objects) {
    this.allItems = objects;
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
