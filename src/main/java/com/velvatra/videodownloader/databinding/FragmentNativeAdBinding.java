/*
 * Binds the native ad layout, whose FrameLayout root holds a CardView ad container and a back
 * ImageView. The inflate overloads create the tree and hand it to bind, which resolves both
 * children by id and builds the holder through the private constructor; the two views are public
 * final fields for the caller to fill and wire.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class FragmentNativeAdBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final CardView adViewContainer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The parent only supplies layout params here; attachment happens below so that bind
        // receives the inflated root, not the parent.
        View root = inflater.inflate(AppResources.layout.fragment_native_ad, parent, false);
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

    private FragmentNativeAdBinding(@NonNull FrameLayout rootView, @NonNull CardView adViewContainer,
                                    @NonNull ImageView btnBack) {
        this.rootView = rootView;
        this.adViewContainer = adViewContainer;
        this.btnBack = btnBack;
    }

    /**
     * Both children are required, and the root must be a FrameLayout for the cast further down.
     */
    @NonNull
    public static FragmentNativeAdBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it names the view that was not
        // found, adViewContainer being checked before btn_back.
        missingId: {
            id = AppResources.id.adViewContainer;
            CardView adViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (adViewContainer == null) {
                break missingId;
            }

            id = AppResources.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            // Reached only when both lookups returned non-null views.
            return new FragmentNativeAdBinding((FrameLayout) rootView, adViewContainer, btnBack);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
