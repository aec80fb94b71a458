package entrypoints;

/**
 * Marks the view component.
 */
public interface ViewComponent {
}
