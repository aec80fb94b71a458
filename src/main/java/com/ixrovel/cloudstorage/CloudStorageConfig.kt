/*
 * Holds process-wide cloud storage settings as mutable singleton state and fetches a web client ID
 * from Firebase Remote Config off the main thread.
 */
package com.ixrovel.cloudstorage

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CloudStorageConfig {

    @JvmStatic
    var isEnabled: Boolean = false

    @JvmStatic
    var driveRootUrl: String = "https://www.googleapis.com/"

    @JvmStatic
    var isFilePickerOpen: Boolean = false
        /**
         * Only setFilePickerOpen assigns this flag; code outside the object can read it but not
         * set it.
         */
        private set

    @JvmStatic
    fun setFilePickerOpen(open: Boolean) {
        isFilePickerOpen = open
    }

    suspend fun resolveGoogleDriveWebClientId(): String =
        withContext(Dispatchers.IO) {
            // Any exception from Remote Config is swallowed and the result falls back to empty;
            // whitespace is trimmed either way.
            runCatching {
                FirebaseRemoteConfig.getInstance().getString("server_client_id_key")
            }.getOrDefault("").trim()
        }
}
