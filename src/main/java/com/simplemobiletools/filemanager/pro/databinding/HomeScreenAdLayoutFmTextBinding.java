/*
 * Binds the views of the home_screen_ad_layout_fm_text layout, whose root is a NativeAdView, to
 * typed final fields. It follows the same inflate-then-bind path as the other bindings: bind
 * checks nine references, eight by ID lookup plus the root cast stored as adHiderx, and throws
 * with the name of the first missing ID. The call to action is typed as a TextView, and the icon
 * as a plain ImageView.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class HomeScreenAdLayoutFmTextBinding implements ViewBinding {
  /**
   * getRoot returns this object, which is also what adHiderx holds.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  /**
   * Typed TextView, so bind succeeds as long as the view with this ID is any TextView subclass.
   */
  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Not found by ID. bind stores the cast root here, so it is never missing.
   */
  @NonNull
  public final NativeAdView adHiderx;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView nativeAdAttribution;

  @NonNull
  public final AdChoicesView nativeAdChoices;

  /**
   * Private, so only bind creates instances, after confirming every view exists.
   */
  private HomeScreenAdLayoutFmTextBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull NativeAdView adHiderx, @NonNull MediaView adMedia,
      @NonNull LinearLayout description, @NonNull TextView nativeAdAttribution,
      @NonNull AdChoicesView nativeAdChoices) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adHiderx = adHiderx;
    this.adMedia = adMedia;
    this.description = description;
    this.nativeAdAttribution = nativeAdAttribution;
    this.nativeAdChoices = nativeAdChoices;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeScreenAdLayoutFmTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenAdLayoutFmTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. A non-null parent only supplies layout params, and any
    // attaching happens below.
    View root = inflater.inflate(AppResources.layout.home_screen_ad_layout_fm_text, parent, false);
    if (attachToParent) {
      // When attachToParent is true a null parent makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenAdLayoutFmTextBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    // Breaking out of this block skips the return and falls through to the exception.
    missingId: {
      id = AppResources.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = AppResources.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = AppResources.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = AppResources.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // Cast between lookups. If the root is not a NativeAdView and the first four views exist, a
      // ClassCastException is thrown here before ad_media and the rest are checked.
      NativeAdView adHiderx = (NativeAdView) rootView;

      id = AppResources.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = AppResources.id.description;
      LinearLayout description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_attribution;
      TextView nativeAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAttribution == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_choices;
      AdChoicesView nativeAdChoices = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoices == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. rootView fills both the root and adHiderx.
      return new HomeScreenAdLayoutFmTextBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adHiderx, adMedia, description, nativeAdAttribution,
          nativeAdChoices);
    }
    // For example, if description is absent but the views checked before it exist, id holds
    // AppResources.id.description and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
