package generated;

/**
 * Marks a generated component class.
 */
public interface GeneratedComponent {
}
