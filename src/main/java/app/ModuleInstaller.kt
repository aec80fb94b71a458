/*
 * Makes sure an on-demand Play feature module is present before calling back.
 * ensureModuleInstalled calls onReady at once when the module is already installed. Otherwise it
 * registers an InstallStateListener with the same manager and then requests the install. If the
 * request is rejected up front, the listener is removed and onError gets the exception message. If
 * the request is accepted, the listener follows the session updates and reports a single outcome
 * when the session ends.
 */
package app

import android.content.Context
import android.util.Log
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.CANCELED
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.DOWNLOADING
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.FAILED
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.INSTALLED
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.INSTALLING
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION

// Installs the "subtitle_translate" feature module on demand.
object ModuleInstaller {

    fun ensureModuleInstalled(context: Context, onReady: () -> Unit, onError: (String) -> Unit) {

        val manager = SplitInstallManagerFactory.create(context)
        // The check uses the manager's set of installed module names, so no session is opened and
        // no listener is registered when the module is already present.
        if (manager.installedModules.contains("subtitle_translate")) {
            Log.d("translate_tag", "already installed")
            onReady(); return
        }

        val request = SplitInstallRequest.newBuilder()
            .addModule("subtitle_translate").build()

        // The listener is registered before startInstall, so updates sent right after the request
        // is accepted are not missed.
        val listener = InstallStateListener(manager, onReady, onError)
        manager.registerListener(listener)

        // The returned task only tells whether the request was accepted. Progress and the final
        // result arrive through the listener.
        manager.startInstall(request)
            .addOnSuccessListener { sessionId -> onInstallStarted(sessionId) }
            .addOnFailureListener { exception -> onInstallStartFailed(manager, listener, onError, exception) }
    }

    private fun onInstallStartFailed(
        manager: SplitInstallManager,
        listener: InstallStateListener,
        onError: (String) -> Unit,
        exception: Exception
    ) {
        // The listener only unregisters itself when a session reaches an end status, so a rejected
        // request must remove it here.
        manager.unregisterListener(listener)
        Log.e("translate_tag", "startInstall failed", exception)
        // A fixed text is used when the exception carries no message.
        onError(exception.message ?: "Download failed")
    }

    /**
     * The session id is only logged and is not kept anywhere.
     */
    private fun onInstallStarted(sessionId: Int?) {
        Log.d("translate_tag", "startInstall accepted, session=$sessionId")
    }

    // Follows the install session and reports the final outcome once.
    private class InstallStateListener(
        private val manager: SplitInstallManager,
        private val onReady: () -> Unit,
        private val onError: (String) -> Unit,
    ) : SplitInstallStateUpdatedListener {

        override fun onStateUpdate(state: SplitInstallSessionState) {
            // Updates for sessions that do not include this module are skipped, because every
            // registered listener can receive states from other installs.
            if ("subtitle_translate" !in state.moduleNames()) return
            // Only INSTALLED, FAILED, CANCELED and REQUIRES_USER_CONFIRMATION end the session here. Each unregisters before calling
            // back, so only one outcome is reported. Any status not listed is ignored.
            when (state.status()) {
                INSTALLED -> {
                    Log.d("translate_tag", "module INSTALLED & ready")
                    manager.unregisterListener(this); onReady()
                }

                FAILED -> {
                    manager.unregisterListener(this)
                    Log.e("translate_tag", "install failed: ${state.errorCode()}")
                    onError("Download failed: ${state.errorCode()}")
                }

                CANCELED -> {
                    manager.unregisterListener(this)
                    Log.e("translate_tag", "install canceled")
                    onError("Download canceled")
                }

                REQUIRES_USER_CONFIRMATION -> {
                    manager.unregisterListener(this)
                    Log.e("translate_tag", "install requires user confirmation")
                    onError("Download requires user confirmation")
                }

                // Progress is only logged. Callers hear nothing until the session reaches an end
                // status.
                DOWNLOADING ->
                    Log.d("translate_tag", "downloading ${state.bytesDownloaded()} / ${state.totalBytesToDownload()}")

                INSTALLING ->
                    Log.d("translate_tag", "installing module")
            }
        }
    }
}
