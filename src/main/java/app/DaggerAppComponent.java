/*
 * Wires the application's object graph as nested Hilt components. A builder takes the
 * ApplicationContextModule and yields the app-wide component, which creates activity-retained
 * components; those create activity components, which in turn create view, fragment and view-model
 * components, and each child keeps references to its parents. The app-wide component holds nine
 * providers, each a SwitchingProvider wrapped in DoubleCheck, so the object behind each one is
 * built lazily on first get() and then reused; helpers such as PermissionChecker or StringProvider
 * are built anew at each use instead. View models come from a second SwitchingProvider keyed by
 * ids 0 to 7 and are reached through a map from class-name strings to providers. Builders need
 * their required argument before build(), and the constructor assigns the app-level provider
 * fields before any nested component can read them.
 */
package app;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import app.context.ApplicationContextHolder;
import app.context.PermissionChecker;
import providers.AppStorageFolderProvider;
import providers.DispatcherProvider;
import providers.StringProvider;
import startup.StartManager;
import uistate.DocsUiStateFactory;
import verifiers.CameraPresenceVerifier;
import files.ShareableUriFactory;
import files.TemporaryImageFileFactory;
import app.core.ExceptionMapper;
import app.core.FileMetadataProvider;
import app.dashboard.inject.DashboardFragmentHelper;
import app.dashboard.inject.FeatureGate;
import app.database.CoreDatabaseFactory;
import app.di.AppContextProvider;
import app.di.AppStorageFolderSourceProvider;
import app.di.PdfDocumentFileSourceProvider;
import app.docs.DocsRepository;
import app.docs.DocsRepositoryFactory;
import app.docs.view.PreviewInjector;
import app.editor.inject.DocEditorInjections;
import app.editor.inject.FeatureFlags;
import app.editor.inject.FinalSaveInjections;
import app.editor.view.DocEditorViewInjector;
import app.files.DocumentLoader;
import app.files.FileCompressor;
import app.files.JobRunner;
import app.imageloading.PicassoFactory;
import app.pipeline.Loader;
import app.pipeline.Saver;
import app.pipeline.Syncer;
import app.pipeline.Uploader;
import app.ui.injection.FeatureToggles;
import app.ui.injection.FinalSaveViewModelFactory;
import app.ui.injection.FinalSaveViewModelSetters;
import app.zoom.factory.DefaultZoomListenerFactory;


import docs.adapters.DocDetailsFactory;
import docs.adapters.ImageLoader;
import formatters.DocDateFormatter;
import formatters.DocSizeFormatter;

import com.example.new_file_manager.App;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.torvefen.docskanner.ApplyFilterFragment;
import com.torvefen.docskanner.ImageLoaderImpl;
import com.torvefen.docskanner.data.CopyFileUseCase;
import com.torvefen.docskanner.data.CopyFileUseCaseImpl;
import com.torvefen.docskanner.data.ObserveAppStorageFolderFilesUseCase;
import com.torvefen.docskanner.data.ObserveAppStorageFolderFilesUseCaseImpl;
import usecases.SaveImageToFileUseCase;
import com.torvefen.docskanner.ui.CompressFragment;
import com.torvefen.docskanner.ui.FinalSaveViewModel;
import com.torvefen.docskanner.ui.MeFragment;
import com.torvefen.docskanner.ui.RearrangePdfsFragment;
import com.torvefen.docskanner.ui.ViewAllFragment;
import com.torvefen.docskanner.ui.dashboard.DashboardActivity;
import com.torvefen.docskanner.ui.dashboard.DashboardPresenter;
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment;
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardViewModel;
import com.torvefen.docskanner.ui.editor.DocEditorFragment;
import com.torvefen.docskanner.ui.editor.DocEditorViewModel;
import com.torvefen.docskanner.ui.editor.FinalSaveFragment;
import com.torvefen.docskanner.ui.preview.DocPreviewFragment;
import com.torvefen.docskanner.ui.preview.DocPreviewViewModel;
import com.torvefen.docskanner.ui.scanner.DocScannerViewModel;
import com.torvefen.docskanner.ui.splash.SplashActivity;
import com.torvefen.docskanner.ui.views.DocEditorView;
import com.torvefen.docskanner.ui.views.docs.Preview;
import com.zenlalin.core_pulgin.core.base.CoreDatabase;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity;
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingViewModel;
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Holds no state of its own. Its only job is to hand out builders, and the component classes are
 * nested inside it so they can reach one another's static accessors.
 */
public abstract class DaggerAppComponent {
    /**
     * Returns a new builder on each call, so two callers never share a half-filled module field.
     */
    public static AppComponentBuilder builder() {
        return new  AppComponentBuilder();
    }

    /**
     * Collects the single module the app-wide component needs. Nothing else is configurable here.
     */
    public static final class AppComponentBuilder {
        /**
         * Stays null until applicationContextModule(...) is called, and build() rejects it while
         * it is still null.
         */
        public ApplicationContextModule applicationContextModule;

        public AppComponentBuilder(){

        }
        /**
         * checkNotNull throws a NullPointerException at once on a null argument, so the field only
         * ever holds a real module. Calling the method twice keeps the second module.
         */
        public  AppComponentBuilder applicationContextModule(ApplicationContextModule applicationContextModule){
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Each call creates a new AppComponentImpl, so two build() calls give two separate graphs
         * whose DoubleCheck caches share nothing, for example two distinct Picasso instances.
         */
        public SingletonComponentBase build(){
            // checkBuilderRequirement receives the stored module and its expected class before the component is
            // constructed. It runs even when the setter was never called.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new AppComponentImpl( applicationContextModule);
        }
    }

    /**
     * App-wide component. It keeps the module and nine cached providers. Nested components and
     * SwitchingProviders reach these through the static get...Provider accessors below rather than
     * through fields of their own.
     */
    public static final class AppComponentImpl extends SingletonComponentBase{
        /**
         * Field initializers run before the constructor body, so this reference is already set
         * when initialize passes it to each SwitchingProvider.
         */
        public final AppComponentImpl component=this;
        public  final ApplicationContextModule applicationContextModule;
        /**
         * Each of the nine provider fields is assigned once in initialize and wraps one
         * SwitchingProvider id: picasso 1, imageLoader 0, observeFiles 2, copyFile 3, saveImage 4,
         * fileRepository 5, editorRepository 6, coreDatabase 7, docsRepository 8. Because the type
         * is raw, get() returns Object, and each caller casts to the type its id yields.
         */
        public Provider picassoProvider;
        public Provider imageLoaderProvider;
        public Provider observeFilesProvider;
        public Provider copyFileProvider;
        public Provider saveImageProvider;
        /**
         * Yields the PdfDocumentFileSourceProvider built by id 5. View model case 5 reads it as a
         * Saver.
         */
        public Provider fileRepositoryProvider;
        /**
         * Yields the AppContextProvider built by id 6. View model cases 5 and 7 both read it as a
         * Loader and so receive the same instance.
         */
        public Provider editorRepositoryProvider;
        public Provider coreDatabaseProvider;
        /**
         * Yields the AppStorageFolderSourceProvider built by id 8. View model case 7 reads it as a
         * Syncer.
         */
        public Provider docsRepositoryProvider;

