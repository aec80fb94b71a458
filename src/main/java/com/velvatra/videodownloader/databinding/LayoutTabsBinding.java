/*
 * Holds typed references to eight required views and one nested binding for an included layout.
 * The inflate overloads load the layout and hand its root to bind. bind resolves every child in a
 * fixed order, stops at the first one that is absent and throws with that view's resource name.
 * The included layout is looked up as a plain view and then wrapped by its own binding's bind
 * before the outer object is built.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.videodownloader.AppResources;

public final class LayoutTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final RelativeLayout adlottie;

  @NonNull
  public final FrameLayout bannerAdHolder;

  @NonNull
  public final RelativeLayout gamelottie;

  /**
   * This is a binding object wrapping the included layout, not a View itself, unlike the other
   * fields.
   */
  @NonNull
  public final HomeAdLayoutBinding homeAdHolder;

  @NonNull
  public final ImageView imgTab;

  @NonNull
  public final LottieAnimationView inboxAnimation;

  @NonNull
  public final RelativeLayout rlToolbarWindows;

  @NonNull
  public final RecyclerView rvWindows;

  private LayoutTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull RelativeLayout adlottie,
      @NonNull FrameLayout bannerAdHolder, @NonNull RelativeLayout gamelottie,
      @NonNull HomeAdLayoutBinding homeAdHolder, @NonNull ImageView imgTab,
      @NonNull LottieAnimationView inboxAnimation, @NonNull RelativeLayout rlToolbarWindows,
      @NonNull RecyclerView rvWindows) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.adlottie = adlottie;
    this.bannerAdHolder = bannerAdHolder;
    this.gamelottie = gamelottie;
    this.homeAdHolder = homeAdHolder;
    this.imgTab = imgTab;
    this.inboxAnimation = inboxAnimation;
    this.rlToolbarWindows = rlToolbarWindows;
    this.rvWindows = rvWindows;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept off in the inflater call and done afterwards with addView. A true
    // attachToParent with a null parent therefore fails at that addView call with a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.layout_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTabsBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, and a failure leaves the block at once, so only the first
      // missing view is reported and later ids are never checked. For example, if
      // ad_container_homescreen exists but adlottie does not, id holds adlottie's id at the break
      // and the message names adlottie.
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.adlottie;
      RelativeLayout adlottie = ViewBindings.findChildViewById(rootView, id);
      if (adlottie == null) {
        break missingId;
      }

      id = AppResources.id.banner_ad_holder;
      FrameLayout bannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.gamelottie;
      RelativeLayout gamelottie = ViewBindings.findChildViewById(rootView, id);
      if (gamelottie == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      // The include is fetched as a plain View because only the nested binding needs its type. A
      // missing include is reported under this layout's home_ad_holder id before the nested bind
      // is ever reached.
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // Whatever the nested bind requires of the include's own children is checked inside that
      // call, not by this method's lookups.
      HomeAdLayoutBinding binding_homeAdHolder = HomeAdLayoutBinding.bind(homeAdHolder);

      id = AppResources.id.img_tab;
      ImageView imgTab = ViewBindings.findChildViewById(rootView, id);
      if (imgTab == null) {
        break missingId;
      }

      id = AppResources.id.inbox_animation;
      LottieAnimationView inboxAnimation = ViewBindings.findChildViewById(rootView, id);
      if (inboxAnimation == null) {
        break missingId;
      }

      id = AppResources.id.rl_toolbar_windows;
      RelativeLayout rlToolbarWindows = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbarWindows == null) {
        break missingId;
      }

      id = AppResources.id.rv_windows;
      RecyclerView rvWindows = ViewBindings.findChildViewById(rootView, id);
      if (rvWindows == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a RelativeLayout. Any other root type would fail
      // here with a ClassCastException, even though all lookups passed.
      return new LayoutTabsBinding((RelativeLayout) rootView, adContainerHomescreen, adlottie,
          bannerAdHolder, gamelottie, binding_homeAdHolder, imgTab, inboxAnimation,
          rlToolbarWindows, rvWindows);
    }
    // getResourceName turns the saved numeric id into its package:type/entry name, which makes the
    // exception text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
