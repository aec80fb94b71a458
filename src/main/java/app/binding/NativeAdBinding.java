/*
 * Gives typed access to the parts of a native ad layout whose root is a NativeAdView: icon,
 * headline, action button, body, media, advertiser line and ad choices badge. Only bind is
 * offered, so the caller supplies an already inflated root, as CardContainerBinding does with its
 * nested view. bind looks the seven children up in turn and throws on the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class NativeAdBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView headline;

  @NonNull
  public final Button callToActionButton;

  @NonNull
  public final TextView body;

  /**
   * Holds the same object as rootView: bind passes the cast root for both.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MediaView mediaView;

  @NonNull
  public final TextView advertiser;

  @NonNull
  public final AdChoicesView adChoicesView;

  public NativeAdBinding(@NonNull NativeAdView rootView, @NonNull ImageView icon,
      @NonNull TextView headline, @NonNull Button callToActionButton, @NonNull TextView body,
      @NonNull NativeAdView adView, @NonNull MediaView mediaView, @NonNull TextView advertiser,
      @NonNull AdChoicesView adChoicesView) {
    this.rootView = rootView;
    this.icon = icon;
    this.headline = headline;
    this.callToActionButton = callToActionButton;
    this.body = body;
    this.adView = adView;
    this.mediaView = mediaView;
    this.advertiser = advertiser;
    this.adChoicesView = adChoicesView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.native_ad_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.native_ad_headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.native_ad_call_to_action;
      Button callToActionButton = ViewBindings.findChildViewById(rootView, id);
      if (callToActionButton == null) {
        break missingId;
      }

      id = R.id.native_ad_body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      // The root is cast between the lookups: with a missing icon the call reports that ID, but
      // with the first four children present a root that is not a NativeAdView throws
      // ClassCastException here, before media, advertiser or ad choices are checked.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.native_ad_media;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      id = R.id.native_ad_advertiser;
      TextView advertiser = ViewBindings.findChildViewById(rootView, id);
      if (advertiser == null) {
        break missingId;
      }

      id = R.id.native_ad_choices;
      AdChoicesView adChoicesView = ViewBindings.findChildViewById(rootView, id);
      if (adChoicesView == null) {
        break missingId;
      }

      return new NativeAdBinding((NativeAdView) rootView, icon, headline, callToActionButton, body,
          adView, mediaView, advertiser, adChoicesView);
    }
    // Only reached by a break, so id still holds the last ID assigned, which is the one not found;
    // for a layout lacking both body and advertiser the message names native_ad_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
