/*
 * Binds the native ad layout for the status saver bottom sheet, exposing ten child views as typed
 * fields. They include the ad view, media view and AdChoices view types from the imported mobile
 * ads SDK. The inflate overloads create the layout and pass it to bind. bind fails fast on the
 * first missing id, so a returned object always holds every view.
 */
package com.velvatra.videodownloader.databinding;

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

import com.velvatra.videodownloader.AppResources;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

/**
 * Created only through bind; the private constructor keeps every field non-null and final.
 */
public final class StatusSaverBtmSheetNativeAdVdBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView adAppIconVd;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final TextView adCallToActionVd;

    @NonNull
    public final TextView adHeadlineVd;

    /**
     * Declared with the SDK's MediaView type, so the view with this id must be that class or the
     * lookup throws ClassCastException.
     */
    @NonNull
    public final MediaView adMediaVd;

    /**
     * A descendant of the LinearLayout root, not the root itself, so getRoot and this field are
     * different views.
     */
    @NonNull
    public final NativeAdView adStatusSaver;

    @NonNull
    public final CardView appIconCard;

    @NonNull
    public final LinearLayout description;

    @NonNull
    public final TextView nativeAdAttribution;

    /**
     * Uses the SDK's AdChoicesView type, and the same type rule applies to it.
     */
    @NonNull
    public final AdChoicesView nativeAdChoices;

    /**
     * Same as the three-argument form with no parent and no attaching.
     */
    @NonNull
    public static StatusSaverBtmSheetNativeAdVdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusSaverBtmSheetNativeAdVdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; attaching waits for the check below so bind
        // always gets the inflated root.
        View root = inflater.inflate(AppResources.layout.status_saver_btm_sheet_native_ad_vd, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, otherwise a
            // NullPointerException is thrown here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Plain assignments; the nullness guarantees come from the checks in bind.
     */
    private StatusSaverBtmSheetNativeAdVdBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView adAppIconVd, @NonNull TextView adBody,
            @NonNull TextView adCallToActionVd, @NonNull TextView adHeadlineVd,
            @NonNull MediaView adMediaVd, @NonNull NativeAdView adStatusSaver,
            @NonNull CardView appIconCard, @NonNull LinearLayout description,
            @NonNull TextView nativeAdAttribution, @NonNull AdChoicesView nativeAdChoices) {
        this.rootView = rootView;
        this.adAppIconVd = adAppIconVd;
        this.adBody = adBody;
        this.adCallToActionVd = adCallToActionVd;
        this.adHeadlineVd = adHeadlineVd;
        this.adMediaVd = adMediaVd;
        this.adStatusSaver = adStatusSaver;
        this.appIconCard = appIconCard;
        this.description = description;
        this.nativeAdAttribution = nativeAdAttribution;
        this.nativeAdChoices = nativeAdChoices;
    }

    /**
     * Accepts any view carrying this layout, but the root must be a LinearLayout because of the
     * final cast. The children are looked up in the fixed order below, and the first absent one
     * decides the error message.
     */
    @NonNull
    public static StatusSaverBtmSheetNativeAdVdBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.id.ad_app_icon_vd;
            // Searches only beneath rootView, so the root itself is never matched.
            ImageView adAppIconVd = ViewBindings.findChildViewById(rootView, id);
            if (adAppIconVd == null) {
                break missingId;
            }

            id = AppResources.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = AppResources.id.ad_call_to_action_vd;
            TextView adCallToActionVd = ViewBindings.findChildViewById(rootView, id);
            if (adCallToActionVd == null) {
                break missingId;
            }

            id = AppResources.id.ad_headline_vd;
            TextView adHeadlineVd = ViewBindings.findChildViewById(rootView, id);
            if (adHeadlineVd == null) {
                break missingId;
            }

            id = AppResources.id.ad_media_vd;
            MediaView adMediaVd = ViewBindings.findChildViewById(rootView, id);
            if (adMediaVd == null) {
                break missingId;
            }

            id = AppResources.id.ad_status_saver;
            // Looked up like the other children, so it can sit at any depth beneath the root.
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

            // Runs only after all ten lookups succeeded.
            return new StatusSaverBtmSheetNativeAdVdBinding((LinearLayout) rootView, adAppIconVd,
                    adBody, adCallToActionVd, adHeadlineVd, adMediaVd, adStatusSaver, appIconCard,
                    description, nativeAdAttribution, nativeAdChoices);
        }
        // For a missing native_ad_choices the message ends with id/native_ad_choices, taken from
        // the id left by the last assignment before the break.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as a NullPointerException, not as a resource exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
