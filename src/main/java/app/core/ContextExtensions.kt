/*
 * Builds a new SplashPreferences on the application context at every call.
 */
package app.core

import android.content.Context

fun Context.splashPreferences(): SplashPreferences {
    return SplashPreferences(applicationContext)
}
