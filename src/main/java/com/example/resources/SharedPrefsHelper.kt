package com.example.resources

import android.content.Context

/**
 * Reads and writes the app's shared preferences through [PrefsStore].
 */
object SharedPrefsHelper {
    @JvmStatic
    fun getBoolean(context: Context?, key: String?, defaultValue: Boolean): Boolean =
        PrefsStore.getBoolean(context, key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context?, key: String?, value: Boolean) =
        PrefsStore.putBoolean(context, key, value)

    @JvmStatic
    fun getLong(context: Context, key: String?): Long = PrefsStore.getLong(context, key)

    @JvmStatic
    fun setLong(context: Context, key: String?, value: Long) = PrefsStore.putLong(context, key, value)

    @JvmStatic
    fun checkDialog(context: Context?, key: String?, defaultValue: Boolean): Boolean =
        getBoolean(context, key, defaultValue)

    @JvmStatic
    fun setDialogShown(context: Context?, key: String?, value: Boolean) = putBoolean(context, key, value)
}
