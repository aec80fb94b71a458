/*
 * Binds a layout whose ten child views include a MediaView, a NativeAdView and an AdChoicesView
 * from the mobile ads SDK, exposing each as a typed final field beside a LinearLayout root.
 * inflate builds the view tree and passes it to bind. bind resolves each id in turn and either
 * constructs the binding or throws, naming the first id not found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Every view reference is final and non-null once built, because only bind calls the private
 * constructor and it does so only after all ten lookups succeed.
 */
public final class StatusSaverBtmSheetNativeAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  /**
   * MediaView and AdChoicesView come from the ads SDK; bind only checks that views with these ids
   * are present and can be assigned to these types.
   */
  @NonNull
  public final MediaView adMedia;

  /**
   * Looked up by id beneath the root like the other views and held in its own field, apart from
   * rootView.
   */
  @NonNull
  public final NativeAdView adStatusSaver;

  @NonNull
  public final CardView appIconCard;

  @NonNull
  public final LinearLayout description;

  @NonNull
  public final TextView nativeAdAttribution;

  @NonNull
  public final AdChoicesView nativeAdChoices;

  private StatusSaverBtmSheetNativeAdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull TextView adCallToAction,
      @NonNull TextView adHeadline, @NonNull MediaView adMedia, @NonNull NativeAdView adStatusSaver,
      @NonNull CardView appIconCard, @NonNull LinearLayout description,
      @NonNull TextView nativeAdAttribution, @NonNull AdChoicesView nativeAdChoices) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adStatusSaver = adStatusSaver;
    this.appIconCard = appIconCard;
    this.description = description;
    this.nativeAdAttribution = nativeAdAttribution;
    this.nativeAdChoices = nativeAdChoices;
  }

  /**
   * Returns the LinearLayout that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout params from a container.
   */
  @NonNull
  public static StatusSaverBtmSheetNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Setting attachToParent to true needs a non-null parent, which then receives the root through
   * addView.
   */
  @NonNull
  public static StatusSaverBtmSheetNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the layout's own root, which bind
    // needs in order to cast it and search beneath it.
    View root = inflater.inflate(AppResources.layout.status_saver_btm_sheet_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order, and the first null ends the labelled block. Later ids are
   * then not checked, so only one missing id is reported even if several are absent.
   */
  @NonNull
  public static StatusSaverBtmSheetNativeAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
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

      id = AppResources.id.ad_media;
      // A view under this id that is not a MediaView fails at this assignment with a
      // ClassCastException, not with the missing-view error.
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = AppResources.id.ad_status_saver;
      NativeAdView adStatusSaver = ViewBindings.findChildViewById(rootView, id);
      if (adStatusSaver == null) {
        break missingId;
      }

      id = AppResources.id.app_icon_card;
      CardView appIconCard = ViewBindings.findChildViewById(rootView, id);
      if (appIconCard == null) {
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

      // The cast requires the layout's top element to be a LinearLayout.
      return new StatusSaverBtmSheetNativeAdBinding((LinearLayout) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adMedia, adStatusSaver, appIconCard, description,
          nativeAdAttribution, nativeAdChoices);
    }
    // id still holds the failing lookup's value here; for example, a missing ad_body yields a
    // message ending in that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
