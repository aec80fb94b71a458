/*
 * Binds the splash screen layout, activity_splash_screen, to typed references for its Lottie
 * animations, download-count texts, images, divider and ad frames. inflate builds the
 * LinearLayout-rooted tree and passes it to bind, which resolves children by id, stops at the
 * first missing one and throws, and otherwise calls the private constructor. The splash_ad_holder
 * child is not stored as a plain view but wrapped in its own HomeAdLayoutDashboardBinding.
 * splashBkgndColor is the root itself.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivitySplashScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerSplash;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final LottieAnimationView appNameLottie;

  @NonNull
  public final TextView countDownloads;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView downloadsTxt;

  @NonNull
  public final ImageView goldenLeaf;

  @NonNull
  public final LottieAnimationView seekBarLottie;

  /**
   * Nested binding over the splash_ad_holder subtree; its inner views are reached through this
   * object, whose bind ran inside this class's bind.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding splashAdHolder;

  @NonNull
  public final FrameLayout splashBannerAdHolder;

  /**
   * Same object as rootView and getRoot, taken from the root by cast rather than looked up.
   */
  @NonNull
  public final LinearLayout splashBkgndColor;

  /**
   * Private, so bind is the only way to get an instance, and it calls this only after every lookup
   * and the nested bind have succeeded.
   */
  private ActivitySplashScreenBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerSplash, @NonNull AppCompatImageView appCompatImageView,
      @NonNull LottieAnimationView appNameLottie, @NonNull TextView countDownloads,
      @NonNull View divider, @NonNull TextView downloadsTxt, @NonNull ImageView goldenLeaf,
      @NonNull LottieAnimationView seekBarLottie, @NonNull HomeAdLayoutDashboardBinding splashAdHolder,
      @NonNull FrameLayout splashBannerAdHolder, @NonNull LinearLayout splashBkgndColor) {
    this.rootView = rootView;
    this.adContainerSplash = adContainerSplash;
    this.appCompatImageView = appCompatImageView;
    this.appNameLottie = appNameLottie;
    this.countDownloads = countDownloads;
    this.divider = divider;
    this.downloadsTxt = downloadsTxt;
    this.goldenLeaf = goldenLeaf;
    this.seekBarLottie = seekBarLottie;
    this.splashAdHolder = splashAdHolder;
    this.splashBannerAdHolder = splashBannerAdHolder;
    this.splashBkgndColor = splashBkgndColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed only so that its layout params apply; attaching happens through addView
   * and only when attachToParent is true, in which case parent must not be null.
   */
  @NonNull
  public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_splash_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching and breaks out on null, so the throw below
    // always names the first view that was not found in this order.
    missingId: {
      id = AppResources.id.ad_container_splash;
      FrameLayout adContainerSplash = ViewBindings.findChildViewById(rootView, id);
      if (adContainerSplash == null) {
        break missingId;
      }

      id = AppResources.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = AppResources.id.appNameLottie;
      LottieAnimationView appNameLottie = ViewBindings.findChildViewById(rootView, id);
      if (appNameLottie == null) {
        break missingId;
      }

      id = AppResources.id.countDownloads;
      TextView countDownloads = ViewBindings.findChildViewById(rootView, id);
      if (countDownloads == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.downloadsTxt;
      TextView downloadsTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadsTxt == null) {
        break missingId;
      }

      id = AppResources.id.golden_leaf;
      ImageView goldenLeaf = ViewBindings.findChildViewById(rootView, id);
      if (goldenLeaf == null) {
        break missingId;
      }

      id = AppResources.id.seek_bar_lottie;
      LottieAnimationView seekBarLottie = ViewBindings.findChildViewById(rootView, id);
      if (seekBarLottie == null) {
        break missingId;
      }

      id = AppResources.id.splash_ad_holder;
      // Found as a plain View and handed to HomeAdLayoutDashboardBinding.bind; any exception from
      // that call propagates unchanged instead of producing this method's missing-id message.
      View splashAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashAdHolder == null) {
        break missingId;
      }
      // This nested bind runs before splash_banner_ad_holder is checked, so its own checks are
      // reached even when that later view is absent.
      HomeAdLayoutDashboardBinding binding_splashAdHolder = HomeAdLayoutDashboardBinding.bind(splashAdHolder);

      id = AppResources.id.splash_banner_ad_holder;
      FrameLayout splashBannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (splashBannerAdHolder == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here, after all the lookups above have passed.
      LinearLayout splashBkgndColor = (LinearLayout) rootView;

      return new ActivitySplashScreenBinding((LinearLayout) rootView, adContainerSplash,
          appCompatImageView, appNameLottie, countDownloads, divider, downloadsTxt, goldenLeaf,
          seekBarLottie, binding_splashAdHolder, splashBannerAdHolder, splashBkgndColor);
    }
    // Converts the first missing id to its package:type/name form and reports it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
