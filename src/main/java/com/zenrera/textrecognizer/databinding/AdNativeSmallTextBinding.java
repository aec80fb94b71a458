/*
 * Gives typed access to the views of a small native ad layout whose root is a NativeAdView.
 * inflate builds the layout without attaching it, optionally adds it to a parent, then passes the
 * root to bind. bind resolves the child views in a fixed order and casts the root for adView. The
 * first child not found ends the lookup and raises an exception with that child's resource name,
 * so a partly filled binding is never returned.
 */
package com.zenrera.textrecognizer.databinding;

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

import com.zenrera.textrecognizer.ResourceIds;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

public final class AdNativeSmallTextBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  /**
   * This is the same object as rootView and getRoot(), taken by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout llChild;

  @NonNull
  public final TextView nativeAdAttribution;

  @NonNull
  public final TextView nativeAdBody;

  @NonNull
  public final LinearLayout nativeAdCallToAction;

  @NonNull
  public final AdChoicesView nativeAdChoices;

  @NonNull
  public final TextView nativeAdTitle;

  @NonNull
  public final TextView tvNativeAdAction;

  @NonNull
  public static AdNativeSmallTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeSmallTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value for bind, while parent still provides
    // layout params. When attachToParent is true, parent must not be null, since addView is called
    // on it.
    View root = inflater.inflate(ResourceIds.layout.ad_native_small_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  private AdNativeSmallTextBinding(@NonNull NativeAdView rootView, @NonNull ImageView adAppIcon,
      @NonNull NativeAdView adView, @NonNull CardView cardView, @NonNull LinearLayout llChild,
      @NonNull TextView nativeAdAttribution, @NonNull TextView nativeAdBody,
      @NonNull LinearLayout nativeAdCallToAction, @NonNull AdChoicesView nativeAdChoices,
      @NonNull TextView nativeAdTitle, @NonNull TextView tvNativeAdAction) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adView = adView;
    this.cardView = cardView;
    this.llChild = llChild;
    this.nativeAdAttribution = nativeAdAttribution;
    this.nativeAdBody = nativeAdBody;
    this.nativeAdCallToAction = nativeAdCallToAction;
    this.nativeAdChoices = nativeAdChoices;
    this.nativeAdTitle = nativeAdTitle;
    this.tvNativeAdAction = tvNativeAdAction;
  }

  @NonNull
  public static AdNativeSmallTextBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code with id still set.
    // For example, if card_view is absent, id equals ResourceIds.id.card_view when the block
    // exits, and the message names card_view.
    missingId: {
      id = ResourceIds.id.ad_app_icon;
      // findChildViewById searches only below rootView, so the root itself cannot match these ids,
      // and a null result means the layout lacks that id.
      ImageView adAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (adAppIcon == null) {
        break missingId;
      }

      // The cast runs before the later lookups, so a root of another type fails with
      // ClassCastException even if later children are also missing.
      NativeAdView adView = (NativeAdView) rootView;

      id = ResourceIds.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = ResourceIds.id.ll_child;
      LinearLayout llChild = ViewBindings.findChildViewById(rootView, id);
      if (llChild == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ad_attribution;
      TextView nativeAdAttribution = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdAttribution == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ad_body;
      TextView nativeAdBody = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdBody == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ad_call_to_action;
      LinearLayout nativeAdCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdCallToAction == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ad_choices;
      AdChoicesView nativeAdChoices = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdChoices == null) {
        break missingId;
      }

      id = ResourceIds.id.native_ad_title;
      TextView nativeAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdTitle == null) {
        break missingId;
      }

      id = ResourceIds.id.tv_native_ad_action;
      TextView tvNativeAdAction = ViewBindings.findChildViewById(rootView, id);
      if (tvNativeAdAction == null) {
        break missingId;
      }

      // Every argument is non-null here, because any null lookup above would already have broken
      // out of the block.
      return new AdNativeSmallTextBinding((NativeAdView) rootView, adAppIcon, adView, cardView,
          llChild, nativeAdAttribution, nativeAdBody, nativeAdCallToAction, nativeAdChoices,
          nativeAdTitle, tvNativeAdAction);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
