/*
 * Binds one row of the item_usuario layout, giving typed access to its radio button, two text
 * views and the view view55. inflate builds the row and passes the root to bind. bind checks four
 * ids in order and returns the holder only when every one is found. teste is taken from the root
 * itself rather than searched for.
 */
package br.com.calleria.instalador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

public final class ItemUsuarioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioSelecionar;

  /**
   * Refers to the root view, the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout teste;

  @NonNull
  public final TextView txtIDAplicativo;

  @NonNull
  public final TextView txtIDAplicativoNumero;

  @NonNull
  public final View view55;

  private ItemUsuarioBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioSelecionar, @NonNull LinearLayout teste,
      @NonNull TextView txtIDAplicativo, @NonNull TextView txtIDAplicativoNumero,
      @NonNull View view55) {
    this.rootView = rootView;
    this.radioSelecionar = radioSelecionar;
    this.teste = teste;
    this.txtIDAplicativo = txtIDAplicativo;
    this.txtIDAplicativoNumero = txtIDAplicativoNumero;
    this.view55 = view55;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUsuarioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioSelecionar;
      RadioButton radioSelecionar = ViewBindings.findChildViewById(rootView, id);
      if (radioSelecionar == null) {
        break missingId;
      }

      // The root is used directly, so no lookup or null check applies and id is left at
      // R.id.radioSelecionar.
      LinearLayout teste = (LinearLayout) rootView;

      // A failure from here on reports txtIDAplicativo, then txtIDAplicativoNumero, then view55,
      // in that order.
      id = R.id.txtIDAplicativo;
      TextView txtIDAplicativo = ViewBindings.findChildViewById(rootView, id);
      if (txtIDAplicativo == null) {
        break missingId;
      }

      id = R.id.txtIDAplicativoNumero;
      TextView txtIDAplicativoNumero = ViewBindings.findChildViewById(rootView, id);
      if (txtIDAplicativoNumero == null) {
        break missingId;
      }

      id = R.id.view55;
      View view55 = ViewBindings.findChildViewById(rootView, id);
      if (view55 == null) {
        break missingId;
      }

      // All four lookups found their views; rootView fills both the root and teste parameters.
      return new ItemUsuarioBinding((LinearLayout) rootView, radioSelecionar, teste,
          txtIDAplicativo, txtIDAplicativoNumero, view55);
    }
    // Resolved from id, e.g. "br.com.calleria.instalador:id/view55" when view55 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare no throws clause, and a
    // missing view surfaces at runtime when the row is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
