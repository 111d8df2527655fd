/*
 * Wraps the bottom_sheet_selecionar_arquivo layout, which holds a RecyclerView named
 * recyclerArquivosBKP along with two buttons, a title and a plain view. inflate creates the tree
 * and passes the root to bind. bind checks the five ids in order and builds the holder only when
 * all are present, otherwise it throws an exception naming the first gap.
 */
package br.com.calleria.instalador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

public final class BottomSheetSelecionarArquivoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  /**
   * Only the RecyclerView itself is bound; its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView recyclerArquivosBKP;

  @NonNull
  public final Button txtFechar;

  @NonNull
  public final TextView txtTitulo;

  @NonNull
  public final View view;

  private BottomSheetSelecionarArquivoBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull RecyclerView recyclerArquivosBKP, @NonNull Button txtFechar,
      @NonNull TextView txtTitulo, @NonNull View view) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.recyclerArquivosBKP = recyclerArquivosBKP;
    this.txtFechar = txtFechar;
    this.txtTitulo = txtTitulo;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSelecionarArquivoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSelecionarArquivoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, provides layout params; attaching is done by the addView below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_selecionar_arquivo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSelecionarArquivoBinding bind(@NonNull View rootView) {
    int id;
    // Checks btnOk, recyclerArquivosBKP, txtFechar, txtTitulo, view in that order. The id of the
    // current lookup is stored first, so a break reports exactly the one that failed.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.recyclerArquivosBKP;
      RecyclerView recyclerArquivosBKP = ViewBindings.findChildViewById(rootView, id);
      if (recyclerArquivosBKP == null) {
        break missingId;
      }

      id = R.id.txtFechar;
      Button txtFechar = ViewBindings.findChildViewById(rootView, id);
      if (txtFechar == null) {
        break missingId;
      }

      id = R.id.txtTitulo;
      TextView txtTitulo = ViewBindings.findChildViewById(rootView, id);
      if (txtTitulo == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five children found; the root is cast to LinearLayout here.
      return new BottomSheetSelecionarArquivoBinding((LinearLayout) rootView, btnOk,
          recyclerArquivosBKP, txtFechar, txtTitulo, view);
    }
    // Converts the stored int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
