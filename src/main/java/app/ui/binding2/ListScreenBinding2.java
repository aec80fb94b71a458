/*
 * Binds a list screen layout in two phases. bind first resolves fifteen required children into the
 * final fields and builds the binding; the child at R.id.v is wrapped as a nested
 * ItemLayoutBinding. It then fills nine public non-final fields: eight by further ID lookups, and
 * recyclerView by sharing listView. Failures in the first phase break to one shared throw.
 * Failures in the second phase throw on the spot with the same message. inflate builds R.layout.K
 * and routes its root through bind.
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

/**
 * The public non-final fields start out null and only bind writes them, after construction. A
 * binding made straight through the constructor leaves them null.
 */
public final class ListScreenBinding2 implements ViewBinding {
    /**
     * Filled in bind's second phase. Like most of these fields, it is typed as plain View, so
     * callers cast it if they need a subtype.
     */
    public View audioStrip;

    public View btnUpload;

    public View emptyView;

    public ImageView ivSelectAll;

    public View layoutEmpty;

    public View optionsView;

    /**
     * Holds the same RecyclerView object as listView; bind does not do a separate lookup for it.
     */
    public RecyclerView recyclerView;

    public View rlSelectAll;

    public TextView tvTitle;

    public final RelativeLayout rootLayout;

    public final View dividerView;

    public final ImageView leadingIcon;

    /**
     * Nested binding built from the child at R.id.v. That sub-layout's views are reached through
     * it, not through fields of this class.
     */
    public final ItemLayoutBinding itemBinding;

    public final FrameLayout frameOne;

    public final ImageView actionIcon;

    public final LinearLayout contentLayout;

    public final TextView labelText;

    public final ImageView badgeIcon;

    public final FrameLayout frameTwo;

    public final RecyclerView listView;

    public final RelativeLayout footerLayout;

    public final LinearLayout bottomLayout;

    public final RelativeLayout toolbarLayout;

    public final TextView hintText;

    public final RelativeLayout emptyLayout;

    public ListScreenBinding2(RelativeLayout rootLayout, View dividerView, ImageView leadingIcon,
                              ItemLayoutBinding itemBinding, FrameLayout frameOne, ImageView actionIcon,
                              LinearLayout contentLayout, TextView labelText, ImageView badgeIcon,
                              FrameLayout frameTwo, RecyclerView listView, RelativeLayout footerLayout,
                              LinearLayout bottomLayout, RelativeLayout toolbarLayout, TextView hintText,
                              RelativeLayout emptyLayout) {
        this.rootLayout = rootLayout;
        this.dividerView = dividerView;
        this.leadingIcon = leadingIcon;
        this.itemBinding = itemBinding;
        this.frameOne = frameOne;
        this.actionIcon = actionIcon;
        this.contentLayout = contentLayout;
        this.labelText = labelText;
        this.badgeIcon = badgeIcon;
        this.frameTwo = frameTwo;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
        this.toolbarLayout = toolbarLayout;
        this.hintText = hintText;
        this.emptyLayout = emptyLayout;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    public static ListScreenBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with attachToRoot false and attaches by hand, so bind gets the layout root
     * and not the parent. When attachToParent is true, parent must be non-null.
     */
    public static ListScreenBinding2 inflate(LayoutInflater inflater,
                                             ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.K, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a RelativeLayout holding all twenty-three IDs, each with the type its field
     * declares. A view of the wrong type throws ClassCastException instead of being reported as
     * missing.
     */
    public static ListScreenBinding2 bind(View rootView) {
        int id;
        missingId: {
            // id always holds the ID being looked up, so a break leaves it pointing at the first
            // absent view.
            id = R.id.m;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.q;
            ImageView leadingIcon = ViewBindings.findChildViewById(rootView, id);
            if (leadingIcon == null) {
                break missingId;
            }

            id = R.id.v;
            // Only presence is checked here. The child then goes to ItemLayoutBinding.bind, and
            // any exception from that call leaves this method directly instead of reaching the
            // shared throw at the end.
            View itemView = ViewBindings.findChildViewById(rootView, id);
            if (itemView == null) {
                break missingId;
            }
            ItemLayoutBinding itemBinding = ItemLayoutBinding.bind(itemView);

            id = R.id.A;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = R.id.L;
            ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
            if (actionIcon == null) {
                break missingId;
            }

            id = R.id.N;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.L0;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.e1;
            ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
            if (badgeIcon == null) {
                break missingId;
            }

            id = R.id.R1;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.r2;
            RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.B2;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = R.id.R2;
            LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = R.id.Y2;
            RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLayout == null) {
                break missingId;
            }

            id = R.id.A3;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }

            id = R.id.c4;
            RelativeLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            // The root is cast here, after all first-phase lookups. The binding exists before the
            // second phase but is never returned if a later lookup throws.
            ListScreenBinding2 binding = new ListScreenBinding2((RelativeLayout) rootView, dividerView, leadingIcon, itemBinding, frameOne, actionIcon, contentLayout, labelText, badgeIcon, frameTwo, listView, footerLayout, bottomLayout, toolbarLayout, hintText, emptyLayout);

            // Second-phase lookups throw on the spot, using the same message format as the shared
            // throw. Their order still decides which missing ID is reported first.
            id = R.id.hx_list_screen_binding2_audio_strip;

            binding.audioStrip = ViewBindings.findChildViewById(rootView, id);

            if (binding.audioStrip == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_list_screen_binding2_btn_upload;

            binding.btnUpload = ViewBindings.findChildViewById(rootView, id);

            if (binding.btnUpload == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_list_screen_binding2_empty_view;

            // emptyView and emptyLayout come from two different IDs, so they can be two separate
            // views.
            binding.emptyView = ViewBindings.findChildViewById(rootView, id);

            if (binding.emptyView == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_list_screen_binding2_iv_select_all;

            binding.ivSelectAll = ViewBindings.findChildViewById(rootView, id);

            if (binding.ivSelectAll == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_list_screen_binding2_layout_empty;

            binding.layoutEmpty = ViewBindings.findChildViewById(rootView, id);

            if (binding.layoutEmpty == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_list_screen_binding2_options_view;

            binding.optionsView = ViewBindings.findChildViewById(rootView, id);

            if (binding.optionsView == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            // The screen gives listView its layout manager and recyclerView its adapter: one list.
            binding.recyclerView = listView;

            // rlSelectAll and ivSelectAll are independent lookups; finding one does not imply that
            // the other is present.
            id = R.id.hx_list_screen_binding2_rl_select_all;

            binding.rlSelectAll = ViewBindings.findChildViewById(rootView, id);

            if (binding.rlSelectAll == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_list_screen_binding2_tv_title;

            binding.tvTitle = ViewBindings.findChildViewById(rootView, id);

            if (binding.tvTitle == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            // Reaching this line means all twenty-three lookups succeeded, so every field of the
            // returned binding is non-null.
            return binding;
        }
        // Example: R.id.m, q and v resolve but R.id.A is absent. The break leaves id at R.id.A and
        // the message names it. A missing hx_list_screen_binding2 view never gets here, because
        // those lookups throw inline.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
