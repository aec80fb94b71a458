/*
 * Wraps the home screen container layout, whose root is a LinearLayout, so callers reach its ad
 * frames, banner views, an included ad layout and the video page frame through typed fields. Each
 * inflate overload ends in bind, and bind can also be called on a view already built from this
 * layout. bind resolves the children in a fixed order and either builds the object from all of
 * them or throws, so a returned instance never holds a null field.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class HomeFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final FrameLayout bannerAdHolder;

  @NonNull
  public final LinearLayout bannerBg;

  /**
   * Holds a nested binding instead of a raw view, so the included ad layout's own children are
   * reached through it.
   */
  @NonNull
  public final HomeAdLayoutBinding homeAdHolder;

  @NonNull
  public final FrameLayout videoHomePage;

  private HomeFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull FrameLayout bannerAdHolder,
      @NonNull LinearLayout bannerBg, @NonNull HomeAdLayoutBinding homeAdHolder,
      @NonNull FrameLayout videoHomePage) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.bannerAdHolder = bannerAdHolder;
    this.bannerBg = bannerBg;
    this.homeAdHolder = homeAdHolder;
    this.videoHomePage = videoHomePage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent with attach forced to false so the parent still supplies layout
    // params, then attaches by hand below; parent must be non-null whenever attachToParent is
    // true, because addView is called on it.
    View root = inflater.inflate(AppResources.layout.home_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentContainerBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the first ID that was
    // not found; e.g. if banner_bg is absent, the first two lookups pass and the exception names
    // banner_bg.
    int id;
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.banner_ad_holder;
      FrameLayout bannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.banner_bg;
      LinearLayout bannerBg = ViewBindings.findChildViewById(rootView, id);
      if (bannerBg == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      // Found as a plain View and then handed to HomeAdLayoutBinding.bind, whose result is what
      // the field stores.
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      HomeAdLayoutBinding binding_homeAdHolder = HomeAdLayoutBinding.bind(homeAdHolder);

      id = AppResources.id.video_home_page;
      FrameLayout videoHomePage = ViewBindings.findChildViewById(rootView, id);
      if (videoHomePage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new HomeFragmentContainerBinding((LinearLayout) rootView, adContainerHomescreen,
          bannerAdHolder, bannerBg, binding_homeAdHolder, videoHomePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
