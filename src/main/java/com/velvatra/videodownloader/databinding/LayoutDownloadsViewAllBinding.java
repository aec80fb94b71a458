/*
 * Holds typed references to three required child views of one inflated layout, so callers need not
 * search for them. Both inflate overloads load the layout and pass its root to bind, and calling
 * bind directly on an existing root takes the same path. bind looks up each child in a fixed order
 * and builds the object only when all three are found; the first missing child aborts with a
 * NullPointerException naming that view's resource id.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class LayoutDownloadsViewAllBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout downloadsContainer;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RelativeLayout toolbar;

  private LayoutDownloadsViewAllBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout downloadsContainer, @NonNull ImageView imgBack,
      @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.downloadsContainer = downloadsContainer;
    this.imgBack = imgBack;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDownloadsViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDownloadsViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params. Attaching stays
    // false here and is done by addView below, so a true attachToParent with a null parent fails
    // there.
    View root = inflater.inflate(AppResources.layout.layout_downloads_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDownloadsViewAllBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = AppResources.id.downloads_container;
      FrameLayout downloadsContainer = ViewBindings.findChildViewById(rootView, id);
      if (downloadsContainer == null) {
        break missingId;
      }

      id = AppResources.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching this line means all three lookups succeeded. The cast requires the layout's root
      // to be a RelativeLayout.
      return new LayoutDownloadsViewAllBinding((RelativeLayout) rootView, downloadsContainer,
          imgBack, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
