/*
 * Implements view binding for the item_image layout: it inflates the layout or wraps an existing
 * tree, then collects three image views and one RoundCornerImageView by id. bind checks them in
 * order and throws a NullPointerException naming the first id it cannot find. On success it casts
 * the root to ConstraintLayout and returns an immutable holder. Only the three-argument inflate
 * exists, so callers always pass a parent (or null) and an attach choice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.notelib.R;

import com.example.resources.RoundCornerImageView;

public final class ItemImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView imageOne;
    @NonNull
    public final AppCompatImageView imageTwo;
    @NonNull
    public final AppCompatImageView imageThree;
    @NonNull
    public final RoundCornerImageView photo;

    public ItemImageBinding(@NonNull ConstraintLayout rootLayout,
                            @NonNull AppCompatImageView imageOne,
                            @NonNull AppCompatImageView imageTwo,
                            @NonNull AppCompatImageView imageThree,
                            @NonNull RoundCornerImageView photo) {
        this.rootLayout = rootLayout;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.photo = photo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned root is the layout's own ConstraintLayout. When
        // attachToParent is true the view is added here, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a break out of the labelled block leaves the id of the
        // missing view for the error message.
        int id;
        missingId: {
            // imageOne is found under R.id.action_image, and imageTwo and imageThree under
            // second_image and third_image, so renaming these ids in the layout must be mirrored
            // here.
            id = R.id.action_image;
            AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            id = R.id.second_image;
            AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            id = R.id.third_image;
            AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = R.id.photo;
            RoundCornerImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // ConstraintLayout.
            return new ItemImageBinding((ConstraintLayout) rootView, imageOne, imageTwo, imageThree,
                    photo);
        }
        // Converts the numeric id into its resource name so the exception reports which view the
        // layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
