package com.example.resources

import android.content.Context
import P4.j_2
import P4.r_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {

    /**
     * Returns false when context is null or any step throws.
     */
    suspend fun getEnableHighUsageAdFlow(context: Context?): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                if (context != null) {
                    // Read from remote config only once, then serve from the cache
                    if (getConfigMap(context)["enable_high_usage_ad_flow"] == null) {
                        val configValue = r_2.a(j_2.m(), "enable_high_usage_ad_flow")
                        getConfigMap(context)["enable_high_usage_ad_flow"] = configValue
                        // Later calls read this stored entry instead of fetching the key again.
                        configValue.d()
                    } else {
                        val configValue = getConfigMap(context)["enable_high_usage_ad_flow"]
                        configValue?.d() ?: false
                    }
                } else {
                    false
                }
            } catch (i: Exception) {
                false
            }
        }
    }

}
