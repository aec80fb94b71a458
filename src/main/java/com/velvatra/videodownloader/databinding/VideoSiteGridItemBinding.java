/*
 * Binds one grid item layout, a LinearLayout root holding an icon and a title, to typed fields.
 * inflate builds the layout and passes it to bind, which checks the icon and then the title and
 * throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class VideoSiteGridItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView videoSiteIcon;

    @NonNull
    public final TextView videoSiteTitle;

    @NonNull
    public static VideoSiteGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoSiteGridItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only for layout params; when attachToParent is true the parent must be
        // non-null for the addView below.
        View root = inflater.inflate(AppResources.layout.video_site_grid_item, parent, false);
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

    private VideoSiteGridItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView videoSiteIcon, @NonNull TextView videoSiteTitle) {
        this.rootView = rootView;
        this.videoSiteIcon = videoSiteIcon;
        this.videoSiteTitle = videoSiteTitle;
    }

    /**
     * The root must be a LinearLayout. The icon is checked first, so if both children are absent
     * the error names videoSiteIcon.
     */
    @NonNull
    public static VideoSiteGridItemBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            id = AppResources.id.videoSiteIcon;
            // A wrong widget class for this id fails with ClassCastException instead of the
            // missing-view error.
            ImageView videoSiteIcon = ViewBindings.findChildViewById(rootView, id);
            if (videoSiteIcon == null) {
                break missingId;
            }

            id = AppResources.id.videoSiteTitle;
            TextView videoSiteTitle = ViewBindings.findChildViewById(rootView, id);
            if (videoSiteTitle == null) {
                break missingId;
            }

            // Both lookups passed, so neither field can be null.
            return new VideoSiteGridItemBinding((LinearLayout) rootView, videoSiteIcon,
                    videoSiteTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the full resource name, such as package:id/videoSiteTitle when only
        // the title is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
