/*
 * Every inflate path ends in bind, which checks R.id.Z0 and then R.id.D2. bind either returns a
 * binding over the root or throws with the name of the first id not found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Holds the views of layout R.layout.hiderx_recycler_layout (the vault's folder sheet; layout w is the progress dialog's):
 * a RelativeLayout root with one required ImageView and one required RecyclerView.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final ImageView imageView;

    public final RecyclerView recyclerView;

    public RecyclerLayoutBinding(RelativeLayout rootLayout, ImageView imageView,
            RecyclerView recyclerView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and leaves the root detached.
     */
    public static RecyclerLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Never attaches through the inflater, so root is the layout's own root. Attaching, when
        // asked for, happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.hiderx_recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerLayoutBinding bind(View rootView) {
        // If R.id.Z0 is missing, id stays R.id.Z0 and the error names it; if only R.id.D2 is
        // missing, id has already moved to R.id.D2.
        int id = R.id.Z0;
        ImageView imageView = ViewBindings.findChildViewById(rootView, id);
        if (imageView != null) {
            id = R.id.D2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
                // Throws ClassCastException if rootView is not a RelativeLayout.
                return new RecyclerLayoutBinding((RelativeLayout) rootView, imageView,
                        recyclerView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
