/*
 * Binds a RoundCornerImageView and two TextViews that are inflated straight into a caller-supplied
 * parent, which then serves as the binding's root. inflate attaches the layout's views to that
 * parent and passes the parent itself to bind. As a result, lookups search the parent, and getRoot
 * returns it.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.torvefen.docskanner.R;

public final class ImageCaptionBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  public ImageCaptionBinding(@NonNull View rootView, @NonNull RoundCornerImageView image,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the annotation alone does not stop a null. The layout is
    // attached to parent and parent becomes the root, so neither step can run without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.i, parent);
    return bind(parent);
  }

  @NonNull
  public static ImageCaptionBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.y1;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.L2;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.O2;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any parent type is accepted as the
      // root.
      return new ImageCaptionBinding(rootView, image, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
