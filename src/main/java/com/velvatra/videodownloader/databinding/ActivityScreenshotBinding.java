/*
 * Binds the activity_screenshot layout into typed fields: a RelativeLayout root holding an
 * ImageView, a TextView, a nested RelativeLayout and a CropImageView. inflate creates the tree and
 * passes it to bind, which resolves the four children in a fixed order and throws on the first
 * absent one. The instance is created only after all four are found, so a returned binding never
 * holds a null view.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.CropImageView;
import com.velvatra.videodownloader.AppResources;

public final class ActivityScreenshotBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cancelButtonVD;

  @NonNull
  public final TextView confirmBtnVD;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final CropImageView screenshotCropView;

  private ActivityScreenshotBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cancelButtonVD, @NonNull TextView confirmBtnVD,
      @NonNull RelativeLayout rlBottom, @NonNull CropImageView screenshotCropView) {
    this.rootView = rootView;
    this.cancelButtonVD = cancelButtonVD;
    this.confirmBtnVD = confirmBtnVD;
    this.rlBottom = rlBottom;
    this.screenshotCropView = screenshotCropView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only to compute LayoutParams, and the root is added afterwards when
    // attachToParent is true. The parent must therefore not be null in that case.
    View root = inflater.inflate(AppResources.layout.activity_screenshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenshotBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup. break missingId skips the constructor and
    // lands on the throw with that ID still set; for example, a missing rl_bottom after two found
    // views reports rl_bottom.
    missingId: {
      id = AppResources.id.cancelButtonVD;
      ImageView cancelButtonVD = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonVD == null) {
        break missingId;
      }

      id = AppResources.id.confirmBtnVD;
      TextView confirmBtnVD = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtnVD == null) {
        break missingId;
      }

      id = AppResources.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = AppResources.id.screenshot_crop_view;
      CropImageView screenshotCropView = ViewBindings.findChildViewById(rootView, id);
      if (screenshotCropView == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout. Any other root type throws
      // ClassCastException even though all children were found.
      return new ActivityScreenshotBinding((RelativeLayout) rootView, cancelButtonVD,
          confirmBtnVD, rlBottom, screenshotCropView);
    }
    // The message names the view by its full resource name, ending in id/ and the entry that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
