/*
 * Builds and caches a Hilt fragment component for one fragment, and supplies context wrappers
 * whose inflater is bound to that fragment. generatedComponent creates the component on its first
 * call from the host activity's entry point and returns the same object afterwards. The wrappers
 * watch the fragment's lifecycle and clear their fragment and inflater references on destroy.
 * getBaseContext walks wrapper chains to find the activity beneath.
 */
package app.components;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.hilt.Checks;
import app.hilt.ComponentHolder;
import app.hilt.EntryPoints;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/**
 * Component manager of a Hilt fragment. The fragment component is built from the host activity's
 * component on first use and kept. The context and inflater it hands out wrap the fragment's, so
 * views inflated through them can reach the fragment.
 */
public final class ComponentContextFactory implements ComponentHolder {

    /**
     * Volatile, so a component published by one thread is seen fully built by other threads in the
     * unlocked check.
     */
    public volatile Object component;
    public final Object componentLock = new Object();
    public final Fragment fragment;

    public ComponentContextFactory(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object generatedComponent() {
        // Double-checked locking: the outer check skips the lock once the component exists, and
        // the inner one stops two threads that both saw null from each building one.
        if (component == null) {
            synchronized (componentLock) {
                if (component == null) {
                    component = createComponent();
                }
            }
        }
        return component;
    }

    private Object createComponent() {
        // The fragment must have a host that is a ComponentHolder; that activity's component then
        // provides the fragment builder, which is given this fragment.
        Object host = Checks.checkNotNull(fragment.getHost());
        Checks.checkState(host instanceof ComponentHolder,
                "Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: " + host.getClass());
        return EntryPoints.get(host, ActivityComponentEntry.class)
                .createFragmentBuilder()
                .fragment(fragment)
                .build();
    }

    public static ContextWrapper createContext(Context base, Fragment fragment) {
        return new FragmentContextWrapper(base, fragment);
    }

    public static Context createInflaterContext(LayoutInflater baseInflater, Fragment fragment) {
        return new FragmentContextWrapper(baseInflater, fragment);
    }

    /**
     * The activity under the given context, unwrapping context wrappers until one is found.
     */
    public static Context getBaseContext(Context context) {
        // Activity is itself a ContextWrapper, so it is tested inside the loop before unwrapping.
        // If the chain ends at a context that is not a wrapper, that context is returned, and it
        // is not an activity; a null input returns null.
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return current;
    }

    /**
     * Lets a fragment component be built from an activity component.
     */
    public interface ActivityComponentEntry {
        FragmentComponentBuilder createFragmentBuilder();
    }

    /**
     * Hands out an inflater cloned into itself, and lets go of the fragment when it is destroyed.
     */
    public static final class FragmentContextWrapper extends ContextWrapper {
        private Fragment fragment;
        private LayoutInflater baseInflater;
        private LayoutInflater inflater;

        FragmentContextWrapper(Context base, Fragment fragment) {
            super(Checks.checkNotNull(base));
            this.fragment = Checks.checkNotNull(fragment);
            // Both constructors register this observer, so every wrapper lets go of its fragment
            // once that fragment is destroyed.
            observeDestroy();
        }

        FragmentContextWrapper(LayoutInflater baseInflater, Fragment fragment) {
            // The base context comes from the given inflater, which is then kept as the source to
            // clone from.
            super(Checks.checkNotNull(baseInflater.getContext()));
            this.baseInflater = baseInflater;
            this.fragment = Checks.checkNotNull(fragment);
            observeDestroy();
        }

        private void observeDestroy() {
            // On ON_DESTROY all three fields are cleared; getFragment afterwards fails its null
            // check, while a later inflater request rebuilds from the base context.
            fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    this.fragment = null;
                    this.baseInflater = null;
                    this.inflater = null;
                }
            });
        }

        public Fragment getFragment() {
            Checks.checkNotNull(fragment);
            return fragment;
        }

        @Override
        public Object getSystemService(String name) {
            if (!Context.LAYOUT_INFLATER_SERVICE.equals(name)) {
                return getBaseContext().getSystemService(name);
            }
            if (inflater == null) {
                if (baseInflater == null) {
                    baseInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                }
                // The clone's context is this wrapper, so views it inflates see the wrapper and
                // can reach the fragment; the clone is cached until destroy.
                inflater = baseInflater.cloneInContext(this);
            }
            return inflater;
        }
    }
}
