/*
 * Combines the view-model component with its class-map entry point in one abstract type.
 */
package app;

public abstract class ViewModelComponentBase implements
        entrypoints.ViewModelComponent,
        app.viewmodel.hilt.HiltViewModelFactory.ViewModelClassMaps,
        generated.GeneratedComponent {
}
