/*
 * Wraps an inflated detail layout whose root is a RelativeLayout. bind looks up 25 children by id
 * under that root, turns four of them into nested binding objects, and passes everything to the
 * constructor, which stores each in a final field. The caller inflates the layout and hands its
 * root to bind. After that, callers read the fields directly, and getRoot returns the same root.
 * The object holds no state other than these fixed view references.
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
 * Implements ViewBinding so generic code can ask for the root through getRoot. The constructor
 * sets every field once, so a binding stays tied to the one view tree it was built from.
 */
public final class HiderDetailBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout, and returned unchanged by getRoot.
     */
    public final RelativeLayout rootView;

    public final RelativeLayout layoutOne;

    public final RelativeLayout layoutThree;

    public final RelativeLayout layoutTwo;

    /**
     * Holds the nested binding built from the child found at R.id.Z, not that child view itself.
     */
    public final TitleBarBinding secondBarBinding;

    public final HeaderBinding firstBarBinding;

    public final LinearLayout linearContainer;

    public final FrameViewBinding barBinding;

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final LinearLayout linearTwo;

    public final ScrollView scrollView;

    public final ImageView iconOne;

    public final ImageView iconTwo;

    public final ImageView iconThree;

    public final ImageView iconFour;

    public final ImageView iconFive;

    public final ImageView iconSix;

    public final SummaryBinding detailBinding;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final TextView textSeven;

    /**
     * Only stores references and does no null checks, so bind is what guarantees every field is
     * non-null. The parameter order differs from the field order and must match the argument list
     * in bind. Many parameters share a type, so two swapped arguments would still compile and wire
     * the wrong views.
     */
    public HiderDetailBinding(RelativeLayout rootView, LinearLayout linearContainer,
            HeaderBinding firstBarBinding, TitleBarBinding secondBarBinding, RelativeLayout layoutOne,
            RelativeLayout layoutTwo, ImageView iconOne, FrameLayout frameOne, ImageView iconTwo,
            FrameViewBinding barBinding, ScrollView scrollView, ImageView iconThree,
            FrameLayout frameTwo, ImageView iconFour, TextView textOne, TextView textTwo,
            TextView textThree, RelativeLayout layoutThree, SummaryBinding detailBinding,
            LinearLayout linearTwo, ImageView iconFive, TextView textFour, ImageView iconSix,
            TextView textFive, TextView textSix, TextView textSeven) {
        this.rootView = rootView;
        this.linearContainer = linearContainer;
        this.firstBarBinding = firstBarBinding;
        this.secondBarBinding = secondBarBinding;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.iconOne = iconOne;
        this.frameOne = frameOne;
        this.iconTwo = iconTwo;
        this.barBinding = barBinding;
        this.scrollView = scrollView;
        this.iconThree = iconThree;
        this.frameTwo = frameTwo;
        this.iconFour = iconFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.layoutThree = layoutThree;
        this.detailBinding = detailBinding;
        this.linearTwo = linearTwo;
        this.iconFive = iconFive;
        this.textFour = textFour;
        this.iconSix = iconSix;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Resolves children in a fixed order. It either returns a binding with every field filled or
     * throws, and never returns a partly filled binding.
     */
    public static HiderDetailBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block and is reported.
        int id;
        // id is reassigned before each lookup, so after a break it still holds the id that failed.
        // For example, if the child at R.id.Z is absent, the message below carries the resource
        // name of R.id.Z rather than an earlier id.
        missingId: {
            id = R.id.w;
            // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A
            // view of another type under this id throws ClassCastException instead of reaching the
            // null check.
            LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }

            id = R.id.Y;
            View firstBarView = ViewBindings.findChildViewById(rootView, id);
            if (firstBarView == null) {
                break missingId;
            }
            // The view is wrapped only after the null check, so HeaderBinding.bind is never handed
            // null.
            HeaderBinding firstBarBinding = HeaderBinding.bind(firstBarView);

            id = R.id.Z;
            View secondBarView = ViewBindings.findChildViewById(rootView, id);
            if (secondBarView == null) {
                break missingId;
            }
            TitleBarBinding secondBarBinding = TitleBarBinding.bind(secondBarView);

            id = R.id.a0;
            RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne == null) {
                break missingId;
            }

            id = R.id.b0;
            RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.k0;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.N0;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = R.id.O0;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.R0;
            View barView = ViewBindings.findChildViewById(rootView, id);
            if (barView == null) {
                break missingId;
            }
            FrameViewBinding barBinding = FrameViewBinding.bind(barView);

            id = R.id.S0;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.i1;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            id = R.id.R1;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.c2;
            ImageView iconFour = ViewBindings.findChildViewById(rootView, id);
            if (iconFour == null) {
                break missingId;
            }

            id = R.id.e2;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.f2;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.h2;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.k2;
            RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.u2;
            View detailView = ViewBindings.findChildViewById(rootView, id);
            if (detailView == null) {
                break missingId;
            }
            SummaryBinding detailBinding = SummaryBinding.bind(detailView);

            id = R.id.G2;
            LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
            if (linearTwo == null) {
                break missingId;
            }

            id = R.id.I2;
            ImageView iconFive = ViewBindings.findChildViewById(rootView, id);
            if (iconFive == null) {
                break missingId;
            }

            id = R.id.P3;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.R3;
            ImageView iconSix = ViewBindings.findChildViewById(rootView, id);
            if (iconSix == null) {
                break missingId;
            }

            id = R.id.T3;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.U3;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.V3;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            // Throws ClassCastException if the root passed in is not a RelativeLayout. The
            // arguments follow the constructor's parameter order, not the lookup order.
            return new HiderDetailBinding((RelativeLayout) rootView, linearContainer,
                    firstBarBinding, secondBarBinding, layoutOne, layoutTwo, iconOne, frameOne,
                    iconTwo, barBinding, scrollView, iconThree, frameTwo, iconFour, textOne, textTwo,
                    textThree, layoutThree, detailBinding, linearTwo, iconFive, textFour, iconSix,
                    textFive, textSix, textSeven);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name so the message identifies the missing child.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing child, whichever it is, surfaces as the same NullPointerException type
        // with the name appended.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
