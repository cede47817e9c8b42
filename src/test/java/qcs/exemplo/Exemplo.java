/*
 * Runs the library the way a web application would. A customer bean writes through Hibernate on an
 * in-memory H2 database, then hands the re-read list to EJB-style providers that only hold items.
 * A session-scoped table model then rebuilds its rows from that list. main drives add, a
 * blank-name rejection, sorting, edit, delete and back over one simulated JSF session and prints
 * each step; the tests use the same helpers and nested classes. The model must be in the session
 * map under clienteDataModel before the bean saves, since the bean finds it by that EL name.
 */
package qcs.exemplo;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;
import javax.persistence.PersistenceException;
import javax.servlet.http.HttpSession;

import org.ajax4jsf.model.DataVisitor;
import org.ajax4jsf.model.Range;
import org.apache.myfaces.test.mock.MockApplication12;
import org.apache.myfaces.test.mock.MockExternalContext12;
import org.apache.myfaces.test.mock.MockFacesContext12;
import org.apache.myfaces.test.mock.MockHttpServletRequest;
import org.apache.myfaces.test.mock.MockHttpServletResponse;
import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.MockServletContext;
import org.apache.myfaces.test.mock.lifecycle.MockLifecycle;
import org.hibernate.Session;
import org.hibernate.cfg.Configuration;

import qcs.datamodel.BaseMB;
import qcs.datamodel.GenericDataModel;
import qcs.datamodel.GenericDataProvider;
import qcs.datamodel.GenericListDataProvider;
import qcs.datamodel.HibernateDataProvider;
import qcs.datamodel.HibernateListDataProvider;
import qcs.persistence.hibernate.exception.InfrastructureException;
import qcs.webproject.aplicacao.mb.Mensagem;

/**
 * EXEMPLO DE USO DA BIBLIOTECA, COMO UMA APLICAÇÃO WEB A USA: UMA TELA DE CLIENTES SOBRE O
 * HIBERNATE (H2 EM MEMÓRIA) E UMA REQUISIÇÃO JSF SIMULADA. OS NOMES VÊM DA LINHA DE COMANDO.
 */
public class Exemplo {

  /**
   * Held in a static field so java.util.logging keeps this logger and its level, instead of a
   * temporary logger that could be dropped.
   */
  private static final Logger LOG_HIBERNATE = Logger.getLogger("org.hibernate");

  /**
   * ABRE UMA SESSION DO HIBERNATE SOBRE UM BANCO H2 EM MEMÓRIA, NOVO A CADA CHAMADA.
   */
  public static Session abrirSessao() {
    LOG_HIBERNATE.setLevel(Level.SEVERE);
    // An unnamed H2 in-memory URL gives a private database, DB_CLOSE_DELAY=-1 keeps it alive while
    // the session lives, and hbm2ddl create builds the Cliente table. Each call builds a new
    // session factory, so sessions from separate calls never share data.
    return new Configuration()
        .setProperty("hibernate.connection.url", "jdbc:h2:mem:;DB_CLOSE_DELAY=-1")
        .setProperty("hibernate.hbm2ddl.auto", "create")
        .addAnnotatedClass(Cliente.class)
        .buildSessionFactory().openSession();
  }

  /**
   * MONTA UMA REQUISIÇÃO JSF SOBRE A SESSÃO HTTP DADA, COM OS PARÂMETROS EM PARES NOME, VALOR, E A
   * TORNA A CORRENTE.
   */
  public static FacesContext abrirRequisicao(HttpSession sessao, String... parametros) {
    MockServletContext servletContext = new MockServletContext();
    MockHttpServletRequest request = new MockHttpServletRequest(sessao);
    request.setServletContext(servletContext);
    // Parameters come in name and value pairs, so an odd count fails on the last name.
    for (int i = 0; i < parametros.length; i += 2) {
      request.addParameter(parametros[i], parametros[i + 1]);
    }
    // Building the mock context makes it the current instance, which the later
    // FacesContext.getCurrentInstance calls rely on.
    MockFacesContext12 contexto = new MockFacesContext12(
        new MockExternalContext12(servletContext, request, new MockHttpServletResponse()), new MockLifecycle());
    // EL lookups, such as the bean's search for clienteDataModel, go through this application.
    contexto.setApplication(new MockApplication12());
    return contexto;
  }

