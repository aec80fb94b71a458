/*
 * Binds a home ad card layout: a FrameLayout root holding an ad container, app name and detail
 * texts, a button text, a rounded banner image, a rounded background and icon, and a second
 * LinearLayout. Inflate builds the tree and passes it to bind, which resolves all eight children
 * by id in a fixed order and builds the immutable holder through the private constructor. The
 * views are exposed as public final fields, so callers fill the card directly; a missing child
 * stops binding with a NullPointerException naming it.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.velvatra.videodownloader.AppResources;
import com.ixrovel.crosspromotion.ui.RoundRectCornerImageView;

public final class HomeAdLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout apnaAd;

    @NonNull
    public final TextView appDetail;

    @NonNull
    public final TextView appName;

    @NonNull
    public final RoundRectCornerImageView bannerImage;

    @NonNull
    public final TextView button;

    @NonNull
    public final RoundCornerImageView cpAdLayoutBackground;

    @NonNull
    public final RoundCornerImageView icon;

    @NonNull
    public final LinearLayout withoutBannerView;

    /**
     * Builds the card without a parent, leaving its layout params to whatever container the caller
     * adds it to later.
     */
    @NonNull
    public static HomeAdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAdLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The parent, when present, only provides layout params; attaching is done separately so
        // the returned binding wraps the card root rather than the parent.
        View root = inflater.inflate(AppResources.layout.home_ad_layout, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    private HomeAdLayoutBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout apnaAd,
                                @NonNull TextView appDetail, @NonNull TextView appName,
                                @NonNull RoundRectCornerImageView bannerImage, @NonNull TextView button,
                                @NonNull RoundCornerImageView cpAdLayoutBackground,
                                @NonNull RoundCornerImageView icon, @NonNull LinearLayout withoutBannerView) {
        this.rootView = rootView;
        this.apnaAd = apnaAd;
        this.appDetail = appDetail;
        this.appName = appName;
        this.bannerImage = bannerImage;
        this.button = button;
        this.cpAdLayoutBackground = cpAdLayoutBackground;
        this.icon = icon;
        this.withoutBannerView = withoutBannerView;
    }

    /**
     * All eight children are required and the root must be a FrameLayout; there is no partial
     * binding when a view is absent.
     */
    @NonNull
    public static HomeAdLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labelled block by break skips the constructor and goes straight to the
        // error path, with id holding the last id tried.
        missingId: {
            // The order of the lookups fixes which missing view is reported: if both app_name and
            // icon are absent, app_name is named because it is checked third and icon seventh.
            id = AppResources.id.apna_ad;
            LinearLayout apnaAd = ViewBindings.findChildViewById(rootView, id);
            if (apnaAd == null) {
                break missingId;
            }

            id = AppResources.id.app_detail;
            TextView appDetail = ViewBindings.findChildViewById(rootView, id);
            if (appDetail == null) {
                break missingId;
            }

            id = AppResources.id.app_name;
            TextView appName = ViewBindings.findChildViewById(rootView, id);
            if (appName == null) {
                break missingId;
            }

            // The lookup returns the view cast to RoundRectCornerImageView; a view with this id of
            // an unrelated type would fail here with ClassCastException.
            id = AppResources.id.banner_image;
            RoundRectCornerImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerImage == null) {
                break missingId;
            }

            id = AppResources.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // cp_ad_layout_background and icon are both held as RoundCornerImageView, so either
            // must be declared with that type in the layout.
            id = AppResources.id.cp_ad_layout_background;
            RoundCornerImageView cpAdLayoutBackground = ViewBindings.findChildViewById(rootView, id);
            if (cpAdLayoutBackground == null) {
                break missingId;
            }

            id = AppResources.id.icon;
            RoundCornerImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = AppResources.id.without_banner_view;
            LinearLayout withoutBannerView = ViewBindings.findChildViewById(rootView, id);
            if (withoutBannerView == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null views; the argument order
            // must match the private constructor's parameter order.
            return new HomeAdLayoutBinding((FrameLayout) rootView, apnaAd, appDetail, appName, bannerImage,
                    button, cpAdLayoutBackground, icon, withoutBannerView);
        }
        // Converts the failing numeric id into its resource name, so the message reads for
        // instance id/banner_image instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
