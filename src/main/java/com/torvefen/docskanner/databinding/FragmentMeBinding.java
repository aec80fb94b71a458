/*
 * Binds the fragment_docs_me layout's LinearLayout root and four child views, among them a
 * DocsView, to final fields. inflate hands the inflated root to bind, which looks up each child by
 * id in field order and throws with the first missing id's resource name instead of returning a
 * partial binding.
 */
package com.torvefen.docskanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvefen.docskanner.R;
import com.torvefen.docskanner.ui.views.docs.DocsView;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final DocsView docsView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView badgeIcon;

  /**
   * Stores the views unchecked; only bind verifies that the layout supplied them.
   */
  public FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlTitle, @NonNull DocsView docsView,
      @NonNull ImageView closeIcon, @NonNull ImageView badgeIcon) {
    this.rootView = rootView;
    this.rlTitle = rlTitle;
    this.docsView = docsView;
    this.closeIcon = closeIcon;
    this.badgeIcon = badgeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here, so parent only supplies layout params; the view is added below
    // when requested.
    View root = inflater.inflate(R.layout.fragment_docs_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    // Left set to the last id tried, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.docs_view;
      DocsView docsView = ViewBindings.findChildViewById(rootView, id);
      if (docsView == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Reached only if rl_title, docs_view, close_icon and badge_icon were all found.
      return new FragmentMeBinding((LinearLayout) rootView, rlTitle, docsView, closeIcon, badgeIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views fail fast with NullPointerException rather than leaving a field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
