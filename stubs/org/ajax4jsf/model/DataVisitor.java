/*
 * Substituto (stand-in) da API do RichFaces 3.3, que o Maven Central não fornece: somente o membro
 * que um walk chama. Fica fora do jar da biblioteca.
 */
package org.ajax4jsf.model;

import java.io.IOException;

import javax.faces.context.FacesContext;

/**
 * Visitante das linhas de um SerializableDataModel.
 */
public interface DataVisitor {

  void process(FacesContext context, Object rowKey, Object argument) throws IOException;
}
