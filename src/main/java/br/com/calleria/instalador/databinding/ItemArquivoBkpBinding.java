/*
 * Binds one row of the item_arquivo_bkp layout, giving typed access to its radio button, time text
 * and the view view55. inflate builds the row and passes its root to bind. bind looks up three
 * children by id and throws a NullPointerException naming the first absent one. teste is not
 * looked up at all: it is the root itself, so it can never be the reported missing id.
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

public final class ItemArquivoBkpBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton radioSelecionarArquivo;

  /**
   * Same object as rootView, so teste and getRoot() return one LinearLayout.
   */
  @NonNull
  public final LinearLayout teste;

  @NonNull
  public final TextView txtHora;

  @NonNull
  public final View view55;

  private ItemArquivoBkpBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton radioSelecionarArquivo, @NonNull LinearLayout teste,
      @NonNull TextView txtHora, @NonNull View view55) {
    this.rootView = rootView;
    this.radioSelecionarArquivo = radioSelecionarArquivo;
    this.teste = teste;
    this.txtHora = txtHora;
    this.view55 = view55;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemArquivoBkpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemArquivoBkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_arquivo_bkp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemArquivoBkpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.radioSelecionarArquivo;
      RadioButton radioSelecionarArquivo = ViewBindings.findChildViewById(rootView, id);
      if (radioSelecionarArquivo == null) {
        break missingId;
      }

      // No id lookup here: the root view is the one carrying this name, so it is taken by cast and
      // id keeps R.id.radioSelecionarArquivo from the step before.
      LinearLayout teste = (LinearLayout) rootView;

      id = R.id.txtHora;
      TextView txtHora = ViewBindings.findChildViewById(rootView, id);
      if (txtHora == null) {
        break missingId;
      }

      // Reached only when txtHora was found; id now switches to view55 for the last check.
      id = R.id.view55;
      View view55 = ViewBindings.findChildViewById(rootView, id);
      if (view55 == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as teste.
      return new ItemArquivoBkpBinding((LinearLayout) rootView, radioSelecionarArquivo, teste,
          txtHora, view55);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
