/*
 * Binds a layout rooted in a FrameLayout and keeps fourteen of its descendants as public final
 * fields: containers, image views, a Lottie animation view, a progress bar, a RecyclerView and
 * text views. inflate creates the view tree from the layout resource and passes its root to bind.
 * bind resolves the children one at a time in a fixed order. It either builds the binding from all
 * of them or throws a NullPointerException naming the first id it could not find. The fields are
 * set once in the constructor and are not reassigned, so a binding stays tied to the one tree it
 * was built from.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.alterel.R;

/**
 * View binding for layout {@code d}, with a Lottie animation, a progress bar and a list.
 */
public final class LoadingListBinding implements ViewBinding {
    /**
     * The same object that was passed to bind, narrowed to FrameLayout by the cast made when the
     * binding is created.
     */
    @NonNull
    public final FrameLayout rootView;
    
    @NonNull
    public final LinearLayout headerContainer;
    
    @NonNull
    public final ImageView backButton;
    
    @NonNull
    public final ImageView menuButton;
    
    @NonNull
    public final LinearLayout titleContainer;
    
    @NonNull
    public final TextView titleTextView;
    
    @NonNull
    public final LinearLayout contentContainer;
    
    @NonNull
    public final ImageView shieldIcon;
    
    @NonNull
    public final LottieAnimationView animatedIconView;
    
    @NonNull
    public final RelativeLayout progressContainer;
    
    @NonNull
    public final ProgressBar progressBar;
    
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    
    @NonNull
    public final TextView statusTextView;
    
    @NonNull
    public final TextView secondaryTextView;
    
    @NonNull
    public final TextView infoTextView;
    
    /**
     * Returns the concrete FrameLayout type, so callers can use FrameLayout methods on the root
     * without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
    
    public LoadingListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout headerContainer,
                          @NonNull ImageView backButton, @NonNull ImageView menuButton,
                          @NonNull LinearLayout titleContainer, @NonNull TextView titleTextView,
                          @NonNull LinearLayout contentContainer, @NonNull ImageView shieldIcon,
                          @NonNull LottieAnimationView animatedIconView, @NonNull RelativeLayout progressContainer,
                          @NonNull ProgressBar progressBar, @NonNull androidx.recyclerview.widget.RecyclerView recyclerView,
                          @NonNull TextView statusTextView, @NonNull TextView secondaryTextView,
                          @NonNull TextView infoTextView) {
        this.rootView = rootView;
        this.headerContainer = headerContainer;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.titleContainer = titleContainer;
        this.titleTextView = titleTextView;
        this.contentContainer = contentContainer;
        this.shieldIcon = shieldIcon;
        this.animatedIconView = animatedIconView;
        this.progressContainer = progressContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.statusTextView = statusTextView;
        this.secondaryTextView = secondaryTextView;
        this.infoTextView = infoTextView;
    }
    
    /**
     * Creates the view tree from the layout resource and returns its binding. When attachToParent
     * is true, the new root is added to parent after inflation, so parent must then be non-null.
     */
    @NonNull
    public static LoadingListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attach set to false, LayoutInflater returns the inflated root instead of parent,
        // and bind must receive that root. parent still provides layout params for the root, and
        // the attach step happens below only if asked.
        View root = inflater.inflate(R.layout.alterel_loading_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind gets the inflated root itself, even when it has just been added to parent.
        return bind(root);
    }
    
    @NonNull
    public static LoadingListBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. It is reassigned before every findChildViewById,
        // so when a lookup returns null the nested ifs fall through with viewId still naming that
        // view.
        int viewId;
        
        // Lookups run in the order the ids are assigned below and stop at the first null. For
        // example, if the first five views are found and the content container is not, the message
        // reports the content container's id and no later view is searched.
        viewId = R.id.f;
        LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
        if (headerContainer != null) {
            viewId = R.id.g;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
            if (backButton != null) {
                viewId = R.id.h;
                ImageView menuButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (menuButton != null) {
                    viewId = R.id.i;
                    LinearLayout titleContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (titleContainer != null) {
                        viewId = R.id.l;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (titleTextView != null) {
                            viewId = R.id.z;
                            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (contentContainer != null) {
                                viewId = R.id.I;
                                ImageView shieldIcon = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                if (shieldIcon != null) {
                                    viewId = R.id.X;
                                    // The cast checks only the Java type. A view that has this id
                                    // but is not a LottieAnimationView gives a ClassCastException
                                    // rather than the missing-view error.
                                    LottieAnimationView animatedIconView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (animatedIconView != null) {
                                        viewId = R.id.Y;
                                        RelativeLayout progressContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                        if (progressContainer != null) {
                                            viewId = R.id.b0;
                                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, viewId);
                                            if (progressBar != null) {
                                                viewId = R.id.d0;
                                                // findChildViewById searches only beneath rootView,
                                                // so the same id constant can be used by another
                                                // layout's binding without clashing.
                                                androidx.recyclerview.widget.RecyclerView recyclerView = (androidx.recyclerview.widget.RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (recyclerView != null) {
                                                    viewId = R.id.n0;
                                                    TextView statusTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (statusTextView != null) {
                                                        viewId = R.id.o0;
                                                        TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (secondaryTextView != null) {
                                                            viewId = R.id.q0;
                                                            TextView infoTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (infoTextView != null) {
                                                                // Every child lookup has succeeded at this point.
                                                                // The root cast to FrameLayout comes last, so a root
                                                                // of the wrong type only shows up after all fourteen
                                                                // lookups pass.
                                                                return new LoadingListBinding((FrameLayout) rootView,
                                                                        headerContainer, backButton, menuButton,
                                                                        titleContainer, titleTextView, contentContainer,
                                                                        shieldIcon, animatedIconView, progressContainer,
                                                                        progressBar, recyclerView, statusTextView,
                                                                        secondaryTextView, infoTextView);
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
        
        // Reached only when some lookup returned null. getResourceName turns the stored numeric id
        // into its full resource name, so the message identifies the view that is absent from the
        // layout.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
