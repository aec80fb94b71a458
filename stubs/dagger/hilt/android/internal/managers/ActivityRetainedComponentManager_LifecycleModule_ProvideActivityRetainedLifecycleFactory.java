// Stand-in for Hilt's ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.managers;

import dagger.hilt.android.ActivityRetainedLifecycle;

public final class ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory {
    private ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory() {}

    public static ActivityRetainedLifecycle provideActivityRetainedLifecycle() {
        // This returns a new empty object on each call, unlike Hilt's, which keeps on-cleared
        // listeners.
        return new ActivityRetainedLifecycle() {
        };
    }
}
