/*
 * Binds a RelativeLayout-rooted layout that this class never inflates, so the caller must pass an
 * already inflated view to bind. bind requires eight children in a fixed order and throws with the
 * name of the first missing id. It then fills four more ImageView fields by lookup without
 * requiring them. Those four fields are public and mutable and are not set by the constructor, so
 * any of them can be null.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;
import com.beldarex.hiderx.RoundCornerImageView;

public final class RoundCornerLayoutBinding implements ViewBinding {
    public final RelativeLayout rootLayout;

    public final RoundCornerImageView roundImage;

    public final TextView labelText;

    public final RelativeLayout topLayout;

    public final RelativeLayout bottomLayout;

    public final ImageView iconFirst;

    public final ImageView iconSecond;

    public final ImageView iconThird;

    public final TextView captionText;

    /**
     * Set by bind after construction and null when the tree has no child with that id, so check it
     * before use. An instance made directly with the constructor leaves all four optional fields
     * null.
     */
    public ImageView fileThumbnail;

    public ImageView imgFolder;

    public ImageView imgDocuments;

    public ImageView imgAudio;

    /**
     * Takes only the eight required children; the optional image fields are not parameters.
     */
    public RoundCornerLayoutBinding(RelativeLayout rootLayout, RoundCornerImageView roundImage,
            TextView labelText, RelativeLayout topLayout, RelativeLayout bottomLayout,
            ImageView iconFirst, ImageView iconSecond, ImageView iconThird, TextView captionText) {
        this.rootLayout = rootLayout;
        this.roundImage = roundImage;
        this.labelText = labelText;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.captionText = captionText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each found view is cast to its field's type at assignment, so a wrong widget type raises
     * ClassCastException rather than the missing-view error.
     */
    public static RoundCornerLayoutBinding bind(View rootView) {
        int id = R.id.I0;
        RoundCornerImageView roundImage = ViewBindings.findChildViewById(rootView, id);
        if (roundImage != null) {
            id = R.id.L0;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
                id = R.id.W0;
                RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
                if (topLayout != null) {
                    id = R.id.Y0;
                    RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                    if (bottomLayout != null) {
                        id = R.id.a1;
                        ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
                        if (iconFirst != null) {
                            id = R.id.b1;
                            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
                            if (iconSecond != null) {
                                id = R.id.f1;
                                ImageView iconThird = ViewBindings.findChildViewById(rootView, id);
                                if (iconThird != null) {
                                    id = R.id.l3;
                                    TextView captionText = ViewBindings.findChildViewById(rootView, id);
                                    if (captionText != null) {
                                        // Built only after all eight required lookups succeed. The
                                        // optional lookups below can never lead to the throw,
                                        // because their results are stored without checking.
                                        RoundCornerLayoutBinding binding = new RoundCornerLayoutBinding((RelativeLayout) rootView, roundImage, labelText, topLayout, bottomLayout, iconFirst, iconSecond, iconThird, captionText);
                                        // Looked up directly by id, not through the id variable,
                                        // so a missing view here leaves the field null instead of
                                        // reporting an error.
                                        binding.fileThumbnail = ViewBindings.findChildViewById(rootView, R.id.file_thumbnail);
                                        binding.imgFolder = ViewBindings.findChildViewById(rootView, R.id.img_folder);
                                        binding.imgDocuments = ViewBindings.findChildViewById(rootView, R.id.img_documents);
                                        binding.imgAudio = ViewBindings.findChildViewById(rootView, R.id.img_audio);
                                        return binding;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the last required id tried. For example, it is R.id.b1 if R.id.I0 through R.id.a1
        // were found but R.id.b1 was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
