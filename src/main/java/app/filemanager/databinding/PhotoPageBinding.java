/*
 * Inflates or wraps a photo page and holds its four child views, failing with the missing view's
 * resource name when the layout lacks one.
 */
package app.filemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.chrisbanes.photoview.PhotoView;
import com.simplemobiletools.commons.R;

/**
 * Binds R.layout.photo_page: one zoomable image with a top overlay holding two image buttons.
 */
public final class PhotoPageBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView imageViewerImage;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  private PhotoPageBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView imageViewerImage,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView1,
      @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.imageViewerImage = imageViewerImage;
    this.relativeLayout = relativeLayout;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are dropped, since there is nothing to
    // build layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching still builds layout params from it; attaching
    // is done separately by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.photo_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPageBinding bind(@NonNull View rootView) {
    int id;
    // Each id is set before its lookup so a break reports the first missing view, checked in the
    // order image, overlay, first button, second button.
    missingId: {
      id = R.id.image_viewer_image;
      PhotoView imageViewerImage = ViewBindings.findChildViewById(rootView, id);
      if (imageViewerImage == null) {
        break missingId;
      }
      id = R.id.relative_layout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }
      id = R.id.image_view1;
      ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
      if (imageView1 == null) {
        break missingId;
      }
      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }
      // The root has to be a RelativeLayout; any other view type fails here with a
      // ClassCastException.
      return new PhotoPageBinding((RelativeLayout) rootView, imageViewerImage, relativeLayout,
          imageView1, imageView2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
