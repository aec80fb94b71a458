/*
 * Binds a CropImageView and a ProgressBar from layout x, whose views are inflated directly into a
 * caller-supplied parent rather than under a root of their own. inflate adds them to parent and
 * then binds parent itself, so getRoot returns that parent. bind checks both ids in order and
 * reports the first one that is absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;
import com.torvefen.docskanner.cropsource.CropImageView;

public final class CropSourceBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ProgressBar progressBar;

  public CropSourceBinding(@NonNull View rootView, @NonNull CropImageView cropImageView,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CropSourceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent, which is
    // why parent, not a returned root, is bound next.
    inflater.inflate(R.layout.x, parent);
    return bind(parent);
  }

  @NonNull
  public static CropSourceBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.K0;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      // Reached only once K0 is found, so a failure here leaves id at M1 and the message names
      // that resource.
      id = R.id.M1;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new CropSourceBinding(rootView, cropImageView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
