/*
 * Binds the camera folder layout to its single FrameLayout slot. inflate creates the layout
 * unattached, adds it to the parent when asked, and passes the root to bind. bind either finds
 * fragmentContainer or throws an exception naming its id.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.beldarex.hiderx.R;

/**
 * Layout binding for camera_folder: the hidden camera folder screen, one container for its pages.
 */
public final class CameraFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  private CameraFolderBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root instead of the parent. parent must not be null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.camera_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFolderBinding bind(@NonNull View rootView) {
    int id = R.id.fragment_container;
    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
    // Null means the layout has no child with this id. The NullPointerException carries the
    // resource name rather than the number.
    if (fragmentContainer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new CameraFolderBinding((LinearLayout) rootView, fragmentContainer);
  }
}
