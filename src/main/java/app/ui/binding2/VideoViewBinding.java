/*
 * Binds the tree from R.layout.g, rooted at a LinearLayout, to a RelativeLayout, four TextViews
 * and a VideoView. inflate creates the tree, and bind finds the six children by id in a fixed
 * order, building the binding only when each one exists. The first missing id ends bind with a
 * NullPointerException naming its resource.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

public final class VideoViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RelativeLayout innerLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    /**
     * Found by id under the root; like the other fields it is final and set once in the
     * constructor.
     */
    @NonNull
    public final VideoView videoView;

    /**
     * Stores references without checks; bind calls it only with views it found.
     */
    public VideoViewBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout innerLayout,
            @NonNull TextView firstText, @NonNull TextView secondText, @NonNull TextView thirdText,
            @NonNull TextView fourthText, @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.innerLayout = innerLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens through addView, so
        // attachToParent as true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.g, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup casts its result to the local's type, so a view of another class under an id
     * throws ClassCastException rather than the missing-view exception.
     */
    @NonNull
    public static VideoViewBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.u;
            RelativeLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
            if (innerLayout == null) {
                break missingId;
            }

            // When several ids are missing, the message names only the first one in this order.
            id = R.id.q3;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.D3;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.L3;
            TextView thirdText = ViewBindings.findChildViewById(rootView, id);
            if (thirdText == null) {
                break missingId;
            }

            id = R.id.M3;
            TextView fourthText = ViewBindings.findChildViewById(rootView, id);
            if (fourthText == null) {
                break missingId;
            }

            id = R.id.W3;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout only after all six views were found.
            return new VideoViewBinding((LinearLayout) rootView, innerLayout, firstText, secondText, thirdText,
                    fourthText, videoView);
        }
        // Reached only by a break, naming the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
