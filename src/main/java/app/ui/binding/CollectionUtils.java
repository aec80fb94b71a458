/*
 * Ties the three option views of the share-note dialog to one object. inflate builds the layout
 * without attaching it, adds it to the parent when asked, and hands the root to bind. bind looks
 * up each child by id and either returns a binding holding all three or throws on the first id
 * that is absent. The fields are final, so a binding keeps referring to the views it found at bind
 * time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.notelib.R;

/**
 * View binding for share_note_dialog: the three ways to share a note, as a picture, as text or as a PDF.
 */
public final class CollectionUtils implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView sharePicture;

    @NonNull
    public final TextView shareText;

    @NonNull
    public final TextView sharePdf;

    private CollectionUtils(@NonNull LinearLayout rootView, @NonNull TextView sharePicture, @NonNull TextView shareText, @NonNull TextView sharePdf) {
        this.rootView = rootView;
        this.sharePicture = sharePicture;
        this.shareText = shareText;
        this.sharePdf = sharePdf;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CollectionUtils inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CollectionUtils inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root rather than the parent, which is
        // the view bind needs. parent must be non-null when attachToParent is true, or addView
        // throws.
        View root = inflater.inflate(R.layout.share_note_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CollectionUtils bind(@NonNull View rootView) {
        int id;
        // Each break leaves id at the lookup that failed, so the message after the block names it.
        // For example, a missing share_text skips the share_pdf lookup and reports share_text.
        missingId: {
            id = R.id.share_picture;
            TextView sharePicture = ViewBindings.findChildViewById(rootView, id);
            if (sharePicture == null) {
                break missingId;
            }

            id = R.id.share_text;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.share_pdf;
            TextView sharePdf = ViewBindings.findChildViewById(rootView, id);
            if (sharePdf == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the given root is not a LinearLayout.
            return new CollectionUtils((LinearLayout) rootView, sharePicture, shareText, sharePdf);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
