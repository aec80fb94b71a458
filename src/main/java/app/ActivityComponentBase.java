/*
 * Gathers the activity-level injector and entry-point interfaces into one abstract type with no
 * members of its own, so a single generated component can implement all of them.
 */
package app;

public abstract class ActivityComponentBase implements
        app.dashboard.inject.DashboardActivityInjector,
        app.storage.permission.SplashActivityInjector,
        app.offer.BackgroundPlayListener,
        app.offer.OfferInjector,
        app.editor.inject.EditorInjector,
        entrypoints.ActivityComponent,
        app.viewmodel.hilt.ViewModelFactories.ActivityEntryPoint,
        app.components.ComponentContextFactory.ActivityComponentEntry,
        components.ViewComponentEntryPoints.ActivityViewBuilderEntry,
        generated.GeneratedComponent {
}
