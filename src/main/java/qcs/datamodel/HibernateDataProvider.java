/*
 * Base for beans that serve records of type T through an injected Hibernate Session; subclasses
 * look objects up by key, and this class holds the session, a cached list and a size.
 */
package qcs.datamodel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

public abstract class HibernateDataProvider<T, K, ID extends Serializable> implements Serializable {

  protected static final long serialVersionUID = 1L;

  protected List<T> allItems = null;
  
  /**
   * Reads the direct superclass's first type argument, so subclasses must extend this class
   * directly with concrete types.
   */
  protected Class<T> classeObject = (Class<T>) ( (ParameterizedType) getClass().getGenericSuperclass() ).getActualTypeArguments()[0];
  
  protected int size;
  
  protected Session session;

  private synchronized void initData() {
    this.allItems = new ArrayList<T>();        
  }

  /**
   * Only a non-empty list is reused; null or empty becomes a new empty ArrayList, replacing an
   * empty list passed to setAllItems.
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
  
  public Session getSession() {
    return session;
  }

  public void setSession(Session session) {
    this.session = session;
  }
  
}
