/*
 * Binds the fragment_image_crop layout, whose root is a LinearLayout, to typed, final references:
 * a CropImageView, a preview image, a confirm image and four text controls (fullView,
 * pickFromGallery, preview, retake). Both inflate overloads end in bind, which looks up seven
 * views by ID in a fixed order and throws with the resource name of the first one absent. Only
 * when all are present does it call the private constructor.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;
import com.zenrera.textrecognizer.crop.CropImageView;

public final class FragmentImageCropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView confirmButton;

  /**
   * If the view registered under crop_view is of another type, the assignment in bind throws
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final AppCompatTextView fullView;

  @NonNull
  public final AppCompatTextView pickFromGallery;

  @NonNull
  public final AppCompatTextView preview;

  @NonNull
  public final AppCompatImageView previewImage;

  @NonNull
  public final AppCompatTextView retake;

  /**
   * Private; bind passes in views it has already checked for null, so every public field holds a
   * found view.
   */
  private FragmentImageCropBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView confirmButton, @NonNull CropImageView cropView,
      @NonNull AppCompatTextView fullView, @NonNull AppCompatTextView pickFromGallery,
      @NonNull AppCompatTextView preview, @NonNull AppCompatImageView previewImage,
      @NonNull AppCompatTextView retake) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cropView = cropView;
    this.fullView = fullView;
    this.pickFromGallery = pickFromGallery;
    this.preview = preview;
    this.previewImage = previewImage;
    this.retake = retake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImageCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the root, not the parent, is returned; parent only shapes
    // layout parameters, and when attachToParent is true the parent must be non-null for addView
    // below.
    View root = inflater.inflate(ResourceIds.layout.fragment_image_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImageCropBinding bind(@NonNull View rootView) {
    // Each lookup keeps its ID so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to that ID, so later views are not
    // searched.
    missingId: {
      id = ResourceIds.id.confirmButton;
      AppCompatImageView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.id.crop_view;
      CropImageView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = ResourceIds.id.full_view;
      AppCompatTextView fullView = ViewBindings.findChildViewById(rootView, id);
      if (fullView == null) {
        break missingId;
      }

      id = ResourceIds.id.pick_from_gallery;
      AppCompatTextView pickFromGallery = ViewBindings.findChildViewById(rootView, id);
      if (pickFromGallery == null) {
        break missingId;
      }

      id = ResourceIds.id.preview;
      AppCompatTextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = ResourceIds.id.preview_image;
      AppCompatImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = ResourceIds.id.retake;
      AppCompatTextView retake = ViewBindings.findChildViewById(rootView, id);
      if (retake == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException after all seven lookups pass.
      return new FragmentImageCropBinding((LinearLayout) rootView, confirmButton, cropView,
          fullView, pickFromGallery, preview, previewImage, retake);
    }
    // Turns the numeric ID into a name like package:id/retake so the exception message names the
    // absent entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
