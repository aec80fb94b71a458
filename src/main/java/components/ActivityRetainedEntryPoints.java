package components;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

/**
 * Entry points of the activity-retained component: the application component builds it, and the
 * retained component hands out its lifecycle.
 */
public final class ActivityRetainedEntryPoints {
    private ActivityRetainedEntryPoints() {
    }

    public interface SingletonEntry {
        ActivityRetainedComponentBuilder createActivityRetainedBuilder();
    }

    public interface LifecycleEntry {
        ActivityRetainedLifecycle getActivityRetainedLifecycle();
    }
}
