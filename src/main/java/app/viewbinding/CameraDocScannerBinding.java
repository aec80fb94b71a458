/*
 * Binds the camera scanner layout docs_camera_scanner: a LinearLayout root holding the camera
 * container frame and three mode tab labels. Both inflate paths end in bind, which looks up each
 * child by id and either builds the binding or throws, naming the first id it could not find.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.torvefen.docskanner.R;

public final class CameraDocScannerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout cameraContainer;

  @NonNull
  public final TextView singleModeTab;

  @NonNull
  public final TextView pairModeTab;

  @NonNull
  public final TextView batchModeTab;

  public CameraDocScannerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout cameraContainer, @NonNull TextView singleModeTab, @NonNull TextView pairModeTab, @NonNull TextView batchModeTab) {
    this.rootView = rootView;
    this.cameraContainer = cameraContainer;
    this.singleModeTab = singleModeTab;
    this.pairModeTab = pairModeTab;
    this.batchModeTab = batchModeTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraDocScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraDocScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and then added by hand, so bind always receives the layout's
    // own root; with attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.docs_camera_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraDocScannerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // view that was missing.
    missingId: {
      id = R.id.camera_container;
      FrameLayout cameraContainer = ViewBindings.findChildViewById(rootView, id);
      if (cameraContainer == null) {
        break missingId;
      }

      id = R.id.single_mode_tab;
      TextView singleModeTab = ViewBindings.findChildViewById(rootView, id);
      if (singleModeTab == null) {
        break missingId;
      }

      id = R.id.pair_mode_tab;
      TextView pairModeTab = ViewBindings.findChildViewById(rootView, id);
      if (pairModeTab == null) {
        break missingId;
      }

      id = R.id.batch_mode_tab;
      TextView batchModeTab = ViewBindings.findChildViewById(rootView, id);
      if (batchModeTab == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CameraDocScannerBinding((LinearLayout) rootView, cameraContainer, singleModeTab, pairModeTab, batchModeTab);
    }
    // getResourceName gives the full name, such as package:id/camera_container, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
