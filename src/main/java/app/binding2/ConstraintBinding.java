/*
 * Binds an already inflated view tree to typed references. bind finds three required children
 * under the given root, and the constructor stores them together with the root, which getRoot
 * returns. There is no inflate method here, so callers inflate the layout themselves and pass its
 * root to bind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.example.resources.R;


public final class ConstraintBinding implements ViewBinding {

    public final ImageView imageView;
    public final ImageView secondaryIcon;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(ConstraintLayout rootLayout, ImageView imageView, ImageView secondaryIcon, ConstraintLayout contentLayout) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.secondaryIcon = secondaryIcon;
        this.contentLayout = contentLayout;

    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }


    /**
     * The root must be a ConstraintLayout, because it is cast once every child is found. Views are
     * looked up in the order u, w, U, and the first absent one ends the search.
     */
    public static ConstraintBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is reassigned before every lookup so that after a break it still names the view
            // that was missing. For example, if u and w resolve but U does not, the exception text
            // carries the resource name of R.id.U.
            id = R.id.u;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.w;
            ImageView secondaryIcon = ViewBindings.findChildViewById(rootView, id);
            if (secondaryIcon == null) {
                break missingId;
            }

            id = R.id.U;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            return new ConstraintBinding((ConstraintLayout) rootView, imageView, secondaryIcon, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
