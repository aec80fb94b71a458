/*
 * Callback whose success delivers the resulting Bitmap to the caller.
 */
package com.velvatra.videodownloader;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {
  public void onSuccess(Bitmap bitmap);
}
