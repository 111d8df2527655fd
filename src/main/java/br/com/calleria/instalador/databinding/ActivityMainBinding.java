/*
 * Gives typed, non-null references to the views of the activity_main layout, so callers reach them
 * without repeated id lookups. An instance comes either from inflate, which builds a new tree and
 * hands its root to bind, or from bind on a tree that already exists. bind resolves every required
 * id before calling the private constructor, so a returned binding is always complete. A missing
 * view ends in an exception instead. The binding keeps no state beyond final references into that
 * one tree, whose root getRoot returns.
 */
package br.com.calleria.instalador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

import com.google.android.material.button.MaterialButton;

/**
 * Every field is final and assigned once, so a binding stays tied to the tree it was built from.
 */
public final class ActivityMainBinding implements ViewBinding {
  /**
   * Same object as main; kept private so the root is reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnInformacao;

  @NonNull
  public final Button btnInstalar;

  @NonNull
  public final MaterialButton btnLimparDados;

  @NonNull
  public final MaterialButton btnRealizarBackup;

  @NonNull
  public final ImageButton btnRecarregar;

  @NonNull
  public final MaterialButton btnRestaurarBackup;

  @NonNull
  public final FrameLayout fotoUsuario;

  @NonNull
  public final ImageView iconArrow;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView infoAtt;

  @NonNull
  public final LinearLayout informacoesUsuario;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout linearLayoutCard;

  @NonNull
  public final LinearLayout linearLayoutVersaoAtualizacao;

  @NonNull
  public final ImageView logoJCOM;

  /**
   * Points at the root itself, not at a child found by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView marcaRegistrada;

  @NonNull
  public final TextView nomeApp;

  @NonNull
  public final TextView nomeEmpresa;

  @NonNull
  public final TextView saudacaoUsuario;

  @NonNull
  public final TextView versaoApp;

  @NonNull
  public final TextView versaoAtualizacao;

  /**
   * Private, so bind is the only way to build one, and every argument has already passed its null
   * check there; it stores the references without checking them again.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnInformacao,
      @NonNull Button btnInstalar, @NonNull MaterialButton btnLimparDados,
      @NonNull MaterialButton btnRealizarBackup, @NonNull ImageButton btnRecarregar,
      @NonNull MaterialButton btnRestaurarBackup, @NonNull FrameLayout fotoUsuario,
      @NonNull ImageView iconArrow, @NonNull ImageView imageView2, @NonNull TextView infoAtt,
      @NonNull LinearLayout informacoesUsuario, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout linearLayoutCard, @NonNull LinearLayout linearLayoutVersaoAtualizacao,
      @NonNull ImageView logoJCOM, @NonNull ConstraintLayout main,
      @NonNull TextView marcaRegistrada, @NonNull TextView nomeApp, @NonNull TextView nomeEmpresa,
      @NonNull TextView saudacaoUsuario, @NonNull TextView versaoApp,
      @NonNull TextView versaoAtualizacao) {
    this.rootView = rootView;
    this.btnInformacao = btnInformacao;
    this.btnInstalar = btnInstalar;
    this.btnLimparDados = btnLimparDados;
    this.btnRealizarBackup = btnRealizarBackup;
    this.btnRecarregar = btnRecarregar;
    this.btnRestaurarBackup = btnRestaurarBackup;
    this.fotoUsuario = fotoUsuario;
    this.iconArrow = iconArrow;
    this.imageView2 = imageView2;
    this.infoAtt = infoAtt;
    this.informacoesUsuario = informacoesUsuario;
    this.layoutHeader = layoutHeader;
    this.linearLayoutCard = linearLayoutCard;
    this.linearLayoutVersaoAtualizacao = linearLayoutVersaoAtualizacao;
    this.logoJCOM = logoJCOM;
    this.main = main;
    this.marcaRegistrada = marcaRegistrada;
    this.nomeApp = nomeApp;
    this.nomeEmpresa = nomeEmpresa;
    this.saudacaoUsuario = saudacaoUsuario;
    this.versaoApp = versaoApp;
    this.versaoAtualizacao = versaoAtualizacao;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so no layout params are built for the root from a
   * container, and the caller must place the view itself.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so parent only supplies layout params for the root. If the
    // inflater attached the view, it would return parent instead of the layout's root, and bind
    // would then search the wrong view.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // Passing true with a null parent throws NullPointerException on the next line, so attaching
    // needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in a fixed order and stops at the first absent one, so the error names only that
   * id. For example, with both btn_instalar and info_att absent, id holds R.id.btn_instalar when
   * the block is left, and the message names btn_instalar.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.btnInformacao;
      // findChildViewById searches below rootView, not rootView itself, and yields null when no
      // descendant has the id or when rootView is not a ViewGroup. Assigning the result casts it,
      // so a view of another class under this id throws ClassCastException rather than breaking
      // out.
      ImageButton btnInformacao = ViewBindings.findChildViewById(rootView, id);
      if (btnInformacao == null) {
        break missingId;
      }

      id = R.id.btn_instalar;
      Button btnInstalar = ViewBindings.findChildViewById(rootView, id);
      if (btnInstalar == null) {
        break missingId;
      }

      id = R.id.btn_limparDados;
      MaterialButton btnLimparDados = ViewBindings.findChildViewById(rootView, id);
      if (btnLimparDados == null) {
        break missingId;
      }

      id = R.id.btn_RealizarBackup;
      MaterialButton btnRealizarBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnRealizarBackup == null) {
        break missingId;
      }

      id = R.id.btnRecarregar;
      ImageButton btnRecarregar = ViewBindings.findChildViewById(rootView, id);
      if (btnRecarregar == null) {
        break missingId;
      }

      id = R.id.btn_RestaurarBackup;
      MaterialButton btnRestaurarBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnRestaurarBackup == null) {
        break missingId;
      }

      id = R.id.fotoUsuario;
      FrameLayout fotoUsuario = ViewBindings.findChildViewById(rootView, id);
      if (fotoUsuario == null) {
        break missingId;
      }

      id = R.id.iconArrow;
      ImageView iconArrow = ViewBindings.findChildViewById(rootView, id);
      if (iconArrow == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.info_att;
      TextView infoAtt = ViewBindings.findChildViewById(rootView, id);
      if (infoAtt == null) {
        break missingId;
      }

      id = R.id.informacoesUsuario;
      LinearLayout informacoesUsuario = ViewBindings.findChildViewById(rootView, id);
      if (informacoesUsuario == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.linearLayoutCard;
      LinearLayout linearLayoutCard = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCard == null) {
        break missingId;
      }

      id = R.id.linearLayoutVersaoAtualizacao;
      LinearLayout linearLayoutVersaoAtualizacao = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutVersaoAtualizacao == null) {
        break missingId;
      }

      id = R.id.logo_JCOM;
      ImageView logoJCOM = ViewBindings.findChildViewById(rootView, id);
      if (logoJCOM == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it needs no null check. A root of any other class
      // throws ClassCastException here, after the earlier lookups have run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.marcaRegistrada;
      TextView marcaRegistrada = ViewBindings.findChildViewById(rootView, id);
      if (marcaRegistrada == null) {
        break missingId;
      }

      id = R.id.nomeApp;
      TextView nomeApp = ViewBindings.findChildViewById(rootView, id);
      if (nomeApp == null) {
        break missingId;
      }

      id = R.id.nomeEmpresa;
      TextView nomeEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (nomeEmpresa == null) {
        break missingId;
      }

      id = R.id.saudacaoUsuario;
      TextView saudacaoUsuario = ViewBindings.findChildViewById(rootView, id);
      if (saudacaoUsuario == null) {
        break missingId;
      }

      id = R.id.versaoApp;
      TextView versaoApp = ViewBindings.findChildViewById(rootView, id);
      if (versaoApp == null) {
        break missingId;
      }

      id = R.id.versaoAtualizacao;
      TextView versaoAtualizacao = ViewBindings.findChildViewById(rootView, id);
      if (versaoAtualizacao == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded, which is what lets every field carry @NonNull.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnInformacao, btnInstalar,
          btnLimparDados, btnRealizarBackup, btnRecarregar, btnRestaurarBackup, fotoUsuario,
          iconArrow, imageView2, infoAtt, informacoesUsuario, layoutHeader, linearLayoutCard,
          linearLayoutVersaoAtualizacao, logoJCOM, main, marcaRegistrada, nomeApp, nomeEmpresa,
          saudacaoUsuario, versaoApp, versaoAtualizacao);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/logo_JCOM when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    // A caller that wants to handle a missing view must catch NullPointerException; no partial
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
