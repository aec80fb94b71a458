/*
 * Binds the reward screen's layout to typed fields: two text views, an image, a back icon, a
 * premium icon, a LinearLayout, the watch-ad button and ad holders, one of them an included
 * layout. inflate loads the layout and calls bind. bind finds the ten required children in a fixed
 * order, wraps the included one in its own binding, and throws a NullPointerException that names
 * the first child missing. The fields are final, and getRoot returns the RelativeLayout root for
 * display.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final TextView adScreenTxt1;

  @NonNull
  public final TextView adScreenTxt2;

  @NonNull
  public final ImageView adscreenImg;

  @NonNull
  public final ImageView backkIcon;

  /**
   * Holds the included layout's binding, so its children are reached through that object and not
   * through a raw view.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final LinearLayout layer1;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final ImageView premiumiconReward;

  @NonNull
  public final Button watchAdButton;

  private ActivityRewardBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull TextView adScreenTxt1,
      @NonNull TextView adScreenTxt2, @NonNull ImageView adscreenImg, @NonNull ImageView backkIcon,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull LinearLayout layer1,
      @NonNull FrameLayout mbannerAdHolder, @NonNull ImageView premiumiconReward,
      @NonNull Button watchAdButton) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.adScreenTxt1 = adScreenTxt1;
    this.adScreenTxt2 = adScreenTxt2;
    this.adscreenImg = adscreenImg;
    this.backkIcon = backkIcon;
    this.homeAdHolder = homeAdHolder;
    this.layer1 = layer1;
    this.mbannerAdHolder = mbannerAdHolder;
    this.premiumiconReward = premiumiconReward;
    this.watchAdButton = watchAdButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root lacks container layout params, and the caller must add it to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; parent is used only to build layout params. The
    // addView call that follows does the attaching, and only works when parent is non-null.
    View root = inflater.inflate(AppResources.layout.activity_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in id.
    int id;
    // The first null stops the checks. For example, with both ad_screen_txt2 and watch_ad_button
    // absent, the break happens at ad_screen_txt2, and that is the id reported.
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.ad_screen_txt1;
      TextView adScreenTxt1 = ViewBindings.findChildViewById(rootView, id);
      if (adScreenTxt1 == null) {
        break missingId;
      }

      id = AppResources.id.ad_screen_txt2;
      TextView adScreenTxt2 = ViewBindings.findChildViewById(rootView, id);
      if (adScreenTxt2 == null) {
        break missingId;
      }

      id = AppResources.id.adscreen_img;
      ImageView adscreenImg = ViewBindings.findChildViewById(rootView, id);
      if (adscreenImg == null) {
        break missingId;
      }

      id = AppResources.id.backk_icon;
      ImageView backkIcon = ViewBindings.findChildViewById(rootView, id);
      if (backkIcon == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding before the search moves on to layer1.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.layer1;
      LinearLayout layer1 = ViewBindings.findChildViewById(rootView, id);
      if (layer1 == null) {
        break missingId;
      }

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.premiumicon_reward;
      ImageView premiumiconReward = ViewBindings.findChildViewById(rootView, id);
      if (premiumiconReward == null) {
        break missingId;
      }

      id = AppResources.id.watch_ad_button;
      Button watchAdButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdButton == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout for this cast; any other type raises
      // ClassCastException.
      return new ActivityRewardBinding((RelativeLayout) rootView, adContainerHomescreen,
          adScreenTxt1, adScreenTxt2, adscreenImg, backkIcon, binding_homeAdHolder, layer1,
          mbannerAdHolder, premiumiconReward, watchAdButton);
    }
    // Only a break leads here. The id from the failed lookup is resolved to its package:type/entry
    // name, so the message ends in, for example, id/watch_ad_button rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
