package entrypoints;

import dagger.hilt.android.components.ViewModelComponent;

/**
 * Marks the view-model component.
 */
public interface PlayerController extends ViewModelComponent {
}
