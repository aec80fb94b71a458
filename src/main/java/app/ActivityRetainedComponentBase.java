/*
 * Combines the retained-activity component interface with its builder and lifecycle entry points
 * in one abstract type with no members.
 */
package app;

public abstract class ActivityRetainedComponentBase implements
        entrypoints.ActivityRetainedComponent,
        components.ActivityComponentEntryPoints.ActivityBuilderEntry,
        components.ActivityRetainedEntryPoints.LifecycleEntry,
        generated.GeneratedComponent {
}