  /**
   * PROVEDOR QUE LÊ UM CLIENTE PELA CHAVE ATRAVÉS DA SESSION DO HIBERNATE.
   */
  public static class ClienteHibernateProvider extends HibernateDataProvider<Cliente, Long, Long> {

    public Cliente getObjectByPk(Object pk) {
      // Session.get takes a Serializable id, so a key that is not Serializable fails here with
      // ClassCastException.
      return getSession().get(classeObject, (Serializable) pk);
    }

    public boolean hasObjectByPk(Object pk) {
      // Answers by loading the whole entity.
      return getObjectByPk(pk) != null;
    }
  }

  /**
   * PROVEDOR DA LISTA DE CLIENTES CONSULTADA NA SESSION DO HIBERNATE.
   */
  public static class ClienteHibernateListProvider extends HibernateListDataProvider<Cliente> {

    public List<Cliente> getAllItems() throws InfrastructureException {
      try {
        // The result is also kept in the inherited allItems. Persistence failures become the
        // checked InfrastructureException, which gravar catches to show an error message.
        allItems = getSession().createQuery("from Cliente", classeObject).list();
        return allItems;
      } catch (PersistenceException e) {
        throw new InfrastructureException(e);
      }
    }
  }

  /**
   * PROVEDOR DO EJB DE CLIENTES. SEM CONTAINER EJB AQUI, GUARDA OS ITENS QUE LHE SÃO ENTREGUES.
   */
  public static class ClienteProvider extends GenericDataProvider<Cliente, Long, Long> {

    public Cliente getObjectByPk(Object pk) {
      // A linear scan over the held list. The keys are compared with equals, so an Integer key
      // never matches a Long id.
      for (Cliente cliente : getAllItems()) {
        if (cliente.getId().equals(pk)) {
          return cliente;
        }
      }
      return null;
    }

    public boolean hasObjectByPk(Object pk) {
      return getObjectByPk(pk) != null;
    }
  }

  /**
   * PROVEDOR DA LISTA DO EJB DE CLIENTES, TAMBÉM COM OS ITENS QUE LHE SÃO ENTREGUES.
   */
  public static class ClienteListProvider extends GenericListDataProvider<Cliente> {

    public List<Cliente> getAllItems() {
      // When nothing was set, a new empty list is returned on each call and not stored.
      return allItems == null ? new ArrayList<Cliente>() : allItems;
    }
  }

  /**
   * MODELO DA TABELA DE CLIENTES SOBRE O PROVEDOR DO EJB.
   */
  public static class ClienteDataModel extends GenericDataModel<Cliente, Long, Long> {

    private static final long serialVersionUID = 1L;

    /**
     * The same provider object the bean fills after each write, so carregar sees the latest list.
     */
    private final ClienteProvider provider;

    public ClienteDataModel(ClienteProvider provider) {
      this.provider = provider;
    }

    /**
     * CARREGA AS CHAVES E AS LINHAS DO PROVEDOR.
     */
    public void carregar() {
      // The map is cleared first so deleted customers drop out. The keys are rebuilt afterwards
      // because walk iterates wrappedKeys.
      wrappedData.clear();
      for (Cliente cliente : provider.getAllItems()) {
        wrappedData.put(cliente.getId(), cliente);
      }
      wrappedKeys = new ArrayList<Long>(wrappedData.keySet());
    }

    public String getDefaultSortField() {
      return "id";
    }

    /**
     * The count comes from the map, which carregar keeps in step with wrappedKeys.
     */
    public int getRowCount() {
      return wrappedData.size();
    }

    public Object getRowData() {
      // currentPk is set by setRowKey; an unknown key gives null, and then isRowAvailable is
      // false.
      return wrappedData.get(currentPk);
    }

    public boolean isRowAvailable() {
      return wrappedData.containsKey(currentPk);
    }

    public void walk(FacesContext context, DataVisitor visitor, Range range, Object argument) throws IOException {
      // Only nome sorts by name; any other field, id included, uses numeric key order. Example: 1
      // Carla, 2 Ana, 3 Bruno sorted by nome descending gives 1, 3, 2.
      Comparator<Long> ordem = "nome".equals(sortField)
          ? Comparator.comparing((Long pk) -> wrappedData.get(pk).getNome()) : Comparator.<Long>naturalOrder();
      // A copy is sorted, so wrappedKeys keeps its load order between walks.
      List<Long> chaves = new ArrayList<Long>(wrappedKeys);
      chaves.sort(descending ? ordem.reversed() : ordem);
      for (Long pk : chaves) {
        visitor.process(context, pk, argument);
      }
    }

