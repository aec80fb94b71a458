/*
 * Reads the Long stored under the splash key from Remote Config on the IO dispatcher, initializing
 * Firebase first when a context is given. Any throw yields 0L.
 */
package com.example.resources

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteConfigUtils.getSplashValueType(context: Context?): Long = withContext(Dispatchers.IO) {
    val result: Result<Long> = try {
        if (context != null) {
            // This runs before getInstance so that a Firebase app exists. With a null context, the
            // lookup depends on Firebase having been initialized elsewhere.
            FirebaseApp.initializeApp(context)
        }
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        Result.success(remoteConfig.getLong("splash_bg_value_key") as Long)
    } catch (e: Throwable) {
        Result.failure(e)
    }
    result.getOrElse { 0L }
}
