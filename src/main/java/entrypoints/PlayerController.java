package entrypoints;

/**
 * Marks the view-model component.
 */
public interface PlayerController extends j8.e {
}
