package entrypoints;

/**
 * Marks the activity component.
 */
public interface ActivityComponent {
}
