/*
 * Gives typed access to the four required children of the bottom_sheet_erro_enviar_bkp layout: a
 * retry button, two text views and a plain view. inflate builds the tree and passes its root to
 * bind. bind fills every field or throws an exception naming the first missing id, so a returned
 * instance never holds a null field.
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

public final class BottomSheetErroEnviarBkpBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout's root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final TextView txtDescricaoPermissao;

  @NonNull
  public final TextView txtTituloPermissao;

  @NonNull
  public final View view;

  private BottomSheetErroEnviarBkpBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnTentarNovamente, @NonNull TextView txtDescricaoPermissao,
      @NonNull TextView txtTituloPermissao, @NonNull View view) {
    this.rootView = rootView;
    this.btnTentarNovamente = btnTentarNovamente;
    this.txtDescricaoPermissao = txtDescricaoPermissao;
    this.txtTituloPermissao = txtTituloPermissao;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetErroEnviarBkpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetErroEnviarBkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent's layout params without letting the inflater attach; the
    // manual addView below does that when asked.
    View root = inflater.inflate(R.layout.bottom_sheet_erro_enviar_bkp, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes addView throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetErroEnviarBkpBinding bind(@NonNull View rootView) {
    int id;
    // The checks go btnTentarNovamente, txtDescricaoPermissao, txtTituloPermissao, view. The first
    // null breaks out with id still set to that entry, so only one missing view is reported per
    // call.
    missingId: {
      id = R.id.btnTentarNovamente;
      Button btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.txtDescricaoPermissao;
      TextView txtDescricaoPermissao = ViewBindings.findChildViewById(rootView, id);
      if (txtDescricaoPermissao == null) {
        break missingId;
      }

      id = R.id.txtTituloPermissao;
      TextView txtTituloPermissao = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloPermissao == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Only reached after all four lookups returned views.
      return new BottomSheetErroEnviarBkpBinding((LinearLayout) rootView, btnTentarNovamente,
          txtDescricaoPermissao, txtTituloPermissao, view);
    }
    // Turns the int id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
