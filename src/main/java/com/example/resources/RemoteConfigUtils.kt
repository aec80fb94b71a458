package com.example.resources

import android.content.Context
import g3.c_2
import g3.f_2
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import P4.r_2

object RemoteConfigUtils {

    suspend fun setFirebaseRemoteConfig(context: Context?, onComplete: (() -> Unit)?) {
        coroutineScope {
            // With a null context nothing runs and onComplete is never invoked.
            context?.let { ctx ->
                f_2.q(ctx)
                val remoteConfig = r_2.b(c_2.a)
                remoteConfig.z(
                    r_2.c {
                        it.e(3600L)
                    }
                )
                remoteConfig.B(R.xml.a)

                // Waits one second first; onComplete runs only from the fetch callback.
                delay(1000)

                fetchRemoteConfig(ctx) {
                    onComplete?.invoke()
                }
            }
        }
    }


}
