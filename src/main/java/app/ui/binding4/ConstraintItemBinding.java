/*
 * Holds the ConstraintLayout root of one inflated layout with its image view and two text views,
 * so callers reach them through fields instead of repeated lookups. inflate builds the tree from
 * the layout resource and passes its root to bind, which finds each child by id and either returns
 * a filled binding or throws, naming the first child it could not find.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alterel.R;

/**
 * View binding for layout {@code b}, rooted in a {@link ConstraintLayout}.
 */
public final class ConstraintItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    
    @NonNull
    public final ImageView iconImageView;
    
    @NonNull
    public final TextView titleTextView;
    
    @NonNull
    public final TextView descriptionTextView;
    
    /**
     * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
    
    public ConstraintItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImageView,
                          @NonNull TextView titleTextView, @NonNull TextView descriptionTextView) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.titleTextView = titleTextView;
        this.descriptionTextView = descriptionTextView;
    }
    
    @NonNull
    public static ConstraintItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, LayoutInflater returns the inflated root rather than parent,
        // and bind needs that root; parent still supplies layout params. Attaching is done by hand
        // below, so a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.alterel_constraint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static ConstraintItemBinding bind(@NonNull View rootView) {
        int viewId;
        
        // viewId is set before each lookup, so when a lookup returns null it still holds that id.
        // For example, with the icon found and the title missing, the throw below reports the
        // title's id.
        viewId = R.id.O;
        ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (iconImageView != null) {
            viewId = R.id.f0;
            TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (titleTextView != null) {
                viewId = R.id.m0;
                TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                if (descriptionTextView != null) {
                    // The root is cast only after all three children are found; a root of another
                    // type gives a ClassCastException, not the missing-view error.
                    return new ConstraintItemBinding((ConstraintLayout) rootView, iconImageView, titleTextView, descriptionTextView);
                }
            }
        }
        
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
