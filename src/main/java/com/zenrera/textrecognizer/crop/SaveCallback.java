/*
 * Callback type whose success method receives the output Uri.
 */
package com.zenrera.textrecognizer.crop;

import android.net.Uri;

public interface SaveCallback extends Callback {

  void onSuccess(Uri outputUri);
}
