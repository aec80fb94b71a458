/*
 * Binds a row layout rooted in a LinearLayout and keeps its four text views and one image view as
 * public final fields. Both inflate forms build the tree from the layout resource and pass the
 * root to bind. bind resolves the five children in a fixed order and either returns the binding or
 * throws, naming the first missing id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alterel.R;

/**
 * View binding for layout {@code c}.
 */
public final class SummaryRowBinding implements ViewBinding {
    /**
     * Named root rather than rootView, unlike the other bindings. getRoot returns this field.
     */
    @NonNull
    public final LinearLayout root;
    
    @NonNull
    public final TextView keyTextView;
    
    @NonNull
    public final TextView valueTextView;
    
    @NonNull
    public final ImageView iconImageView;
    
    @NonNull
    public final TextView statusTextView;
    
    @NonNull
    public final TextView statusDetailTextView;
    
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
    
    /**
     * Stores the views as given and does no checks, so bind is the call that guarantees each is
     * present.
     */
    public SummaryRowBinding(@NonNull LinearLayout root, @NonNull TextView keyTextView,
                          @NonNull TextView valueTextView, @NonNull ImageView iconImageView,
                          @NonNull TextView statusTextView, @NonNull TextView statusDetailTextView) {
        this.root = root;
        this.keyTextView = keyTextView;
        this.valueTextView = valueTextView;
        this.iconImageView = iconImageView;
        this.statusTextView = statusTextView;
        this.statusDetailTextView = statusDetailTextView;
    }
    
    /**
     * Uses a null parent and no attaching, so LayoutInflater has no parent from which to build the
     * root's layout params.
     */
    @NonNull
    public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    @NonNull
    public static SummaryRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is false so that the call returns the inflated root rather than parent. A true
        // attachToParent then adds it by hand, which needs a non-null parent.
        View root = inflater.inflate(R.layout.alterel_summary_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    
    @NonNull
    public static SummaryRowBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup and left alone on failure, so the throw reports the first
        // missing id. For example, with the key and value views found but the image missing, the
        // message names the image's id.
        int viewId;
        
        viewId = R.id.n;
        TextView keyTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (keyTextView != null) {
            viewId = R.id.o;
            TextView valueTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
            if (valueTextView != null) {
                viewId = R.id.T;
                ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (iconImageView != null) {
                    viewId = R.id.r0;
                    TextView statusTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                    if (statusTextView != null) {
                        viewId = R.id.s0;
                        TextView statusDetailTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (statusDetailTextView != null) {
                            // Reached only after all five lookups succeed. The root cast to
                            // LinearLayout happens here, so a root of another type gives a
                            // ClassCastException.
                            return new SummaryRowBinding((LinearLayout) rootView, keyTextView, valueTextView,
                                    iconImageView, statusTextView, statusDetailTextView);
                        }
                    }
                }
            }
        }
        
        // getResourceName expands the stored id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
