/*
 * Reacts to window focus changes by recomputing an active flag from the shared i6_2.d state and
 * reporting it only when it differs from the stored value.
 */
package ads.util;

import dramerex.p72;

import android.view.ViewTreeObserver;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        p72.a();
        dramerex.i6_2 state = dramerex.i6_2.d;
        boolean active = state.a();
        // Notify only when the state actually changed and tracking is started
        if (state.b != active) {
            // The new value is stored even when state.a is false, so that change goes unreported,
            // and a later call with the same value does not report it either.
            state.b = active;
            if (state.a) {
                state.a(active);
                StateListener listener = state.c;
                if (listener != null) {
                    listener.onStateChanged(active);
                }
            }
        }
    }
}
