/*
 * Maps the bottom_sheet_confirmar_restauracao layout to typed fields: a Button, two TextViews and
 * a plain View under a LinearLayout root. Either inflate entry point ends in bind, which accepts
 * the tree only when all four ids are present and otherwise throws. A returned binding therefore
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

/**
 * No field is reassigned after construction, so the binding reflects the views found at bind time.
 */
public final class BottomSheetConfirmarRestauracaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button txtFechar;

  @NonNull
  public final TextView txtMensagem;

  @NonNull
  public final TextView txtTitulo;

  @NonNull
  public final View view;

  private BottomSheetConfirmarRestauracaoBinding(@NonNull LinearLayout rootView,
      @NonNull Button txtFechar, @NonNull TextView txtMensagem, @NonNull TextView txtTitulo,
      @NonNull View view) {
    this.rootView = rootView;
    this.txtFechar = txtFechar;
    this.txtMensagem = txtMensagem;
    this.txtTitulo = txtTitulo;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container;
   * the caller places it.
   */
  @NonNull
  public static BottomSheetConfirmarRestauracaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetConfirmarRestauracaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_confirmar_restauracao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetConfirmarRestauracaoBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.txtFechar;
      // txtFechar is typed Button, so a view of another class under this id fails the cast on
      // assignment instead of breaking to the error.
      Button txtFechar = ViewBindings.findChildViewById(rootView, id);
      if (txtFechar == null) {
        break missingId;
      }

      id = R.id.txtMensagem;
      TextView txtMensagem = ViewBindings.findChildViewById(rootView, id);
      if (txtMensagem == null) {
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

      return new BottomSheetConfirmarRestauracaoBinding((LinearLayout) rootView, txtFechar,
          txtMensagem, txtTitulo, view);
    }
    // Only reached by a break, so id holds the first id whose lookup returned null. With
    // txtMensagem absent, for example, the message ends in id/txtMensagem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
