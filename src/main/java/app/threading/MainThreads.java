/*
 * Reports whether the calling thread is the thread that owns Android's main Looper.
 */
package app.threading;

import android.os.Looper;

public abstract class MainThreads {

    public static boolean isMainThread() {
        return Thread.currentThread() ==
                Looper.getMainLooper().getThread();
    }

}
