/*
 * Binds a layout rooted in a LinearLayout. It exposes twenty-one descendant views plus one nested
 * binding as public final fields, covering a header area, containers and pairs of count and label
 * text views. inflate builds the tree from the layout resource, and the one-argument form does so
 * without a parent. Both inflate paths pass the root to bind. bind resolves each child by id in a
 * fixed order, and for the included panel it wraps the found view with PanelBinding.bind and
 * stores that binding instead of the raw view. A missing child stops the chain and raises a
 * NullPointerException naming its id.
 */
package app.ui.binding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.alterel.R;

/**
 * View binding for layout {@code a}, with an included {@link PanelBinding}.
 */
public final class ScanResultBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout after every lookup succeeds.
     */
    @NonNull
    public final LinearLayout rootView;
    
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final RelativeLayout titleContainer;
    @NonNull
    public final ImageView iconImageView;
    @NonNull
    public final TextView titleTextView;
    @NonNull
    public final FrameLayout topContainer;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final TextView scanResultTextView;
    @NonNull
    public final TextView scanDateTextView;
    
    /**
     * Holds a nested binding rather than a View. It is built by PanelBinding.bind from the view
     * found under its id inside bind.
     */
    @NonNull
    public final PanelBinding scanResultPanel;
    @NonNull
    public final ImageView secureImageView;
    @NonNull
    public final ImageView settingImageView;
    /**
     * Declared here but taken as the constructor's fifth parameter, after iconImageView. The
     * constructor order, not the field order, is what bind's call must follow.
     */
    @NonNull
    public final RelativeLayout actionContainer;
    @NonNull
    public final RelativeLayout contentContainer;
    @NonNull
    public final FrameLayout neutralizedContainer;
    @NonNull
    public final FrameLayout ignoredContainer;
    @NonNull
    public final ImageView checkImageView;
    @NonNull
    public final TextView neutralizedCountTextView;
    @NonNull
    public final TextView neutralizedLabelTextView;
    @NonNull
    public final TextView fixIssuesCountTextView;
    @NonNull
    public final TextView fixIssuesLabelTextView;
    @NonNull
    public final TextView ignoredCountTextView;
    @NonNull
    public final TextView ignoredLabelTextView;
    
    /**
     * Returns the root as LinearLayout, so callers need no cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    
    /**
     * Assigns the views and the panel binding as given and performs no checks. Its parameter order
     * differs from the field order, with actionContainer fifth, and many neighbouring parameters
     * share a type. A swapped pair would still compile in bind's call but bind the wrong views.
     */
    public ScanResultBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView backButton,
                              @NonNull RelativeLayout titleContainer,
                              @NonNull ImageView iconImageView,
                              @NonNull RelativeLayout actionContainer,
                              @NonNull TextView titleTextView,
                              @NonNull FrameLayout topContainer,
                              @NonNull FrameLayout bottomContainer,
                              @NonNull TextView scanResultTextView,
                              @NonNull TextView scanDateTextView,
                              @NonNull PanelBinding scanResultPanel,
                              @NonNull ImageView secureImageView,
                              @NonNull ImageView settingImageView,
                              @NonNull RelativeLayout contentContainer,
                              @NonNull FrameLayout neutralizedContainer,
                              @NonNull FrameLayout ignoredContainer,
                              @NonNull ImageView checkImageView,
                              @NonNull TextView neutralizedCountTextView,
                              @NonNull TextView neutralizedLabelTextView,
                              @NonNull TextView fixIssuesCountTextView,
                              @NonNull TextView fixIssuesLabelTextView,
                              @NonNull TextView ignoredCountTextView,
                              @NonNull TextView ignoredLabelTextView) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.titleContainer = titleContainer;
        this.iconImageView = iconImageView;
        this.actionContainer = actionContainer;
        this.titleTextView = titleTextView;
        this.topContainer = topContainer;
        this.bottomContainer = bottomContainer;
        this.scanResultTextView = scanResultTextView;
        this.scanDateTextView = scanDateTextView;
        this.scanResultPanel = scanResultPanel;
        this.secureImageView = secureImageView;
        this.settingImageView = settingImageView;
        this.contentContainer = contentContainer;
        this.neutralizedContainer = neutralizedContainer;
        this.ignoredContainer = ignoredContainer;
        this.checkImageView = checkImageView;
        this.neutralizedCountTextView = neutralizedCountTextView;
        this.neutralizedLabelTextView = neutralizedLabelTextView;
        this.fixIssuesCountTextView = fixIssuesCountTextView;
        this.fixIssuesLabelTextView = fixIssuesLabelTextView;
        this.ignoredCountTextView = ignoredCountTextView;
        this.ignoredLabelTextView = ignoredLabelTextView;
    }
    
    /**
     * Inflates with no parent and no attaching. With a null parent, LayoutInflater has no parent
     * to build the root's layout params from, so the container that later receives the view
     * decides them.
     */
    @NonNull
    public static ScanResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    
    /**
     * Inflates the layout resource and returns its binding. With attachToRoot true, the root is
     * added to parent after inflation, which requires parent to be non-null.
     */
    @NonNull
    public static ScanResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        // Attach is false so that LayoutInflater returns the inflated root, not parent, for bind
        // to use; the optional attach is done below.
        View root = inflater.inflate(R.layout.alterel_scan_result, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind always receives the inflated root, whether or not it has been added to parent.
        return bind(root);
    }
    
    @NonNull
    public static ScanResultBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup. Because it is only reassigned just before the next
        // lookup, the throw at the end names the first id that returned null.
        int viewId;
        
        // Lookups follow the order written and stop at the first null. For example, with the first
        // eight found and the scan date view missing, the message reports that id and the
        // remaining thirteen lookups are never run.
        viewId = R.id.a;
        ImageView backButton = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
        if (backButton != null) {
            viewId = R.id.f;
            RelativeLayout titleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
            if (titleContainer != null) {
                viewId = R.id.g;
                ImageView iconImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                if (iconImageView != null) {
                    viewId = R.id.k;
                    RelativeLayout actionContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                    if (actionContainer != null) {
                        viewId = R.id.p;
                        TextView titleTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                        if (titleTextView != null) {
                            viewId = R.id.s;
                            FrameLayout topContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                            if (topContainer != null) {
                                viewId = R.id.t;
                                FrameLayout bottomContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                                if (bottomContainer != null) {
                                    viewId = R.id.u;
                                    TextView scanResultTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                    if (scanResultTextView != null) {
                                        viewId = R.id.J;
                                        TextView scanDateTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                        if (scanDateTextView != null) {
                                            viewId = R.id.L;
                                            // Kept as a plain View with no cast, because only
                                            // PanelBinding.bind, not this method, inspects it.
                                            View scanResultPanel = ViewBindings.findChildViewById(rootView, viewId);
                                            if (scanResultPanel != null) {
                                                // viewId still holds the panel's id during this
                                                // call. Nothing here catches exceptions, so any
                                                // exception from PanelBinding.bind leaves this
                                                // method directly instead of reaching the throw
                                                // below.
                                                PanelBinding panelBinding = PanelBinding.bind(scanResultPanel);
                                                viewId = R.id.P;
                                                ImageView secureImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                if (secureImageView != null) {
                                                    // findChildViewById only looks beneath rootView, so
                                                    // this id constant can also appear in other
                                                    // bindings' layouts without clashing.
                                                    viewId = R.id.Q;
                                                    ImageView settingImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                    if (settingImageView != null) {
                                                        viewId = R.id.U;
                                                        RelativeLayout contentContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                        if (contentContainer != null) {
                                                            viewId = R.id.a0;
                                                            FrameLayout neutralizedContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                            if (neutralizedContainer != null) {
                                                                viewId = R.id.c0;
                                                                FrameLayout ignoredContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, viewId);
                                                                if (ignoredContainer != null) {
                                                                    viewId = R.id.g0;
                                                                    ImageView checkImageView = (ImageView) ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (checkImageView != null) {
                                                                        viewId = R.id.n0;
                                                                        TextView neutralizedCountTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (neutralizedCountTextView != null) {
                                                                            viewId = R.id.u0;
                                                                            TextView neutralizedLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (neutralizedLabelTextView != null) {
                                                                                viewId = R.id.v0;
                                                                                TextView fixIssuesCountTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (fixIssuesCountTextView != null) {
                                                                                    viewId = R.id.w0;
                                                                                    TextView fixIssuesLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (fixIssuesLabelTextView != null) {
                                                                                        viewId = R.id.x0;
                                                                                        TextView ignoredCountTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (ignoredCountTextView != null) {
                                                                                            viewId = R.id.y0;
                                                                                            TextView ignoredLabelTextView = (TextView) ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (ignoredLabelTextView != null) {
                                                                                                // All children and the panel binding are resolved
                                                                                                // here. The root cast to LinearLayout runs last, so
                                                                                                // a root of the wrong type fails only after every
                                                                                                // lookup has passed.
                                                                                                return new ScanResultBinding(
                                                                                                    (LinearLayout) rootView,
                                                                                                    backButton,
                                                                                                    titleContainer,
                                                                                                    iconImageView,
                                                                                                    actionContainer,
                                                                                                    titleTextView,
                                                                                                    topContainer,
                                                                                                    bottomContainer,
                                                                                                    scanResultTextView,
                                                                                                    scanDateTextView,
                                                                                                    panelBinding,
                                                                                                    secureImageView,
                                                                                                    settingImageView,
                                                                                                    contentContainer,
                                                                                                    neutralizedContainer,
                                                                                                    ignoredContainer,
                                                                                                    checkImageView,
                                                                                                    neutralizedCountTextView,
                                                                                                    neutralizedLabelTextView,
                                                                                                    fixIssuesCountTextView,
                                                                                                    fixIssuesLabelTextView,
                                                                                                    ignoredCountTextView,
                                                                                                    ignoredLabelTextView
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
        }
        
        // Reached only when a lookup returned null. getResourceName turns the stored id into its
        // full resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(viewId));
    }
}
