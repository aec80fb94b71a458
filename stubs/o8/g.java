// Stand-in for minified Hilt component interfaces (not available here): g is SavedStateHandleHolder, which carries the activity's extras until the
// retained component no longer needs them.
package o8;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class g {
    private CreationExtras extras;
    private SavedStateHandle handle;
    private final boolean nonComponentActivity;

    public g(CreationExtras extras) {
        nonComponentActivity = extras == null;
        this.extras = extras;
    }

    public SavedStateHandle a() {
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

    public void b() {
        extras = null;
    }
}