    public void carregarUsuarioNaSessao() {
      // Needs a current FacesContext, such as the one abrirRequisicao sets up.
      FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("usuario", "exemplo");
    }
  }

  /**
   * BEAN DA TELA DE CLIENTES. O MODELO DA TABELA ESTÁ NA SESSÃO, SOB O NOME clienteDataModel.
   */
  public static class ClienteMB extends BaseMB {

    private static final long serialVersionUID = 1L;

    /**
     * Both Hibernate providers get the same session in the constructor, so reads right after a
     * commit see the write.
     */
    private final ClienteHibernateProvider hibernateProvider = new ClienteHibernateProvider();

    private final ClienteHibernateListProvider hibernateListProvider = new ClienteHibernateListProvider();

    private final ClienteProvider provider;

    private final ClienteListProvider listProvider;

    /**
     * Starts as a blank customer, so salvar before any selection meets the name check.
     */
    private Cliente cliente = new Cliente();

    public ClienteMB(Session session, ClienteProvider provider, ClienteListProvider listProvider) {
      hibernateProvider.setSession(session);
      hibernateListProvider.setSession(session);
      this.provider = provider;
      this.listProvider = listProvider;
    }

    public Cliente getCliente() {
      return cliente;
    }

    /**
     * CARREGA O CLIENTE DA CHAVE DADA, PARA EDITAR OU EXCLUIR.
     */
    public void selecionar(Long pk) {
      // Replaces the customer being edited with the instance the session returns for that key.
      cliente = hibernateProvider.getObjectByPk(pk);
    }

    public ClienteDataModel getDataModel() {
      // Resolved on every call, so the session map must hold a ClienteDataModel under this name or
      // the cast fails.
      return (ClienteDataModel) getElResolver().getValue(getFacescontext().getELContext(), null, "clienteDataModel");
    }

    public void adicionar() {
      // The message text is built before the write, using the name the customer has at that
      // moment.
      gravar(() -> hibernateProvider.getSession().save(cliente),
          new Mensagem(Mensagem.PATH_CORRECT_ICO, "Inclusão", "Cliente " + cliente.getNome() + " incluído."));
    }

    public void editar() {
      gravar(() -> hibernateProvider.getSession().update(cliente),
          new Mensagem(Mensagem.PATH_CORRECT_ICO, "Edição", "Cliente " + cliente.getNome() + " alterado."));
    }

    public void excluir() {
      gravar(() -> hibernateProvider.getSession().delete(cliente),
          new Mensagem(Mensagem.PATH_CORRECT_ICO, "Exclusão", "Cliente " + cliente.getNome() + " excluído."));
    }

    public void salvar() {
      // A null name, or one that is blank after trim, only sets an error message and writes
      // nothing. Otherwise add state inserts, and any other state updates.
      if (cliente.getNome() == null || cliente.getNome().trim().isEmpty()) {
        setMensagem(new Mensagem(Mensagem.PATH_ERROR_ICO, true, "Erro", true, "Informe o nome do cliente."));
      } else if (isAdicionarState()) {
        adicionar();
      } else {
        editar();
      }
    }

    protected void clear() {
      // Gives a fresh customer without an id, so the next insert does not reuse a saved one.
      cliente = new Cliente();
    }

    /**
     * GRAVA NUMA TRANSAÇÃO, ENTREGA A LISTA NOVA AOS PROVEDORES DO EJB E AO MODELO DA TABELA E DEIXA
     * A MENSAGEM DE SUCESSO, OU A DE ERRO SE A LISTA NÃO PUDER SER LIDA.
     */
    private void gravar(Runnable gravacao, Mensagem sucesso) {
      // The write is committed before the list is read again, so the query sees it. The providers,
      // the size and the model are then updated in that order, and the success message is set only
      // once all of them are done.
      hibernateProvider.getSession().beginTransaction();
      gravacao.run();
      hibernateProvider.getSession().getTransaction().commit();
      try {
        List<Cliente> clientes = hibernateListProvider.getAllItems();
        provider.setAllItems(clientes);
        provider.setSize(clientes.size());
        listProvider.setAllItems(clientes);
        getDataModel().carregar();
        setMensagem(sucesso);
      } catch (InfrastructureException e) {
        // A failed re-read leaves the committed write in place but shows the exception text as an
        // error.
        setMensagem(new Mensagem(Mensagem.PATH_ERROR_ICO, true, "Erro", true, e.getMessage()));
      }
    }
  }

