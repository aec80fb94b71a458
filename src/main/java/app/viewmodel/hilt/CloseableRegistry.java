/*
 * Tracks a set of registered objects and a closed flag as the lifecycle given to a view model
 * component. HiltViewModelFactory creates one per view model and registers closeAll with that view
 * model, so it runs when the view model is cleared.
 */
package app.viewmodel.hilt;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import ads.util.RegistryEntryCloser;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.ThreadUtil;

public final class CloseableRegistry implements ActivityRetainedLifecycle, ViewModelLifecycle {

    public final Set<Object> closeables = new HashSet<>();

    public boolean closed = false;

    public void closeAll() {
        // Must be called on the main thread, and the check runs before the flag changes.
        ThreadUtil.ensureMainThread();
        closed = true;
        Iterator<Object> iterator = closeables.iterator();
        // a registered entry cannot be handled and fails with a NullPointerException
        if (iterator.hasNext()) {
            RegistryEntryCloser.closeIfCloseable(iterator.next());
            throw null;
        }
    }
}
