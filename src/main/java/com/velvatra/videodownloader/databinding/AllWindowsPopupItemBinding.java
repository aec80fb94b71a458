/*
 * Binds the all_windows_popup_item layout into typed fields: a FrameLayout root with three
 * ImageViews, a RelativeLayout and a TextView. The inflate overloads create the tree and pass it
 * to bind. bind resolves the five children in a fixed order, then either returns a binding holding
 * all of them or throws NullPointerException naming the first absent ID.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class AllWindowsPopupItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final ImageView favicon;

  @NonNull
  public final RelativeLayout linearLayout;

  @NonNull
  public final ImageView screenShot;

  @NonNull
  public final TextView windowTitle;

  private AllWindowsPopupItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView cancel,
      @NonNull ImageView favicon, @NonNull RelativeLayout linearLayout,
      @NonNull ImageView screenShot, @NonNull TextView windowTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.favicon = favicon;
    this.linearLayout = linearLayout;
    this.screenShot = screenShot;
    this.windowTitle = windowTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllWindowsPopupItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllWindowsPopupItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root gets its LayoutParams. The view is attached below on
    // request, and bind always receives the inflated root.
    View root = inflater.inflate(AppResources.layout.all_windows_popup_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllWindowsPopupItemBinding bind(@NonNull View rootView) {
    // Lookup order is cancel, favicon, linear_layout, screen_shot, then windowTitle. If favicon
    // and windowTitle are both absent, favicon is reported, because the block exits at the first
    // failure.
    int id;
    missingId: {
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.favicon;
      ImageView favicon = ViewBindings.findChildViewById(rootView, id);
      if (favicon == null) {
        break missingId;
      }

      id = AppResources.id.linear_layout;
      RelativeLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = AppResources.id.screen_shot;
      ImageView screenShot = ViewBindings.findChildViewById(rootView, id);
      if (screenShot == null) {
        break missingId;
      }

      id = AppResources.id.windowTitle;
      TextView windowTitle = ViewBindings.findChildViewById(rootView, id);
      if (windowTitle == null) {
        break missingId;
      }

      // Reachable only once every lookup has returned a view. The FrameLayout cast fails with
      // ClassCastException for any other root type.
      return new AllWindowsPopupItemBinding((FrameLayout) rootView, cancel, favicon, linearLayout,
          screenShot, windowTitle);
    }
    // id still holds the failed lookup's ID, and getResourceName turns it into the readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
