package qcs.datamodel;

import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.hibernate.Session;

import qcs.persistence.hibernate.exception.InfrastructureException;

public abstract class HibernateListDataProvider<T> implements Serializable {

  private static final long serialVersionUID = 1L;

  protected List<T> allItems = null;

  /**
   * Needs a direct subclass with a concrete T, or construction throws ClassCastException.
   */
  protected Class<T> classeObject = (Class<T>) ( (ParameterizedType) getClass().getGenericSuperclass() ).getActualTypeArguments()[0];
  
  protected Session session;
    
  private synchronized void initData() {
    this.allItems = new ArrayList<T>();        
  }

  /**
   * Método abstrato para implementar o caso de captação de lista de dados do hibernate
   * @return lista de dados
   * @throws InfrastructureException
   * @throws Exception 
   */
  public abstract List<T> getAllItems() throws InfrastructureException, Exception;
  
  public void setAllItems(List<T> objects) {
    this.allItems = objects;
  }
  
  public Session getSession() {
    return session;
  }

  public void setSession(Session session) {
    this.session = session;
  }
        
}
