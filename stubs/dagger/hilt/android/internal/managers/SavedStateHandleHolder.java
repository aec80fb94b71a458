// Stand-in for Hilt's dagger.hilt.android.internal.managers.SavedStateHandleHolder, which carries the activity's extras until the
// retained component no longer needs them (the Hilt Android runtime is not served).
package dagger.hilt.android.internal.managers;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class SavedStateHandleHolder {
    private CreationExtras extras;
    private SavedStateHandle handle;
    private final boolean nonComponentActivity;

    public SavedStateHandleHolder(CreationExtras extras) {
        nonComponentActivity = extras == null;
        this.extras = extras;
    }

    /**
     * Unlike Hilt's holder, this does not check that it is called on the main thread.
     */
    public SavedStateHandle getSavedStateHandle() {
        if (nonComponentActivity) {
            throw new IllegalStateException("Activity that does not extend ComponentActivity cannot use SavedStateHandle");
        }
        if (handle != null) {
            return handle;
        }
        if (extras == null) {
            throw new IllegalStateException("The first access to SavedStateHandle should happen between super.onCreate() and super.onDestroy()");
        }
        handle = SavedStateHandleSupport.createSavedStateHandle(extras);
        extras = null;
        return handle;
    }

    public void clear() {
        extras = null;
    }
}
