/*
 * Gives typed access to four children of the docs_pdf_grid layout under a RelativeLayout root: an
 * ImageView, a RecyclerView, a LinearLayout and a TextView. The inflate overloads build the layout
 * detached, optionally add it to parent, and pass the root to bind. bind resolves ids C, d1, e1
 * and r1 in that order, stops at the first absent one and throws a NullPointerException that names
 * it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;

public final class DocsGridBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView mergepdfRv;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView noPdfFound;

  public DocsGridBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconView,
      @NonNull RecyclerView mergepdfRv, @NonNull LinearLayout linearLayout,
      @NonNull TextView noPdfFound) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.mergepdfRv = mergepdfRv;
    this.linearLayout = linearLayout;
    this.noPdfFound = noPdfFound;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocsGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocsGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout parameters here; the view is added below when attachToParent is
    // true, which needs a non-null parent. The one-argument overload passes null and false, so its
    // result has no parent.
    View root = inflater.inflate(R.layout.docs_pdf_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocsGridBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.C;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.d1;
      // findChildViewById is generic, so a view with a matching id but a different class throws
      // ClassCastException at this assignment. The root cast further down likewise requires a
      // RelativeLayout.
      RecyclerView mergepdfRv = ViewBindings.findChildViewById(rootView, id);
      if (mergepdfRv == null) {
        break missingId;
      }

      // For example, if C and d1 resolve but e1 does not, id still holds R.id.e1 at the break and
      // the message names e1's resource.
      id = R.id.e1;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.r1;
      TextView noPdfFound = ViewBindings.findChildViewById(rootView, id);
      if (noPdfFound == null) {
        break missingId;
      }

      return new DocsGridBinding((RelativeLayout) rootView, iconView, mergepdfRv, linearLayout,
          noPdfFound);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
