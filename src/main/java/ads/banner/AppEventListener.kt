package ads.banner

import api.request.AdCallback
import api.request.AdListener

/**
 * Listener to handle app-specific events.
 */
interface AppEventListener : AdListener, AdCallback {
    /**
     * Called when an app event occurs.
     */
    override fun onAppEvent(name: String, value: String?) {}
}
