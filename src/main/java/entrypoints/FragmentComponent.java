package entrypoints;

/**
 * Marks the fragment component.
 */
public interface FragmentComponent {
}
