/*
 * Binds a layout rooted in a FrameLayout and exposes twenty-one descendants as public final
 * fields, among them a Button, a Lottie animation view, a RecyclerView, several LinearLayout,
 * RelativeLayout and FrameLayout containers, and text views. inflate turns the layout resource
 * into a view tree and passes its root to bind. bind looks up each child by id in a fixed order.
 * The first lookup that fails stops the chain and ends in a NullPointerException naming that id;
 * otherwise the constructor receives every view in the same order its parameters are declared.
 * Fields are assigned once and never changed afterwards.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.alterel.R;

/**
 * View binding for layout {@code e}, with a button, a Lottie animation and a list.
 */
public final class ResultPageBinding implements ViewBinding {
    /**
     * The view given to bind, cast to FrameLayout once all children have been found.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final LinearLayout headerContainer;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TextView descriptionTextView;
    /**
     * Typed as RelativeLayout. bind casts the view found under its id to RelativeLayout, so the
     * layout must declare that class or a subclass there.
     */
    @NonNull
    public final RelativeLayout scrollView;
    /**
     * A FrameLayout, unlike headerContainer2 and headerContainer3, which are LinearLayout, and
     * headerContainer4, which is RelativeLayout. The numbered names do not share one type.
     */
    @NonNull
    public final FrameLayout headerContainer1;
    @NonNull
    public final ImageView settingImageView;
    @NonNull
    public final LinearLayout toolsContainer;
    @NonNull
    public final LinearLayout headerContainer2;
    @NonNull
    public final LinearLayout headerContainer3;
    @NonNull
    public final RelativeLayout headerContainer4;
    @NonNull
    public final ImageView arrowImageView;
    @NonNull
    public final RelativeLayout descriptionContainer;
    @NonNull
    public final LinearLayout contentContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView headerContainerTextView;
    @NonNull
    public final TextView titleTextView2;
    @NonNull
    public final TextView labelTextView;
    @NonNull
    public final TextView secondaryTextView;
    @NonNull
    public final TextView descriptionTextView3;

    /**
     * Returns the root as FrameLayout rather than View, so callers skip a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Assigns the twenty-one children as given, without checks. Several neighbouring parameters
     * share a type, such as the five TextViews at the end and headerContainer2 and
     * headerContainer3. If two of them were swapped in bind's call, it would still compile but
     * bind the wrong views, so the argument order there must match this list.
     */
    public ResultPageBinding(@NonNull FrameLayout rootView,
                              @NonNull TextView titleTextView,
                              @NonNull LinearLayout headerContainer,
                              @NonNull Button actionButton,
                              @NonNull LottieAnimationView animationView,
                              @NonNull TextView descriptionTextView,
                              @NonNull RelativeLayout scrollView,
                              @NonNull FrameLayout headerContainer1,
                              @NonNull ImageView settingImageView,
                              @NonNull LinearLayout toolsContainer,
                              @NonNull LinearLayout headerContainer2,
                              @NonNull LinearLayout headerContainer3,
                              @NonNull RelativeLayout headerContainer4,
                              @NonNull ImageView arrowImageView,
                              @NonNull RelativeLayout descriptionContainer,
                              @NonNull LinearLayout contentContainer,
                              @NonNull RecyclerView recyclerView,
                              @NonNull TextView headerContainerTextView,
                              @NonNull TextView titleTextView2,
                              @NonNull TextView labelTextView,
                              @NonNull TextView secondaryTextView,
                              @NonNull TextView descriptionTextView3) {
        this.rootView = rootView;
        this.titleTextView = titleTextView;
        this.headerContainer = headerContainer;
        this.actionButton = actionButton;
        this.animationView = animationView;
        this.descriptionTextView = descriptionTextView;
        this.scrollView = scrollView;
        this.headerContainer1 = headerContainer1;
        this.settingImageView = settingImageView;
        this.toolsContainer = toolsContainer;
        this.headerContainer2 = headerContainer2;
        this.headerContainer3 = headerContainer3;
        this.headerContainer4 = headerContainer4;
        this.arrowImageView = arrowImageView;
        this.descriptionContainer = descriptionContainer;
        this.contentContainer = contentContainer;
        this.recyclerView = recyclerView;
        this.headerContainerTextView = headerContainerTextView;
        this.titleTextView2 = titleTextView2;
        this.labelTextView = labelTextView;
        this.secondaryTextView = secondaryTextView;
        this.descriptionTextView3 = descriptionTextView3;
    }

