/*
 * Reports whether backfill native ads are enabled by reading a Remote Config string on the IO
 * dispatcher.
 */
package com.example.resources

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {
    suspend fun getEnableBackFillNativeAd(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val getValue= FirebaseRemoteConfig.getInstance().getString("back_fill_native_ab_key")
                if(!TextUtils.isEmpty(getValue))
                    // TextUtils.isEmpty treats both null and "" as empty. The match is a
                    // case-sensitive prefix, so "true" and "true_b" give true, while "True", empty
                    // values and failures give false.
                    getValue!!.startsWith("true")
                else
                    false
            } catch (ex: Throwable) {
                false
            }
        }
    }
}
