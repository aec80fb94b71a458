/*
 * Gives a fragment base a context wrapper and a component manager that are built lazily, and uses
 * them to inject the concrete fragment once it attaches. On attach, initializeComponentContext
 * builds componentContext from the fragment's own context. inject then asks generatedComponent for
 * a DashboardFragmentInjector, going through the double-checked componentManager, and passes it
 * this fragment cast to DashboardFragment. getContext and onGetLayoutInflater hand out the
 * wrapper, so callers and inflated views see the component context rather than the raw host
 * context, and the view-model factory is wrapped around the default one. The injected flag and the
 * null check on componentContext stop repeated attaches from rebuilding the wrapper or injecting
 * again.
 */
package app.dashboard.inject;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.torvefen.docskanner.ui.base.BaseFragment;
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment;

import app.contexts.ContextHelper;

import app.components.ComponentContextFactory;

import app.hilt.ComponentHolder;
import app.hilt.Checks;
import app.hilt.Casts;

public abstract class DashboardBaseFragment<B, VM> extends BaseFragment implements ComponentHolder {

    public ContextWrapper componentContext;
    public boolean isInjectable;
    /**
     * Created at most once by componentManager(). It is volatile so that a thread reading it
     * outside the lock sees a fully built object.
     */
    public volatile ComponentContextFactory componentManager;
    public final Object componentLock = new Object();
    /**
     * Set before the injector runs, so inject() does its work at most once per instance, even if
     * the injection call throws.
     */
    public boolean injected = false;

    public DashboardBaseFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }


    @CallSuper
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }


    @CallSuper
    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);

        // Once a wrapper exists, its base context must be this activity. A second attach to a
        // different activity fails this check instead of reusing a wrapper bound to the old one.
        Checks.checkState(
                componentContext == null || ComponentContextFactory.getBaseContext(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initializeComponentContext();
        inject();
    }


    private void initializeComponentContext() {
        // The wrapper and isInjectable are set together and only on the first call, so
        // isInjectable can only be true once a wrapper exists.
        if (componentContext == null) {
            componentContext = ComponentContextFactory.createContext(super.getContext(), this);
            isInjectable = ContextHelper.isHiltContext(super.getContext());
        }
    }


    @NonNull
    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }


    @NonNull
    public final ComponentContextFactory componentManager() {
        // Double-checked locking. The unlocked read skips the lock on the usual path, and the
        // second read under componentLock stops two threads that both saw null from each creating
        // a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }

        return componentManager;
    }


    /**
     * Called once to construct the component manager. To customize the component,
     * override this method.
     */
    @NonNull
    public ComponentContextFactory createComponentManager() {
        return new ComponentContextFactory(this);
    }


    @Override
    public Context getContext() {
        // super.getContext() is null while the fragment is detached.
        if (super.getContext() == null && !isInjectable) {
            return null;
        }

        initializeComponentContext();

        return componentContext;
    }


    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return app.viewmodel.hilt.ViewModelFactories.fragmentFactory(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }


    /**
     * Injects this fragment once through the generated component.
     */
    public void inject() {
        if (!injected) {
            injected = true;

            DashboardFragmentInjector fragmentInjector = (DashboardFragmentInjector) generatedComponent();

            // The result of Casts.cast(this) must be a DashboardFragment, or this cast throws
            // ClassCastException.
            fragmentInjector.injectFragment((DashboardFragment) Casts.cast(this));
        }
    }


    /**
     * Clones the layout inflater into the component context.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        // Cloning keeps the inflater's settings but gives every view it inflates the context from
        // createInflaterContext.
        return inflater.cloneInContext(ComponentContextFactory.createInflaterContext(inflater, this));
    }

}
