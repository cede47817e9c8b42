/*
 * Substituto (stand-in) da API do RichFaces 3.3, que o Maven Central não fornece: somente os
 * membros que GenericDataModel sobrescreve ou declara. Compilado para o build, o exemplo e os
 * testes; fica fora do jar da biblioteca, pois o RichFaces da aplicação web o fornece.
 */
package org.ajax4jsf.model;

import java.io.IOException;
import java.io.Serializable;

import javax.faces.context.FacesContext;
import javax.faces.model.DataModel;

/**
 * Modelo de tabela alcançado por chave de linha, que pode ser entregue serializado entre requisições.
 */
public abstract class SerializableDataModel extends DataModel implements Serializable {

  private static final long serialVersionUID = 1L;

  public abstract Object getRowKey();

  public abstract void setRowKey(Object key);

  /**
   * Percorre as linhas do intervalo, entregando a chave de cada uma ao visitante.
   */
  public abstract void walk(FacesContext context, DataVisitor visitor, Range range, Object argument) throws IOException;

  public abstract SerializableDataModel getSerializableModel(Range range);

  /**
   * Atualiza o modelo a partir da requisição corrente.
   */
  public abstract void update();
}