  public static void main(String[] args) throws IOException {
    HttpSession sessaoHttp = new MockHttpSession();
    FacesContext contexto = abrirRequisicao(sessaoHttp);
    ClienteProvider provider = new ClienteProvider();
    // The JNDI name is only stored here and is printed at the end.
    provider.setJndiNameEjb("java:comp/env/ejb/ClienteFacade");
    ClienteListProvider listProvider = new ClienteListProvider();
    listProvider.setJndiNameEjb("java:comp/env/ejb/ClienteFacade");
    ClienteDataModel dataModel = new ClienteDataModel(provider);
    contexto.getExternalContext().getSessionMap().put("clienteDataModel", dataModel);
    ClienteMB mb = new ClienteMB(abrirSessao(), provider, listProvider);

    // Each name is inserted in its own transaction. For example, with the arguments Ana and Bruno
    // they get ids in that order.
    for (String nome : args) {
      mb.prepareAdicionar();
      mb.getCliente().setNome(nome);
      mb.salvar();
      imprimir("adicionar " + nome, mb);
    }
    mb.prepareAdicionar();
    mb.getCliente().setNome("");
    mb.salvar();
    imprimir("adicionar nome vazio", mb);

    // A new request on the same HTTP session carries sortField=nome, which update reads. The first
    // update sorts ascending by name and the second descending.
    contexto = abrirRequisicao(sessaoHttp, "sortField", "nome");
    dataModel.update();
    imprimir("ordenar por nome", mb);
    dataModel.update();
    List<Long> linhas = imprimir("ordenar por nome de novo", mb);

    // After the descending sort the first key is the last name alphabetically; with Ana and Bruno
    // it is Bruno, who becomes Bruno Editado.
    Long primeiro = linhas.get(0);
    mb.selecionar(primeiro);
    mb.prepareEditar();
    mb.getCliente().setNome(mb.getCliente().getNome() + " Editado");
    mb.salvar();
    imprimir("editar " + primeiro, mb);

    // linhas was captured before the edit, so this deletes the row that was last in descending
    // name order (Ana in the example).
    mb.selecionar(linhas.get(linhas.size() - 1));
    mb.excluir();
    imprimir("excluir", mb);

    mb.voltar();
    imprimir("voltar", mb);

    // The hook records the phase and puts the example user in the session, and both are printed
    // next.
    dataModel.mostraPhaseBefore(new PhaseEvent(contexto, PhaseId.RENDER_RESPONSE, new MockLifecycle()));
    System.out.println("fase: " + dataModel.getJSF_FASE() + ", usuário na sessão: "
        + contexto.getExternalContext().getSessionMap().get("usuario") + ", itens da lista do EJB "
        + listProvider.getJndiNameEjb() + ": " + listProvider.getAllItems().size());
  }

  /**
   * IMPRIME O ESTADO, A MENSAGEM E AS LINHAS DA TABELA NA ORDEM DO MODELO, CUJAS CHAVES DEVOLVE.
   */
  private static List<Long> imprimir(String passo, ClienteMB mb) throws IOException {
    // The model is fetched through the bean, so the print shows what the bean's EL lookup finds.
    ClienteDataModel dataModel = mb.getDataModel();
    Mensagem mensagem = mb.getMensagem();
    System.out.println("== " + passo + ": estado " + mb.getCurrentState() + "; mensagem " + mensagem.getIcone()
        + (mensagem.isErro() ? " (erro) " : " ") + mensagem.getMensagem());
    System.out.println("   linhas por " + dataModel.getSortField() + ":");
    List<Long> chaves = new ArrayList<Long>();
    dataModel.walk(FacesContext.getCurrentInstance(), (contexto, pk, argumento) -> {
      // getRowData reads the current key, so each visited key is set before its row is printed.
      dataModel.setRowKey(pk);
      chaves.add(dataModel.getRowKey());
      System.out.println("   " + pk + " " + ((Cliente) dataModel.getRowData()).getNome());
    }, null, null);
    return chaves;
  }
}
