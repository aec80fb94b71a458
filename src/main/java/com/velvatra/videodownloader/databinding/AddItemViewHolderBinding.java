/*
 * Wraps the add_item_view_holder layout, whose only bound view is its RelativeLayout root, exposed
 * both as rlNewTab and through getRoot. inflate builds it, and bind only checks and casts the
 * root, with no child lookups.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.velvatra.videodownloader.AppResources;

public final class AddItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlNewTab;

  private AddItemViewHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlNewTab) {
    this.rootView = rootView;
    this.rlNewTab = rlNewTab;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.add_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddItemViewHolderBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-ID path, so a null root is the only failure
    // checked; it is reported by the name rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // rlNewTab and the root are the same object, so changes made through either affect the one
    // view. A root that is not a RelativeLayout throws ClassCastException.
    RelativeLayout rlNewTab = (RelativeLayout) rootView;

    return new AddItemViewHolderBinding((RelativeLayout) rootView, rlNewTab);
  }
}
