// Stand-in for minified Hilt component interfaces (not available here): c_2 is the ActivityRetainedComponentManager lifecycle module's factory
// (a = provideActivityRetainedLifecycle).
package o8;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class c_2 {
    private c_2() {}

    public static ActivityRetainedLifecycle a() {
        return new ActivityRetainedLifecycle() {
        };
    }
}
