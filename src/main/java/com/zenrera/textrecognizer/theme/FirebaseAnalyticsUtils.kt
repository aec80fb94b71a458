package com.zenrera.textrecognizer.theme

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FirebaseAnalyticsUtils {


    //★★★★★★★★★★ SEND EVENT USING BUNDLE ★★★★★★★★★★

    // Logs an app event.
    fun sendEventUsingBundle(context: Context?, eventName: String, bundle: Bundle?) {
        // Each call starts a new, never-cancelled scope on the main thread, so this returns before
        // the event is logged.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null context silently skips logging.
                context?.let {

                        // Obtain the FirebaseAnalytics instance.
                        val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
                        // Logs an app event.
                        firebaseAnalytics.logEvent(eventName, bundle)

                }
            } catch (thr: Throwable) {
                // Failures while logging are ignored.
            }
        }
    }

}
