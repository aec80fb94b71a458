package prefs

import android.content.Context
import android.content.SharedPreferences
import appcontext.AppContextProvider

object LongPrefs {
    private const val PREFS_NAME = "com.example.new_file_manager"

    private fun prefs(): SharedPreferences =
        AppContextProvider.getAppContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun prefKey(): String = AppContextProvider.getAppContext().packageName + "-lto_offer_prefs_key"

    @JvmStatic
    fun contains(key: String?): Boolean = prefs().contains(key)

    @JvmStatic
    fun getLong(key: String?, defaultValue: Long): Long =
        runCatching { prefs().getLong(key, defaultValue) }.getOrDefault(defaultValue)

    @JvmStatic
    fun putLong(key: String?, value: Long) {
        prefs().edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun get(key: String?, defaultValue: Long): Long = getLong(key, defaultValue)

    @JvmStatic
    fun put(key: String?, value: Long) = putLong(key, value)

    @JvmStatic
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean =
        runCatching { prefs().getBoolean(key, defaultValue) }.getOrDefault(defaultValue)

    @JvmStatic
    fun putBoolean(key: String?, value: Boolean) {
        prefs().edit().putBoolean(key, value).apply()
    }
}
