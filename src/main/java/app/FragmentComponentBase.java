/*
 * Gathers the fragment-level injector and entry-point interfaces, covering the PDF tools,
 * dashboard, editor and preview screens, into one abstract type with no members, so one generated
 * component implements them all.
 */
package app;

public abstract class FragmentComponentBase implements
        viewer.ApplyFilterFragmentInjector,
        app.ui.injection.CompressFragmentInjector,
        app.ui.injection.MeFragmentInjector,
        app.ui.injection.RearrangePdfsFragmentInjector,
        app.ui.injection.ViewAllFragmentInjector,
        app.dashboard.inject.DashboardFragmentInjector,
        app.editor.inject.DocEditorInjector,
        app.editor.inject.FinalSaveInjector,
        documents.DocPreviewFragmentInjector,
        entrypoints.FragmentComponent,
        app.viewmodel.hilt.ViewModelFactories.FragmentEntryPoint,
        components.ViewComponentEntryPoints.FragmentViewBuilderEntry,
        generated.GeneratedComponent {
}
