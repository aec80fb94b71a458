/*
 * Binds the views of the native ad block inside the expanded cast controls, so code that fills the
 * ad can reach headline, body, call-to-action button, icon, attribution and media view as typed
 * fields. It offers only bind, no inflate; ActivityLayoutBinding.bind calls it with the view it
 * found under the native_ad ID. The root is kept as the NativeAdView.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.velvodor.fenster.R;

/**
 * Holds the views of R.layout.cast_native_ad, the native ad of the expanded cast controls
 * (ActivityLayoutBinding.nativeAd).
 */
public final class CastNativeAdBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final TextView adAttribution;

  @NonNull
  public final MediaView adMedia;

  /**
   * Private, so only bind creates instances, each with all six ad views found.
   */
  private CastNativeAdBinding(@NonNull NativeAdView rootView, @NonNull TextView adHeadline,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull ImageView adIcon,
      @NonNull TextView adAttribution, @NonNull MediaView adMedia) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adIcon = adIcon;
    this.adAttribution = adAttribution;
    this.adMedia = adMedia;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static CastNativeAdBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing view's ID for the error below.
    missingId: {
      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_attribution;
      TextView adAttribution = ViewBindings.findChildViewById(rootView, id);
      if (adAttribution == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      // The passed view itself must be a NativeAdView, with the six children searched beneath it.
      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type.
      return new CastNativeAdBinding((NativeAdView) rootView, adHeadline, adBody, adCallToAction,
          adIcon, adAttribution, adMedia);
    }
    // Throws NullPointerException naming the resource; for example, the name ends in ad_media when
    // the media view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
