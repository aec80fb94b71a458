/*
 * Wraps the image_text_item layout, a FrameLayout root holding one icon and three text views, in a
 * typed holder. Both inflate overloads end in bind, which fetches each child by ID and either
 * returns a binding with all four references or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import shareit.sharekar.midrop.easyshare.copydata.R;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  public ImageTextItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView caption) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: with a null parent the inflater has no layout params to apply,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID that failed;
      // with both title and caption missing, the message names image_text_title, the one checked
      // first.
      id = R.id.image_text_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.image_text_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.image_text_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.image_text_caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // FrameLayout, even when all four children were found.
      return new ImageTextItemBinding((FrameLayout) rootView, icon, title, subtitle, caption);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/image_text_caption
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
