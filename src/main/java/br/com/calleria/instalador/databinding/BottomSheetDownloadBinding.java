/*
 * Binds the bottom_sheet_download layout to typed fields, with the same four views and lookup
 * order as the backup sheet's binding; only the inflated layout differs. bind resolves
 * progressBar, statusDownload, txtTituloDesinstalar and view under the LinearLayout root. It
 * builds the binding only if all four exist and otherwise throws with the missing name.
 */
package br.com.calleria.instalador.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.calleria.instalador.R;

/**
 * Every field is final and non-null once built, so callers can use them without null checks.
 */
public final class BottomSheetDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusDownload;

  @NonNull
  public final TextView txtTituloDesinstalar;

  @NonNull
  public final View view;

  private BottomSheetDownloadBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView statusDownload,
      @NonNull TextView txtTituloDesinstalar, @NonNull View view) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.statusDownload = statusDownload;
    this.txtTituloDesinstalar = txtTituloDesinstalar;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached root with no parent layout params; the caller must add it to a
   * hierarchy.
   */
  @NonNull
  public static BottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout's own root; handing bind the parent
    // instead would search the wrong tree.
    View root = inflater.inflate(R.layout.bottom_sheet_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetDownloadBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message below.
    int id;
    missingId: {
      id = R.id.progressBar;
      // findChildViewById returns null when rootView is not a ViewGroup, so a leaf view passed to
      // bind ends here with progressBar reported missing.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.statusDownload;
      TextView statusDownload = ViewBindings.findChildViewById(rootView, id);
      if (statusDownload == null) {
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

      return new BottomSheetDownloadBinding((LinearLayout) rootView, progressBar, statusDownload,
          txtTituloDesinstalar, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
