/*
 * Substituto (stand-in) da API do RichFaces 3.3, que o Maven Central não fornece: o tipo do
 * intervalo de linhas, sem membros, pois nenhum chamador lê algum. Fica fora do jar da biblioteca.
 */
package org.ajax4jsf.model;

/**
 * Intervalo de linhas pedido a um walk.
 */
public interface Range {
}