        /**
         * initialize assigns every provider field before the constructor returns, so no
         * provider field is read while still null.
         */
        public AppComponentImpl( ApplicationContextModule applicationContextModule){
            // Assigned before initialize runs, so any later get() that reaches the module through
            // getApplicationContextModule finds it set.
            this.applicationContextModule =applicationContextModule;
            // Only the provider wrappers are made here. No binding object exists until something
            // calls get() on one of the fields.
            initialize(applicationContextModule);
        }

        @Override
        public Set getDependencyKeys() {
            return ImmutableSet.of();
        }

        @Override
        public void inject(App app) {

        }

        /**
         * A new builder on each call. Every retained component built from it gets its own
         * lifecycleProvider.
         */
        @Override
        public ActivityRetainedComponentBuilder createActivityRetainedBuilder() {
            // Passing this lets every retained component reach the same nine app-level providers,
            // so a singleton such as the database is shared across all activities.
            return new ActivityRetainedCBuilder(this);
        }

        /**
         * build() uses the holder last passed to savedStateHandleHolder(...), so savedStateHandleHolder(...) has to be called first.
         */
        public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder{
            /**
             * Parent reference that is handed down to the retained component and, through it, to
             * every deeper component.
             */
            public final AppComponentImpl component;
            /**
             * Null until savedStateHandleHolder(...) runs. build() passes the current value to the
             * new component.
             */
            public SavedStateHandleHolder savedStateHandleHolder;

            public ActivityRetainedCBuilder(AppComponentImpl component) {
                this.component=component;
            }

            @Override
            public ActivityRetainedComponentBase build() {
                // checkBuilderRequirement sees the holder and SavedStateHandleHolder before the component exists, even when savedStateHandleHolder(...)
                // was never called.
                Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
                // Each build() returns a new retained component with a new DoubleCheck lifecycle
                // provider. Retained components share only the app-level parent.
                return new ActivityRetainedComponentImpl(component,  savedStateHandleHolder);
            }

            @Override
            public ActivityRetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
                // A null holder fails here with a NullPointerException, before build() is ever
                // reached.
                this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
                return this;
            }
        }

        /**
         * Activity-retained component. Its lifecycleProvider is created once per instance, in the
         * constructor.
         */
        public static final class ActivityRetainedComponentImpl extends  ActivityRetainedComponentBase{
            /**
             * Shared by every child builder, so activity, view-model, view and fragment components
             * all resolve app-level bindings through this same reference.
             */
            public final AppComponentImpl component;
            public final  ActivityRetainedComponentImpl self=this;

            /**
             * Assigned once in initialize and wrapped by DoubleCheck. Repeated calls to
             * getActivityRetainedLifecycle on one component therefore return one lifecycle object.
             */
            public Provider lifecycleProvider;
            public ActivityRetainedComponentImpl(AppComponentImpl component, SavedStateHandleHolder savedStateHandleHolder) {
                this.component = component;
                // The provider is ready as soon as the constructor returns, but the lifecycle
                // itself is only built on the first getActivityRetainedLifecycle call.
                initialize(savedStateHandleHolder);
            }
            @Override
            public ActivityComponentBuilder createActivityBuilder() {
                // Each call gives a new builder. Every activity component built from it points at
                // this retained component, so activities recreated within one retained scope see
                // the same lifecycle.
                return new ActivityCBuilder(component, self);
            }

            /**
             * The cast to ActivityRetainedLifecycle holds only while SwitchingProvider id 0 returns a value of that
             * type. A mismatch fails here, on first use, not at construction.
             */
            @Override
            public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
                // The first call runs SwitchingProvider id 0 through DoubleCheck. Every later call
                // returns that cached object without building a new one.
                return (ActivityRetainedLifecycle) lifecycleProvider.get();
            }

            /**
             * Static bridge for code that holds only the component reference. It delegates to
             * createDocsRepositoryFactory, so it yields a new factory on every call.
             */
            public static DocsRepositoryFactory getDocsRepositoryFactory(ActivityRetainedComponentImpl activityRetainedComponent) {
                return activityRetainedComponent.createDocsRepositoryFactory();
            }

            /**
             * getDocDetailsFactory also creates a new DocDetailsFactory, DocDateFormatter and
             * DocSizeFormatter on every call.
             */
            public final DocsRepository createDocsRepository() {
                return new DocsRepository(getDocDetailsFactory(component));
            }

            public final DocsRepositoryFactory createDocsRepositoryFactory() {
                // Nothing is cached at this level: each factory wraps a new DocsRepository, which
                // in turn wraps a new DocDetailsFactory built from the app component.
                return new DocsRepositoryFactory(createDocsRepository());
            }

            public final void initialize(SavedStateHandleHolder savedStateHandleHolder){
                // Id 0 is the only id this SwitchingProvider accepts. DoubleCheck defers the
                // lifecycle creation until first use and then keeps it for the life of this
                // component.
                this.lifecycleProvider= DoubleCheck.provider(new SwitchingProvider<>(component,self,0));
            }

            // Creates the binding selected by id.
            public static final class SwitchingProvider<T> implements Provider<T>{
                /**
                 * Each field is set once in the constructor, and get() reads only id. The two
                 * component references are kept alongside.
                 */
                public final AppComponentImpl component;
                public final ActivityRetainedComponentImpl activityRetainedComponent;
                public final int id;

                public SwitchingProvider(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, int id) {
                    this.component = component;
                    this.activityRetainedComponent = activityRetainedComponent;
                    this.id = id;
                }

                @SuppressWarnings("unchecked")
                @Override
                public T get() {
                    // Any id other than 0 throws an AssertionError that carries the id. initialize
                    // only ever passes 0, so this branch guards against new ids added without a
                    // matching case.
                    if (id != 0) {
                        throw new AssertionError(id);
                    }
                    // The cast to T is unchecked. The field is a raw Provider, so the real type
                    // check happens at the cast in getActivityRetainedLifecycle.
                    return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
                }
            }

