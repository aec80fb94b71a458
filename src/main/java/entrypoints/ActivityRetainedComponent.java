package entrypoints;

/**
 * Marks the activity-retained component.
 */
public interface ActivityRetainedComponent {
}
