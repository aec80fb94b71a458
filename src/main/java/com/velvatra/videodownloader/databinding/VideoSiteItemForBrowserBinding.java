/*
 * Binds a single-icon browser item layout, a LinearLayout root with one ImageView. With only one
 * child to check, bind does a plain null test instead of the labeled-block pattern.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class VideoSiteItemForBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView browserSiteIcon;

    @NonNull
    public static VideoSiteItemForBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSiteItemForBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params; attaching happens below and needs a non-null
        // parent.
        View root = inflater.inflate(AppResources.layout.video_site_item_for_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    private VideoSiteItemForBrowserBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView browserSiteIcon) {
        this.rootView = rootView;
        this.browserSiteIcon = browserSiteIcon;
    }

    @NonNull
    public static VideoSiteItemForBrowserBinding bind(@NonNull View rootView) {
        // The search covers only the views beneath rootView, so an ImageView root would not match
        // its own id.
        int id = AppResources.id.browserSiteIcon;
        ImageView browserSiteIcon = ViewBindings.findChildViewById(rootView, id);
        if (browserSiteIcon == null) {
            // Gives a message such as package:id/browserSiteIcon, then throws as a
            // NullPointerException.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the root is not a LinearLayout.
        return new VideoSiteItemForBrowserBinding((LinearLayout) rootView, browserSiteIcon);
    }
}
