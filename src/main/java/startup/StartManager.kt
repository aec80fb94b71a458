/*
 * Keeps one boolean in a private preferences file. isFirstStart stays true until markStarted()
 * writes the flag, and stays false on later launches.
 */
package startup

import android.content.Context

/**
 * Remembers whether the doc scanner has been opened before.
 */
class StartManager(context: Context) {

    /**
     * The application context avoids holding on to an activity.
     */
    private val prefs = context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    val isFirstStart: Boolean get() = !prefs.getBoolean(KEY_STARTED, false)

    fun markStarted() {
        prefs.edit().putBoolean(KEY_STARTED, true).apply()
    }

    private companion object {
        const val PREFS = "doc_scanner_start"
        const val KEY_STARTED = "started"
    }
}
