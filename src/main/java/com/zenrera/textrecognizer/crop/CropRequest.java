package com.zenrera.textrecognizer.crop;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * A pending crop of a {@link CropImageView}; nothing happens until execute is called.
 */
public class CropRequest {

  private final CropImageView cropImageView;
  @Nullable private final Uri sourceUri;

  public CropRequest(CropImageView cropImageView, @Nullable Uri sourceUri) {
    this.cropImageView = cropImageView;
    this.sourceUri = sourceUri;
  }

  public void execute(@Nullable CropCallback callback) {
    cropImageView.cropAsync(sourceUri, callback);
  }
}
