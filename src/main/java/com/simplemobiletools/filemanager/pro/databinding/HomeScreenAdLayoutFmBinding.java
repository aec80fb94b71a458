/*
 * Binds the views of the home_screen_ad_layout_fm layout, whose root is a NativeAdView, to typed
 * final fields for filling in a native ad. Either inflate overload builds the tree and calls bind.
 * bind looks up the children by ID in a fixed order and either returns a binding or throws naming
 * the first missing ID. The icon is a plain ImageView and the call to action a Button. adHiderx is
 * not looked up; it is the root view itself.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class HomeScreenAdLayoutFmBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in adHiderx.
   */
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * Set by casting rootView rather than by an ID lookup, so it can never be missing and has no
   * null check.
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
   * Private, so instances come only from bind, with every view already found.
   */
  private HomeScreenAdLayoutFmBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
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
  public static HomeScreenAdLayoutFmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeScreenAdLayoutFmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The parent, if any, only provides layout params, and attaching
    // is done below.
    View root = inflater.inflate(AppResources.layout.home_screen_ad_layout_fm, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeScreenAdLayoutFmBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so after a break it identifies the view that was not found.
    int id;
    // Any break out of this block skips the return and reaches the exception at the end.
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
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = AppResources.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      // The cast runs after the first four lookups. A root that is not a NativeAdView therefore
      // yields a missing-view exception if one of those four is absent, and a ClassCastException
      // here otherwise, even if later views are missing.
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

      // rootView is passed twice, as the root and as adHiderx, so both fields refer to one view.
      return new HomeScreenAdLayoutFmBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adHiderx, adMedia, description, nativeAdAttribution,
          nativeAdChoices);
    }
    // For example, with native_ad_choices absent and every earlier view present, id holds
    // AppResources.id.native_ad_choices, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
