/*
 * Wraps the native ad list row so callers get typed handles to its headline, body, price,
 * call-to-action, app icon, icon card, attribution label and ad-choices view. The inflate methods
 * create the row and hand it to bind, or callers can call bind directly on an existing view. bind
 * looks up each child by resource ID in a fixed order and builds the binding only if all of them
 * are found. The root is itself the NativeAdView, so getRoot and nativeAdView return the same
 * object.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ItemNativeAdListBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final TextView adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final CardView iconCard;

  @NonNull
  public final TextView nativeAdAttribution;

  @NonNull
  public final AdChoicesView nativeAdChoices;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  private ItemNativeAdListBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull TextView adBody, @NonNull TextView adCallToAction, @NonNull TextView adHeadline,
      @NonNull TextView adPrice, @NonNull CardView iconCard,
      @NonNull TextView nativeAdAttribution, @NonNull AdChoicesView nativeAdChoices,
      @NonNull NativeAdView nativeAdView) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adPrice = adPrice;
    this.iconCard = iconCard;
    this.nativeAdAttribution = nativeAdAttribution;
    this.nativeAdChoices = nativeAdChoices;
    this.nativeAdView = nativeAdView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row gets no parent-derived layout params and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNativeAdListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params without attaching the row, so
    // the returned view is the row root rather than the parent. Attaching is done by hand below so
    // bind always receives that row root. attachToParent true requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_native_ad_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdListBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id naming the first missing child. The error below reports that ID. For example, if
    // ad_app_icon is found but ad_body is absent, the message names ad_body and the later views
    // are never searched.
    missingId: {
      id = AppResources.id.ad_app_icon;
      ImageView adAppIcon = ViewBindings.findChildViewById(view, id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = AppResources.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(view, id);
      if (adBody == null) {
        break missingId;
      }

      id = AppResources.id.ad_call_to_action;
      TextView adCallToAction = ViewBindings.findChildViewById(view, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = AppResources.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(view, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = AppResources.id.ad_price;
      TextView adPrice = ViewBindings.findChildViewById(view, id);
      if (adPrice == null) {
        break missingId;
      }

      id = AppResources.id.icon_card;
      CardView iconCard = ViewBindings.findChildViewById(view, id);
      if (iconCard == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_attribution;
      TextView nativeAdAttribution = ViewBindings.findChildViewById(view, id);
      if (nativeAdAttribution == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_choices;
      AdChoicesView nativeAdChoices = ViewBindings.findChildViewById(view, id);
      if (nativeAdChoices == null) {
        break missingId;
      }

      // The root view must be a NativeAdView, or this cast throws ClassCastException. No child
      // lookup is done for it.
      NativeAdView nativeAdView = (NativeAdView) view;

      return new ItemNativeAdListBinding((NativeAdView) view, adAppIcon, adBody, adCallToAction,
          adHeadline, adPrice, iconCard, nativeAdAttribution, nativeAdChoices, nativeAdView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
