/*
 * Tests the screen bean's state flow (search, add, edit) on the customer example. Before each test
 * a fresh request's session map gets the table model under the name the bean looks up, and the
 * bean gets a new in-memory Hibernate session plus the same EJB-side provider the model reads.
 * Each save writes through Hibernate, then hands the re-read list to that provider and reloads the
 * model, so the model's row counts follow the database.
 */
package qcs.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.faces.component.html.HtmlInputText;
import javax.faces.component.html.HtmlPanelGroup;
import javax.faces.context.FacesContext;

import org.apache.myfaces.test.mock.MockHttpSession;
import org.junit.Before;
import org.junit.Test;

import qcs.exemplo.Cliente;
import qcs.exemplo.Exemplo;
import qcs.exemplo.Exemplo.ClienteDataModel;
import qcs.exemplo.Exemplo.ClienteListProvider;
import qcs.exemplo.Exemplo.ClienteMB;
import qcs.exemplo.Exemplo.ClienteProvider;
import qcs.webproject.aplicacao.mb.Mensagem;

public class BaseMBTest {

  private ClienteMB mb;

  private ClienteDataModel dataModel;

  @Before
  public void abrirTela() {
    FacesContext contexto = Exemplo.abrirRequisicao(new MockHttpSession());
    ClienteProvider provider = new ClienteProvider();
    dataModel = new ClienteDataModel(provider);
    // This must be in place before the bean saves, because the bean finds the model by this EL
    // name on every call and reloads it after each write.
    contexto.getExternalContext().getSessionMap().put("clienteDataModel", dataModel);
    // The provider object is shared with the model, so the list the bean hands over after a write
    // is the one the model's carregar reads.
    mb = new ClienteMB(Exemplo.abrirSessao(), provider, new ClienteListProvider());
  }

  @Test
  public void telaAdicionaEditaEVolta() {
    mb.prepareAdicionar();
    mb.getCliente().setNome("Ana");
    mb.salvar();
    // The test expects the bean to stay in add state after a successful insert, with the success
    // icon.
    assertTrue(mb.isAdicionarState());
    assertEquals(Mensagem.PATH_CORRECT_ICO, mb.getMensagem().getIcone());
    assertSame(dataModel, mb.getDataModel());
    assertEquals(1, dataModel.getRowCount());

    mb.prepareAdicionar();
    // The test expects prepareAdicionar to give a fresh, unsaved customer, so the earlier one is
    // not written twice.
    assertNull(mb.getCliente().getId());
    mb.getCliente().setNome("");
    // A blank name is rejected before any write, so the count stays at 1 and the message is
    // flagged as an error.
    mb.salvar();
    assertEquals(Mensagem.PATH_ERROR_ICO, mb.getMensagem().getIcone());
    assertTrue(mb.getMensagem().isErro());
    assertEquals(1, dataModel.getRowCount());

    Long pk = dataModel.wrappedKeys.get(0);
    mb.selecionar(pk);
    Cliente selecionado = mb.getCliente();
    mb.prepareEditar();
    assertTrue(mb.isEditarState());
    // The test expects prepareEditar to keep the customer that selecionar loaded rather than
    // replacing it.
    assertSame(selecionado, mb.getCliente());
    mb.getCliente().setNome("Bia");
    mb.salvar();
    // getRowData reads the row of the current key, so the key has to be set first.
    dataModel.setRowKey(pk);
    assertEquals("Bia", ((Cliente) dataModel.getRowData()).getNome());

    mb.excluir();
    assertEquals(0, dataModel.getRowCount());

    mb.voltar();
    assertTrue(mb.isPesquisarState());
    // The test expects voltar to return to search and to replace the selected customer with a new
    // one.
    assertNotSame(selecionado, mb.getCliente());
  }

  @Test
  public void estadoNuloContaComoPesquisa() {
    // The test expects a null state to read as search.
    mb.setCurrentState(null);
    assertTrue(mb.isPesquisarState());
    assertFalse(mb.isAdicionarState());
    assertFalse(mb.isEditarState());
    mb.prepareAdicionar();
    assertFalse(mb.isPesquisarState());
    mb.pesquisar();
    assertTrue(mb.isPesquisarState());
  }

  @Test
  public void limpaOsValoresSubmetidos() {
    HtmlPanelGroup formulario = new HtmlPanelGroup();
    formulario.getChildren().add(new HtmlInputText());
    mb.cleanSubmittedValues(formulario);
    // The test expects cleanSubmittedValues to remove the input children, leaving the container
    // empty.
    assertEquals(0, formulario.getChildCount());
  }
}
