package app;

/**
 * Groups these interfaces under one type; it declares no members itself.
 */
public abstract class ViewModelComponentBase implements
        entrypoints.PlayerController,
        app.viewmodel.hilt.HiltViewModelFactory.ViewModelClassMaps,
        generated.AppPreferences {
}
