/*
 * Binds the views of the status saver bottom sheet layout to typed fields so callers can reach
 * them without their own lookups. Callers either inflate the layout through one of the inflate
 * overloads or hand an existing root to bind; both paths end in bind. bind looks up eighteen child
 * views by id and throws if any is absent. The object is built only after every lookup succeeds,
 * so each public field is non-null and fixed for the object's lifetime.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

/**
 * Instances come only from bind, because the constructor is private, and both inflate overloads
 * route through it.
 */
public final class StatusSaverBottomSheetVideoDownloaderBinding implements ViewBinding {
    /**
     * The same view that was passed to bind, cast to ConstraintLayout; getRoot returns it for
     * attaching to a parent or setting as content.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomTitle;

    @NonNull
    public final LinearLayout businessIcons;

    @NonNull
    public final TextView businessToggle;

    @NonNull
    public final TextView businessToggleTxt;

    @NonNull
    public final FrameLayout nativeAdStatusSaverBtm;

    @NonNull
    public final LinearLayout tgPhoto;

    @NonNull
    public final LinearLayout tgSavedStatus;

    @NonNull
    public final TextView tgStatusCount;

    @NonNull
    public final LinearLayout tgVideo;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View toggleBG;

    @NonNull
    public final TextView tvStatusCount;

    @NonNull
    public final CardView viewDrag;

    @NonNull
    public final LinearLayout waIcons;

    @NonNull
    public final LinearLayout waPhotos;

    @NonNull
    public final LinearLayout waSavedStatus;

    @NonNull
    public final LinearLayout waVideos;

    /**
     * Also a plain View rather than a TextView, unlike its neighbour whatsAppToggleTxt.
     */
    @NonNull
    public final View whatsAppToggle;

    @NonNull
    public final TextView whatsAppToggleTxt;

