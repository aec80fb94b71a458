/*
 * Holds references to the root and seven required child views of one RelativeLayout-rooted layout,
 * one of them a MyViewPager, so callers need not look them up again. inflate and inflateAttached
 * both end in bind. bind resolves the children by id in a fixed order and throws with the name of
 * the first id it cannot find.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;
import com.ixrovel.addownplayer.MyViewPager;

public final class PagerLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView imageHeader;

    public final RelativeLayout layoutOne;

    public final LinearLayout linearOne;

    public final ImageView imageTwo;

    public final LinearLayout linearTwo;

    public final LinearLayout linearThree;

    public final MyViewPager pager;

    /**
     * Stores the arguments unchecked; only bind guarantees they are non-null.
     */
    public PagerLayoutBinding(RelativeLayout rootLayout, ImageView imageHeader,
            RelativeLayout layoutOne, LinearLayout linearOne, ImageView imageTwo,
            LinearLayout linearTwo, LinearLayout linearThree, MyViewPager pager) {
        this.rootLayout = rootLayout;
        this.imageHeader = imageHeader;
        this.layoutOne = layoutOne;
        this.linearOne = linearOne;
        this.imageTwo = imageTwo;
        this.linearTwo = linearTwo;
        this.linearThree = linearThree;
        this.pager = pager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Same as inflateAttached with no parent, so the returned root is not attached anywhere.
     */
    public static PagerLayoutBinding inflate(LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    public static PagerLayoutBinding inflateAttached(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root, which bind
        // needs. parent, if given, only supplies layout params, and the adding happens below. A
        // null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.A, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are nested so the first null stops the chain, and id keeps the last id tried. For
     * example, if R.id.A and R.id.v1 are found but R.id.A1 is not, the error names R.id.A1. A
     * found view of the wrong type, or a root that is not a RelativeLayout, raises
     * ClassCastException instead.
     */
    public static PagerLayoutBinding bind(View rootView) {
        int id = R.id.A;
        ImageView imageHeader = ViewBindings.findChildViewById(rootView, id);
        if (imageHeader != null) {
            id = R.id.v1;
            RelativeLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
            if (layoutOne != null) {
                id = R.id.A1;
                LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
                if (linearOne != null) {
                    id = R.id.B1;
                    ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
                    if (imageTwo != null) {
                        id = R.id.K1;
                        LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
                        if (linearTwo != null) {
                            id = R.id.L1;
                            LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
                            if (linearThree != null) {
                                id = R.id.g2;
                                MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
                                if (pager != null) {
                                    // Reached only when all seven lookups return non-null views.
                                    return new PagerLayoutBinding((RelativeLayout) rootView, imageHeader, layoutOne, linearOne, imageTwo, linearTwo, linearThree, pager);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
