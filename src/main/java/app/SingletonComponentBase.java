/*
 * Combines the application injector with the singleton-level entry points in one abstract type.
 */
package app;

public abstract class SingletonComponentBase implements
        AppInjector,
        app.contexts.ContextHelper.ContextEntry,
        components.ActivityRetainedEntryPoints.SingletonEntry,
        generated.GeneratedComponent {
}
