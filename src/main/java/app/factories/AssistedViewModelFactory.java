package app.factories;

/**
 * Marks a factory whose view model takes arguments that are only known at creation time.
 */
public interface AssistedViewModelFactory {
}
