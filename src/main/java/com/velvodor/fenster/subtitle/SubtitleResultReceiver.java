/*
 * Forwards service results to a SubtitleCallback on the handler's thread. Code 1 passes the
 * downloaded URI, code 2 passes the result list, and other codes are ignored.
 */
package com.velvodor.fenster.subtitle;

import colorpicker.SubtitleCallback;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import java.lang.ref.SoftReference;

public class SubtitleResultReceiver extends ResultReceiver {
    /**
     * A soft reference, so a pending request doesn't keep the callback and the activity it holds
     * reachable. If the reference has been cleared, results are dropped.
     */
    public SoftReference<SubtitleCallback> callbackRef;

    public SubtitleResultReceiver(SubtitleCallback callback, Handler handler) {
        super(handler);
        this.callbackRef = new SoftReference<>(callback);
    }

    @Override
    public void onReceiveResult(int resultCode, Bundle resultData) {

        if(callbackRef.get() != null) {
            if (resultCode == 1) {
                callbackRef.get().onUriReceived((Uri) resultData.getParcelable("SUBTITLE_URI"));
            } else if (resultCode == 2) {
                callbackRef.get().onSubtitlesReceived(resultData.getParcelableArrayList("SUBTITLE_LIST"));
            }
        }

        super.onReceiveResult(resultCode, resultData);
    }

}