            /**
             * build() uses the activity last passed to activity(...). checkBuilderRequirement runs on it and
             * Activity.class before ActivityCImpl is created.
             */
            public static final class ActivityCBuilder implements  ActivityComponentBuilder{
                /**
                 * Null until activity(...) runs, and build() rejects it while it is still null.
                 */
                public Activity activity;
                public final AppComponentImpl component;
                public final ActivityRetainedComponentImpl activityRetainedComponent;

                /**
                 * Receives both parents so the activity component can pass them on to its view,
                 * fragment and view-model builders.
                 */
                public ActivityCBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent) {
                    this.component = component;
                    this.activityRetainedComponent = activityRetainedComponent;
                }

                @Override
                public ActivityCBuilder activity(Activity activity) {
                    // Rejects null right away with a NullPointerException. A second call replaces
                    // the stored activity.
                    this.activity = Preconditions.checkNotNull(activity);
                    return this;
                }

                @Override
                public ActivityComponentBase build() {
                    Preconditions.checkBuilderRequirement(activity, Activity.class);
                    // Each build() makes a new activity component. No state from an earlier build
                    // is reused, apart from the two parent references.
                    return new ActivityCImpl(component,activityRetainedComponent,activity);
                }
            }



            /**
             * Activity-level component. It injects activities, creates view and fragment builders,
             * and assembles the factory holder that view models are created through.
             */
            public static final class ActivityCImpl extends ActivityComponentBase{
                public final AppComponentImpl component;
                public final ActivityRetainedComponentImpl activityRetainedComponent;
                public final ActivityCImpl self=this;

                /**
                 * Only the two parent references are kept. Everything this component hands out is
                 * built from them on demand.
                 */
                public ActivityCImpl(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, Activity activity) {
                    this.component = component;
                    this.activityRetainedComponent = activityRetainedComponent;
                }

                @Override
                public void injectIapBillingActivity(IapBillingActivity iapBillingActivity) {

                }

                @Override
                public void injectSplashActivity(SplashActivity splashActivity) {
                    // Delegates so that injectSplashHelper can be shared and can return the
                    // injected instance.
                    injectSplashHelper(splashActivity);
                }

