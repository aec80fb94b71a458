/*
 * View binding for the docs_compress layout: inflate builds the view tree and hands it to bind,
 * which looks up seven required children by id and wraps them together with the LinearLayout root.
 * Each field holds one of those children, typed as in the layout, and getRoot returns the root. If
 * any child is missing, bind throws instead of returning a partial binding, so the layout and this
 * class must change together.
 */
package com.torvefen.docskanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.resources.AppProgressWheel;
import com.rajat.pdfviewer.PdfRendererView;
import com.torvefen.docskanner.R;

public final class LayoutCompressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView b;

  @NonNull
  public final TextView j;

  @NonNull
  public final PdfRendererView d;

  @NonNull
  public final AppProgressWheel e;

  @NonNull
  public final TextView k;

  @NonNull
  public final TextView l;

  @NonNull
  public final SeekBar g;

  public LayoutCompressBinding(@NonNull LinearLayout rootView, @NonNull ImageView b, @NonNull TextView j, @NonNull PdfRendererView d, @NonNull AppProgressWheel e, @NonNull TextView k, @NonNull TextView l, @NonNull SeekBar g) {
    this.rootView = rootView;
    this.b = b;
    this.j = j;
    this.d = d;
    this.e = e;
    this.k = k;
    this.l = l;
    this.g = g;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCompressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached so that bind sees it as the root, and attaching is
    // done afterwards by hand, which is why parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.docs_compress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCompressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves the id
    // of the first missing view for the error message below.
    missingId: {
      id = R.id.b;
      ImageView b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.j;
      TextView j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.d;
      PdfRendererView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.e;
      AppProgressWheel e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.k;
      TextView k = ViewBindings.findChildViewById(rootView, id);
      if (k == null) {
        break missingId;
      }

      id = R.id.l;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.g;
      SeekBar g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new LayoutCompressBinding((LinearLayout) rootView, b, j, d, e, k, l, g);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
