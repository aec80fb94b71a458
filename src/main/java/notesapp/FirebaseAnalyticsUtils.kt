/*
 * Logs an analytics event off the caller's thread by starting a new IO coroutine for each call,
 * which gets the Firebase Analytics instance and logs the event with the given bundle.
 */
package notesapp

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object FirebaseAnalyticsUtils {
    fun sendEventUsingBundle(context: Context?, eventName: String, bundle: Bundle?) {
        CoroutineScope(Dispatchers.IO).launch {
            // Any exception here is swallowed, and a null context logs nothing.
            runCatching {
                context?.let {
                    FirebaseAnalytics.getInstance(it).apply {
                        logEvent(eventName, bundle)
                    }
                }
            }
        }
    }
}
