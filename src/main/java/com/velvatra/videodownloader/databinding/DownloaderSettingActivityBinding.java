/*
 * Wraps the inflated downloader_setting_activity layout and keeps direct references to its views,
 * so callers skip repeated id lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind finds six views by id, wraps the home_ad_holder view in a HomeAdLayoutBinding, and
 * then builds the object. Callers may also call bind directly on a tree inflated elsewhere. Every
 * field is final and set once in the private constructor, so an instance refers to one fixed tree.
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

public final class DownloaderSettingActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final FrameLayout bannerAdHolder;

  @NonNull
  public final FrameLayout content;

  /**
   * Holds a child binding built from the home_ad_holder view rather than the raw view; its own
   * fields reach the nested views.
   */
  @NonNull
  public final HomeAdLayoutBinding homeAdHolder;

  @NonNull
  public final ImageView imgBackSettings;

  /**
   * Same object as rootView, because bind sets it from the cast root instead of from an id lookup.
   */
  @NonNull
  public final RelativeLayout parentLayout;

  private DownloaderSettingActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull RelativeLayout appbar,
      @NonNull FrameLayout bannerAdHolder, @NonNull FrameLayout content,
      @NonNull HomeAdLayoutBinding homeAdHolder, @NonNull ImageView imgBackSettings,
      @NonNull RelativeLayout parentLayout) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.appbar = appbar;
    this.bannerAdHolder = bannerAdHolder;
    this.content = content;
    this.homeAdHolder = homeAdHolder;
    this.imgBackSettings = imgBackSettings;
    this.parentLayout = parentLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloaderSettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloaderSettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root rather than parent, which is
    // what bind needs. The root is added by hand below, so parent must be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(AppResources.layout.downloader_setting_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloaderSettingActivityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the id currently being looked up. When a lookup returns null and control breaks out
    // of this block, the message below names that first missing view, and later views are not
    // checked.
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.appbar;
      RelativeLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.id.banner_ad_holder;
      FrameLayout bannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (bannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // The wrap happens before the img_back_settings lookup, so the checks inside the nested
      // binding run first.
      HomeAdLayoutBinding binding_homeAdHolder = HomeAdLayoutBinding.bind(homeAdHolder);

      id = AppResources.id.img_back_settings;
      ImageView imgBackSettings = ViewBindings.findChildViewById(rootView, id);
      if (imgBackSettings == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a RelativeLayout fails here with
      // ClassCastException, but only after every id has been found.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      return new DownloaderSettingActivityBinding((RelativeLayout) rootView, adContainerHomescreen,
          appbar, bannerAdHolder, content, binding_homeAdHolder, imgBackSettings, parentLayout);
    }
    // Turns the numeric id into its resource name for a readable error; for example, a layout
    // without appbar fails with the name of the appbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
