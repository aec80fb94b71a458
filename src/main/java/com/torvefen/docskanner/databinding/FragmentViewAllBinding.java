/*
 * Binds the fragment_docs_view_all layout, a LinearLayout root holding an ImageView and a
 * DocsView, to final fields. bind checks iv_back, then docs_view, and throws with the resource
 * name of the first one missing, and inflate always routes through bind.
 */
package com.torvefen.docskanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvefen.docskanner.R;
import com.torvefen.docskanner.ui.views.docs.DocsView;

public final class FragmentViewAllBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final DocsView docsView;

  public FragmentViewAllBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull DocsView docsView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.docsView = docsView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching happens below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_docs_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewAllBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, only iv_back is reported, since the first miss breaks out.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.docs_view;
      DocsView docsView = ViewBindings.findChildViewById(rootView, id);
      if (docsView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new FragmentViewAllBinding((LinearLayout) rootView, ivBack, docsView);
    }
    // id still holds the failed lookup, which getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
