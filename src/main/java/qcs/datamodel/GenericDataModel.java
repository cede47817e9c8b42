/*
 * Adapts keyed records to an ajax4jsf table model whose rows are addressed by primary key, not by
 * index. Subclasses fill wrappedData and wrappedKeys and implement counting, row lookup and walk.
 * This base keeps the current key, the sort column and direction, and the detached flag. A request
 * sortField parameter drives update(), and getSerializableModel hands back this instance, flagged
 * detached, once keys exist.
 */
package qcs.datamodel;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.el.ELResolver;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;
import javax.faces.event.PhaseEvent;

import org.ajax4jsf.model.DataVisitor;
import org.ajax4jsf.model.Range;
import org.ajax4jsf.model.SerializableDataModel;

@SuppressWarnings("unchecked")
public abstract class GenericDataModel<T, K, TIPOPK extends Serializable> extends SerializableDataModel {

  private static final long serialVersionUID = 1L;

  protected TIPOPK currentPk;

  private String JSF_FASE= "";
    
  protected Map<TIPOPK, T> wrappedData = new HashMap<TIPOPK, T>();

  protected List<TIPOPK> wrappedKeys = null;
  
  /**
   * Set while this class is constructed, before subclass fields exist, so getDefaultSortField must
   * not rely on them nor return null, since setSortField calls equals on it.
   */
  protected String sortField = this.getDefaultSortField();
    
  protected boolean detached = false;
  
  protected boolean descending = false;
  
  protected Integer rowCount;
  
  public GenericDataModel(){        
    
  }

  @Override
  public TIPOPK getRowKey() {
    return currentPk;
  }
  
  public void setRowKey(Object key) {
    this.currentPk = (TIPOPK) key;
  }
  
  public abstract int getRowCount();

  public abstract Object getRowData();
    
  /**
   * Rows are positioned by key only, so the index is always 0 and setRowIndex ignores its
   * argument.
   */
  public int getRowIndex() {
    return 0;
  }
	
  public Object getWrappedData() {
    return wrappedData;
  }
	

  public abstract boolean isRowAvailable();

  
  public void setRowIndex(int rowIndex) {

  }  

  
  public void setWrappedData(Object data) {
    throw new UnsupportedOperationException();
  }

  public abstract void walk(FacesContext context, DataVisitor visitor, Range range, Object argument) throws IOException;
   
  public abstract String getDefaultSortField();
    
  public void carregarUsuarioNaSessao(){
    
  }
  
  /**
   * Listener de início de fase: carrega o usuário na sessão e registra a fase atual.
   * @param e evento da fase
   */
  public void mostraPhaseBefore(PhaseEvent e) {
    
    // The subclass hook runs before the new phase is stored, so it still sees the previous phase
    // in JSF_FASE.
    this.carregarUsuarioNaSessao();
    
    this.setJSF_FASE(e.getPhaseId().toString());
  }
  

  
  public void atualizarPesquisa(ActionEvent e){
  }
  
  public String getJSF_FASE() {
    return JSF_FASE;
  }

  public void setJSF_FASE(String jSFFASE) {
    JSF_FASE = jSFFASE;
  }

  /**
   * The same column flips the direction, and another column keeps it: "nome" ascending, then
   * "nome" gives descending, then "data" gives "data" descending.
   */
  public void setSortField(String sortField) {
    if (this.sortField.equals(sortField)) {
      descending = !descending;
    } else {
      this.sortField = sortField;
    }
  }
  
  
  public String getSortField() {
    return sortField;
  }
  

  /**
   * Returns null until wrappedKeys has been loaded.
   */
  public SerializableDataModel getSerializableModel(Range range) {
    if (wrappedKeys != null) {      
      detached = true;
      return this;
    }
    return null;
  }
    
  public Object getSortFieldObject(){
    FacesContext context = FacesContext.getCurrentInstance();
    return context.getExternalContext().getRequestParameterMap().get("sortField");
  }

  
  public void update() {
    if(getSortFieldObject() != null){
      String newSortField = getSortFieldObject().toString();
      // se não for a primeira ordenação.
      if (newSortField.equals(sortField)) {
        descending = !descending;
      }
      sortField = newSortField; 
    }
    // Clearing detached undoes the flag set by getSerializableModel.
    detached = false;
  }
    
  public ELResolver getELResolver(){
    return FacesContext.getCurrentInstance().getApplication().getELResolver();
  }
}
