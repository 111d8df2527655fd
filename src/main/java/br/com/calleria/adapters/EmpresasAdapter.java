/*
 * Lists Usuario records as single-choice rows, each with two "code - name" labels and a radio
 * button. The chosen index lives in posicaoSelecionada, and binding checks only the row matching
 * it. A tap on a row or its radio calls selecionar, which redraws the old and new rows and hands
 * the chosen Usuario object, not its index, to the optional listener.
 */
package br.com.calleria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.calleria.dto.Usuario;
import br.com.calleria.instalador.R;
import br.com.calleria.service.OnUsuarioSelecionadoListener;

import java.util.List;

public class EmpresasAdapter extends RecyclerView.Adapter<EmpresasAdapter.ViewHolder> {

    private final List<Usuario> lista;
    private OnUsuarioSelecionadoListener listener;
    private int posicaoSelecionada;

    /**
     * posicaoInicial is the row checked on first display.
     */
    public EmpresasAdapter(List<Usuario> lista, int posicaoInicial) {
        this.lista = lista;
        this.posicaoSelecionada = posicaoInicial;
    }

    public void setOnItemSelecionado(OnUsuarioSelecionadoListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_usuario, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Usuario u = lista.get(position);
        // Code and name are joined with " - "; a codRca of 12 and a nome of X show as "12 - X".
        holder.txtNome.setText(u.getCodRca() + " - " + u.getNome());
        holder.txtEmpresa.setText(u.getCodEmpresa() + " - " + u.getNomeEmpresa());
        holder.radio.setChecked(position == posicaoSelecionada);

        // getAdapterPosition is read at click time so a recycled holder selects the item it
        // currently shows.
        holder.itemView.setOnClickListener(v -> selecionar(holder.getAdapterPosition()));
        holder.radio.setOnClickListener(v -> selecionar(holder.getAdapterPosition()));
    }

    /**
     * Redraws the previous row first so its radio unchecks, then the new one; the listener gets
     * the object looked up by the new position.
     */
    private void selecionar(int pos) {
        int anterior = posicaoSelecionada;
        posicaoSelecionada = pos;
        notifyItemChanged(anterior);
        notifyItemChanged(posicaoSelecionada);

        if (listener != null) {
            listener.onSelecionado(lista.get(pos));
        }
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNome, txtEmpresa;
        RadioButton radio;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            txtNome = itemView.findViewById(R.id.txtIDAplicativo);
            txtEmpresa = itemView.findViewById(R.id.txtIDAplicativoNumero);
            radio = itemView.findViewById(R.id.radioSelecionar);
        }
    }
}
