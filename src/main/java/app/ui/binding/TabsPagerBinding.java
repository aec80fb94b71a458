/*
 * Implements view binding for the tabs_pager layout, collecting an icon, a ViewPager2 and a
 * TabLayout under a LinearLayout root. inflate creates the tree and hands it to bind. bind looks
 * up each child in order and throws a NullPointerException naming the first id it cannot find; on
 * success it returns an immutable holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zenrera.notelib.R;
import com.google.android.material.tabs.TabLayout;

public final class TabsPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final AppCompatImageView iconImage;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final TabLayout tabLayout;

    public TabsPagerBinding(@NonNull LinearLayout rootLayout,
                            @NonNull AppCompatImageView iconImage,
                            @NonNull ViewPager2 viewPager, @NonNull TabLayout tabLayout) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller adds the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned root stays the LinearLayout. attachToParent true
        // then adds it to parent, which must be non-null in that case.
        View root = inflater.inflate(R.layout.tabs_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabsPagerBinding bind(@NonNull View rootView) {
        // id holds the id of the current lookup, so a break from the labelled block reports the
        // view that was missing.
        int id;
        missingId: {
            // iconImage is found under R.id.action_image, the same id ItemImageBinding uses for
            // imageOne. Each lookup searches only its own rootView, so the two do not collide.
            id = R.id.action_image;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root cast requires the layout's root to be a LinearLayout.
            return new TabsPagerBinding((LinearLayout) rootView, iconImage, viewPager, tabLayout);
        }
        // The resource name replaces the raw integer in the exception message, so the failure
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
