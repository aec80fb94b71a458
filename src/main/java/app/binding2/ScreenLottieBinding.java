/*
 * Creates typed references to the views of one bottom-sheet layout. Both inflate overloads end in
 * bind, which looks up each child by ID and builds the binding, so bind is the single place where
 * the layout is checked. getRoot then returns the LinearLayout root for the caller to show or
 * attach. The binding holds the views only and keeps no other state.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.resources.R;

/**
 * View binding for layout R.layout.boolean_bottom_sheet. The layout root must be a LinearLayout, because bind casts
 * it, and all seven child views are required.
 */
public final class ScreenLottieBinding implements ViewBinding {

    public final ImageView badge;
    public final LottieAnimationView animation;
    public final LinearLayout rootLayout;
    public final LinearLayout bottomLayout;
    public final ImageView icon;
    public final RelativeLayout headerLayout;
    public final RelativeLayout footerLayout;
    public final LinearLayout contentLayout;

    public ScreenLottieBinding(LinearLayout rootLayout, ImageView icon, LinearLayout contentLayout,
                                RelativeLayout headerLayout, ImageView badge, LottieAnimationView animation,
                                RelativeLayout footerLayout,
                                LinearLayout bottomLayout) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.badge = badge;
        this.animation = animation;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates without a parent, so the root's layout params are not resolved against a container
     * and the view is not attached anywhere.
     */
    public static ScreenLottieBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is always inflated with attach false and then added by hand when attachToParent is
     * true, so parent must be non-null in that case or addView throws. Because the method returns
     * bind(root), a layout with a missing child fails here rather than later.
     */
    public static ScreenLottieBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.boolean_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is s, v, x, G, H, Y, l0. The first view that cannot be found ends the search,
     * and its ID is the one reported.
     */
    public static ScreenLottieBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup so that after a break it names the missing view. For
            // example, if s and v resolve but x does not, the message uses the resource name of
            // R.id.x.
            id = R.id.s;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.v;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.x;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = R.id.G;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.H;
            LottieAnimationView animation = ViewBindings.findChildViewById(rootView, id);
            if (animation == null) {
                break missingId;
            }

            id = R.id.Y;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.l0;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            return new ScreenLottieBinding((LinearLayout) rootView, icon, contentLayout, headerLayout,
                    badge, animation, footerLayout, bottomLayout);
        }
        // getResourceName turns the numeric ID held in id into its package:type/name form for the
        // message. The failure surfaces as a NullPointerException, not as an inflation error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
