/*
 * Stores three timestamps as longs in the private preferences file named by prefsName, each
 * reading 0 until written; setters save with apply, which writes to disk in the background.
 */
package app.core

import android.content.Context
import android.content.SharedPreferences

open class SplashPreferences(private val context: Context) {
    /**
     * Must stay declared before preferences: property initializers run in order, and openPrefs
     * reads prefsName while preferences is being initialized.
     */
    private val prefsName = "Prefs"
    private val preferences: SharedPreferences = context.openPrefs()
    private val splashOpenedTime = "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH"
    private val lastAppOpenImpTime = "LAST_APP_OPEN_IMP_TIME"
    private val firstLaunchTimeKey = "FIRST_LAUNCH_TIME"

    fun Context.openPrefs(): SharedPreferences {
        return getSharedPreferences(prefsName, Context.MODE_PRIVATE)
    }

    fun getSplashOpenedTime() = preferences.getLong(splashOpenedTime, 0L)

    fun setSplashOpenedTime(opened: Long) = preferences.edit().putLong(splashOpenedTime, opened).apply()

    /**
     * 0 until an app open ad impression is recorded.
     */
    fun getLastAppOpenImpTime() = preferences.getLong(lastAppOpenImpTime, 0L)

    fun setLastAppOpenImpTime(time: Long) = preferences.edit().putLong(lastAppOpenImpTime, time).apply()

    var firstLaunchTime: Long
        get() = preferences.getLong(firstLaunchTimeKey, 0L)
        set(value) = preferences.edit().putLong(firstLaunchTimeKey, value).apply()

    companion object {}
}
