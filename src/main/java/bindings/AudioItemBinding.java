/*
 * Built either by inflating item_audios unattached and binding its root, or by binding an existing
 * row view. bind checks six children in field order and throws naming the first absent id.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.beldarex.hiderx.R;

/**
 * Binds one row of the hidden audio list (layout item_audios): audio or folder icon, name, size or
 * item count, and the selection check mark.
 */
public final class AudioItemBinding implements ViewBinding {
  /**
   * Private, unlike the public child fields; callers reach the row through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final ImageView imgAudio;

  @NonNull
  public final ImageView imgFolder;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView sizeText;

  @NonNull
  public final ImageView checkIcon;

  /**
   * The constructor is private, so every binding has passed the checks in bind.
   */
  private AudioItemBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout iconFrame,
      @NonNull ImageView imgAudio, @NonNull ImageView imgFolder, @NonNull TextView nameText,
      @NonNull TextView sizeText, @NonNull ImageView checkIcon) {
    this.rootView = rootView;
    this.iconFrame = iconFrame;
    this.imgAudio = imgAudio;
    this.imgFolder = imgFolder;
    this.nameText = nameText;
    this.sizeText = sizeText;
    this.checkIcon = checkIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the row itself and the parent's layout params
    // apply; with attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.item_audios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after any break it names the view that was not found.
    missingId: {
      id = R.id.icon_frame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      // imgAudio and imgFolder are both required; the binding does not pick which one shows.
      id = R.id.img_audio;
      ImageView imgAudio = ViewBindings.findChildViewById(rootView, id);
      if (imgAudio == null) {
        break missingId;
      }

      id = R.id.img_folder;
      ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.size_text;
      TextView sizeText = ViewBindings.findChildViewById(rootView, id);
      if (sizeText == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkIcon == null) {
        break missingId;
      }

      // The cast needs item_audios to have a RelativeLayout root; another root type throws
      // ClassCastException, not the missing-view error.
      return new AudioItemBinding((RelativeLayout) rootView, iconFrame, imgAudio, imgFolder,
          nameText, sizeText, checkIcon);
    }
    // The resource name, in package:id/name form, identifies which of the six ids was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
