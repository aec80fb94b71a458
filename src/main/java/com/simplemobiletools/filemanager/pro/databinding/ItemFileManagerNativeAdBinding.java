/*
 * Binds the item_file_manager_native_ad layout, a FrameLayout root with one required
 * nativeAdHolder child, to typed fields. inflate builds the tree and bind resolves that single
 * child.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ItemFileManagerNativeAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout nativeAdHolder;

  private ItemFileManagerNativeAdBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout nativeAdHolder) {
    this.rootView = rootView;
    this.nativeAdHolder = nativeAdHolder;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileManagerNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileManagerNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the ad frame itself. A true attachToParent adds
    // the frame via addView and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_file_manager_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileManagerNativeAdBinding bind(@NonNull View rootView) {
    int id = AppResources.id.native_ad_holder;
    FrameLayout nativeAdHolder = ViewBindings.findChildViewById(rootView, id);
    // With only one lookup there is no labelled block, so a missing holder throws at once with its
    // resource name.
    if (nativeAdHolder == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

      // The root is cast only after the child is found, so a missing holder is reported before a
      // root that is not a FrameLayout would throw ClassCastException.
      return new ItemFileManagerNativeAdBinding((FrameLayout) rootView, nativeAdHolder);
  }
}
