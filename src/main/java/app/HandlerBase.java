package app;

/**
 * Groups these interfaces under one type; it declares no members itself.
 */
public abstract class HandlerBase implements
        entrypoints.PlayerController,
        viewmodel.ViewModelRegistry.ViewModelClassMaps,
        generated.AppPreferences {
}
