/*
 * Returns the deep link referral key string from Firebase Remote Config, read on the IO
 * dispatcher. Any Throwable leaves the initial empty string as the result.
 */
package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {
    suspend fun getDeepLinkMapReferralUrlValue(): String {
        return withContext(Dispatchers.IO) {
            var key =""
            try {
                key= FirebaseRemoteConfig.getInstance().getString("deep_link_referral_url_key") ?: ""
            }catch (ex: Throwable){}


            key
        }
    }

}
