/*
 * Binds the list screen's layout in two phases. bind first resolves a fixed set of children
 * through the labeled block and builds the binding from them. It then looks up eleven more views
 * and writes them into mutable public fields on that same object. inflate builds the layout from
 * R.layout.O and always finishes through bind. Every path therefore yields either a binding with
 * all fields set or a NullPointerException naming the missing id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class HiderListBinding implements ViewBinding {
    /**
     * Set by bind after construction, not by the constructor. It stays null on a binding created
     * directly with new, and since it is not final, outside code can reassign it.
     */
    public View actionLayout;

    public View actionsView;

    public View btnUpload;

    public View emptyView;

    /**
     * Typed as ImageView, so the lookup in bind casts to it. Among the late fields only this one
     * and tvTitle have a specific type; the rest are plain View.
     */
    public ImageView ivSelectAll;

    public View photoStrip;

    public View photosContainer;

    public View photosList;

    public View rlSelectAll;

    public View shareLayout;

    public TextView tvTitle;

    /**
     * The final fields from here down are set in the constructor; the non-final fields above are
     * filled later in bind.
     */
    public final RelativeLayout rootView;

    public final FrameLayout frameOne;

    public final FrameLayout frameTwo;

    public final RelativeLayout layoutThree;

    public final RelativeLayout layoutTwo;

    public final ItemLayoutBinding headerBinding;

    public final LinearLayout linearOne;

    public final LinearLayout linearTwo;

    public final ScrollView scrollView;

    public final ImageView iconOne;

    public final ImageView iconThree;

    public final ImageView iconTwo;

    public final View dividerView;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final TextView textOne;

    public final TextView titleText;

    /**
     * Stores the root and the sixteen first-phase references. The eleven late fields are left null
     * here, so any code that uses this constructor directly must fill them itself.
     */
    public HiderListBinding(RelativeLayout rootView, ImageView iconOne,
            ItemLayoutBinding headerBinding, FrameLayout frameOne, ImageView iconTwo,
            LinearLayout linearOne, TextView textOne, ImageView iconThree, FrameLayout frameTwo,
            View dividerView, ProgressBar progressBar, RecyclerView recyclerView,
            RelativeLayout layoutTwo, LinearLayout linearTwo, RelativeLayout layoutThree,
            TextView titleText, ScrollView scrollView) {
        this.rootView = rootView;
        this.iconOne = iconOne;
        this.headerBinding = headerBinding;
        this.frameOne = frameOne;
        this.iconTwo = iconTwo;
        this.linearOne = linearOne;
        this.textOne = textOne;
        this.iconThree = iconThree;
        this.frameTwo = frameTwo;
        this.dividerView = dividerView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.layoutTwo = layoutTwo;
        this.linearTwo = linearTwo;
        this.layoutThree = layoutThree;
        this.titleText = titleText;
        this.scrollView = scrollView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so LayoutInflater has no parent to build layout params from and the
     * returned root is not attached anywhere.
     */
    public static HiderListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HiderListBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and adds the view by hand when asked. That way
        // inflate returns the layout's own root, which bind needs. With true, LayoutInflater would
        // return the parent instead, and the RelativeLayout cast in bind would apply to the wrong
        // view.
        View root = inflater.inflate(R.layout.O, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, because addView is called on
            // it.
            parent.addView(root);
        }
        return bind(root);
    }

    public static HiderListBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one leaves the block and is reported.
        int id;
        missingId: {
            // Lookup order matters only for which id gets reported when several children are
            // missing: the earliest one wins.
            id = R.id.q;
            ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = R.id.v;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            ItemLayoutBinding headerBinding = ItemLayoutBinding.bind(headerView);

            id = R.id.A;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }

            id = R.id.L;
            ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = R.id.M;
            LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
            if (linearOne == null) {
                break missingId;
            }

            id = R.id.L0;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.e1;
            ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            // R.id.R1 is also resolved as a FrameLayout in HiderDetailBinding. Lookups are scoped
            // to the given root, so each layout resolves it independently.
            id = R.id.R1;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.d2;
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.l2;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.r2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.B2;
            RelativeLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
            if (layoutTwo == null) {
                break missingId;
            }

            id = R.id.R2;
            LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
            if (linearTwo == null) {
                break missingId;
            }

            id = R.id.Y2;
            RelativeLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
            if (layoutThree == null) {
                break missingId;
            }

            id = R.id.A3;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.g4;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Built before the second phase so the late fields can be written straight into this
            // object.
            HiderListBinding binding = new HiderListBinding((RelativeLayout) rootView, iconOne, headerBinding, frameOne,
                    iconTwo, linearOne, textOne, iconThree, frameTwo, dividerView, progressBar,
                    recyclerView, layoutTwo, linearTwo, layoutThree, titleText, scrollView);

            // From here on, a missing view throws at once instead of breaking out of the block.
            // The message format matches the shared one at the end, so callers see the same kind
            // of failure either way.
            id = R.id.hx_hider_list_binding_action_layout;

            // The field is assigned before its null check, so it can briefly hold null. When that
            // happens the method throws and the object is never returned.
            binding.actionLayout = ViewBindings.findChildViewById(rootView, id);

            if (binding.actionLayout == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_actions_view;

            binding.actionsView = ViewBindings.findChildViewById(rootView, id);

            if (binding.actionsView == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_btn_upload;

            binding.btnUpload = ViewBindings.findChildViewById(rootView, id);

            if (binding.btnUpload == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_empty_view;

            binding.emptyView = ViewBindings.findChildViewById(rootView, id);

            if (binding.emptyView == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_iv_select_all;

            // The assignment casts to ImageView, so a view of another type under this id throws
            // ClassCastException rather than reaching the null check.
            binding.ivSelectAll = ViewBindings.findChildViewById(rootView, id);

            if (binding.ivSelectAll == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_photo_strip;

            binding.photoStrip = ViewBindings.findChildViewById(rootView, id);

            if (binding.photoStrip == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_photos_container;

            binding.photosContainer = ViewBindings.findChildViewById(rootView, id);

            if (binding.photosContainer == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_photos_list;

            binding.photosList = ViewBindings.findChildViewById(rootView, id);

            if (binding.photosList == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_rl_select_all;

            binding.rlSelectAll = ViewBindings.findChildViewById(rootView, id);

            if (binding.rlSelectAll == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_share_layout;

            binding.shareLayout = ViewBindings.findChildViewById(rootView, id);

            if (binding.shareLayout == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            id = R.id.hx_hider_list_binding_tv_title;

            // Cast to TextView on assignment; it is the last check before the binding is returned.
            binding.tvTitle = ViewBindings.findChildViewById(rootView, id);

            if (binding.tvTitle == null) {

                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

            }

            // Reached only when every first-phase and second-phase lookup has succeeded.
            return binding;
        }
        // Reached only through a break in the first phase. Second-phase failures throw inside the
        // block and never get here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
