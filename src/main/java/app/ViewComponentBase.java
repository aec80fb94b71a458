/*
 * Combines the view-level injectors and component interface in one abstract type.
 */
package app;

public abstract class ViewComponentBase implements
        reader.ReaderInjector,
        app.docs.view.DocViewInjector,
        entrypoints.ViewComponent,
        generated.GeneratedComponent {
}
