/*
 * Binds a native ad layout whose root is a NativeAdView. bind resolves eight required children by
 * ID: the icon, four text views, a media view, a text container and the AdChoicesView. It then
 * wraps them together with the root. The root is stored twice, as adView and adContainer, and
 * getRoot returns adView. The first absent child stops the lookups and is reported by resource
 * name.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

/**
 * All fields are final. adView and adContainer always hold the same NativeAdView, so either one
 * can be used as the root.
 */
public final class NativeAdViewBinding implements ViewBinding {
    public final NativeAdView adView;

    public final ImageView iconImage;

    public final TextView headlineText;

    public final TextView bodyText;

    public final TextView callToActionText;

    public final NativeAdView adContainer;

    public final MediaView mediaView;

    public final LinearLayout adTextLayout;

    public final TextView advertiserText;

    public final AdChoicesView adChoicesView;

    public NativeAdViewBinding(NativeAdView adView, ImageView iconImage, TextView headlineText,
                               TextView bodyText, TextView callToActionText, NativeAdView adContainer,
                               MediaView mediaView, LinearLayout adTextLayout, TextView advertiserText,
                               AdChoicesView adChoicesView) {
        this.adView = adView;
        this.iconImage = iconImage;
        this.headlineText = headlineText;
        this.bodyText = bodyText;
        this.callToActionText = callToActionText;
        this.adContainer = adContainer;
        this.mediaView = mediaView;
        this.adTextLayout = adTextLayout;
        this.advertiserText = advertiserText;
        this.adChoicesView = adChoicesView;
    }

    @Override
    public NativeAdView getRoot() {
        return adView;
    }

    /**
     * rootView must be a NativeAdView. The cast for adContainer happens midway, after the first
     * four lookups. With a wrong root type, a missing e, f, g or h is still reported as a missing
     * view, but any later failure shows up as a ClassCastException.
     */
    public static NativeAdViewBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress, so after a break it holds the ID that was not
            // found.
            id = R.id.e;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.f;
            TextView headlineText = ViewBindings.findChildViewById(rootView, id);
            if (headlineText == null) {
                break missingId;
            }

            id = R.id.g;
            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
            if (bodyText == null) {
                break missingId;
            }

            id = R.id.h;
            TextView callToActionText = ViewBindings.findChildViewById(rootView, id);
            if (callToActionText == null) {
                break missingId;
            }

            // This cast runs before the R.id.i lookup, so a root of the wrong type fails here
            // before the media view is checked.
            NativeAdView adContainer = (NativeAdView) rootView;
            id = R.id.i;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            id = R.id.o0;
            LinearLayout adTextLayout = ViewBindings.findChildViewById(rootView, id);
            if (adTextLayout == null) {
                break missingId;
            }

            id = R.id.P1;
            TextView advertiserText = ViewBindings.findChildViewById(rootView, id);
            if (advertiserText == null) {
                break missingId;
            }

            id = R.id.Q1;
            // The views at R.id.i and R.id.Q1 must be MediaView and AdChoicesView instances, or
            // the implicit cast throws ClassCastException.
            AdChoicesView adChoicesView = ViewBindings.findChildViewById(rootView, id);
            if (adChoicesView == null) {
                break missingId;
            }

            // rootView is cast again for adView, so adView and adContainer are the same object.
            return new NativeAdViewBinding((NativeAdView) rootView, iconImage, headlineText, bodyText, callToActionText, adContainer, mediaView, adTextLayout, advertiserText, adChoicesView);
        }
        // Example: R.id.e to R.id.h and R.id.i resolve but R.id.o0 does not. id is R.id.o0 here,
        // P1 and Q1 are never checked, and the message names o0's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
