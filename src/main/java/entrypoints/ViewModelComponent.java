package entrypoints;

/**
 * Marks the view-model component.
 */
public interface ViewModelComponent extends dagger.hilt.android.components.ViewModelComponent {
}
