/*
 * Extends Callback with a success notification carrying the saved item's Uri.
 */
package com.velvatra.videodownloader;

import android.net.Uri;

public interface SaveCallback extends Callback{
        void onSuccess(Uri uri);
}
