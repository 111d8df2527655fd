/*
 * Gives typed access to the two required children of the bottom_sheet_usuario layout, a close
 * ImageButton and the RecyclerView recyclerUsuarios. inflate builds the layout and hands its root
 * to bind. bind returns the holder or throws a NullPointerException naming whichever id it failed
 * to find first.
 */
package br.com.calleria.instalador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

public final class BottomSheetUsuarioBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnFechar;

  @NonNull
  public final RecyclerView recyclerUsuarios;

  private BottomSheetUsuarioBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnFechar, @NonNull RecyclerView recyclerUsuarios) {
    this.rootView = rootView;
    this.btnFechar = btnFechar;
    this.recyclerUsuarios = recyclerUsuarios;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetUsuarioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetUsuarioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself; attachToParent true needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.bottom_sheet_usuario, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetUsuarioBinding bind(@NonNull View rootView) {
    int id;
    // Only two checks: btnFechar first, then recyclerUsuarios. If both are missing, only btnFechar
    // is reported.
    missingId: {
      id = R.id.btnFechar;
      ImageButton btnFechar = ViewBindings.findChildViewById(rootView, id);
      if (btnFechar == null) {
        break missingId;
      }

      id = R.id.recyclerUsuarios;
      RecyclerView recyclerUsuarios = ViewBindings.findChildViewById(rootView, id);
      if (recyclerUsuarios == null) {
        break missingId;
      }

      // Both lookups succeeded, so neither field can be null.
      return new BottomSheetUsuarioBinding((LinearLayout) rootView, btnFechar, recyclerUsuarios);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
