/*
 * Shows ArquivoBackup entries as single-choice rows in a RecyclerView, each with a name label and
 * a radio button. The one chosen index lives in posicaoSelecionada, and binding checks only the
 * row whose position matches it. A tap on a row or its radio goes through selecionar, which moves
 * the index, redraws the affected rows and then tells the optional listener. Callers read the
 * final choice with getSelecionado.
 */
package br.com.calleria.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import br.com.calleria.instalador.R;
import br.com.calleria.utils.ArquivoBackup;

import java.util.List;

public class ArquivosAdapter extends RecyclerView.Adapter<ArquivosAdapter.ViewHolder> {

    public interface OnSelecionadoListener {
        void onSelecionado(int position);
    }

    private final List<ArquivoBackup> arquivos;
    private int posicaoSelecionada;
    private OnSelecionadoListener listener;

    /**
     * posicaoDefault is the initial selection; RecyclerView.NO_POSITION (-1) starts with no row
     * checked, and selecionar then has no previous row to redraw.
     */
    public ArquivosAdapter(List<ArquivoBackup> arquivos, int posicaoDefault) {
        this.arquivos = arquivos;
        this.posicaoSelecionada = posicaoDefault;
    }

    public void setOnSelecionadoListener(OnSelecionadoListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_arquivo_bkp, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ArquivoBackup arquivo = arquivos.get(position);

        // Mostrar nome amigável do arquivo
        holder.txtNomeArquivo.setText(arquivo.getNomeAmigavel());
        holder.radio.setChecked(position == posicaoSelecionada);

        // The position is read from the holder when the click happens, not taken from the bind
        // argument, because a recycled holder may by then show a different item.
        View.OnClickListener clickListener = v -> selecionar(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(clickListener);
        holder.radio.setOnClickListener(clickListener);
    }

    private void selecionar(int position) {
        if (position == RecyclerView.NO_POSITION) return;

        // Both the old and the new row are redrawn so one radio unchecks and the other checks;
        // moving from 2 to 5 rebinds rows 2 and 5 only. The listener runs after the field changes,
        // so getSelecionado already returns the new index inside it.
        int anterior = posicaoSelecionada;
        posicaoSelecionada = position;

        if (anterior != RecyclerView.NO_POSITION) {
            notifyItemChanged(anterior);
        }
        notifyItemChanged(posicaoSelecionada);

        if (listener != null) {
            listener.onSelecionado(position);
        }
    }

    @Override
    public int getItemCount() {
        return arquivos != null ? arquivos.size() : 0;
    }

    public int getSelecionado() {
        return posicaoSelecionada;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView txtNomeArquivo;
        RadioButton radio;

        ViewHolder(View itemView) {
            super(itemView);
            txtNomeArquivo = itemView.findViewById(R.id.txtHora);
            radio = itemView.findViewById(R.id.radioSelecionarArquivo);
        }
    }
}
