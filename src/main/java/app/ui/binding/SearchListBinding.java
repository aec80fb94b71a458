/*
 * Typed holder for the search_list layout: a LinearLayout root containing a FrameLayout container,
 * an image, a RecyclerView, an appcompat SearchView and a bottom LinearLayout bar. bind looks the
 * five children up by ID in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names its resource; otherwise it builds the holder around the root.
 * The inflate overloads inflate detached, optionally add the root to the parent, then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.notelib.R;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SearchView searchView;

    @NonNull
    public final LinearLayout bottomBar;

    public SearchListBinding(@NonNull LinearLayout root, @NonNull FrameLayout container,
            @NonNull ImageView imageView, @NonNull RecyclerView recyclerView,
            @NonNull SearchView searchView, @NonNull LinearLayout bottomBar) {
        this.root = root;
        this.container = container;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.bottomBar = bottomBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so the error after the block reports the ID that
        // failed; if several are absent, only the first in lookup order is named.
        int id;
        missingId: {
            // The container field is bound to the view with ID ad_container.
            id = R.id.ad_container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.search_image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.search_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_view;
            // The view with this ID must be the appcompat SearchView; a view of another class
            // fails the cast on assignment with ClassCastException.
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            id = R.id.search_bottom_bar;
            LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
            if (bottomBar == null) {
                break missingId;
            }

            // The cast assumes the layout root is a LinearLayout.
            return new SearchListBinding((LinearLayout) rootView, container, imageView,
                    recyclerView, searchView, bottomBar);
        }
        // getResourceName turns the numeric ID into its package:type/name form; it throws
        // Resources.NotFoundException if the ID is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached so the call returns the layout's root, letting bind search under it.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
