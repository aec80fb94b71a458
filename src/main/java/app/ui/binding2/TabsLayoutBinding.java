/*
 * Holds the root and nine required children of a RelativeLayout-rooted layout that includes a
 * TabLayout and a ViewPager. Only the three-argument inflate exists, and it ends in bind. bind
 * resolves the children by id in a fixed order and either returns the binding or throws with the
 * name of the first id it could not find. The binding does not connect the TabLayout to the
 * ViewPager; it only exposes both.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.beldarex.hiderx.R;
import com.google.android.material.tabs.TabLayout;

public final class TabsLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView imageFirst;

    public final FrameLayout frameContent;

    public final ImageView imageSecond;

    public final ImageView imageThird;

    public final RelativeLayout layoutTop;

    public final TabLayout tabs;

    public final RelativeLayout layoutBottom;

    public final TextView titleText;

    public final ViewPager viewPager;

    /**
     * Assigns each argument without checks; only bind makes sure all are non-null.
     */
    public TabsLayoutBinding(RelativeLayout rootLayout, ImageView imageFirst,
            FrameLayout frameContent, ImageView imageSecond, ImageView imageThird,
            RelativeLayout layoutTop, TabLayout tabs, RelativeLayout layoutBottom,
            TextView titleText, ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.imageFirst = imageFirst;
        this.frameContent = frameContent;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.layoutTop = layoutTop;
        this.tabs = tabs;
        this.layoutBottom = layoutBottom;
        this.titleText = titleText;
        this.viewPager = viewPager;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * There is no one-argument form here, so pass a null parent and false to inflate detached.
     * Passing true needs a non-null parent, since addView is called on it.
     */
    public static TabsLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the inflater returns the layout's own root for bind. parent,
        // when given, only shapes the root's layout params.
        View root = inflater.inflate(R.layout.y, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * A view found under an id but of another type, such as a non-TabLayout at R.id.Q2, raises
     * ClassCastException at the assignment rather than the missing-view error. A root that is not
     * a RelativeLayout does the same.
     */
    public static TabsLayoutBinding bind(View rootView) {
        // id tracks the lookup in progress. If the first six lookups succeed and R.id.Y2 fails, id
        // is R.id.Y2 when the throw is reached, and the message names it.
        int id = R.id.q;
        ImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
        if (imageFirst != null) {
            id = R.id.A;
            FrameLayout frameContent = ViewBindings.findChildViewById(rootView, id);
            if (frameContent != null) {
                id = R.id.e1;
                ImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
                if (imageSecond != null) {
                    id = R.id.h1;
                    ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
                    if (imageThird != null) {
                        id = R.id.B2;
                        RelativeLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
                        if (layoutTop != null) {
                            id = R.id.Q2;
                            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
                            if (tabs != null) {
                                id = R.id.Y2;
                                RelativeLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
                                if (layoutBottom != null) {
                                    id = R.id.A3;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = R.id.Y3;
                                        ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
                                        if (viewPager != null) {
                                            // Reached only when all nine lookups return non-null.
                                            return new TabsLayoutBinding((RelativeLayout) rootView, imageFirst, frameContent, imageSecond, imageThird, layoutTop, tabs, layoutBottom, titleText, viewPager);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName maps the failing numeric id back to its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
