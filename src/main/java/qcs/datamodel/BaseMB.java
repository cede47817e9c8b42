package qcs.datamodel;

import java.io.Serializable;

import javax.el.ELResolver;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;

import qcs.webproject.aplicacao.mb.Mensagem;

/**
 * Base for the screen beans: currentState moves between the three states below, and subclasses
 * supply the create, edit, delete, save and clear actions.
 */
public abstract class BaseMB implements Serializable {
  
  private static final long serialVersionUID = 1L;
  
  // CONSTANTES DE ESTADOS
  public static final String PESQUISAR_STATE = "pesquisar";
  public static final String ADICIONAR_STATE = "adicionar";
  public static final String EDITAR_STATE = "editar";
  
  // VARIÁVEL DE ESTADO  
  protected String currentState = PESQUISAR_STATE;
  
  // OBJETO DA CLASSE MENSAGEM PARA EXIBIÇÃO DE MENSAGENS AO USUÁRIO
  protected Mensagem mensagem;
      
  public Mensagem getMensagem() {
    return mensagem;
  }

  public void setMensagem(Mensagem mensagem) {
    this.mensagem = mensagem;
  }

  /**
   * MÉTODO RESPONSÁVEL POR COLOCAR A PÁGINA DO BACKINGBEAN EM ESTADO DE PESQUISAR
   */
  public void pesquisar(){
    setCurrentState(PESQUISAR_STATE);    
  }
 
  /**
   * METODO RESPONSÁVEL POR LIMPAR O BACKINGBEAN E PREPARAR A PÁGINA PARA INSERIR
   */
  public void prepareAdicionar() {
    // Clears before switching state so the insert form opens without values left from an earlier
    // record.
    clear();
    setCurrentState(ADICIONAR_STATE);
  }
  
  /**
   * MÉTODO RESPONSÁVEL POR ADICIONAR O OBJETO DA TELA
   */  
  public abstract void adicionar();

  /**
   * MÉTODO RESPONSÁVEL POR CONFIGURAR O ESTADO DA PÁGINA NO QUAL SERÁ REALIZADO A EDIÇÃO
   */  
  public void prepareEditar(){   
    // Does not call clear(), so the object selected for editing stays loaded.
    setCurrentState(EDITAR_STATE);
  }

  /**
   * MÉTODO RESPONSÁVEL POR EDITAR O OBJETO DA TELA
   */
  public abstract void editar();
   
  /**
   * MÉTODO RESPONSÁVEL POR EXCLUIR O OBJETO DA TELA
   */  
  public abstract void excluir();
  
  /**
   * MÉTODO RESPONSÁVEL POR SALVAR O OBJETO DA TELA
   */
  public abstract void salvar();

  /**
   * METODO RESPONSÁVEL POR LIMPAR O BACKINGBEAN E VOLTAR AO ESTADO DE PESQUISA
   */
  public void voltar(){
    // Clears first, then returns to search, so the search view never shows a half-edited object.
    clear();    
    pesquisar();    
  }

  /**
   * METODO RESPONSÁVEL POR LIMPAR AS VARIÁVEIS DE REFERENCIA PARA OBJETOS UTILIZADOS PELOS METODOS:
   * 
   * CREATE -> ADICIONAR
   * RETRIEVE -> EDITAR
   * UPDATE -> SALVAR
   * DELETE -> EXCLUIR
   */
  protected abstract void clear();
 
  public boolean isPesquisarState() {    
    // A null state also counts as search. The other two checks return false on null, so exactly
    // one view is active even after setCurrentState(null).
    if(getCurrentState() == null || PESQUISAR_STATE.equals(getCurrentState())){
      return true; 
    }      
    return false; 
  }
  
  public boolean isAdicionarState() {
    return ADICIONAR_STATE.equals(getCurrentState());    
  }
    
  public boolean isEditarState() {
    return EDITAR_STATE.equals(getCurrentState());    
  }  
  
  protected void cleanSubmittedValues(UIComponent component){        
    // Removes every child of the given component, and with them any values they held. The
    // component must not be null.
    component.getChildren().clear();
  }

  public String getCurrentState() {
    return currentState;
  }

  public void setCurrentState(String currentState) {
    this.currentState = currentState;
  }
    
  /**
   * This is the context of the current request. Outside a JSF request it is null, and
   * getElResolver would then fail.
   */
  public FacesContext getFacescontext(){
    return FacesContext.getCurrentInstance();
  }
  
  /**
   * MÉTODO RESPONSÁVEL POR RETORNAR O ELResolver DA APLICAÇÃO
   * 
   * @return ELResolver
   */
  public ELResolver getElResolver(){
    return getFacescontext().getApplication().getELResolver();
  }  
}
