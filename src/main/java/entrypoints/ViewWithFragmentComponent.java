package entrypoints;

/**
 * Marks the view-with-fragment component.
 */
public interface ViewWithFragmentComponent {
}
