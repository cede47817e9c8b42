/*
 * Tests sorting, phase bookkeeping and the serializable form of the generic table model, using the
 * customer model. Rows are put straight into wrappedData and wrappedKeys instead of through a
 * provider, and the order is read back by walking the model.
 */
package qcs.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.faces.event.PhaseEvent;
import javax.faces.event.PhaseId;

import org.apache.myfaces.test.mock.MockHttpSession;
import org.apache.myfaces.test.mock.lifecycle.MockLifecycle;
import org.junit.Test;

import qcs.exemplo.Cliente;
import qcs.exemplo.Exemplo;
import qcs.exemplo.Exemplo.ClienteDataModel;
import qcs.exemplo.Exemplo.ClienteProvider;

public class GenericDataModelTest {

  /**
   * The provider is never filled here; the carregar helper below supplies the rows.
   */
  private final ClienteDataModel dataModel = new ClienteDataModel(new ClienteProvider());

  /**
   * Collects keys in the order walk visits them; walk sorts a copy, so wrappedKeys itself keeps
   * its order.
   */
  private List<Long> linhas() throws Exception {
    final List<Long> chaves = new ArrayList<Long>();
    dataModel.walk(FacesContext.getCurrentInstance(), (contexto, pk, argumento) -> chaves.add((Long) pk), null, null);
    return chaves;
  }

  /**
   * Names get keys 1 to n in argument order.
   */
  private void carregar(String... nomes) {
    for (int i = 0; i < nomes.length; i++) {
      Cliente cliente = new Cliente();
      cliente.setNome(nomes[i]);
      dataModel.wrappedData.put((long) i + 1, cliente);
    }
    // walk iterates wrappedKeys, not the map, so the keys must be rebuilt after filling it.
    dataModel.wrappedKeys = new ArrayList<Long>(dataModel.wrappedData.keySet());
  }

  @Test
  public void ordenaPeloParametroDaRequisicaoEGuardaAFase() throws Exception {
    FacesContext contexto = Exemplo.abrirRequisicao(new MockHttpSession(), "sortField", "nome");
    carregar("Carla", "Ana", "Bruno");
    // Before any update the order is by the default id field, ascending.
    assertEquals(Arrays.asList(1L, 2L, 3L), linhas());
    dataModel.update();
    // Trace: 1 Carla, 2 Ana, 3 Bruno. The first update takes sortField=nome from the request, so
    // the order is ascending by name: Ana, Bruno, Carla, which gives 2, 3, 1.
    assertEquals(Arrays.asList(2L, 3L, 1L), linhas());
    dataModel.update();
    // The same field a second time flips the direction: descending by name gives Carla, Bruno,
    // Ana, which is 1, 3, 2.
    assertEquals(Arrays.asList(1L, 3L, 2L), linhas());
    dataModel.setRowKey(2L);
    assertEquals("Ana", ((Cliente) dataModel.getRowData()).getNome());

    // The test expects the phase hook to record the phase name, store the user that
    // carregarUsuarioNaSessao puts in the session, and keep the application's EL resolver.
    dataModel.mostraPhaseBefore(new PhaseEvent(contexto, PhaseId.RENDER_RESPONSE, new MockLifecycle()));
    assertEquals(PhaseId.RENDER_RESPONSE.toString(), dataModel.getJSF_FASE());
    assertEquals("exemplo", contexto.getExternalContext().getSessionMap().get("usuario"));
    assertSame(contexto.getApplication().getELResolver(), dataModel.getELResolver());
  }

  @Test
  public void mesmoCampoInverteECampoNovoMantemADirecao() {
    // The field starts as id, so this call counts as a repeat and flips the order to descending. A
    // new field keeps the current direction, and repeating it flips the direction back.
    dataModel.setSortField("id");
    assertTrue(dataModel.descending);
    dataModel.setSortField("nome");
    assertEquals("nome", dataModel.getSortField());
    assertTrue(dataModel.descending);
    dataModel.setSortField("nome");
    assertFalse(dataModel.descending);
  }

  @Test
  public void modeloSerializavelSoComChavesEUpdateSemParametroSoDesfazODetached() {
    Exemplo.abrirRequisicao(new MockHttpSession());
    // With no keys there is nothing to serialize, so null comes back and the model is not marked
    // detached.
    assertNull(dataModel.getSerializableModel(null));
    assertFalse(dataModel.detached);
    carregar("Ana");
    assertSame(dataModel, dataModel.getSerializableModel(null));
    assertTrue(dataModel.detached);
    // This request has no sortField parameter, so update only clears detached and leaves the
    // default ascending id order.
    dataModel.update();
    assertFalse(dataModel.detached);
    assertEquals("id", dataModel.getSortField());
    assertFalse(dataModel.descending);
  }
}
