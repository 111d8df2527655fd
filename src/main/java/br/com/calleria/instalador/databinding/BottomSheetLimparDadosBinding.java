/*
 * Binds the bottom_sheet_limpar_dados layout: inflate creates the views, and bind checks for five
 * required children before wrapping them with the root. Missing children stop bind with a
 * NullPointerException naming the first absent id, so every public field of a returned object is
 * set. The button txtFechar is held as a MaterialButton, while btnOk is a plain Button.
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

import com.google.android.material.button.MaterialButton;

public final class BottomSheetLimparDadosBinding implements ViewBinding {
  /**
   * Same object that getRoot returns; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtDescricaoLimparDados;

  /**
   * Typed as MaterialButton, so the view with this id must be a MaterialButton or a subclass; a
   * plain Button there fails with ClassCastException when bind assigns it.
   */
  @NonNull
  public final MaterialButton txtFechar;

  @NonNull
  public final TextView txtTituloLimparDados;

  @NonNull
  public final View view;

  private BottomSheetLimparDadosBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView txtDescricaoLimparDados, @NonNull MaterialButton txtFechar,
      @NonNull TextView txtTituloLimparDados, @NonNull View view) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtDescricaoLimparDados = txtDescricaoLimparDados;
    this.txtFechar = txtFechar;
    this.txtTituloLimparDados = txtTituloLimparDados;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLimparDadosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLimparDadosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only lends layout params; attachment is done next
    // if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.bottom_sheet_limpar_dados, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLimparDadosBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run btnOk, txtDescricaoLimparDados, txtFechar, txtTituloLimparDados, view. id is
    // updated before each one so a break leaves the failing id behind.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txtDescricaoLimparDados;
      TextView txtDescricaoLimparDados = ViewBindings.findChildViewById(rootView, id);
      if (txtDescricaoLimparDados == null) {
        break missingId;
      }

      id = R.id.txtFechar;
      MaterialButton txtFechar = ViewBindings.findChildViewById(rootView, id);
      if (txtFechar == null) {
        break missingId;
      }

      id = R.id.txtTituloLimparDados;
      TextView txtTituloLimparDados = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloLimparDados == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // All five lookups passed; rootView is cast here, so a non-LinearLayout root fails only
      // after the children were found.
      return new BottomSheetLimparDadosBinding((LinearLayout) rootView, btnOk,
          txtDescricaoLimparDados, txtFechar, txtTituloLimparDados, view);
    }
    // Reached only by break. A layout without txtFechar ends in "Missing required view with ID:
    // br.com.calleria.instalador:id/txtFechar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
