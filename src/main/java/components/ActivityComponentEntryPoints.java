package components;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Entry point through which the activity-retained component builds activity components.
 */
public final class ActivityComponentEntryPoints {
    private ActivityComponentEntryPoints() {
    }

    public interface ActivityBuilderEntry {
        ActivityComponentBuilder createActivityBuilder();
    }
}
