/*
 * Checks the values each Mensagem constructor fills in: the info icon, shown, not an error, and a
 * null title and text when they are not given. Passing an icon overrides only the icon, and the
 * five-argument form sets the show and error flags.
 */
package qcs.webproject.aplicacao.mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MensagemTest {

  @Test
  public void padroesEConstrutores() {
    Mensagem padrao = new Mensagem();
    assertEquals(Mensagem.PATH_INFO_ICO, padrao.getIcone());
    assertTrue(padrao.isExibirMsg());
    assertFalse(padrao.isErro());
    assertNull(padrao.getTitulo());
    assertNull(padrao.getMensagem());

    Mensagem duas = new Mensagem("Título", "Texto");
    assertEquals(Mensagem.PATH_INFO_ICO, duas.getIcone());
    assertEquals("Título", duas.getTitulo());
    assertEquals("Texto", duas.getMensagem());

    Mensagem tres = new Mensagem(Mensagem.PATH_WARN_ICO, "Título", "Texto");
    assertEquals(Mensagem.PATH_WARN_ICO, tres.getIcone());
    assertTrue(tres.isExibirMsg());
    assertFalse(tres.isErro());

    // The argument order is icon, show flag, title, error flag and text: false hides the message
    // and true marks it as an error.
    Mensagem cinco = new Mensagem(Mensagem.PATH_ERROR_ICO, false, "Título", true, "Texto");
    assertEquals(Mensagem.PATH_ERROR_ICO, cinco.getIcone());
    assertFalse(cinco.isExibirMsg());
    assertTrue(cinco.isErro());
    assertEquals("Texto", cinco.getMensagem());
  }
}
