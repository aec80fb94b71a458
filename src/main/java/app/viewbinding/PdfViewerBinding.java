/*
 * Binds an InfoView, a PdfRendererView, a ProgressBar and a Toolbar under a ConstraintLayout root.
 * bind resolves O0, z1, M1 and G2 in that order from an existing tree and returns the binding once
 * all four are found. Otherwise it throws a NullPointerException naming the first id not found.
 */
package app.viewbinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.commons.widgets.InfoView;
import com.torvefen.commons.widgets.toolbar.Toolbar;
import com.torvefen.docskanner.R;
import com.rajat.pdfviewer.PdfRendererView;

public final class PdfViewerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final InfoView infoView;

  @NonNull
  public final PdfRendererView pdfRendererView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  public PdfViewerBinding(@NonNull ConstraintLayout rootView, @NonNull InfoView infoView,
      @NonNull PdfRendererView pdfRendererView, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.infoView = infoView;
    this.pdfRendererView = pdfRendererView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfViewerBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.O0;
      InfoView infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.z1;
      PdfRendererView pdfRendererView = ViewBindings.findChildViewById(rootView, id);
      if (pdfRendererView == null) {
        break missingId;
      }

      // M1 is the same id CropSourceBinding uses for its ProgressBar; each binding searches only
      // its own root, so the two do not interfere.
      id = R.id.M1;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.G2;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Unlike the other bindings here, the root is cast to ConstraintLayout, so this bind fails
      // with ClassCastException on a RelativeLayout root even when all four children exist.
      return new PdfViewerBinding((ConstraintLayout) rootView, infoView, pdfRendererView,
          progressBar, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
