/*
 * Binds an already inflated tree with a FrameLayout root to typed fields. bind looks up eight
 * child views by ID in a fixed order, then passes them with the cast root to the constructor.
 * Callers inflate the layout themselves and hand its root to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;
import com.example.resources.RoundCornerImageView;
import com.ixrovel.crosspromotion.ui.RoundRectCornerImageView;

/**
 * All fields are final, and all are non-null once bind returns, because every lookup is required.
 */
public final class FrameViewBinding implements ViewBinding {
    public final FrameLayout rootFrame;

    public final LinearLayout buttonRow;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RoundRectCornerImageView roundImage;

    public final TextView captionText;

    public final RoundCornerImageView thumbnailImage;

    public final RoundCornerImageView avatarImage;

    public final LinearLayout footerLayout;

    public FrameViewBinding(FrameLayout rootFrame, LinearLayout buttonRow, TextView titleText,
                            TextView subtitleText, RoundRectCornerImageView roundImage, TextView captionText,
                            RoundCornerImageView thumbnailImage, RoundCornerImageView avatarImage,
                            LinearLayout footerLayout) {
        this.rootFrame = rootFrame;
        this.buttonRow = buttonRow;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.roundImage = roundImage;
        this.captionText = captionText;
        this.thumbnailImage = thumbnailImage;
        this.avatarImage = avatarImage;
        this.footerLayout = footerLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /**
     * rootView must be a FrameLayout. The cast happens only in the final constructor call, so a
     * missing child is reported before a wrong root type is.
     */
    public static FrameViewBinding bind(View rootView) {
        int id;
        // Each failed lookup breaks to one shared throw, and id is left at the ID that failed.
        missingId: {
            id = R.id.j;
            LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            id = R.id.k;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.l;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.r;
            // The view at each ID must be an instance of the rounded image class declared for it,
            // or the implicit cast throws ClassCastException.
            RoundRectCornerImageView roundImage = ViewBindings.findChildViewById(rootView, id);
            if (roundImage == null) {
                break missingId;
            }

            id = R.id.S;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = R.id.m0;
            RoundCornerImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
            if (thumbnailImage == null) {
                break missingId;
            }

            id = R.id.T0;
            RoundCornerImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.b4;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            return new FrameViewBinding((FrameLayout) rootView, buttonRow, titleText, subtitleText, roundImage, captionText, thumbnailImage, avatarImage, footerLayout);
        }
        // Example: j, k and l are present and r is absent. id is R.id.r here and the message
        // carries its resource name; S, m0, T0 and b4 are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
