// Stand-in for a Vungle (Liftoff) SDK helper (not available here): runs the block on the main looper.
package com.vungle.ads.internal.util;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    public static void runOnUiThread(Runnable block) {
        if (Looper.myLooper() == Looper.getMainLooper()) block.run();
        else new Handler(Looper.getMainLooper()).post(block);
    }
}
