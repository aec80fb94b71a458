/*
 * Binds the tree from R.layout.b, whose root is cast to RelativeLayout. bind finds seven views by
 * id, passes them to the constructor, and then fills four public non-final fields with further
 * lookups. Any id that finds no view stops bind with a NullPointerException naming its resource,
 * so a returned binding has caption, leftPanel, subtitle and title set.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class RelativeImageBinding implements ViewBinding {
    public View caption;

    public View leftPanel;

    public View subtitle;

    /**
     * The only late-filled field with a specific type. bind casts the view found under its id to
     * TextView and fails with ClassCastException for any other class.
     */
    public TextView title;

    /**
     * The root passed to bind, after the cast; getRoot returns it as is.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final RelativeLayout innerLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    /**
     * Assigns the root and the seven views. caption, leftPanel, subtitle and title remain null
     * until bind sets them.
     */
    public RelativeImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame, @NonNull TextView firstText,
            @NonNull RelativeLayout innerLayout, @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.firstText = firstText;
        this.innerLayout = innerLayout;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the returned root is detached and has no layout
        // params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and attaches afterwards with addView. attachToParent as true
        // therefore needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.b, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Finds the seven constructor views under rootView in order and stops at the first missing
     * one. It then finds the four later views, throwing in place for each one that is absent.
     */
    @NonNull
    public static RelativeImageBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.q;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Checks run in sequence, so the reported id is the first absent one in this order.
            id = R.id.A;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.N0;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.T2;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.Y2;
            RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.n3;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.x3;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            // The root is cast only after all seven views were found, so a root of the wrong class
            // surfaces as ClassCastException only then.
            RelativeImageBinding binding = new RelativeImageBinding((RelativeLayout) rootView, imageView, firstFrame, secondFrame,
                    firstText, innerLayout, secondText, thirdText);
            // Second-phase checks throw directly, with the message built from id, rather than
            // breaking out of the block.
            id = R.id.hx_relative_image_binding_caption;
            binding.caption = ViewBindings.findChildViewById(rootView, id);
            if (binding.caption == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_relative_image_binding_left_panel;
            binding.leftPanel = ViewBindings.findChildViewById(rootView, id);
            if (binding.leftPanel == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_relative_image_binding_subtitle;
            binding.subtitle = ViewBindings.findChildViewById(rootView, id);
            if (binding.subtitle == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            id = R.id.hx_relative_image_binding_title;
            binding.title = ViewBindings.findChildViewById(rootView, id);
            if (binding.title == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
            // Reached only after all eleven lookups succeed.
            return binding;
        }
        // Reached by a break only, with id naming the first-phase view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
