/*
 * Wraps a camera screen layout in typed view references. inflate builds R.layout.M and passes the
 * new root to bind. bind looks up thirteen child views by ID in a fixed order and builds the
 * binding from them. It stops at the first absent child and reports that child's resource name in
 * a NullPointerException. The root itself is never looked up by ID; it is cast to RelativeLayout
 * and stored in two fields.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.CircleImageView;
import com.beldarex.hiderx.R;
import com.beldarex.hiderx.camera.AutoFitTextureView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the same
 * views for its whole life.
 */
public final class CameraScreenBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView backgroundImage;

    public final RelativeLayout previewLayout;

    public final AutoFitTextureView cameraPreview;

    public final ImageView flashIcon;

    public final ImageView switchIcon;

    public final CircleImageView avatarImage;

    public final RelativeLayout overlayLayout;

    public final ImageView shutterIcon;

    public final ImageView galleryIcon;

    public final ImageView settingsIcon;

    public final ImageView timerIcon;

    public final LinearLayout controlBar;

    public final TextView statusText;

    /**
     * bind passes the root view for both rootLayout and bottomLayout, so these two fields hold the
     * same object.
     */
    public final RelativeLayout bottomLayout;

    public CameraScreenBinding(RelativeLayout rootLayout, ImageView backgroundImage,
                               RelativeLayout previewLayout, AutoFitTextureView cameraPreview, ImageView flashIcon,
                               ImageView switchIcon, CircleImageView avatarImage, RelativeLayout overlayLayout,
                               ImageView shutterIcon, ImageView galleryIcon, ImageView settingsIcon,
                               ImageView timerIcon, LinearLayout controlBar, TextView statusText,
                               RelativeLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.backgroundImage = backgroundImage;
        this.previewLayout = previewLayout;
        this.cameraPreview = cameraPreview;
        this.flashIcon = flashIcon;
        this.switchIcon = switchIcon;
        this.avatarImage = avatarImage;
        this.overlayLayout = overlayLayout;
        this.shutterIcon = shutterIcon;
        this.galleryIcon = galleryIcon;
        this.settingsIcon = settingsIcon;
        this.timerIcon = timerIcon;
        this.controlBar = controlBar;
        this.statusText = statusText;
        this.bottomLayout = bottomLayout;
    }

    /**
     * Returns the view that inflate created or that the caller passed to bind.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
     * container.
     */
    public static CameraScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand, so bind gets the layout's own
     * root and not the parent. When attachToParent is true, parent must be non-null.
     */
    public static CameraScreenBinding inflate(LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params for the root from it, even though
        // the root is not attached at this point.
        View root = inflater.inflate(R.layout.M, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout whose descendants carry every listed ID with the listed
     * type. findChildViewById is generic, so a view of the wrong type throws ClassCastException at
     * the assignment instead of being reported as missing.
     */
    public static CameraScreenBinding bind(View rootView) {
        // id always holds the ID of the lookup in progress, so after a break it names the first
        // view that was not found.
        int id;
        // A break leaves this block, skips the constructor and falls through to the throw below. A
        // complete run returns from inside the block.
        missingId: {
            id = R.id.A;
            // findChildViewById searches below rootView, not rootView itself, and returns null
            // when no descendant has the ID.
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.F;
            RelativeLayout previewLayout = ViewBindings.findChildViewById(rootView, id);
            if (previewLayout == null) {
                break missingId;
            }

            id = R.id.U;
            AutoFitTextureView cameraPreview = ViewBindings.findChildViewById(rootView, id);
            if (cameraPreview == null) {
                break missingId;
            }

            id = R.id.V;
            ImageView flashIcon = ViewBindings.findChildViewById(rootView, id);
            if (flashIcon == null) {
                break missingId;
            }

            id = R.id.g1;
            ImageView switchIcon = ViewBindings.findChildViewById(rootView, id);
            if (switchIcon == null) {
                break missingId;
            }

            id = R.id.m1;
            CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.z2;
            RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
            if (overlayLayout == null) {
                break missingId;
            }

            id = R.id.N2;
            ImageView shutterIcon = ViewBindings.findChildViewById(rootView, id);
            if (shutterIcon == null) {
                break missingId;
            }

            id = R.id.V2;
            ImageView galleryIcon = ViewBindings.findChildViewById(rootView, id);
            if (galleryIcon == null) {
                break missingId;
            }

            id = R.id.W2;
            ImageView settingsIcon = ViewBindings.findChildViewById(rootView, id);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.X2;
            ImageView timerIcon = ViewBindings.findChildViewById(rootView, id);
            if (timerIcon == null) {
                break missingId;
            }

            id = R.id.Y2;
            LinearLayout controlBar = ViewBindings.findChildViewById(rootView, id);
            if (controlBar == null) {
                break missingId;
            }

            id = R.id.S3;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            // The root is cast only after all thirteen lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException rather than the missing-view exception.
            RelativeLayout bottomLayout = (RelativeLayout) rootView;
            return new CameraScreenBinding((RelativeLayout) rootView, backgroundImage, previewLayout, cameraPreview, flashIcon, switchIcon, avatarImage, overlayLayout, shutterIcon, galleryIcon, settingsIcon, timerIcon, controlBar, statusText, bottomLayout);
        }
        // Example: R.id.A and R.id.F resolve but R.id.U does not. id is R.id.U here, the ten later
        // lookups never ran, and getResourceName supplies the full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        // The label and this local variable share the name missingId without clashing, because
        // Java keeps labels and variables in separate namespaces.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