                /**
                 * A new StartManager on every injection. Two SplashActivity instances never share
                 * one.
                 */
                public final SplashActivity injectSplashHelper(SplashActivity instance) {
                    // The context comes from the module held by the app component, read through
                    // ApplicationContextModule_ProvideContextFactory at the moment of injection
                    // rather than cached.
                    instance.setStartManager(new StartManager(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))));
                    return instance;
                }

                @Override
                public ViewComponentBuilder createViewBuilder() {
                    // Hands this activity component to the view builder, so each custom view
                    // component knows its activity as well as the retained and app-level parents.
                    return new ViewCBuilder(component, activityRetainedComponent, self);
                }

                @Override
                public void injectDashboardActivity(DashboardActivity dashboardActivity) {

                }

                @Override
                public void injectRestoreActivity(IapBillingPurchaseRestoreActivity iapBillingPurchaseRestoreActivity) {

                }

                @Override
                public void injectLimitedTimeOfferActivity(LimitedTimeOfferActivity limitedTimeOfferActivity) {

                }

                @Override
                public FragmentComponentBuilder createFragmentBuilder() {
                    // Each call gives a new fragment builder that is bound to this activity
                    // component and its parents.
                    return new FragmentCBuilder(component, activityRetainedComponent, self);
                }

                @Override
                public app.viewmodel.hilt.ViewModelFactories.FactoryHolder getFactoryHolder() {
                    // Builds a new mapping map and a new, empty ViewModelCBuilder on every call.
                    // That builder still needs its handle and lifecycle set before build(), and
                    // each later build() produces its own ViewModelCImpl with fresh providers.
                    return app.viewmodel.hilt.ViewModelModule.getFactoryHolder(getViewModelMappingMap(), new ViewModelCBuilder(component, activityRetainedComponent));
                }

                /**
                 * Each call creates a new map from the eight class-name keys to the isEnabled()
                 * results read at that moment. docEditorViewModel reads FeatureFlags,
                 * finalSaveViewModel reads FeatureToggles, and the other six read FeatureGate.
                 */
                public Map getViewModelMappingMap() {
                    // ImmutableMap's build() throws IllegalArgumentException on a repeated key, so
                    // all eight ClassNames strings must stay distinct. The expected size of 8
                    // matches the eight put calls.
                    return LazyClassKeyMap.of(
                            ImmutableMap.<String, Object>builderWithExpectedSize(8)
                                    .put(ClassNames.docEditorViewModel2, FeatureGate.isEnabled())
                                    .put(ClassNames.dashboardViewModel, FeatureGate.isEnabled())
                                    .put(ClassNames.docEditorViewModel, FeatureFlags.isEnabled())
                                    .put(ClassNames.docPreviewViewModel, FeatureGate.isEnabled())
                                    .put(ClassNames.docScannerViewModel, FeatureGate.isEnabled())
                                    .put(ClassNames.finalSaveViewModel, FeatureToggles.isEnabled())
                                    .put(ClassNames.iapBillingViewModel, FeatureGate.isEnabled())
                                    .put(ClassNames.storageSetupViewModel, FeatureGate.isEnabled()).build());
                }

                // Class names used as keys of the view model maps.
                public static abstract class ClassNames{
                    /**
                     * These eight strings have the same values as ViewModelCImpl.ClassNames.
                     * Keeping the two sets equal keeps the keys of getViewModelMappingMap and
                     * getViewModelMap aligned, so a class found in one map is found in the other.
                     */
                    public static String docEditorViewModel2 = "docs.adapters.DocEditorViewModel2";
                    public static String docEditorViewModel = "com.torvefen.docskanner.ui.editor.DocEditorViewModel";
                    public static String docPreviewViewModel = "com.torvefen.docskanner.ui.preview.DocPreviewViewModel";
                    public static String dashboardViewModel = "com.torvefen.docskanner.ui.dashboard.fragment.DashboardViewModel";
                    public static String finalSaveViewModel = "com.torvefen.docskanner.ui.FinalSaveViewModel";
                    public static String docScannerViewModel = "com.torvefen.docskanner.ui.scanner.DocScannerViewModel";
                    public static String iapBillingViewModel = "com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingViewModel";
                    public static String storageSetupViewModel = "app.storage.permission.StorageSetupViewModel";

                }

                /**
                 * Both savedStateHandle(SavedStateHandle) and viewModelLifecycle(viewModelLifecycle) must be called before
                 * build(). build() passes whatever the fields hold.
                 */
                public static final class ViewModelCBuilder implements ViewModelComponentBuilder{
                    /**
                     * Null until savedStateHandle(...) runs. build() rejects a null value.
                     */
                    public SavedStateHandle savedStateHandle;
                    public final AppComponentImpl component;
                    /**
                     * Null until viewModelLifecycle(...) runs. build() rejects a null value.
                     */
                    public ViewModelLifecycle viewModelLifecycle;
                    public final ActivityRetainedComponentImpl activityRetainedComponent;

                    /**
                     * Only the two parent references are fixed here. Both per-view-model values
                     * arrive later through the setters.
                     */
                    public ViewModelCBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent) {
                        this.component = component;
                        this.activityRetainedComponent = activityRetainedComponent;
                    }

                    @Override
                    public ViewModelComponentBase build() {
                        // checkBuilderRequirement runs on both fields, handle first, before ViewModelCImpl is
                        // constructed.
                        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
                        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
                        // Each build() makes a new ViewModelCImpl with eight new
                        // SwitchingProviders, so view models from different builds never share a
                        // handle.
                        return new ViewModelCImpl(component, activityRetainedComponent,savedStateHandle, viewModelLifecycle);
                    }

                    @Override
                    public ViewModelCBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
                        // Rejects null right away with a NullPointerException, so build() only
                        // fails on a handle that was never set.
                        this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
                        return this;
                    }

                    @Override
                    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
                        // Rejects null right away with a NullPointerException, so build() only
                        // fails on a lifecycle that was never set.
                        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
                        return this;
                    }
                }

                /**
                 * View-model component. It holds one SavedStateHandle and eight id-keyed
                 * providers. Cases 0, 2, 3, 4 and 5 of its SwitchingProvider pass that same handle
                 * to the view models they build.
                 */
                public static final class ViewModelCImpl extends ViewModelComponentBase{
                    public final ActivityRetainedComponentImpl activityRetainedComponent;
                    public final AppComponentImpl component;
                    public final ViewModelCImpl self=this;
                    /**
                     * Read through getSavedStateHandle so the static nested SwitchingProvider can
                     * reach it.
                     */
                    public final SavedStateHandle savedStateHandle;
                    /**
                     * Eight raw provider fields, each assigned once in initialize. Because none is
                     * wrapped in DoubleCheck, each get() builds a new view model.
                     */
                    public Provider dashboardViewModelProvider;
                    public Provider docEditorViewModelProvider;
                    public Provider docPreviewViewModelProvider;
                    public Provider docScannerViewModelProvider;
                    public Provider finalSaveViewModelProvider;
                    public Provider iapBillingViewModelProvider;
                    public Provider docEditorViewModel2Provider;
                    public Provider storageSetupViewModelProvider;

                    public ViewModelCImpl(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent,SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
                        this.activityRetainedComponent = activityRetainedComponent;
                        this.component = component;
                        this.savedStateHandle = savedStateHandle;
                        // Called after savedStateHandle is stored. The providers themselves read
                        // the handle only later, through getSavedStateHandle, when get() runs.
                        initialize(savedStateHandle,viewModelLifecycle);
                    }
                    @Override
                    public Map getViewModelMap() {
                        // Each call creates a new map from class-name key to provider. Building
                        // the map calls no get(), so no view model exists until a caller invokes
                        // one of these providers.
                        return LazyClassKeyMap.of(
                                ImmutableMap.<String, Object>builderWithExpectedSize(8)
                                        .put(ClassNames.docEditorViewModel2, docEditorViewModel2Provider)
                                        .put(ClassNames.dashboardViewModel, dashboardViewModelProvider)
                                        .put(ClassNames.docEditorViewModel, docEditorViewModelProvider)
                                        .put(ClassNames.docPreviewViewModel, docPreviewViewModelProvider)
                                        .put(ClassNames.docScannerViewModel, docScannerViewModelProvider)
                                        .put(ClassNames.finalSaveViewModel, finalSaveViewModelProvider)
                                        .put(ClassNames.iapBillingViewModel, iapBillingViewModelProvider)
                                        .put(ClassNames.storageSetupViewModel, storageSetupViewModelProvider).build());
                    }
                    @Override
                    public Map getAssistedViewModelMap() {
                        // Returns an empty immutable map, so no view model here is created through
                        // an assisted factory.
                        return ImmutableMap.of();
                    }

                    /**
                     * The ids 0 to 7 given here must match the cases in SwitchingProvider.get().
                     * For example, finalSaveViewModelProvider is id 5 and yields a
                     * FinalSaveViewModel. Unlike the app-level providers, these are not passed
                     * through DoubleCheck.provider, and get() constructs a new view model on each call.
                     */
                    public final void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle){
                        // The assignment order does not matter, because no provider is called
                        // during initialize. Only the id passed to each one links it to its case
                        // in SwitchingProvider.get().
                        this.docEditorViewModel2Provider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,0);
                        this.dashboardViewModelProvider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,1);
                        this.docEditorViewModelProvider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,2);
                        this.docPreviewViewModelProvider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,3);
                        this.docScannerViewModelProvider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,4);
                        this.finalSaveViewModelProvider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,5);
                        this.iapBillingViewModelProvider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,6);
                        this.storageSetupViewModelProvider=
                                new ViewModelCImpl.SwitchingProvider<>(component,activityRetainedComponent,self,7);
                    }

                    /**
                     * Static accessor that lets the static nested SwitchingProvider read the
                     * handle of the component it was given.
                     */
                    public static SavedStateHandle getSavedStateHandle(ViewModelCImpl viewModelCImpl) {
                        return viewModelCImpl.savedStateHandle;
                    }


                    /**
                     * Static bridge from the static SwitchingProvider into the instance method
                     * injectFinalSave on the given component.
                     */
                    public static FinalSaveViewModel injectFinalSaveViewModel(
                            ViewModelCImpl viewModelCImpl, FinalSaveViewModel finalSaveViewModel) {
                        return viewModelCImpl.injectFinalSave(finalSaveViewModel);
                    }

                    public final FinalSaveViewModel injectFinalSave(FinalSaveViewModel instance) {
                        // Runs after FinalSaveViewModelFactory.createViewModel has returned, so
                        // the setters act on a fully built view model. The image loader is the
                        // app-level instance from id 0, so it is shared by all view models and
                        // views.
                        FinalSaveViewModelSetters.setPendingConverter(instance, (ImageLoader) getImageLoaderProvider(component).get());
                        // Each FinalSaveViewModel receives its own DefaultZoomListenerFactory,
                        // unlike the shared image loader set just above.
                        FinalSaveViewModelSetters.setPendingRequest(instance, new DefaultZoomListenerFactory());
                        return instance;
                    }

                    // Class names used as keys of the view model maps.
                    public static abstract class ClassNames{
                        /**
                         * Same values as ActivityCImpl.ClassNames. getViewModelMap reads these
                         * copies, so a change here alone changes only the provider map's keys.
                         */
                        public static  String docPreviewViewModel = "com.torvefen.docskanner.ui.preview.DocPreviewViewModel";
                        public static  String finalSaveViewModel = "com.torvefen.docskanner.ui.FinalSaveViewModel";
                        public static  String docScannerViewModel = "com.torvefen.docskanner.ui.scanner.DocScannerViewModel";
                        public static  String docEditorViewModel = "com.torvefen.docskanner.ui.editor.DocEditorViewModel";
                        public static  String dashboardViewModel = "com.torvefen.docskanner.ui.dashboard.fragment.DashboardViewModel";
                        public static  String docEditorViewModel2 = "docs.adapters.DocEditorViewModel2";
                        public static  String iapBillingViewModel = "com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingViewModel";
                        public static  String storageSetupViewModel = "app.storage.permission.StorageSetupViewModel";
                    }

                    // Creates the view model selected by id.
                    public static final class  SwitchingProvider<T> implements Provider<T>{
                        /**
                         * All four fields are final and set in the constructor. get() uses id to
                         * pick a case and the other three to reach dependencies.
                         */
                        public final AppComponentImpl component;
                        public final ActivityRetainedComponentImpl activityRetainedComponent;
                        public final ViewModelCImpl viewModelCImpl;
                        public final int id;

                        /**
                         * One instance is created per id in ViewModelCImpl.initialize and bound to
                         * that component, so its handle is the one the view model receives.
                         */
                        public SwitchingProvider(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, ViewModelCImpl viewModelCImpl, int id) {
                            this.component = component;
                            this.activityRetainedComponent = activityRetainedComponent;
                            this.viewModelCImpl = viewModelCImpl;
                            this.id = id;
                        }

                        @SuppressWarnings("unchecked")
                        @Override
                        public T get() {
                            // Dependencies built with new or a create helper are fresh for each
                            // view model. Only values read from the app-level providers can
                            // be shared between view models.
                            switch (id) {
                                // DocEditorViewModel2 receives five new helper objects and this
                                // component's handle. It uses no cached app-level provider, so two
                                // instances share no dependency objects.
                                case 0:

                                    // Constructs DocEditorViewModel2, the class keyed by docEditorViewModel2.
                                    return (T)
                                            new docs.adapters.DocEditorViewModel2(getSavedStateHandle(viewModelCImpl),
                                                    new files.PdfDocumentFileNameFactory(),
                                                    new verification.FileNameExtensionVerifier(),
                                                    new files.PdfDocumentFileFactory(),
                                                    new AppStorageFolderProvider(),
                                                    new StringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))));

                                // DashboardViewModel takes nine arguments. Two are shared use
                                // cases from the app-level providers, and the other seven,
                                // including the PermissionChecker from getPermissionChecker, are
                                // created for this call only.
                                case 1:
                                    // The casts depend on the app-level ids: 2 supplies the
                                    // ObserveAppStorageFolderFilesUseCase and 3 the CopyFileUseCase. Renumbering initialize without
                                    // updating these lines fails here with a ClassCastException.
                                    return (T)
                                            new DashboardViewModel((ObserveAppStorageFolderFilesUseCase) getObserveFilesProvider(component).get(),
                                                    (CopyFileUseCase) getCopyFileProvider(component).get(),
                                                    new DocsUiStateFactory(),
                                                    new DispatcherProvider(),
                                                    new StringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                                    new CameraPresenceVerifier(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                                    getPermissionChecker(component),
                                                    new TemporaryImageFileFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                                    new ShareableUriFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))));

                                case 2:
                            // DocEditorViewModel takes only the handle and a new
                            // TemporaryImageFileFactory, and uses none of the cached app-level
                            // providers.
                            return (T)
                                    new DocEditorViewModel(getSavedStateHandle(viewModelCImpl),
                                            new TemporaryImageFileFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))));

                                case 3:

                                    // DocPreviewViewModel depends on nothing but this component's
                                    // SavedStateHandle.
                                    return (T)
                                            new DocPreviewViewModel(getSavedStateHandle(viewModelCImpl));


                                case 4:

                                    // The SaveImageToFileUseCase comes from app-level id 4 and is
                                    // shared. The cast holds because id 4 constructs exactly that
                                    // class, and the handle is passed last.
                                    return (T)
                                            new DocScannerViewModel((SaveImageToFileUseCase) getSaveImageProvider(component).get(),
                                                    new TemporaryImageFileFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                                    new StringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                                    getSavedStateHandle(viewModelCImpl));

                                case 5:

                                    // Built in two steps: createViewModel takes twelve arguments,
                                    // and injectFinalSaveViewModel then sets two more. The casts
                                    // depend on app-level ids 5 (PdfDocumentFileSourceProvider as
                                    // Saver), 3 (CopyFileUseCaseImpl as CopyFileUseCase) and 6
                                    // (AppContextProvider as Loader); a mismatch throws
                                    // ClassCastException on the first get().
                                    return (T) injectFinalSaveViewModel(
                                            viewModelCImpl,FinalSaveViewModelFactory.createViewModel(
                                            (Saver) getFileRepositoryProvider(component).get(),
                                            new StringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                            getSavedStateHandle(viewModelCImpl),
                                            new CameraPresenceVerifier(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                            getPermissionChecker(component),
                                            new TemporaryImageFileFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                            new ShareableUriFactory(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))),
                                            new files.PdfDocumentFileNameFactory(),
                                            new verification.FileNameExtensionVerifier(),
                                            new files.PdfDocumentFileFactory(),
                                            (CopyFileUseCase) getCopyFileProvider(component).get(),
                                            (Loader) getEditorRepositoryProvider(component).get()));
                                // coreDatabaseProvider is wrapped in DoubleCheck, so every
                                // IapBillingViewModel, in any view-model component, receives the
                                // same database object.
                                case 6:
                                    // Uses provideApplication on the module, where most other bindings use
                                    // provideContext. The database comes from app-level id 7.
                                    return (T)
                                            new IapBillingViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(component)),
                                                    (CoreDatabase) getCoreDatabaseProvider(component).get());
                                // The Loader comes from app-level id 6, the same cached
                                // AppContextProvider that FinalSaveViewModel receives. The
                                // PermissionChecker and StringProvider are new for this call.
                                case 7:
                                    // Constructs StorageSetupViewModel, the class keyed by storageSetupViewModel.
                                    // App-level id 8 supplies the Syncer.
                                    return (T)
                                            new app.storage.permission.StorageSetupViewModel((Syncer) getDocsRepositoryProvider(component).get(),
                                                    (Loader) getEditorRepositoryProvider(component).get(),
                                                    getPermissionChecker(component),
                                                    new StringProvider(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component))));
                                default:
                                    // Reached only for ids outside 0 to 7. initialize never passes
                                    // such an id, so this throws an AssertionError carrying the
                                    // unexpected id.
                                    throw new AssertionError(id);
                            }
                        }
                    }

                }

                /**
                 * build() uses the view last passed to view(...), and checkBuilderRequirement runs on it and
                 * View.class first.
                 */
                public static final class ViewCBuilder implements ViewComponentBuilder{
                    /**
                     * Parent references, fixed at construction. They are passed on unchanged to
                     * the view component.
                     */
                    public final AppComponentImpl component;
                    public final ActivityCImpl activityComponent;
                    public final ActivityRetainedComponentImpl activityRetainedComponent;
                    /**
                     * Null until view(...) runs, and build() rejects it while it is still null.
                     */
                    public View view;

                    public ViewCBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent) {
                        this.component = component;
                        this.activityComponent = activityComponent;
                        this.activityRetainedComponent = activityRetainedComponent;

                    }

                    @Override
                    public ViewCBuilder view(View view) {
                        // Rejects null right away with a NullPointerException. A second call
                        // replaces the stored view.
                        this.view = Preconditions.checkNotNull(view);
                        return this;
                    }

                    @Override
                    public ViewComponentBase build() {
                        Preconditions.checkBuilderRequirement(view, View.class);
                        // Each build() makes a new view component tied to this builder's activity
                        // and its parents.
                        return new ViewCImpl(component, activityRetainedComponent, activityComponent,view);
                    }
                }
                /**
                 * Custom-view component. Its two inject methods fill views through static injector
                 * helpers, mixing fresh and shared dependencies.
                 */
                public static final class ViewCImpl extends ViewComponentBase{
                    public final ActivityCImpl activityComponent;
                    public final ActivityRetainedComponentImpl activityRetainedComponent;
                    public final AppComponentImpl component;
                    public final ViewCImpl self=this;

                    public ViewCImpl(AppComponentImpl component,
                                      ActivityRetainedComponentImpl activityRetainedComponent,
                                      ActivityCImpl activityComponent, View view) {
                        this.component = component;
                        this.activityComponent = activityComponent;
                        this.activityRetainedComponent = activityRetainedComponent;
                    }

                    @Override
                    public void injectDocEditorView(DocEditorView docEditorView) {
                        // Delegates to the helper, which also returns the instance for callers
                        // that need it.
                        injectDocEditorViewHelper(docEditorView);
                    }

                    @Override
                    public void injectPreview(Preview preview) {
                        injectPreviewHelper(preview);
                    }

                    public final DocEditorView injectDocEditorViewHelper(DocEditorView instance) {
                        // Three setters run in order: a new FileMetadataProvider for each
                        // injection, the shared app-level image loader, and a new
                        // DefaultZoomListenerFactory.
                        DocEditorViewInjector.injectMetadataProvider(instance, getFileMetadataProvider(component));
                        // On the first get, id 0 asks picassoProvider for Picasso, so id 1 builds
                        // it through PicassoFactory and both results are cached. On later gets,
                        // the cached ImageLoaderImpl is returned without touching Picasso again.
                        DocEditorViewInjector.injectImageLoader(instance, (ImageLoader) getImageLoaderProvider(component).get());
                        DocEditorViewInjector.injectZoomFactory(instance, new DefaultZoomListenerFactory());
                        return instance;
                    }

                    public final Preview injectPreviewHelper(Preview instance) {
                        // Same three injections as injectDocEditorViewHelper, done through
                        // PreviewInjector. A Preview and a DocEditorView therefore share one image
                        // loader but get separate metadata providers and zoom factories.
                        PreviewInjector.injectMetadataProvider(instance, getFileMetadataProvider(component));
                        PreviewInjector.injectImageLoader(instance, (ImageLoader) getImageLoaderProvider(component).get());
                        PreviewInjector.injectZoomFactory(instance, new DefaultZoomListenerFactory());
                        return instance;
                    }
                }

                /**
                 * build() uses the fragment last passed to fragment(...), and checkBuilderRequirement runs on it and
                 * Fragment.class first.
                 */
                public static final class FragmentCBuilder implements FragmentComponentBuilder{
                    /**
                     * Parent references, fixed at construction and passed to the fragment
                     * component.
                     */
                    public final AppComponentImpl component;
                    public final ActivityRetainedComponentImpl activityRetainedComponent;
                    public final ActivityCImpl activityComponent;
                    /**
                     * Null until fragment(...) runs, and build() rejects it while it is still
                     * null.
                     */
                    public Fragment fragment;

                    public FragmentCBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent) {
                        this.component = component;
                        this.activityComponent = activityComponent;
                        this.activityRetainedComponent = activityRetainedComponent;
                    }

                    @Override
                    public FragmentCBuilder fragment(Fragment fragment) {
                        // Rejects null right away with a NullPointerException. A second call
                        // replaces the stored fragment.
                        this.fragment = Preconditions.checkNotNull(fragment);
                        return this;
                    }

                    @Override
                    public FragmentComponentBase build() {
                        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
                        // Each build() makes a new fragment component bound to this builder's
                        // three parents.
                        return new FragmentCImpl(component, activityRetainedComponent, activityComponent,fragment);
                    }
                }

                /**
                 * Fragment-level component. Dashboard, final-save and doc-editor fragments each
                 * receive a new DashboardPresenter when injected.
                 */
                public static final class FragmentCImpl extends FragmentComponentBase{
                    public final ActivityCImpl activityComponent;
                    public final ActivityRetainedComponentImpl activityRetainedComponent;
                    public final FragmentCImpl self=this;
                    public final AppComponentImpl component;

                    public FragmentCImpl(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent, Fragment fragment) {
                        this.component = component;
                        this.activityComponent = activityComponent;
                        this.activityRetainedComponent = activityRetainedComponent;
                    }

                    @Override
                    public void injectApplyFilterFragment(ApplyFilterFragment applyFilterFragment) {

                    }

                    @Override
                    public ViewWithFragmentComponentBuilder createFragmentViewBuilder() {
                        // Passes self so the view-with-fragment component can reach this fragment
                        // component as well as the activity, retained and app-level parents.
                        return new ViewWithFragmentCBuilder(component, activityRetainedComponent, activityComponent,self);
                    }

                    @Override
                    public void injectCompress(CompressFragment compressFragment) {

                    }

                    @Override
                    public void injectViewAll(ViewAllFragment viewAllFragment) {

                    }

                    @Override
                    public void inject(FinalSaveFragment finalSaveFragment) {
                        // Delegates to the helper, which sets the presenter and returns the
                        // fragment.
                        injectFinalSaveHelper(finalSaveFragment);
                    }

                    @Override
                    public void inject(DocEditorFragment docEditorFragment) {

                        // Delegates to the helper, which sets the presenter and returns the
                        // fragment.
                        injectDocEditorHelper(docEditorFragment);
                    }

                    @Override
                    public void injectMe(MeFragment meFragment) {

                    }

                    @Override
                    public void injectDocPreviewFragment(DocPreviewFragment docPreviewFragment) {

                    }

                    @Override
                    public void injectRearrangePdfs(RearrangePdfsFragment rearrangePdfsFragment) {

                    }

                    @Override
                    public void injectFragment(DashboardFragment dashboardFragment) {

                        // Delegates to the helper, which sets the presenter and returns the
                        // fragment.
                        injectDashboardHelper(dashboardFragment);

                    }

                    public final DashboardFragment injectDashboardHelper(DashboardFragment instance) {
                        // A new presenter for each injection, so two DashboardFragment instances
                        // never share one.
                        DashboardFragmentHelper.setPresenter(instance, new DashboardPresenter());
                        return instance;
                    }


                    public final FinalSaveFragment injectFinalSaveHelper(FinalSaveFragment instance) {
                        // FinalSaveFragment also receives a DashboardPresenter, set through
                        // FinalSaveInjections and created fresh for each injection.
                        FinalSaveInjections.setPresenter(instance, new DashboardPresenter());
                        return instance;
                    }

                    @Override
                    public app.viewmodel.hilt.ViewModelFactories.FactoryHolder getFactoryHolder() {
                        // Delegates to the activity component, so fragments get the same key map
                        // and builder setup as their activity. Each call still builds a new map
                        // and a new ViewModelCBuilder.
                        return activityComponent.getFactoryHolder();
                    }

                    public final DocEditorFragment injectDocEditorHelper(DocEditorFragment instance) {
                        // DocEditorFragment also receives a new DashboardPresenter, set through
                        // DocEditorInjections.
                        DocEditorInjections.setPresenter(instance, new DashboardPresenter());
                        return instance;
                    }
                }

                /**
                 * build() uses the view last passed to view(...), and checkBuilderRequirement runs on it and
                 * View.class first.
                 */
                public static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder{

                    /**
                     * Parent references, including the fragment component, fixed at construction.
                     */
                    public final AppComponentImpl component;
                    public final ActivityRetainedComponentImpl activityRetainedComponent;
                    public final ActivityCImpl activityComponent;
                    public final FragmentCImpl fragmentComponent;
                    /**
                     * Null until view(...) runs, and build() rejects it while it is still null.
                     */
                    public View view;

                    public ViewWithFragmentCBuilder(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent, FragmentCImpl fragmentComponent) {

                        this.component = component;
                        this.activityRetainedComponent = activityRetainedComponent;
                        this.activityComponent = activityComponent;
                        this.fragmentComponent = fragmentComponent;
                    }

                    @Override
                    public ViewWithFragmentCBuilder view(View view) {
                        // Rejects null right away with a NullPointerException. A second call
                        // replaces the stored view.
                        this.view = Preconditions.checkNotNull(view);
                        return this;
                    }

                    @Override
                    public ViewWithFragmentComponentBase build() {
                        Preconditions.checkBuilderRequirement(view, View.class);
                        // Each build() makes a new component bound to the fragment component and
                        // its parents.
                        return new ViewWithFragmentCImpl(component, activityRetainedComponent, activityComponent, fragmentComponent, view);
                    }
                }

                /**
                 * Component for views created inside a fragment. It holds references to its four
                 * parents and declares no inject methods of its own.
                 */
                public static final class  ViewWithFragmentCImpl extends ViewWithFragmentComponentBase{
                    public final ActivityCImpl activityComponent;
                    public final ActivityRetainedComponentImpl activityRetainedComponent;
                    public final ViewWithFragmentCImpl self=this;
                    public final FragmentCImpl fragmentComponent;
                    public final AppComponentImpl component;

                    public ViewWithFragmentCImpl(AppComponentImpl component, ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityComponent, FragmentCImpl fragmentComponent, View view) {

                        this.component = component;
                        this.activityRetainedComponent = activityRetainedComponent;
                        this.activityComponent = activityComponent;
                        this.fragmentComponent = fragmentComponent;
                    }
                }
            }
        }

        /**
         * Assigns all nine app-level providers. Order does not matter, because nothing calls get()
         * here: imageLoaderProvider (id 0) reads picassoProvider only when its own get() first
         * runs, by which time every field is set.
         */
        public final void initialize(ApplicationContextModule applicationContextModule) {
            // DoubleCheck runs the wrapped SwitchingProvider at most once per provider and returns
            // that result on every later get(), which is what makes these bindings singletons for
            // this component.
            this.picassoProvider =
                    DoubleCheck.provider(new SwitchingProvider<>(component,1));
            this.imageLoaderProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,0));
            this.observeFilesProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,2));
            this.copyFileProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,3));
            this.saveImageProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,4));
            this.fileRepositoryProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,5));
            this.editorRepositoryProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,6));
            this.coreDatabaseProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,7));
            this.docsRepositoryProvider =
                    DoubleCheck.provider(new SwitchingProvider<Object>(component,8));
        }

        /**
         * Static accessors let the static nested classes read this component's fields through the
         * component reference they hold.
         */
        public static ApplicationContextModule getApplicationContextModule(AppComponentImpl component){
            return component.applicationContextModule;
        }
        /**
         * The returned provider yields the cached AppContextProvider built by id 6.
         */
        public static Provider getEditorRepositoryProvider(AppComponentImpl component){
            return component.editorRepositoryProvider;
        }
        /**
         * The returned provider yields the cached PdfDocumentFileSourceProvider built by id 5.
         */
        public static Provider getFileRepositoryProvider(AppComponentImpl component){
            return component.fileRepositoryProvider;
        }
        public static Provider getCopyFileProvider(AppComponentImpl component){
            return component.copyFileProvider;
        }
        /**
         * The returned provider yields the cached AppStorageFolderSourceProvider built by id 8.
         */
        public static Provider getDocsRepositoryProvider(AppComponentImpl component){
            return component.docsRepositoryProvider;
        }
        /**
         * The returned provider yields the cached ImageLoaderImpl built by id 0, which is shared
         * by view models and custom views.
         */
        public static Provider getImageLoaderProvider(AppComponentImpl component){
            return component.imageLoaderProvider;
        }
        public static Provider getObserveFilesProvider(AppComponentImpl component){
            return component.observeFilesProvider;
        }
        public static Provider getCoreDatabaseProvider(AppComponentImpl component){
            return component.coreDatabaseProvider;
        }
        /**
         * Read by id 0, so Picasso is created only when the image loader is first needed.
         */
        public static Provider getPicassoProvider(AppComponentImpl component){
            return component.picassoProvider;
        }
        public static Provider getSaveImageProvider(AppComponentImpl component){
            return component.saveImageProvider;
        }
        public static ApplicationContextHolder getApplicationContextHolder(AppComponentImpl component){
            // Not cached: each call creates a new ApplicationContextHolder around the module's
            // context.
            return component.createApplicationContextHolder();
        }

        public static DocDetailsFactory getDocDetailsFactory(AppComponentImpl component){
            // Not cached: each call creates a new DocDetailsFactory with its own two formatters.
            return component.createDocDetailsFactory();
        }

        public final ApplicationContextHolder createApplicationContextHolder() {
            return new ApplicationContextHolder(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }
        /**
         * Builds the DocDateFormatter first, then the DocSizeFormatter, both from the same
         * module.
         */
        public final DocDetailsFactory createDocDetailsFactory() {
            return new DocDetailsFactory(createDocDateFormatter(), createDocSizeFormatter());

        }
        /**
         * Each call returns a new formatter, and nothing keeps a reference to it.
         */
        public final DocSizeFormatter createDocSizeFormatter() {
            return new DocSizeFormatter();
        }
        /**
         * Each call returns a new formatter. createDocDetailsFactory calls this before
         * createDocSizeFormatter.
         */
        public final DocDateFormatter createDocDateFormatter() {
            return new DocDateFormatter();
        }

        public static JobRunner getJobRunner(AppComponentImpl component){
            // Not cached: each call builds a new JobRunner.
            return component.createJobRunner();
        }
        public final JobRunner createJobRunner() {
            // Each JobRunner gets its own DispatcherProvider. Id 5 calls this only once, because
            // DoubleCheck caches its result.
            return new JobRunner(new DispatcherProvider());
        }

        public static PermissionChecker getPermissionChecker(AppComponentImpl component){
            // Not cached: the dashboard, final-save and storage-setup view models each receive
            // their own PermissionChecker.
            return component.createPermissionChecker();
        }
        public final PermissionChecker createPermissionChecker() {
            // Built from the module's context at call time, so it takes no state from earlier
            // checkers.
            return new PermissionChecker(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        public static FileCompressor getFileCompressor(AppComponentImpl component){
            return component.createFileCompressor();
        }
        public final FileCompressor createFileCompressor() {
            // Each call creates a new FileCompressor around the module's context.
            return new FileCompressor(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        public static FileMetadataProvider getFileMetadataProvider(AppComponentImpl component){
            // Not cached: both view injectors receive a new FileMetadataProvider at each
            // injection.
            return component.createFileMetadataProvider();
        }
        public final FileMetadataProvider createFileMetadataProvider() {
            return new FileMetadataProvider(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        public static DocumentLoader getDocumentLoader(AppComponentImpl component){
            return component.createDocumentLoader();
        }
        public final DocumentLoader createDocumentLoader() {
            // Each call creates a new DocumentLoader around the module's context.
            return new DocumentLoader(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        // Creates the singleton binding selected by id.
        public static final class SwitchingProvider<T> implements Provider<T>{
            /**
             * Both fields are fixed at construction. get() chooses its case by id alone.
             */
            public final AppComponentImpl component;
            public final int id;

            /**
             * Created only in initialize, once per id, and wrapped at once by DoubleCheck.
             */
            public SwitchingProvider(AppComponentImpl component, int id) {
                this.component = component;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                // Because each instance sits behind DoubleCheck, each case below runs at most once
                // per AppComponentImpl, and its result becomes the shared singleton.
                switch (id) {
                    case 0:
                        // Depends on id 1. The Picasso instance is fetched through the cached
                        // picassoProvider, so creating the image loader also creates Picasso on
                        // first use.
                        return (T)
                                new ImageLoaderImpl((Picasso) getPicassoProvider(component).get());
                    case 1:
                        // Picasso is built from the module's context and cached, so all image
                        // loading shares one instance.
                        return (T) PicassoFactory.create(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component)));
                    case 2:
                        // Its AppStorageFolderProvider and DispatcherProvider are created here and
                        // live as long as the cached use case.
                        return (T) new ObserveAppStorageFolderFilesUseCaseImpl(new AppStorageFolderProvider(), new DispatcherProvider());
                    case 3:
                        // Receives the module's context. As a cached singleton, the same instance
                        // serves both the dashboard and final-save view models.
                        return (T) new CopyFileUseCaseImpl(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component)));

                    case 4:
                        // Takes no arguments and is shared by every DocScannerViewModel.
                        return (T) new SaveImageToFileUseCase();

                    case 5:
                        // The JobRunner from getJobRunner is created once here and then kept
                        // inside the cached provider object.
                        return (T) new PdfDocumentFileSourceProvider(getJobRunner(component), new ExceptionMapper());

                    case 6:
                        // Shared through editorRepositoryProvider by both the final-save and
                        // storage-setup view models.
                        return (T) new AppContextProvider(ApplicationContextModule_ProvideContextFactory.provideContext(getApplicationContextModule(component)), new ExceptionMapper());
                    case 7:
                        // Uses provideApplication on the module, unlike the other cases, which use provideContext.
                        return (T) CoreDatabaseFactory.create(ApplicationContextModule_ProvideApplicationFactory.provideApplication(getApplicationContextModule(component)));
                    case 8:
                        // Both arguments are created here once and then kept for the life of the
                        // cached object.
                        return (T) new AppStorageFolderSourceProvider(new DispatcherProvider(), new ExceptionMapper());
                    default:
                        // Reached only when initialize passes an id outside 0 to 8.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
