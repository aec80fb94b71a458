/*
 * Reads the integer action counter threshold from Firebase Remote Config on the IO dispatcher. The
 * fetched value is kept in the map returned by getConfigMap, so later calls read that map instead.
 * A null context, a non-numeric value or any exception gives 0.
 */
package com.example.resources

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {

    suspend fun getActionCounterThreshold(context: Context?): Int {
        return withContext(Dispatchers.IO) {
            try {
                if (context != null) {
                    // Read from remote config only once, then serve from the cache
                    if (getConfigMap(context)["action_counter_threshold"] == null) {
                        // The value is stored before it is parsed. A non-numeric value therefore
                        // stays in the map, and every later call also fails to parse it and
                        // returns 0.
                        val configValue = FirebaseRemoteConfig.getInstance()["action_counter_threshold"]
                        getConfigMap(context)["action_counter_threshold"] = configValue
                        configValue.asString().toInt()
                    } else {
                        val configValue = getConfigMap(context)["action_counter_threshold"]
                        configValue?.asString()?.toInt() ?: 0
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
