/*
 * Binds an existing image-card view tree to typed fields; unlike most bindings here it has no
 * inflate method, so callers must already hold an inflated view and pass it to bind. Six required
 * views are looked up in a fixed order inside a labelled block, then four more are assigned to
 * mutable fields after construction, each throwing as soon as its view is absent.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;
import com.beldarex.hiderx.RoundCornerImageView;

/**
 * Layout binding for ImageCard.
 */
public final class ImageCardBinding implements ViewBinding {
    /**
     * Not final and not set by the constructor; bind fills these four after building the object,
     * so a binding made through the constructor directly leaves them null.
     */
    public ImageView image;

    public View imgSelected;

    public View rlDetails;

    public View selectionLayer;

  /**
   * The relativelayout view that owns this binding.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Binding for roundcornerimageview identified by photo image.
   */
  @NonNull
  public final RoundCornerImageView photoImage;

  /**
   * Binding for imageview identified by overlay icon.
   */
  @NonNull
  public final ImageView overlayIcon;

  /**
   * Binding for relativelayout identified by image container.
   */
  @NonNull
  public final RelativeLayout imageContainer;

  /**
   * Binding for roundcornerimageview identified by thumbnail image.
   */
  @NonNull
  public final RoundCornerImageView thumbnailImage;

  /**
   * Binding for textview identified by title text.
   */
  @NonNull
  public final TextView titleText;

  /**
   * Binding for textview identified by subtitle text.
   */
  @NonNull
  public final TextView subtitleText;

  public ImageCardBinding(@NonNull RelativeLayout rootView, @NonNull RoundCornerImageView photoImage,
      @NonNull ImageView overlayIcon, @NonNull RelativeLayout imageContainer,
      @NonNull RoundCornerImageView thumbnailImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.overlayIcon = overlayIcon;
    this.imageContainer = imageContainer;
    this.thumbnailImage = thumbnailImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Takes a view that has already been inflated; the cast of rootView to RelativeLayout happens
   * only at construction, so a root of another type passes every lookup and then throws
   * ClassCastException.
   */
  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.W0;
      RoundCornerImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.f1;
      ImageView overlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (overlayIcon == null) {
        break missingId;
      }

      id = R.id.v2;
      RelativeLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.K2;
      RoundCornerImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.j3;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.o3;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Built first because the next four lookups store their results directly in this object's
      // fields.
      ImageCardBinding binding = new ImageCardBinding((RelativeLayout) rootView, photoImage, overlayIcon,
          imageContainer, thumbnailImage, titleText, subtitleText);
      // Unlike the lookups above, a miss here throws immediately with the message built inline, so
      // the shared throw at the end is never reached for these IDs.
      id = R.id.hx_image_card_binding_image;
      binding.image = ViewBindings.findChildViewById(rootView, id);
      if (binding.image == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = R.id.hx_image_card_binding_img_selected;
      binding.imgSelected = ViewBindings.findChildViewById(rootView, id);
      if (binding.imgSelected == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = R.id.hx_image_card_binding_rl_details;
      binding.rlDetails = ViewBindings.findChildViewById(rootView, id);
      if (binding.rlDetails == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      id = R.id.hx_image_card_binding_selection_layer;
      binding.selectionLayer = ViewBindings.findChildViewById(rootView, id);
      if (binding.selectionLayer == null) {
          throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
      }
      return binding;
    }
    // Reached only via a break, with id still naming the first of the six required views that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
