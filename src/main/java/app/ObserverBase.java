package app;

/**
 * Groups these interfaces under one type; it declares no members of its own.
 */
public abstract class ObserverBase implements
        entrypoints.AnalyticsHelper2,
        components.ActivityComponentEntryPoints.ActivityBuilderEntry,
        components.ActivityRetainedEntryPoints.LifecycleEntry,
        generated.AppPreferences {
}
