/*
 * Binds the tree from R.layout.h to a RelativeLayout root and ten typed child views, all passed to
 * the constructor and kept in final fields. bind looks up the ten ids in a fixed order and returns
 * the binding only when each one is found. The first id without a view ends bind with a
 * NullPointerException carrying that id's resource name. No field is set after construction.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class RelativeMediaBinding implements ViewBinding {
    /**
     * The root handed to bind, cast to RelativeLayout; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout firstRelativeLayout;

    @NonNull
    public final RelativeLayout secondRelativeLayout;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final LinearLayout firstLinearLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final LinearLayout secondLinearLayout;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final RelativeLayout thirdRelativeLayout;

    /**
     * Stores the arguments only; bind calls it with views already checked against null.
     */
    public RelativeMediaBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstText,
            @NonNull ImageView imageView, @NonNull RelativeLayout firstRelativeLayout,
            @NonNull RelativeLayout secondRelativeLayout, @NonNull FrameLayout firstFrame,
            @NonNull LinearLayout firstLinearLayout, @NonNull TextView secondText,
            @NonNull LinearLayout secondLinearLayout, @NonNull FrameLayout secondFrame,
            @NonNull RelativeLayout thirdRelativeLayout) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.imageView = imageView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.firstFrame = firstFrame;
        this.firstLinearLayout = firstLinearLayout;
        this.secondText = secondText;
        this.secondLinearLayout = secondLinearLayout;
        this.secondFrame = secondFrame;
        this.thirdRelativeLayout = thirdRelativeLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RelativeMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RelativeMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching is done by addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.h, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so on a missing view the root stays added to parent.
        return bind(root);
    }

    /**
     * Each lookup searches below rootView, not rootView itself. A result whose class differs from
     * the local's type fails with ClassCastException at the assignment.
     */
    @NonNull
    public static RelativeMediaBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        // Every failed check breaks to the shared throw after the block; the only way out with all
        // views found is the return at its end.
        missingId: {
            id = R.id.a;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.q;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            // Because the checks are ordered, when several ids are missing the message names only
            // the first of them.
            id = R.id.s;
            RelativeLayout firstRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstRelativeLayout == null) {
                break missingId;
            }

            id = R.id.t;
            RelativeLayout secondRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondRelativeLayout == null) {
                break missingId;
            }

            id = R.id.A;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.i0;
            LinearLayout firstLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = R.id.j0;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.n0;
            LinearLayout secondLinearLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = R.id.R1;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.Y2;
            RelativeLayout thirdRelativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdRelativeLayout == null) {
                break missingId;
            }

            // rootView is cast here, after all ten children were found; a root of another class
            // throws ClassCastException.
            return new RelativeMediaBinding((RelativeLayout) rootView, firstText, imageView,
                    firstRelativeLayout, secondRelativeLayout, firstFrame, firstLinearLayout, secondText,
                    secondLinearLayout, secondFrame, thirdRelativeLayout);
        }
        // getResourceName gives the name of the failing id for the message. It throws
        // Resources.NotFoundException if the id has none.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
