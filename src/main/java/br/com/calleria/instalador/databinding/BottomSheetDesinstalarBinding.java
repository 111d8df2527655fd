/*
 * Exposes the five child views of the bottom_sheet_desinstalar layout (two buttons, two TextViews
 * and a plain View) through final typed fields, with the LinearLayout root behind getRoot. Callers
 * create it through inflate, which delegates to bind, or through bind on an existing tree. bind
 * throws rather than return a binding with a view missing.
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

public final class BottomSheetDesinstalarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final TextView txtDescricaoDesinstalar;

  @NonNull
  public final Button txtFechar;

  @NonNull
  public final TextView txtTituloDesinstalar;

  @NonNull
  public final View view;

  /**
   * Takes every view already found by bind; it performs no lookup or check itself.
   */
  private BottomSheetDesinstalarBinding(@NonNull LinearLayout rootView, @NonNull Button btnOk,
      @NonNull TextView txtDescricaoDesinstalar, @NonNull Button txtFechar,
      @NonNull TextView txtTituloDesinstalar, @NonNull View view) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.txtDescricaoDesinstalar = txtDescricaoDesinstalar;
    this.txtFechar = txtFechar;
    this.txtTituloDesinstalar = txtTituloDesinstalar;
    this.view = view;
  }

  /**
   * Returns the same LinearLayout that bind received, narrowed from View for the caller.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetDesinstalarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDesinstalarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is this layout's root, which bind needs.
    // Attaching, if asked, happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_desinstalar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDesinstalarBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message below.
    int id;
    // Five checks run in field order, btnOk first; the first null ends the block and skips
    // construction entirely.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.txtDescricaoDesinstalar;
      TextView txtDescricaoDesinstalar = ViewBindings.findChildViewById(rootView, id);
      if (txtDescricaoDesinstalar == null) {
        break missingId;
      }

      id = R.id.txtFechar;
      Button txtFechar = ViewBindings.findChildViewById(rootView, id);
      if (txtFechar == null) {
        break missingId;
      }

      id = R.id.txtTituloDesinstalar;
      TextView txtTituloDesinstalar = ViewBindings.findChildViewById(rootView, id);
      if (txtTituloDesinstalar == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new BottomSheetDesinstalarBinding((LinearLayout) rootView, btnOk,
          txtDescricaoDesinstalar, txtFechar, txtTituloDesinstalar, view);
    }
    // getResourceName yields the package:type/entry form, so when btnOk is absent the name
    // appended to the message ends in id/btnOk.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
