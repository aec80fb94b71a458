package com.simplemobiletools.commons

import android.content.Context
import com.example.resources.PrefsStore

typealias Prefs = SharedPrefs

/**
 * App settings kept in the shared preference store of [PrefsStore]; a null context reads defaults
 * and drops writes until the store has been opened once.
 */
class SharedPrefs private constructor() {
    companion object accessor {
        fun getBoolean(context: Context?, key: String?, defaultValue: Boolean): Boolean =
            PrefsStore.getBoolean(context, key, defaultValue)

        fun getBooleanPref(context: Context?, key: String?, defaultValue: Boolean): Boolean =
            getBoolean(context, key, defaultValue)

        fun getFlag(context: Context?, key: String?): Boolean = getBoolean(context, key, false)

        fun putBoolean(context: Context?, key: String?, value: Boolean) {
            PrefsStore.putBoolean(context, key, value)
        }

        fun getStringPref(context: Context?, key: String?): String? =
            context?.let { PrefsStore.getString(it, key) }

        fun putString(context: Context?, key: String?, value: String?) {
            context?.let { PrefsStore.putString(it, key, value) }
        }

        fun getLong(context: Context?, key: String?): Long =
            context?.let { PrefsStore.getLong(it, key) } ?: 0L

        fun putLong(context: Context?, key: String?, value: Long?) {
            context?.let { PrefsStore.putLong(it, key, value) }
        }
    }
}
