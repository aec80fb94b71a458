/*
 * Binds the tree from R.layout.e, rooted at a RelativeLayout, to an ImageView, two FrameLayouts,
 * an inner RelativeLayout and a WebView. bind looks up the five ids in order and builds the
 * binding only when all are found. Otherwise it throws NullPointerException with the resource name
 * of the first missing one.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class WebViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FrameLayout firstFrame;

    @NonNull
    public final FrameLayout secondFrame;

    @NonNull
    public final RelativeLayout innerLayout;

    @NonNull
    public final WebView webView;

    /**
     * Assigns the references only; the non-null state comes from bind passing only views it found.
     */
    public WebViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull FrameLayout firstFrame, @NonNull FrameLayout secondFrame, @NonNull RelativeLayout innerLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.innerLayout = innerLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added with addView. attachToParent as true with a null
        // parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.e, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups search beneath rootView only. If rootView is not a ViewGroup, the first lookup
     * already returns null.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.q;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.A;
            FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.N0;
            FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
            if (secondFrame == null) {
                break missingId;
            }

            id = R.id.Y2;
            RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // The WebView is looked up last, so it is reported missing only when the four earlier
            // views exist.
            id = R.id.a4;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only after all five views were found.
            return new WebViewBinding((RelativeLayout) rootView, imageView, firstFrame, secondFrame, innerLayout,
                    webView);
        }
        // Reached only by a break, with id still holding the one that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
