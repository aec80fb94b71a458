// Stand-in for minified Hilt component interfaces (not available here): b_2 is dagger.hilt.android.internal.ThreadUtil (a = ensureMainThread).
package l8;

import android.os.Looper;

public final class b_2 {
    private b_2() {}

    public static void a() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
    }
}
