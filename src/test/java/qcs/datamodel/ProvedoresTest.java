/*
 * Tests the four provider kinds through the customer classes. The EJB-side providers hold whatever
 * list they are given. The Hibernate ones read through a session they are handed and wrap
 * persistence failures in InfrastructureException. It also checks that classeObject comes from the
 * type argument, and that GenericDataProvider carries the runtime development annotations.
 */
package qcs.datamodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.persistence.PersistenceException;

import org.hibernate.Session;
import org.junit.Test;

import qcs.annotations.desenv.Alteracao;
import qcs.annotations.desenv.Criacao;
import qcs.annotations.desenv.InformacoesDesenvolvimento.Autores;
import qcs.exemplo.Cliente;
import qcs.exemplo.Exemplo;
import qcs.exemplo.Exemplo.ClienteHibernateListProvider;
import qcs.exemplo.Exemplo.ClienteHibernateProvider;
import qcs.exemplo.Exemplo.ClienteListProvider;
import qcs.exemplo.Exemplo.ClienteProvider;
import qcs.persistence.hibernate.exception.InfrastructureException;

public class ProvedoresTest {

  @Test
  public void provedorDoEjbGuardaSoListasComItens() {
    ClienteProvider provider = new ClienteProvider();
    // classeObject is derived from the Cliente type argument, with no class passed in.
    assertEquals(Cliente.class, provider.classeObject);
    assertTrue(provider.getAllItems().isEmpty());
    List<Cliente> vazia = new ArrayList<Cliente>();
    provider.setAllItems(vazia);
    // The test expects an empty list not to be kept: a different list comes back, while a
    // non-empty list is returned as the same object.
    assertNotSame(vazia, provider.getAllItems());
    List<Cliente> clientes = Collections.singletonList(new Cliente());
    provider.setAllItems(clientes);
    assertSame(clientes, provider.getAllItems());

    // Criacao and Alteracao have runtime retention, so reflection can read the author and the
    // requester.
    assertEquals(Autores.SIDNEY_SILVA, GenericDataProvider.class.getAnnotation(Criacao.class).info().autor());
    assertEquals(Autores.SOLANGE_ALBUQUERQUE, GenericDataProvider.class.getAnnotation(Alteracao.class).solicitante());
  }

  @Test
  public void provedoresDoHibernateLeemPelaSession() throws Exception {
    Session session = Exemplo.abrirSessao();
    Cliente cliente = new Cliente();
    cliente.setNome("Ana");
    session.beginTransaction();
    // The id is generated on save, so after the commit getId can be used as the key.
    session.save(cliente);
    session.getTransaction().commit();

    ClienteHibernateProvider provider = new ClienteHibernateProvider();
    provider.setSession(session);
    assertEquals(Cliente.class, provider.classeObject);
    // The same session already holds the saved instance, so get returns that exact object.
    assertSame(cliente, provider.getObjectByPk(cliente.getId()));
    // Nothing was handed to this provider, so its list is still empty even though the table has a
    // row.
    assertTrue(provider.getAllItems().isEmpty());

    ClienteHibernateListProvider listProvider = new ClienteHibernateListProvider();
    listProvider.setSession(session);
    assertEquals(Collections.singletonList(cliente), listProvider.getAllItems());

    session.beginTransaction();
    // Dropping the table makes the next query fail inside Hibernate, which checks the wrapping
    // below.
    session.createNativeQuery("drop table Cliente").executeUpdate();
    try {
      listProvider.getAllItems();
      fail();
    } catch (InfrastructureException e) {
      // The checked exception carries the original PersistenceException as its cause.
      assertTrue(e.getCause() instanceof PersistenceException);
    }
  }

  @Test
  public void provedorDeListaDoEjbLeOTipoDeT() {
    ClienteListProvider listProvider = new ClienteListProvider();
    assertEquals(Cliente.class, listProvider.classeObject);
    // With nothing set, the EJB list provider gives an empty list.
    assertTrue(listProvider.getAllItems().isEmpty());
  }
}
