/*
 * Ad lifecycle callback adding an optional reset that does nothing by default.
 */
package app.nativead;

import api.request.RequestCallback;

public interface AdLifecycle extends RequestCallback {
    default void reset() {}
}
