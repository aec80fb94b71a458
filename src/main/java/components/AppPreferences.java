package components;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/**
 * Entry point through which the activity-retained component builds activity components.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public interface OnItemClickListener {
        ActivityComponentBuilder createActivityBuilder();
    }
}
