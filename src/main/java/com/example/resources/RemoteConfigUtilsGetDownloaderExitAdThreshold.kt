package com.example.resources

import android.content.Context
import P4.j_2
import P4.r_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {

    /**
     * Returns 0 when context is null or any step throws.
     */
    suspend fun getDownloaderExitAdThreshold(context: Context?): Int {
        return withContext(Dispatchers.IO) {
            try {
                if (context != null) {
                    // Read from remote config only once, then serve from the cache
                    if (getConfigMap(context)["downloader_exit_ad_threshold"] == null) {
                        val configValue = r_2.a(j_2.m(), "downloader_exit_ad_threshold")
                        getConfigMap(context)["downloader_exit_ad_threshold"] = configValue
                        // The value is cached before parsing, so a non-numeric entry stays cached
                        // and every later call also falls back to 0.
                        configValue.b().toInt()
                    } else {
                        val configValue = getConfigMap(context)["downloader_exit_ad_threshold"]
                        configValue?.b()?.toInt() ?: 0
                    }
                } else {
                    0
                }
            } catch (i: Exception) {
                0
            }
        }
    }
}
