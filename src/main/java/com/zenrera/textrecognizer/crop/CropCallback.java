/*
 * Callback type whose success method receives the cropped bitmap.
 */
package com.zenrera.textrecognizer.crop;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {

  void onSuccess(Bitmap cropped);
}
