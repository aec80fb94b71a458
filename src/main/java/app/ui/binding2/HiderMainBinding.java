/*
 * Binds the main screen's layout, whose root is a RelativeLayout, holding a Lottie animation view,
 * one nested FrameViewBinding and plain Android views. bind resolves 24 children by id in a single
 * pass. The first missing id ends the lookup with a NullPointerException naming it; otherwise the
 * constructor stores every child in a final field. Unlike HiderListBinding there is no inflate
 * method, so the caller inflates the layout and passes its root to bind.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.beldarex.hiderx.R;

/**
 * All fields are final and set once, so the binding is tied to the single view tree given to bind.
 */
public final class HiderMainBinding implements ViewBinding {
    public final RelativeLayout rootView;

    /**
     * A view from the Lottie library. bind casts the child at R.id.j1 to this type, so the layout
     * must declare it as a LottieAnimationView.
     */
    public final LottieAnimationView animationView;

    public final RelativeLayout bottomLayout;

    /**
     * Nested binding that wraps the view at R.id.R0, with the same id and wrapper type as in
     * HiderDetailBinding.
     */
    public final FrameViewBinding barBinding;

    public final FrameLayout frameContainer;

    public final FrameLayout frameFour;

    public final FrameLayout frameOne;

    public final FrameLayout frameThree;

    public final FrameLayout frameTwo;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final RelativeLayout innerLayout;

    public final RelativeLayout layoutFive;

    public final RelativeLayout layoutFour;

    public final RelativeLayout layoutOne;

    public final RelativeLayout layoutThree;

    public final RelativeLayout layoutTwo;

    public final LinearLayout linearContainer;

    public final RelativeLayout middleLayout;

    public final RelativeLayout sideLayout;

    public final RelativeLayout topLayout;

    public final TextView captionText;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Parameters follow the lookup order in bind, not the field order. Many share the
     * RelativeLayout or FrameLayout type, so swapping two arguments would still compile but wire
     * the wrong views.
     */
    public HiderMainBinding(RelativeLayout rootView, RelativeLayout topLayout,
            RelativeLayout middleLayout, RelativeLayout bottomLayout,
            RelativeLayout sideLayout, FrameLayout frameContainer, RelativeLayout innerLayout,
            FrameViewBinding barBinding, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
            LottieAnimationView animationView, FrameLayout frameOne, FrameLayout frameTwo,
            FrameLayout frameThree, FrameLayout frameFour, LinearLayout linearContainer,
            RelativeLayout layoutOne, RelativeLayout layoutTwo, RelativeLayout layoutThree,
            RelativeLayout layoutFour, TextView titleText, RelativeLayout layoutFive,
            TextView subtitleText, TextView captionText) {
        this.rootView = rootView;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.sideLayout = sideLayout;
        this.frameContainer = frameContainer;
        this.innerLayout = innerLayout;
        this.barBinding = barBinding;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.animationView = animationView;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.frameFour = frameFour;
        this.linearContainer = linearContainer;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.layoutFour = layoutFour;
        this.titleText = titleText;
        this.layoutFive = layoutFive;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Expects the root of the main layout. It returns a binding with every field set or throws,
     * and never returns a partial binding.
     */
    public static HiderMainBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // R.id.Y must be a RelativeLayout here, while HiderDetailBinding wraps the same id in
            // HeaderBinding. The expected type depends on which layout the root came from.
            id = R.id.Y;
            RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.Z;
            RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
            if (middleLayout == null) {
                break missingId;
            }

            id = R.id.a0;
            RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.b0;
            RelativeLayout sideLayout = ViewBindings.findChildViewById(rootView, id);
            if (sideLayout == null) {
                break missingId;
            }

            id = R.id.N0;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.P0;
            RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            id = R.id.R0;
            View barView = ViewBindings.findChildViewById(rootView, id);
            if (barView == null) {
                break missingId;
            }
            // The view is wrapped only after the null check, so FrameViewBinding.bind is never
            // handed null.
            FrameViewBinding barBinding = FrameViewBinding.bind(barView);

            id = R.id.c1;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.d1;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.i1;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.j1;
            // The assignment casts to LottieAnimationView, so a plain view under this id throws
            // ClassCastException before the null check runs.
            LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.q1;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = R.id.s1;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.t1;
            FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
            if (frameThree == null) {
                break missingId;
            }

            id = R.id.u1;
            FrameLayout frameFour = ViewBindings.findChildViewById(rootView, id);
            if (frameFour == null) {
                break missingId;
            }

            id = R.id.w1;
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.M1;
            RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.k2;
            RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.u2;
            RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.y2;
            RelativeLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
            if (layoutFour == null) {
                break missingId;
            }

            id = R.id.F2;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.H2;
            RelativeLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
            if (layoutFive == null) {
                break missingId;
            }

            id = R.id.I3;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.P3;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the view passed in is not a
            // RelativeLayout. The arguments follow the constructor's parameter order.
            return new HiderMainBinding((RelativeLayout) rootView, topLayout, middleLayout,
                    bottomLayout, sideLayout, frameContainer, innerLayout, barBinding, iconOne,
                    iconTwo, iconThree, animationView, frameOne, frameTwo, frameThree, frameFour,
                    linearContainer, layoutOne, layoutTwo, layoutThree, layoutFour, titleText,
                    layoutFive, subtitleText, captionText);
        }
        // Reached only through a break. id still holds the lookup that failed, and getResourceName
        // converts it to a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
