/*
 * Fragment base with the same attach-time flow as HiltDocEditorBase, but it injects a
 * FinalSaveFragment through FinalSaveInjector. onAttach wraps the host context once in
 * ensureContext, then injectIfNeeded runs. That step reaches the component through
 * generatedComponent and the lazily created component manager. getContext, the layout inflater and
 * the default ViewModel factory all route through component-aware objects.
 */
package app.editor.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.torvefen.docskanner.ui.base.BaseFragment;
import com.torvefen.docskanner.ui.editor.FinalSaveFragment;

import app.viewmodel.hilt.ViewModelFactories;

import app.contexts.ContextHelper;

import app.components.ComponentContextFactory;

import app.hilt.Casts;
import app.hilt.Checks;
import app.hilt.ComponentHolder;

public abstract class HiltFinalSaveBase<VM> extends BaseFragment implements ComponentHolder {

    // Context wrapper handed out by getContext()
    public ContextWrapper componentContext;

    /**
     * Recorded from ContextHelper.isHiltContext when the wrapper is first built; getContext uses
     * it to choose between returning null and building the wrapper.
     */
    public boolean contextReady;

    /**
     * Volatile so the double-checked read in getComponentManager never sees a partly built
     * manager.
     */
    public volatile ComponentContextFactory componentManager;

    public final Object lock = new Object();

    /**
     * Guards injectIfNeeded so each instance injects at most once.
     */
    public boolean injected = false;

    /**
     * Creates the fragment with the given layout.
     */
    public HiltFinalSaveBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContext() {
        if (componentContext == null) {
            componentContext = ComponentContextFactory.createContext(super.getContext(), this);
            contextReady = ContextHelper.isHiltContext(super.getContext());
        }
    }

    /**
     * Returns the component from the component manager.
     */
    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Gets the component manager, creating it once under a lock.
     */
    public final ComponentContextFactory getComponentManager() {
        // The lock-free check serves later calls cheaply; the locked recheck keeps creation to one
        // call of createComponentManager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }

    /**
     * Creates the component manager.
     */
    public ComponentContextFactory createComponentManager() {
        return new ComponentContextFactory(this);
    }

    @Override
    public void onAttach(Context context) {
        // The wrapper is built before injection; repeated attaches reuse both the wrapper and the
        // injected state.
        super.onAttach(context);
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeated attach must come from the same activity.
        Checks.checkState(
                componentContext == null || ComponentContextFactory.getBaseContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

        // The first attach passes the check because componentContext is still null, and the
        // wrapper is then built here.
        ensureContext();
        injectIfNeeded();
    }

    @Override
    public Context getContext() {
        // Example: before attach the host context is null and contextReady is false, so null is
        // returned; once the wrapper exists and contextReady is true, the wrapper is returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        ensureContext();
        return componentContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);

        // Inflation goes through a clone bound to the context from createInflaterContext, not the
        // plain inflater context.
        return inflater.cloneInContext(ComponentContextFactory.createInflaterContext(inflater, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.fragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }

    // Injects this fragment once through the component.
    public void injectIfNeeded() {
        if (!injected) {
            // Setting the flag first means a throwing inject is not retried. The component must
            // implement FinalSaveInjector and this instance must be a FinalSaveFragment for the
            // casts to succeed.
            injected = true;
            ((FinalSaveInjector) generatedComponent())
                    .inject((FinalSaveFragment) Casts.cast(this));
        }
    }

}
