/*
 * Gives typed access to the views of the activity_info layout so callers do not look each one up
 * by id. The two inflate overloads build the view tree from that layout and pass its root to bind.
 * bind finds each required child by id, casts it to its widget type, and hands all of them to the
 * private constructor. If any lookup returns null, bind stops at that id and throws with its
 * resource name. The root is exposed both as main and through getRoot, and these are the same
 * ConstraintLayout.
 */
package br.com.calleria.instalador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

public final class ActivityInfoBinding implements ViewBinding {
    public final ImageButton btnCopiar;
    public final ImageButton btnVoltar;
    public final TextView descricaoIDAparelho;
    public final TextView descricaoSobre;
    public final ImageView iconeImei;
    public final ImageView iconeSobre;
    public final LinearLayout layoutImei;
    public final LinearLayout layoutSobre;
    public final LinearLayout linearLayout;
    public final View linhaDivisoria;
    public final View linhaDivisoria2;
    public final ImageView logoJcomUpdate;
    /**
     * Holds the same object as rootView, because bind passes the cast root for both constructor
     * arguments.
     */
    public final ConstraintLayout main;
    public final TextView nomeAppInfo;
    /**
     * Kept private and read through getRoot, which the ViewBinding interface requires.
     */
    private final ConstraintLayout rootView;
    public final TextView tituloActivity;
    public final TextView tituloIDAparelho;
    public final TextView tituloSobre;
    public final TextView versaoAppInfo;

    /**
     * Private, so bind is the only way to get an instance; it calls this only after every lookup
     * has returned a non-null view, so no field is ever null.
     */
    private ActivityInfoBinding(ConstraintLayout rootView, ImageButton btnCopiar, ImageButton btnVoltar, TextView descricaoIDAparelho, TextView descricaoSobre, ImageView iconeImei, ImageView iconeSobre, LinearLayout layoutImei, LinearLayout layoutSobre, LinearLayout linearLayout, View linhaDivisoria, View linhaDivisoria2, ImageView logoJcomUpdate, ConstraintLayout main, TextView nomeAppInfo, TextView tituloActivity, TextView tituloIDAparelho, TextView tituloSobre, TextView versaoAppInfo) {
        this.rootView = rootView;
        this.btnCopiar = btnCopiar;
        this.btnVoltar = btnVoltar;
        this.descricaoIDAparelho = descricaoIDAparelho;
        this.descricaoSobre = descricaoSobre;
        this.iconeImei = iconeImei;
        this.iconeSobre = iconeSobre;
        this.layoutImei = layoutImei;
        this.layoutSobre = layoutSobre;
        this.linearLayout = linearLayout;
        this.linhaDivisoria = linhaDivisoria;
        this.linhaDivisoria2 = linhaDivisoria2;
        this.logoJcomUpdate = logoJcomUpdate;
        this.main = main;
        this.nomeAppInfo = nomeAppInfo;
        this.tituloActivity = tituloActivity;
        this.tituloIDAparelho = tituloIDAparelho;
        this.tituloSobre = tituloSobre;
        this.versaoAppInfo = versaoAppInfo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and false, so the root is returned detached and gets no layout params
     * from a parent; the caller must attach it, for example by passing getRoot() to an activity's
     * content view.
     */
    public static ActivityInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false and then adds the root by hand, so the layout
        // root is returned rather than the parent. When parent is non-null it still supplies
        // layout params for the root. When attachToParent is true, parent must be non-null, or
        // addView is invoked on null.
        View root = inflater.inflate(R.layout.activity_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks views up in a fixed order and fails at the first missing one, so only one missing id
     * is reported even if several are absent. The search goes through rootView's descendants, so
     * the layout must contain every id below.
     */
    public static ActivityInfoBinding bind(View rootView) {
        // The id variable is reassigned before each lookup, so it always holds the id of the most
        // recent lookup, and the error message below can name the view that was not found.
        int id = R.id.btnCopiar;
        // Each cast assumes the view with this id is of the declared type. A view of another type
        // with the same id throws ClassCastException instead of the missing-view error.
        ImageButton btnCopiar = (ImageButton) ViewBindings.findChildViewById(rootView, id);
        if (btnCopiar != null) {
            id = R.id.btnVoltar;
            ImageButton btnVoltar = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (btnVoltar != null) {
                id = R.id.descricaoIDAparelho;
                TextView descricaoIDAparelho = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (descricaoIDAparelho != null) {
                    id = R.id.descricaoSobre;
                    TextView descricaoSobre = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (descricaoSobre != null) {
                        id = R.id.iconeImei;
                        ImageView iconeImei = (ImageView) ViewBindings.findChildViewById(rootView, id);
                        if (iconeImei != null) {
                            id = R.id.iconeSobre;
                            ImageView iconeSobre = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (iconeSobre != null) {
                                id = R.id.layoutImei;
                                LinearLayout layoutImei = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (layoutImei != null) {
                                    id = R.id.layoutSobre;
                                    LinearLayout layoutSobre = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (layoutSobre != null) {
                                        id = R.id.linearLayout;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                        if (linearLayout != null) {
                                            id = R.id.linhaDivisoria;
                                            // The two divider views are kept as plain View, so any
                                            // widget type with these ids is accepted.
                                            View linhaDivisoria = ViewBindings.findChildViewById(rootView, id);
                                            if (linhaDivisoria != null) {
                                                id = R.id.linhaDivisoria2;
                                                View linhaDivisoria2 = ViewBindings.findChildViewById(rootView, id);
                                                if (linhaDivisoria2 != null) {
                                                    id = R.id.logoJcomUpdate;
                                                    ImageView logoJcomUpdate = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                    if (logoJcomUpdate != null) {
                                                        // main is not looked up; it is the root itself, cast
                                                        // unconditionally. A root that is not a
                                                        // ConstraintLayout fails here with
                                                        // ClassCastException even when every child exists.
                                                        ConstraintLayout main = (ConstraintLayout) rootView;
                                                        id = R.id.nomeAppInfo;
                                                        TextView nomeAppInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (nomeAppInfo != null) {
                                                            id = R.id.tituloActivity;
                                                            TextView tituloActivity = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tituloActivity != null) {
                                                                id = R.id.tituloIDAparelho;
                                                                TextView tituloIDAparelho = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tituloIDAparelho != null) {
                                                                    id = R.id.tituloSobre;
                                                                    TextView tituloSobre = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (tituloSobre != null) {
                                                                        id = R.id.versaoAppInfo;
                                                                        TextView versaoAppInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (versaoAppInfo != null) {
                                                                            // The cast root is passed twice, once as rootView
                                                                            // and once as main.
                                                                            return new ActivityInfoBinding(main, btnCopiar, btnVoltar, descricaoIDAparelho, descricaoSobre, iconeImei, iconeSobre, layoutImei, layoutSobre, linearLayout, linhaDivisoria, linhaDivisoria2, logoJcomUpdate, main, nomeAppInfo, tituloActivity, tituloIDAparelho, tituloSobre, versaoAppInfo);
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, with id still holding that lookup's id. For
        // example, if btnCopiar is present but btnVoltar is absent, id is R.id.btnVoltar and the
        // message ends with that id's full resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is thrown here, during binding, rather than later, when a null field would
        // first be used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
