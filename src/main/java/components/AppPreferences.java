package components;

/**
 * Entry point through which the activity-retained component builds activity components.
 */
public final class AppPreferences {
    private AppPreferences() {
    }

    public interface OnItemClickListener {
        m8.a_2 createActivityBuilder();
    }
}