    /**
     * Inflates with no parent, so the root gets no layout params from a parent, and the caller
     * must attach it themselves.
     */
    @NonNull
    public static StatusSaverBottomSheetVideoDownloaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent as true requires a non-null parent, since the root is then added to
     * it directly.
     */
    @NonNull
    public static StatusSaverBottomSheetVideoDownloaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params that suit it.
        // Attaching is done separately below so that the inflated root, not the parent, is what
        // reaches bind.
        View root = inflater.inflate(AppResources.layout.status_saver_bottom_sheet_video_downloader, parent, false);
        if (attachToParent) {
            // With a null parent and attachToParent true this call throws a NullPointerException
            // before any binding happens.
            parent.addView(root);
        }
        // Any exception from bind reaches the caller; the root may already be attached to parent
        // at that point.
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only stores its arguments; the null checks that make the NonNull annotations hold are done
     * in bind.
     */
    private StatusSaverBottomSheetVideoDownloaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView bottomTitle, @NonNull LinearLayout businessIcons,
            @NonNull TextView businessToggle, @NonNull TextView businessToggleTxt,
            @NonNull FrameLayout nativeAdStatusSaverBtm, @NonNull LinearLayout tgPhoto,
            @NonNull LinearLayout tgSavedStatus, @NonNull TextView tgStatusCount,
            @NonNull LinearLayout tgVideo, @NonNull View toggleBG, @NonNull TextView tvStatusCount,
            @NonNull CardView viewDrag, @NonNull LinearLayout waIcons, @NonNull LinearLayout waPhotos,
            @NonNull LinearLayout waSavedStatus, @NonNull LinearLayout waVideos,
            @NonNull View whatsAppToggle, @NonNull TextView whatsAppToggleTxt) {
        this.rootView = rootView;
        this.bottomTitle = bottomTitle;
        this.businessIcons = businessIcons;
        this.businessToggle = businessToggle;
        this.businessToggleTxt = businessToggleTxt;
        this.nativeAdStatusSaverBtm = nativeAdStatusSaverBtm;
        this.tgPhoto = tgPhoto;
        this.tgSavedStatus = tgSavedStatus;
        this.tgStatusCount = tgStatusCount;
        this.tgVideo = tgVideo;
        this.toggleBG = toggleBG;
        this.tvStatusCount = tvStatusCount;
        this.viewDrag = viewDrag;
        this.waIcons = waIcons;
        this.waPhotos = waPhotos;
        this.waSavedStatus = waSavedStatus;
        this.waVideos = waVideos;
        this.whatsAppToggle = whatsAppToggle;
        this.whatsAppToggleTxt = whatsAppToggleTxt;
    }

    /**
     * Works for a root from inflate or for any view already holding this layout. The root must be
     * a ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static StatusSaverBottomSheetVideoDownloaderBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // The lookups run in a fixed order, and each one reassigns id before its search. If
            // both bottom_title and wa_videos are absent, the error names bottom_title, because
            // the first break wins.
            id = AppResources.id.bottom_title;
            // Searches the views beneath rootView, so a view with this id anywhere in the subtree
            // is found.
            TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
            if (bottomTitle == null) {
                break missingId;
            }

            id = AppResources.id.business_icons;
            LinearLayout businessIcons = ViewBindings.findChildViewById(rootView, id);
            if (businessIcons == null) {
                break missingId;
            }

            id = AppResources.id.businessToggle;
            TextView businessToggle = ViewBindings.findChildViewById(rootView, id);
            if (businessToggle == null) {
                break missingId;
            }

            id = AppResources.id.businessToggleTxt;
            TextView businessToggleTxt = ViewBindings.findChildViewById(rootView, id);
            if (businessToggleTxt == null) {
                break missingId;
            }

            id = AppResources.id.native_ad_status_saver_btm;
            FrameLayout nativeAdStatusSaverBtm = ViewBindings.findChildViewById(rootView, id);
            if (nativeAdStatusSaverBtm == null) {
                break missingId;
            }

            id = AppResources.id.tg_photo;
            LinearLayout tgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (tgPhoto == null) {
                break missingId;
            }

            id = AppResources.id.tg_saved_status;
            LinearLayout tgSavedStatus = ViewBindings.findChildViewById(rootView, id);
            if (tgSavedStatus == null) {
                break missingId;
            }

            id = AppResources.id.tg_status_count;
            TextView tgStatusCount = ViewBindings.findChildViewById(rootView, id);
            if (tgStatusCount == null) {
                break missingId;
            }

            id = AppResources.id.tg_video;
            LinearLayout tgVideo = ViewBindings.findChildViewById(rootView, id);
            if (tgVideo == null) {
                break missingId;
            }

            id = AppResources.id.toggleBG;
            // Because the target type is View, a view of any class with this id is accepted; the
            // typed lookups throw ClassCastException if the view found has a different class.
            View toggleBG = ViewBindings.findChildViewById(rootView, id);
            if (toggleBG == null) {
                break missingId;
            }

            id = AppResources.id.tv_status_count;
            TextView tvStatusCount = ViewBindings.findChildViewById(rootView, id);
            if (tvStatusCount == null) {
                break missingId;
            }

            id = AppResources.id.view_drag;
            CardView viewDrag = ViewBindings.findChildViewById(rootView, id);
            if (viewDrag == null) {
                break missingId;
            }

            id = AppResources.id.wa_Icons;
            LinearLayout waIcons = ViewBindings.findChildViewById(rootView, id);
            if (waIcons == null) {
                break missingId;
            }

            id = AppResources.id.wa_photos;
            LinearLayout waPhotos = ViewBindings.findChildViewById(rootView, id);
            if (waPhotos == null) {
                break missingId;
            }

            id = AppResources.id.wa_saved_status;
            LinearLayout waSavedStatus = ViewBindings.findChildViewById(rootView, id);
            if (waSavedStatus == null) {
                break missingId;
            }

            id = AppResources.id.wa_videos;
            LinearLayout waVideos = ViewBindings.findChildViewById(rootView, id);
            if (waVideos == null) {
                break missingId;
            }

            id = AppResources.id.whatsAppToggle;
            View whatsAppToggle = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppToggle == null) {
                break missingId;
            }

            id = AppResources.id.whatsAppToggleTxt;
            TextView whatsAppToggleTxt = ViewBindings.findChildViewById(rootView, id);
            if (whatsAppToggleTxt == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups returned non-null, so no field is ever set to
            // null.
            return new StatusSaverBottomSheetVideoDownloaderBinding((ConstraintLayout) rootView,
                    bottomTitle, businessIcons, businessToggle, businessToggleTxt,
                    nativeAdStatusSaverBtm, tgPhoto, tgSavedStatus, tgStatusCount, tgVideo, toggleBG,
                    tvStatusCount, viewDrag, waIcons, waPhotos, waSavedStatus, waVideos,
                    whatsAppToggle, whatsAppToggleTxt);
        }
        // getResourceName gives the full name, in the form package:id/entry. If tg_video were
        // missing, the message would end with id/tg_video, which names the failing view directly.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException, so callers that want to recover must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
