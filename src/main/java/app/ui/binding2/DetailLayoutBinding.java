/*
 * Wraps one inflated layout tree in an object that holds direct references to the root and fifteen
 * of its children, so callers can reach them without repeated lookups. Every inflate path ends in
 * bind. bind looks up each required child by id in a fixed order and either builds the binding or
 * throws with the name of the first id it could not find. Two of the children are handed to other
 * binding classes, so callers reach their inner views through those objects. All fields are final
 * and are set once by the constructor.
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

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class DetailLayoutBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to RelativeLayout; getRoot returns it.
     */
    public final RelativeLayout rootLayout;

    public final ImageView imageHeader;

    /**
     * Holds the result of ItemLayoutBinding.bind on the view found at R.id.v, not the raw view; go
     * through it to reach that included layout's children.
     */
    public final ItemLayoutBinding includedLayoutOne;

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final ImageView imageThree;

    public final FrameLayout frameThree;

    /**
     * Likewise holds FrameViewBinding.bind applied to the view found at R.id.R0.
     */
    public final FrameViewBinding includedLayoutTwo;

    public final ImageView imageFour;

    public final RecyclerView recyclerList;

    public final RelativeLayout layoutOne;

    public final LinearLayout layoutTwo;

    public final RelativeLayout layoutThree;

    public final TextView textOne;

    public final TextView textTwo;

    public final RelativeLayout layoutFour;

    /**
     * Stores each argument as given, with no null checks; bind is the path that makes sure every
     * one is non-null.
     */
    public DetailLayoutBinding(RelativeLayout rootLayout, ImageView imageHeader,
            ItemLayoutBinding includedLayoutOne, FrameLayout frameOne, FrameLayout frameTwo,
            ImageView imageThree, FrameLayout frameThree, FrameViewBinding includedLayoutTwo,
            ImageView imageFour, RecyclerView recyclerList, RelativeLayout layoutOne,
            LinearLayout layoutTwo, RelativeLayout layoutThree, TextView textOne, TextView textTwo,
            RelativeLayout layoutFour) {
        this.rootLayout = rootLayout;
        this.imageHeader = imageHeader;
        this.includedLayoutOne = includedLayoutOne;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.imageThree = imageThree;
        this.frameThree = frameThree;
        this.includedLayoutTwo = includedLayoutTwo;
        this.imageFour = imageFour;
        this.recyclerList = recyclerList;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.layoutThree = layoutThree;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.layoutFour = layoutFour;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent, so the root is left detached and the caller must add it to a
     * container itself.
     */
    public static DetailLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null whenever attachToParent is true, because it is dereferenced to add
     * the root.
     */
    public static DetailLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout's own root, which bind
        // needs; with attaching on, it would return the parent instead. parent only lets it build
        // layout params for the root, and the attaching is done explicitly below.
        View root = inflater.inflate(R.layout.z, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws ClassCastException if rootView is not a RelativeLayout, or if a found view is not the
     * expected widget type, because each generic lookup result is cast at its assignment.
     */
    public static DetailLayoutBinding bind(View rootView) {
        // id always holds the id currently being looked up, so when a lookup returns null and the
        // nesting falls through, id still names that view. For example, if R.id.q and R.id.v are
        // found but R.id.y is not, id is R.id.y when control reaches the throw.
        int id = R.id.q;
        ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
        if (imageHeader != null) {
            id = R.id.v;
            View viewOne = ViewBindings.findChildViewById(rootView, id);
            if (viewOne != null) {
                ItemLayoutBinding includedLayoutOne = ItemLayoutBinding.bind(viewOne);
                id = R.id.y;
                FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
                if (frameOne != null) {
                    id = R.id.A;
                    FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
                    if (frameTwo != null) {
                        id = R.id.L;
                        ImageView imageThree = ViewBindings.findChildViewById(rootView, id);
                        if (imageThree != null) {
                            id = R.id.N0;
                            FrameLayout frameThree = ViewBindings.findChildViewById(rootView, id);
                            if (frameThree != null) {
                                id = R.id.R0;
                                View viewTwo = ViewBindings.findChildViewById(rootView, id);
                                if (viewTwo != null) {
                                    FrameViewBinding includedLayoutTwo = FrameViewBinding.bind(viewTwo);
                                    id = R.id.e1;
                                    ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
                                    if (imageFour != null) {
                                        id = R.id.r2;
                                        RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
                                        if (recyclerList != null) {
                                            id = R.id.B2;
                                            RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
                                            if (layoutOne != null) {
                                                id = R.id.R2;
                                                LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
                                                if (layoutTwo != null) {
                                                    id = R.id.Y2;
                                                    RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
                                                    if (layoutThree != null) {
                                                        id = R.id.p3;
                                                        TextView textOne = ViewBindings.findChildViewById(rootView, id);
                                                        if (textOne != null) {
                                                            id = R.id.A3;
                                                            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
                                                            if (textTwo != null) {
                                                                id = R.id.f4;
                                                                RelativeLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
                                                                if (layoutFour != null) {
                                                                    // Reached only when all fifteen lookups succeed; any
                                                                    // null skips every later lookup.
                                                                    return new DetailLayoutBinding((RelativeLayout) rootView, imageHeader, includedLayoutOne, frameOne, frameTwo, imageThree, frameThree, includedLayoutTwo, imageFour, recyclerList, layoutOne, layoutTwo, layoutThree, textOne, textTwo, layoutFour);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Turns the numeric id of the first missing view back into its resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
