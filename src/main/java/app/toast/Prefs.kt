/*
 * Every read and write resolves its context the same way: the passed context first, then
 * AppContextHolder's, then none. Most methods then hand the work to AppPreferences; only getFloat
 * opens the SharedPreferences file itself. The many same-purpose names all funnel into one
 * context-taking method per type, so behaviour changes belong there. Int and string writes take no
 * context and can only use the application context.
 */
package app.toast

import android.content.Context
import com.ixrovel.themelibrary.AppContextHolder
import com.ixrovel.themelibrary.AppPreferences

/**
 * Player settings over the same preference file as [AppPreferences]. Calls without a context use
 * the application context; with no context at all, reads give the default and writes are skipped.
 */
object Prefs {
    /**
     * Only getFloat opens this file by name, and there is no matching putFloat here.
     */
    private const val PREF_NAME = "com.example.new_file_manager"

    private fun appContext(): Context? = AppContextHolder.getAppContext()

    /**
     * This is plain wall-clock time and reads no preference.
     */
    @JvmStatic
    fun now(): Long = System.currentTimeMillis()

    @JvmStatic
    fun getBoolean(context: Context?, key: String, defaultValue: Boolean): Boolean {
        // The elvis chain takes the passed context, then the application one, and with neither
        // returns the default without touching storage.
        val host = context ?: appContext() ?: return defaultValue
        return AppPreferences.getBooleanWithDefault(host, key, defaultValue)
    }

    @JvmStatic
    fun getBoolean(key: String, defaultValue: Boolean): Boolean = getBoolean(null, key, defaultValue)

    @JvmStatic
    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean = getBoolean(null, key, defaultValue)

    @JvmStatic
    fun getInt(context: Context?, key: String, defaultValue: Int): Int {
        val host = context ?: appContext() ?: return defaultValue
        return AppPreferences.getIntWithDefault(host, key, defaultValue)
    }

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = getInt(null, key, defaultValue)

    /**
     * Like readInt, this is getInt(key, 0), so a missing key reads as 0 and cannot be told apart
     * from a stored 0.
     */
    @JvmStatic
    fun getIntValue(key: String): Int = getInt(null, key, 0)

    @JvmStatic
    fun getIntWithDefault(key: String, defaultValue: Int): Int = getInt(null, key, defaultValue)

    @JvmStatic
    fun readInt(key: String): Int = getInt(null, key, 0)

    @JvmStatic
    fun getFloat(context: Context?, key: String, defaultValue: Float): Float {
        val host = context ?: appContext() ?: return defaultValue
        return host.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getFloat(key, defaultValue)
    }

    @JvmStatic
    fun putBoolean(context: Context?, key: String, value: Boolean) {
        val host = context ?: appContext() ?: return
        AppPreferences.putBoolean(host, key, value)
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = putBoolean(null, key, value)

    @JvmStatic
    fun putValue(context: Context?, key: String, value: Boolean) = putBoolean(context, key, value)

    /**
     * There is no context overload, so until AppContextHolder has a context this write is silently
     * dropped.
     */
    @JvmStatic
    fun putInt(key: String, value: Int) {
        val host = appContext() ?: return
        AppPreferences.putInt(host, key, value)
    }

    @JvmStatic
    fun put(key: String, value: Int) = putInt(key, value)

    /**
     * A null value is passed to AppPreferences unchanged.
     */
    @JvmStatic
    fun putString(key: String, value: String?) {
        val host = appContext() ?: return
        AppPreferences.putString(host, key, value)
    }
}
