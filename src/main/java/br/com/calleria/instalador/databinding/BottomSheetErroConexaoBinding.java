/*
 * Wraps the bottom_sheet_erro_conexao layout in a typed holder. The inflate overloads build the
 * view tree and hand its root to bind. bind looks up every required child by id and either returns
 * one instance holding all of them or throws an exception naming the first absent id. Callers then
 * use the public final fields instead of repeated lookups, and getRoot gives the view to display.
 */
package br.com.calleria.instalador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

public final class BottomSheetErroConexaoBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the view it receives to LinearLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnCopiar;

  @NonNull
  public final Button btnTentarNovamente;

  @NonNull
  public final LinearLayout divIMEIMAC;

  @NonNull
  public final TextView txtDescricaoPermissao;

  @NonNull
  public final TextView txtIDAplicativo;

  @NonNull
  public final Button txtSair;

  @NonNull
  public final TextView txtTituloPermissao;

  @NonNull
  public final View view;

  /**
   * Private, so bind is the only way to build an instance, and it only calls this once every
   * argument has been found non-null.
   */
  private BottomSheetErroConexaoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnCopiar, @NonNull Button btnTentarNovamente,
      @NonNull LinearLayout divIMEIMAC, @NonNull TextView txtDescricaoPermissao,
      @NonNull TextView txtIDAplicativo, @NonNull Button txtSair,
      @NonNull TextView txtTituloPermissao, @NonNull View view) {
    this.rootView = rootView;
    this.btnCopiar = btnCopiar;
    this.btnTentarNovamente = btnTentarNovamente;
    this.divIMEIMAC = divIMEIMAC;
    this.txtDescricaoPermissao = txtDescricaoPermissao;
    this.txtIDAplicativo = txtIDAplicativo;
    this.txtSair = txtSair;
    this.txtTituloPermissao = txtTituloPermissao;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetErroConexaoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no parent layout params to apply and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetErroConexaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only supplies layout params;
    // attaching happens by hand just below.
    View root = inflater.inflate(R.layout.bottom_sheet_erro_conexao, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetErroConexaoBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the lookup, so when a break leaves this block, id still names
    // the view that was not found. The eight checks run in field order and stop at the first gap:
    // if btnCopiar exists but btnTentarNovamente does not, the report names btnTentarNovamente
    // even when later views are also absent.
    missingId: {
      id = R.id.btnCopiar;
      ImageButton btnCopiar = ViewBindings.findChildViewById(rootView, id);
      if (btnCopiar == null) {
        break missingId;
      }

      id = R.id.btnTentarNovamente;
      Button btnTentarNovamente = ViewBindings.findChildViewById(rootView, id);
      if (btnTentarNovamente == null) {
        break missingId;
      }

      id = R.id.divIMEIMAC;
      LinearLayout divIMEIMAC = ViewBindings.findChildViewById(rootView, id);
      if (divIMEIMAC == null) {
        break missingId;
      }

      id = R.id.txtDescricaoPermissao;
      TextView txtDescricaoPermissao = ViewBindings.findChildViewById(rootView, id);
      if (txtDescricaoPermissao == null) {
        break missingId;
      }

      id = R.id.txtIDAplicativo;
      TextView txtIDAplicativo = ViewBindings.findChildViewById(rootView, id);
      if (txtIDAplicativo == null) {
        break missingId;
      }

      id = R.id.txtSair;
      Button txtSair = ViewBindings.findChildViewById(rootView, id);
      if (txtSair == null) {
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

      // Reached only when all eight lookups succeeded.
      return new BottomSheetErroConexaoBinding((LinearLayout) rootView, btnCopiar,
          btnTentarNovamente, divIMEIMAC, txtDescricaoPermissao, txtIDAplicativo, txtSair,
          txtTituloPermissao, view);
    }
    // getResourceName gives the full form, e.g. "br.com.calleria.instalador:id/btnCopiar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
