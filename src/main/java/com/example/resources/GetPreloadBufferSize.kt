/*
 * Reads the preload buffer size from Remote Config as text on the IO dispatcher and parses it to
 * an Int. Empty text and any thrown error both give 1.
 */
package com.example.resources

import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun RemoteConfigUtils.getPreloadBufferSize(): Int = withContext(Dispatchers.IO) {
    val result: Result<Int> = try {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val str = remoteConfig.getString("preload_buffer_size_key")
        Result.success(
            if (!TextUtils.isEmpty(str as CharSequence)) {
                // Text such as "4" gives 4. Text such as "abc" makes parseInt throw
                // NumberFormatException, which the catch turns into a failure and so into 1.
                Integer.parseInt(str)
            } else {
                1
            }
        )
    } catch (e: Throwable) {
        Result.failure(e)
    }
    val num = result.getOrNull()
    if (num != null) num else 1
}
