package com.zenrera.textrecognizer.crop;

import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * A pending image load for a {@link CropImageView}; nothing happens until execute is called.
 */
public class LoadRequest {

  private final CropImageView cropImageView;
  private final Uri sourceUri;

  public LoadRequest(CropImageView cropImageView, Uri sourceUri) {
    this.cropImageView = cropImageView;
    this.sourceUri = sourceUri;
  }

  public void execute(@Nullable LoadCallback callback) {
    cropImageView.loadAsync(sourceUri, callback);
  }
}
