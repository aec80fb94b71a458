package app.ads2

import android.content.Context

/**
 * Makes an on-demand feature module available: onReady runs once it is installed, onError with a
 * reason when it cannot be.
 */
interface ModuleInstallHook {
    fun ensureInstalled(context: Context, onReady: () -> Unit, onError: (String) -> Unit)
}
