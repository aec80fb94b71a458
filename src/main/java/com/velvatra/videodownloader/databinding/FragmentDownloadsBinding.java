/*
 * Binds the downloads screen layout: one of its inflate overloads builds the view tree, then bind
 * looks up the five required child views by id and wraps them, together with the RelativeLayout
 * root, in an immutable holder. Callers go through inflate or bind, since the constructor is
 * private and bind is its only caller. The pager, tab strip, ad holder, back image and toolbar are
 * exposed as public final fields, and getRoot returns the root for the fragment to show.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.velvatra.videodownloader.AppResources;
import com.google.android.material.tabs.TabLayout;

public final class FragmentDownloadsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewPager downloadViewPager;

    @NonNull
    public final TabLayout downloadsTab;

    @NonNull
    public final FrameLayout fragmentBannerAdHolder;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final RelativeLayout rlToolbar;

    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDownloadsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Passing the parent with attach set to false lets the inflater build layout params from
        // it while still returning the inflated root itself rather than the parent, which bind
        // needs as its root view.
        View root = inflater.inflate(AppResources.layout.fragment_downloads, parent, false);
        // Attaching by hand keeps the return value the binding for the new root; a true flag with
        // a null parent cannot be attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    private FragmentDownloadsBinding(@NonNull RelativeLayout rootView,
                                     @NonNull ViewPager downloadViewPager, @NonNull TabLayout downloadsTab,
                                     @NonNull FrameLayout fragmentBannerAdHolder, @NonNull ImageView imgBack,
                                     @NonNull RelativeLayout rlToolbar) {
        this.rootView = rootView;
        this.downloadViewPager = downloadViewPager;
        this.downloadsTab = downloadsTab;
        this.fragmentBannerAdHolder = fragmentBannerAdHolder;
        this.imgBack = imgBack;
        this.rlToolbar = rlToolbar;
    }

    /**
     * Every lookup must succeed, otherwise no binding is built and a NullPointerException naming
     * the first absent id is thrown instead.
     */
    @NonNull
    public static FragmentDownloadsBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before looking it up, so breaking out of the labelled
        // block leaves id at the view that failed; if download_view_pager is found but
        // downloads_tab is not, id still holds downloads_tab.
        missingId: {
            id = AppResources.id.download_view_pager;
            ViewPager downloadViewPager = ViewBindings.findChildViewById(rootView, id);
            if (downloadViewPager == null) {
                break missingId;
            }

            id = AppResources.id.downloads_tab;
            TabLayout downloadsTab = ViewBindings.findChildViewById(rootView, id);
            if (downloadsTab == null) {
                break missingId;
            }

            id = AppResources.id.fragment_banner_ad_holder;
            FrameLayout fragmentBannerAdHolder = ViewBindings.findChildViewById(rootView, id);
            if (fragmentBannerAdHolder == null) {
                break missingId;
            }

            id = AppResources.id.img_back;
            ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = AppResources.id.rl_toolbar;
            RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
            if (rlToolbar == null) {
                break missingId;
            }

            // The cast requires the given view to be a RelativeLayout; any other root type fails
            // here with a ClassCastException after all lookups succeeded.
            return new FragmentDownloadsBinding((RelativeLayout) rootView, downloadViewPager, downloadsTab,
                    fragmentBannerAdHolder, imgBack, rlToolbar);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message
        // reads, for example, id/downloads_tab rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
