/*
 * Binds the views of the activity_browser_deep_link layout into typed final fields, so callers
 * reach them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by ID, stops at the first one not found and
 * throws an exception naming it; otherwise it builds the instance. The root also serves as
 * splashBkgndColor, so that field and getRoot return the same ConstraintLayout.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.videodownloader.AppResources;

public final class ActivityBrowserDeepLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout flMain;

  @NonNull
  public final AppCompatImageView inboxAnimation;

  @NonNull
  public final LottieAnimationView loaderSplash;

  @NonNull
  public final ConstraintLayout splashBkgndColor;

  @NonNull
  public final TextView textSplash;

  @NonNull
  public final TextView tvLoading;

  private ActivityBrowserDeepLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flMain, @NonNull AppCompatImageView inboxAnimation,
      @NonNull LottieAnimationView loaderSplash, @NonNull ConstraintLayout splashBkgndColor,
      @NonNull TextView textSplash, @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.inboxAnimation = inboxAnimation;
    this.loaderSplash = loaderSplash;
    this.splashBkgndColor = splashBkgndColor;
    this.textSplash = textSplash;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowserDeepLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowserDeepLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the parent supply LayoutParams while the
    // call still returns the new root rather than the parent. Attaching is done by hand below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.activity_browser_deep_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowserDeepLinkBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID looked up last, so leaving the block early lets the exception name
    // that exact view. If two views are absent, the one earlier in this order is reported.
    missingId: {
      id = AppResources.id.fl_main;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the ID.
      ConstraintLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = AppResources.id.inbox_animation;
      AppCompatImageView inboxAnimation = ViewBindings.findChildViewById(rootView, id);
      if (inboxAnimation == null) {
        break missingId;
      }

      id = AppResources.id.loader_splash;
      LottieAnimationView loaderSplash = ViewBindings.findChildViewById(rootView, id);
      if (loaderSplash == null) {
        break missingId;
      }

      // The root itself serves as this view, so there is no lookup and no missing check. A root
      // that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout splashBkgndColor = (ConstraintLayout) rootView;

      id = AppResources.id.text_splash;
      TextView textSplash = ViewBindings.findChildViewById(rootView, id);
      if (textSplash == null) {
        break missingId;
      }

      id = AppResources.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      return new ActivityBrowserDeepLinkBinding((ConstraintLayout) rootView, flMain, inboxAnimation,
          loaderSplash, splashBkgndColor, textSplash, tvLoading);
    }
    // getResourceName gives the full package:type/entry form; for example, a missing loader_splash
    // yields a message ending in id/loader_splash.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
