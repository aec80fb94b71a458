package prefs

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContext

/**
 * The app's main preference file, reached through the application context. Before the
 * application is created, reads give their defaults and writes are dropped.
 */
object LongPrefs {
    private const val PREFS_NAME = "com.example.new_file_manager"

    private val prefs: SharedPreferences?
        get() = AppContext.getContext()?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun contains(key: String): Boolean = prefs?.contains(key) ?: false

    @JvmStatic
    fun get(key: String, defaultValue: Long): Long = getLong(key, defaultValue)

    @JvmStatic
    fun put(key: String, value: Long) = putLong(key, value)

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = prefs?.getLong(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun putLong(key: String, value: Long) {
        prefs?.edit()?.putLong(key, value)?.apply()
    }

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        prefs?.edit()?.putBoolean(key, value)?.apply()
    }
}
