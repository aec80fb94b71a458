/*
 * Binds a FrameLayout root that must hold a CircleImageView at R.id.p1; ScrollViewBinding uses
 * this class as its nested binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.CircleImageView;
import com.beldarex.hiderx.R;

public final class ProfileImageBinding implements ViewBinding {
    public final FrameLayout rootFrame;

    public final CircleImageView profileImage;

    public ProfileImageBinding(FrameLayout rootFrame, CircleImageView profileImage) {
        this.rootFrame = rootFrame;
        this.profileImage = profileImage;
    }

    @Override
    public FrameLayout getRoot() {
        return rootFrame;
    }

    /**
     * With a single lookup there is no labeled block. A missing p1 throws at once with its
     * resource name, and a root that is not a FrameLayout throws ClassCastException at the
     * constructor call.
     */
    public static ProfileImageBinding bind(View rootView) {
        int id = R.id.p1;
        CircleImageView profileImage = ViewBindings.findChildViewById(rootView, id);
        if (profileImage == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new ProfileImageBinding((FrameLayout) rootView, profileImage);
    }
}
