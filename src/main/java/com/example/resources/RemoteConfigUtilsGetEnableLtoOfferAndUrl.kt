/*
 * Returns the home LTO offer string from Firebase Remote Config on the IO dispatcher. It returns
 * an empty string when AppUtils.isPremiumUser() is true or the read throws.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {

    suspend fun getEnableLtoOfferAndUrl(): String {
        return withContext(Dispatchers.IO) {
            // When this check is true, Remote Config is not read at all.
            if(AppUtils.isPremiumUser()) {
                ""
            } else {
                try {
                    FirebaseRemoteConfig.getInstance().getString("enable_home_tuple_lto_key") ?: ""
                } catch (i: Throwable) {
                    ""
                }
            }
        }
    }


}
