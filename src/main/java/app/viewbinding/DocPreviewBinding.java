/*
 * Binds one preview item from doc_preview_item: a FrameLayout root with an image, a progress bar
 * and a selection frame view. inflate builds the root unattached and passes it to bind. bind
 * returns the binding once all three children are found, or throws naming the first missing id.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvefen.docskanner.R;

public final class DocPreviewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View selectionFrame;

  public DocPreviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView, @NonNull ProgressBar progressBar, @NonNull View selectionFrame) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.selectionFrame = selectionFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DocPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still uses parent for layout params; the view is added only when
    // attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.doc_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DocPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.doc_preview_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.doc_preview_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.doc_preview_selection;
      // selectionFrame is typed only as View, so any view type under this id is accepted.
      View selectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectionFrame == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
      return new DocPreviewBinding((FrameLayout) rootView, imageView, progressBar, selectionFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