    /**
     * Inflates the layout resource and returns its binding. If attachToRoot is true, the root is
     * added to parent afterwards, so parent must not be null in that case.
     */
    @NonNull
    public static ResultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToRoot) {
        // Passing false makes LayoutInflater return the inflated root instead of parent, which is
        // the view bind needs. parent is still used for the root's layout params.
        View root = inflater.inflate(R.layout.alterel_result_page, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind receives the inflated root whether or not it was just attached to parent.
        return bind(root);
    }

    @NonNull
    public static ResultPageBinding bind(@NonNull View rootView) {
        // Always holds the id of the most recent lookup. The nested ifs leave it unchanged on
        // failure, so the throw at the end can report which view was absent.
        int viewId;

        // The chain checks twenty-one ids in the order written and stops at the first null. For
        // example, if the first fifteen are found and the RecyclerView id is not, viewId still
        // holds that id when the throw runs, and no later lookup is tried.
        viewId = R.id.e;
        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
        if (titleTextView != null) {
            viewId = R.id.m;
            LinearLayout headerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (headerContainer != null) {
                viewId = R.id.q;
                // Cast to Button. A view under this id of a different class makes the cast fail
                // with ClassCastException before any later lookup.
                Button actionButton = (Button) ViewBindings.findChildViewById(rootView, viewId);
                if (actionButton != null) {
                    viewId = R.id.v;
                    // The cast needs the Lottie animation class to be the view's type, or a
                    // superclass of it, in the inflated layout.
                    LottieAnimationView animationView = (LottieAnimationView) ViewBindings.findChildViewById(rootView, viewId);
                    if (animationView != null) {
                        viewId = R.id.A;
                        TextView descriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (descriptionTextView != null) {
                            viewId = R.id.B;
                            RelativeLayout scrollView = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (scrollView != null) {
                                viewId = R.id.C;
                                FrameLayout headerContainer1 = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                                if (headerContainer1 != null) {
                                    viewId = R.id.D;
                                    ImageView settingImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (settingImageView != null) {
                                        viewId = R.id.E;
                                        LinearLayout toolsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                        if (toolsContainer != null) {
                                            viewId = R.id.G;
                                            LinearLayout headerContainer2 = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                            if (headerContainer2 != null) {
                                                viewId = R.id.H;
                                                LinearLayout headerContainer3 = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                if (headerContainer3 != null) {
                                                    viewId = R.id.K;
                                                    RelativeLayout headerContainer4 = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (headerContainer4 != null) {
                                                        viewId = R.id.Q;
                                                        ImageView arrowImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (arrowImageView != null) {
                                                            viewId = R.id.V;
                                                            RelativeLayout descriptionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (descriptionContainer != null) {
                                                                viewId = R.id.Z;
                                                                LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (contentContainer != null) {
                                                                    viewId = R.id.h0;
                                                                    // Only descendants of rootView are searched, so the
                                                                    // same id constant can appear in other layouts and
                                                                    // bindings without conflict.
                                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (recyclerView != null) {
                                                                        viewId = R.id.i0;
                                                                        TextView headerContainerTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (headerContainerTextView != null) {
                                                                            viewId = R.id.k0;
                                                                            TextView titleTextView2 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (titleTextView2 != null) {
                                                                                viewId = R.id.t0;
                                                                                TextView labelTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (labelTextView != null) {
                                                                                    viewId = R.id.w0;
                                                                                    TextView secondaryTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (secondaryTextView != null) {
                                                                                        viewId = R.id.x0;
                                                                                        TextView descriptionTextView3 = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (descriptionTextView3 != null) {
                                                                                            // All children are resolved at this point. The cast
                                                                                            // of rootView to FrameLayout happens only now, so a
                                                                                            // root of another type fails here rather than before
                                                                                            // the lookups.
                                                                                            return new ResultPageBinding(
                                                                                                (FrameLayout) rootView,
                                                                                                titleTextView,
                                                                                                headerContainer,
                                                                                                actionButton,
                                                                                                animationView,
                                                                                                descriptionTextView,
                                                                                                scrollView,
                                                                                                headerContainer1,
                                                                                                settingImageView,
                                                                                                toolsContainer,
                                                                                                headerContainer2,
                                                                                                headerContainer3,
                                                                                                headerContainer4,
                                                                                                arrowImageView,
                                                                                                descriptionContainer,
                                                                                                contentContainer,
                                                                                                recyclerView,
                                                                                                headerContainerTextView,
                                                                                                titleTextView2,
                                                                                                labelTextView,
                                                                                                secondaryTextView,
                                                                                                descriptionTextView3
                                                                                            );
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
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when one lookup returned null. getResourceName expands the stored id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
