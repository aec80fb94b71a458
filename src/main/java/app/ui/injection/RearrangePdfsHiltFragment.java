/*
 * Base fragment that, when attached, wraps the host context through ComponentContextFactory and
 * injects RearrangePdfsFragment members once from a lazily created component. onAttach(Context)
 * and onAttach(Activity) each run ensureContext and then injectMembers, so whichever runs first
 * does the work. The later calls, getContext, onGetLayoutInflater and the default ViewModel
 * factory reuse the same wrapper and component manager.
 */
package app.ui.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.viewmodel.hilt.ViewModelFactories;

import com.torvefen.docskanner.ui.RearrangePdfsFragment;
import com.torvefen.docskanner.ui.base.BaseFragment;

import app.contexts.ContextHelper;

import app.components.ComponentContextFactory;

import app.hilt.Casts;
import app.hilt.Checks;
import app.hilt.ComponentHolder;

public abstract class RearrangePdfsHiltFragment<B, VM> extends BaseFragment implements ComponentHolder {
   /**
    * Wrapper built from the base context on first need; this class never clears it, so it survives
    * a null base context.
    */
   public ContextWrapper componentContext;
   /**
    * Set from ContextHelper.isHiltContext on the base context; decides whether getContext returns
    * null while the base context is null.
    */
   public boolean injected = false;

   /**
    * Volatile so the manager assigned under componentLock is seen complete by threads reading
    * outside the lock.
    */
   public volatile ComponentContextFactory componentManager;
   public final Object componentLock = new Object();

   public boolean injectionDone = false;

   public RearrangePdfsHiltFragment(int contentLayoutId) {
      super(contentLayoutId);
   }

   @Override
   public void onAttach(Context context) {
      super.onAttach(context);
      ensureContext();
      injectMembers();
   }

   @Override
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      // Passes on the first attach, while componentContext is null, and on a repeat attach only
      // when the wrapper's base is this same activity.
      Checks.checkState(componentContext == null ||
          ComponentContextFactory.getBaseContext(componentContext) == activity,
          "onAttach called multiple times with different Context! Hilt Fragments should not be "
              + "retained.");
      ensureContext();
      injectMembers();
   }

   private void ensureContext() {
      // A wrapper, once built, is kept; both it and injected reflect the base context seen on that
      // first call.
      if (componentContext == null) {
         componentContext = ComponentContextFactory.createContext(super.getContext(), this);
         injected = ContextHelper.isHiltContext(super.getContext());
      }
   }

   @Override
   public final Object generatedComponent() {
      return getComponentManager().generatedComponent();
   }

  /**
   * Returns the component manager for this.
   */
   public final ComponentContextFactory getComponentManager() {
      // Once stored, the manager is read without locking; the re-check inside componentLock stops
      // two threads that both saw null from each making one.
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
   * Creates the component manager. This method can be overridden to change the creation behavior.
   */
   public ComponentContextFactory createComponentManager() {
      return new ComponentContextFactory(this);
   }

   @Override
   public Context getContext() {
      // Example: not yet attached, base null and injected false, gives null; with injected true
      // the wrapper is created or reused and returned even with a null base.
      if (super.getContext() == null && !injected) {
         return null;
      }
      ensureContext();
      return componentContext;
   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Returns whatever ViewModelFactories.fragmentFactory builds from this fragment and the
      // parent's default factory.
      return ViewModelFactories.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
   }

   public void injectMembers() {
      // This guarantees that injection only happens once per fragment. This is necessary because
      // injectMembers can be called multiple times (e.g. both onAttach(Context) and
      // onAttach(Activity)).
      if (injectionDone) {
         return;
      }
      // Set before injecting, so any call made after this point returns early even if the
      // injection below does not complete.
      injectionDone = true;
      // ClassCastException here if the component lacks RearrangePdfsFragmentInjector, or on the
      // next line if this is not a RearrangePdfsFragment.
      RearrangePdfsFragmentInjector injector = (RearrangePdfsFragmentInjector) generatedComponent();
      RearrangePdfsFragmentInjector component = injector;
      component.injectRearrangePdfs((RearrangePdfsFragment) Casts.cast(this));
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
      LayoutInflater result = super.onGetLayoutInflater(savedInstanceState);
      // Views inflated through the returned clone use the createInflaterContext context instead of
      // the original inflater's.
      return result.cloneInContext(
          ComponentContextFactory.createInflaterContext(result, this));
   }
}
