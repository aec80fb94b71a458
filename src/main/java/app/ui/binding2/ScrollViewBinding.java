/*
 * Binds a screen rooted at a ScrollView. bind looks up nine children by ID in order. For the child
 * at R.id.W0 it hands off to ProfileImageBinding.bind, which requires that child to be a
 * FrameLayout holding a CircleImageView at R.id.p1. The root is cast and stored twice, as
 * rootScroll and contentScroll. An absent ID stops the lookups and is reported by resource name. A
 * failure inside the nested bind passes out with that binding's own message.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * All fields are final. rootScroll and contentScroll always hold the same ScrollView.
 */
public final class ScrollViewBinding implements ViewBinding {
    public final ScrollView rootScroll;

    public final ImageView iconImage;

    public final LinearLayout topLayout;

    public final ScrollView contentScroll;

    /**
     * The profile image is reached through innerBinding.profileImage, and innerBinding's root is
     * the W0 child cast to FrameLayout.
     */
    public final ProfileImageBinding innerBinding;

    public final LinearLayout middleLayout;

    public final FrameLayout frameContainer;

    public final RelativeLayout relativeContainer;

    public final LinearLayout bottomLayout;

    public final TextView titleText;

    public final LinearLayout footerLayout;

    public ScrollViewBinding(ScrollView rootScroll, ImageView iconImage, LinearLayout topLayout,
                             ScrollView contentScroll, ProfileImageBinding innerBinding, LinearLayout middleLayout,
                             FrameLayout frameContainer, RelativeLayout relativeContainer,
                             LinearLayout bottomLayout, TextView titleText, LinearLayout footerLayout) {
        this.rootScroll = rootScroll;
        this.iconImage = iconImage;
        this.topLayout = topLayout;
        this.contentScroll = contentScroll;
        this.innerBinding = innerBinding;
        this.middleLayout = middleLayout;
        this.frameContainer = frameContainer;
        this.relativeContainer = relativeContainer;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.footerLayout = footerLayout;
    }

    @Override
    public ScrollView getRoot() {
        return rootScroll;
    }

    /**
     * rootView must be a ScrollView, and every listed ID must match its declared type, or an
     * implicit cast throws ClassCastException instead of the missing-view exception.
     */
    public static ScrollViewBinding bind(View rootView) {
        int id;
        missingId: {
            // id tracks the lookup in progress, so after a break it holds the ID that was not
            // found.
            id = R.id.C0;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.D0;
            LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            // The cast comes before the W0 lookup, so a root that is not a ScrollView throws
            // ClassCastException here, ahead of any later missing view.
            ScrollView contentScroll = (ScrollView) rootView;
            id = R.id.W0;
            View innerView = ViewBindings.findChildViewById(rootView, id);
            if (innerView == null) {
                break missingId;
            }
            // Example: W0 exists but has no p1 inside it. ProfileImageBinding.bind throws with
            // p1's resource name, not W0's, and N1 through O3 are never checked.
            ProfileImageBinding innerBinding = ProfileImageBinding.bind(innerView);

            id = R.id.N1;
            LinearLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.R1;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.x2;
            RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
            if (relativeContainer == null) {
                break missingId;
            }

            id = R.id.L2;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.y3;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.O3;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // rootView is cast again for rootScroll, so rootScroll and contentScroll are the same
            // object.
            return new ScrollViewBinding((ScrollView) rootView, iconImage, topLayout, contentScroll, innerBinding, middleLayout, frameContainer, relativeContainer, bottomLayout, titleText, footerLayout);
        }
        // Example: C0 and D0 resolve and W0 is absent. id is R.id.W0 here, the nested bind never
        // runs, and the message names W0's resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
