// Stand-in for Hilt's dagger.hilt.android.internal.ThreadUtil (the Hilt Android runtime is not served).
package dagger.hilt.android.internal;

import android.os.Looper;

public final class ThreadUtil {
    private ThreadUtil() {}

    public static void ensureMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
    }
}
