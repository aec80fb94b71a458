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

import k8.a_2;

import o8.f_2;

import q8.b_2;
import q8.c_2;
import q8.d_2;

/**
 * Sets up a per-fragment context and component manager and injects the fragment once, on its first
 * attach.
 */
public abstract class DashboardBaseFragment extends BaseFragment implements b_2 {

    public ContextWrapper componentContext;
    public boolean isInjectable;
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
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

        // A second attach passes only with the same activity. componentContext is never reset
        // here, so reattaching to a different activity fails this check.
        c_2.c(
                componentContext == null || f_2.d(componentContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );

        initializeComponentContext();
        inject();
    }


    /**
     * The body runs only once. Later calls keep the first componentContext and isInjectable, even
     * after detach.
     */
    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = f_2.b(super.getContext(), this);
            isInjectable = a_2.a(super.getContext());
        }
    }


    @NonNull
    @Override
    public final Object S() {
        return componentManager().S();
    }


    @NonNull
    public final f_2 componentManager() {
        // The volatile field plus the second check under componentLock make createComponentManager
        // run at most once, even with concurrent callers.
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
    public f_2 createComponentManager() {
        return new f_2(this);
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
        return n8.a_2.b(
                this,
                super.getDefaultViewModelProviderFactory()
        );
    }


    /**
     * Injects this fragment once through the generated component.
     */
    public void inject() {
        // The flag is set before injecting, so if the cast or injectFragment throws, later
        // attaches do not retry.
        if (!injected) {
            injected = true;

            DashboardFragmentInjector fragmentInjector = (DashboardFragmentInjector) S();

            // The result of d_2.a(this) must be a DashboardFragment, or this cast throws
            // ClassCastException.
            fragmentInjector.injectFragment((DashboardFragment) d_2.a(this));
        }
    }


    /**
     * Clones the layout inflater into the component context.
     */
    @NonNull
    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);

        // The inflater is cloned rather than changed, so the inflater returned by super keeps its
        // own context.
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

}
