/*
 * Creates view models, sending each class found in the given class map through a Hilt component
 * and every other class to the caller's delegate factory. For a Hilt class, a new component is
 * built per view model, with a SavedStateHandle taken from the CreationExtras and a new
 * CloseableRegistry as its lifecycle. The view model then comes from the component's plain
 * provider map, or, for assisted injection, from a creation callback read from the extras. The
 * registry's closeAll is attached to the view model, so it runs when the view model is cleared.
 */
package app.viewmodel.hilt;

import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.io.Closeable;
import java.util.Map;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {

    /**
     * Key under which callers put a callback in CreationExtras; the callback receives the assisted
     * factory instance and must return the view model.
     */
    public static final CreationExtras.Key<Function1<Object, ViewModel>> CREATION_CALLBACK_KEY =
            new CreationExtras.Key<Function1<Object, ViewModel>>() {

            };

    /**
     * Only the keys are consulted: a class present as a key is created through the component, any
     * other class goes to delegateFactory.
     */
    public final Map<Class<?>, Object> viewModelClasses;

    public final ViewModelProvider.Factory delegateFactory;

    /**
     * Built in the constructor and captures componentBuilder, so each view model it creates gets
     * its own component from that builder.
     */
    public final ViewModelProvider.Factory assistedFactory;


    /**
     * The choice depends only on class membership; the extras pass unchanged to whichever factory
     * is chosen.
     */
    @Override
    public ViewModel create(Class modelClass, CreationExtras extras) {
        if (viewModelClasses.containsKey(modelClass)) {
            return assistedFactory.create(modelClass, extras);
        } else {
            return delegateFactory.create(modelClass, extras);
        }
    }

    @Override
    public ViewModel create(Class modelClass) {
        if (viewModelClasses.containsKey(modelClass)) {
            return assistedFactory.create(modelClass);
        } else {
            return delegateFactory.create(modelClass);
        }
    }

    public HiltViewModelFactory(
            Map<Class<?>, Object> viewModelClasses,
            ViewModelProvider.Factory delegateFactory,
            ViewModelComponentBuilder componentBuilder) {

        this.viewModelClasses = viewModelClasses;
        this.delegateFactory = delegateFactory;

        this.assistedFactory =
                new ViewModelProvider.Factory() {
                    // Exactly one of the two maps must hold the class. A class only in the plain
                    // map, with no callback, returns provider.get(). A class only in the assisted
                    // map, with a callback, returns callback.invoke(factory). A class in both maps
                    // raises AssertionError. A class in neither map, a callback without an
                    // assisted factory, or an assisted factory without a callback raises
                    // IllegalStateException.
                    public final ViewModel createViewModel(
                            ViewModelComponent viewModelComponent,
                            Class viewModelClass,
                            CreationExtras extras) {
                        // Both maps are read through the entry point of the newly built component,
                        // keyed by the requested class.
                        Provider viewModelProvider =
                                (Provider) ((ViewModelClassMaps)
                                        app.hilt.EntryPoints.get(viewModelComponent, ViewModelClassMaps.class))
                                        .getViewModelMap()
                                        .get(viewModelClass);

                        Function1<Object, ViewModel> creationCallback = extras.get(CREATION_CALLBACK_KEY);

                        Object assistedFactoryInstance =
                                ((ViewModelClassMaps)
                                        app.hilt.EntryPoints.get(viewModelComponent, ViewModelClassMaps.class))
                                        .getAssistedViewModelMap()
                                        .get(viewModelClass);



                        // The checks run in this order, so a stray callback is reported before a
                        // missing plain binding.
                        if (assistedFactoryInstance == null) {
                            if (creationCallback != null) {
                                throw new IllegalStateException(
                                        "Found creation callback but class "
                                                + viewModelClass.getName()
                                                + " does not have an assisted factory specified in @HiltViewModel.");
                            }
                            if (viewModelProvider == null) {
                                throw new IllegalStateException(
                                        "Expected the @HiltViewModel-annotated class "
                                                + viewModelClass.getName()
                                                + " to be available in the multi-binding of @HiltViewModelMap but none was found.");
                            }
                            return (ViewModel) viewModelProvider.get();
                        }

                        if (viewModelProvider != null) {
                            throw new AssertionError(
                                    "Found the @HiltViewModel-annotated class "
                                            + viewModelClass.getName()
                                            + " in both the multi-bindings of @HiltViewModelMap and @HiltViewModelAssistedMap.");
                        }
                        if (creationCallback == null) {
                            throw new IllegalStateException(
                                    "Found @HiltViewModel-annotated class "
                                            + viewModelClass.getName()
                                            + " using @AssistedInject but no creation callback was provided in CreationExtras.");
                        }

                        return creationCallback.invoke(assistedFactoryInstance);
                    }

                    @Override
                    public ViewModel create(Class modelClass, CreationExtras extras) {
                        // A new registry for each call becomes this component's view model
                        // lifecycle, so whatever registers with it belongs to this one view model.
                        CloseableRegistry closeableRegistry = new CloseableRegistry();
                        ViewModel result =
                                createViewModel(
                                        componentBuilder
                                                .savedStateHandle(SavedStateHandleSupport.createSavedStateHandle(extras))
                                                .viewModelLifecycle(closeableRegistry)
                                                .build(),
                                        modelClass,
                                        extras);
                        // When the view model is cleared, its closeables are closed, and closing
                        // this one calls closeAll on the registry.
                        result.addCloseable((Closeable) closeableRegistry::closeAll);
                        return result;
                    }
                };
    }

    /**
     * Reached through the component's entry point. Both raw maps are keyed by view model class:
     * one holds providers, the other holds assisted factories.
     */
    public interface ViewModelClassMaps {
        Map getViewModelMap();

        Map getAssistedViewModelMap();
    }
}
