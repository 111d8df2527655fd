/*
 * Holds the four required children of the bottom_sheet_mostrar_erro layout: a close button, a
 * message, a title and a plain view. inflate builds the tree and calls bind. bind returns a filled
 * instance or throws a NullPointerException naming the first id it could not find.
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

public final class BottomSheetMostrarErroBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind's cast requires a LinearLayout here.
   */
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

  private BottomSheetMostrarErroBinding(@NonNull LinearLayout rootView, @NonNull Button txtFechar,
      @NonNull TextView txtMensagem, @NonNull TextView txtTitulo, @NonNull View view) {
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

  @NonNull
  public static BottomSheetMostrarErroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetMostrarErroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the manual addView below. The inflater never attaches itself,
    // and a null parent with true throws at addView.
    View root = inflater.inflate(R.layout.bottom_sheet_mostrar_erro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetMostrarErroBinding bind(@NonNull View rootView) {
    int id;
    // Order is txtFechar, txtMensagem, txtTitulo, view. Because id is set before each lookup, a
    // missing txtMensagem leaves id equal to R.id.txtMensagem when the block is left.
    missingId: {
      id = R.id.txtFechar;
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

      // Runs only after every lookup found its view.
      return new BottomSheetMostrarErroBinding((LinearLayout) rootView, txtFechar, txtMensagem,
          txtTitulo, view);
    }
    // Reached only by break, with id naming the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
