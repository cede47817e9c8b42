package qcs.webproject.aplicacao.mb;

import java.io.Serializable;

/**
 * Message shown to the user. By default it uses the info icon, is shown, is not an error, and has
 * a null title and text.
 */
public class Mensagem implements Serializable{
  
  private static final long serialVersionUID = 1L;

  public static final String PATH_ERROR_ICO = "/images/icons/icon_error.png";

  public static final String PATH_INFO_ICO = "/images/icons/icon_info.png";

  public static final String PATH_WARN_ICO = "/images/icons/icon_warning.png";

  public static final String PATH_CORRECT_ICO = "/images/icons/icon_correct.png";
  /**
   * REFERENCIA PARA O ÍCONE SOB O QUAL A MENSAGEM DA PAGINA SERÁ APRESENTADA, 
   * CONSTANTEMENTE ESTARÁ RELACIONADO COM A AÇÃO OU COM A MENSAGEM ENVIADA 
   * AO USUÁRIO
   */
  private String icone = PATH_INFO_ICO;
  /**
   * VARIÁVEL PARA CONTROLAR SE A MENSAGEM DEVE SER EXIBIDA NA TELA OU NÃO
   */
  private boolean exibirMsg = true;
  /**
   * VARIÁVEL PARA SETAR O TITULO DA MENSAGEM
   */
  private String titulo;
  /**
   * FLAG PARA ARMAZENAR SE A MENSAGEM É DE ERRO OU MENSAGEM GERAL/INFORMATIVA
   */
  private boolean erro = false;
  /**
   * VARIÁVEL PARA ARMAZENAR O TEXTO DA MENSAGEM QUE ESTA SENDO ENVIADA AO USUÁRIO
   */
  private String mensagem;

  /**
   * @return the icone
   */
  public String getIcone() {
    return icone;
  }

  /**
   * @param icone the icone to set
   */
  public void setIcone( String icone ) {
    this.icone = icone;
  }

  /**
   * @return the titulo
   */
  public String getTitulo() {
    return titulo;
  }

  /**
   * @param titulo the titulo to set
   */
  public void setTitulo( String titulo ) {
    this.titulo = titulo;
  }

  /**
   * @return the exibirMsg
   */
  public boolean isExibirMsg() {
    return exibirMsg;
  }

  /**
   * @param exibirMsg the exibirMsg to set
   */
  public void setExibirMsg( boolean exibirMsg ) {
    this.exibirMsg = exibirMsg;
  }

  /**
   * @return the erro
   */
  public boolean isErro() {
    return erro;
  }

  /**
   * @param erro the erro to set
   */
  public void setErro( boolean erro ) {
    this.erro = erro;
  }

  /**
   * @return the mensagem
   */
  public String getMensagem() {
    return mensagem;
  }

  /**
   * @param mensagem the mensagem to set
   */
  public void setMensagem( String mensagem ) {
    this.mensagem = mensagem;
  }

  /**
   * Every field is overwritten here, and each construction prints a line to standard output.
   */
  public Mensagem(String icone, boolean exibirMsg, String titulo, boolean erro, String mensagem) {
    this();
    System.out.println("Contruindo mensagem");
    this.icone = icone;
    this.exibirMsg = exibirMsg;
    this.titulo = titulo;
    this.erro = erro;
    this.mensagem = mensagem;
  }
  
  /**
   * exibirMsg stays true and erro stays false.
   */
  public Mensagem(String icone, String titulo, String mensagem) {
    this();
    this.icone = icone;
    this.titulo = titulo;
    this.mensagem = mensagem;
  }
  
  /**
   * Keeps the info icon, visible and not an error.
   */
  public Mensagem(String titulo, String mensagem) {
    this();
    this.titulo = titulo;
    this.mensagem = mensagem;
  }  
  
  /**
   * Needed so frameworks can build the bean with its field defaults.
   */
  public Mensagem() {
  }

}
