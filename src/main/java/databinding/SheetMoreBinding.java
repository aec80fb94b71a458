package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * View binding for sheet_more: the vault home's bottom sheet listing the vault sections.
 */
public final class SheetMoreBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView photosOption;

    @NonNull
    public final TextView videosOption;

    @NonNull
    public final TextView audiosOption;

    @NonNull
    public final TextView cameraOption;

    @NonNull
    public final TextView fileManagerOption;

    private SheetMoreBinding(@NonNull LinearLayout rootView, @NonNull TextView photosOption,
            @NonNull TextView videosOption, @NonNull TextView audiosOption,
            @NonNull TextView cameraOption, @NonNull TextView fileManagerOption) {
        this.rootView = rootView;
        this.photosOption = photosOption;
        this.videosOption = videosOption;
        this.audiosOption = audiosOption;
        this.cameraOption = cameraOption;
        this.fileManagerOption = fileManagerOption;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SheetMoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SheetMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.sheet_more, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SheetMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.photos_option;
            TextView photosOption = ViewBindings.findChildViewById(rootView, id);
            if (photosOption == null) {
                break missingId;
            }
            id = R.id.videos_option;
            TextView videosOption = ViewBindings.findChildViewById(rootView, id);
            if (videosOption == null) {
                break missingId;
            }
            id = R.id.audios_option;
            TextView audiosOption = ViewBindings.findChildViewById(rootView, id);
            if (audiosOption == null) {
                break missingId;
            }
            id = R.id.camera_option;
            TextView cameraOption = ViewBindings.findChildViewById(rootView, id);
            if (cameraOption == null) {
                break missingId;
            }
            id = R.id.file_manager_option;
            TextView fileManagerOption = ViewBindings.findChildViewById(rootView, id);
            if (fileManagerOption == null) {
                break missingId;
            }
            return new SheetMoreBinding((LinearLayout) rootView, photosOption, videosOption,
                    audiosOption, cameraOption, fileManagerOption);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
