/*
 * Callback notified with the Usuario chosen in a selection.
 */
package br.com.calleria.service;

import br.com.calleria.dto.Usuario;

public interface OnUsuarioSelecionadoListener {
    public void onSelecionado(Usuario usuario);
}
