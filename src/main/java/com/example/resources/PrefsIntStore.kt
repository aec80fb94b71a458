/*
 * Reads and writes ints in the same private preference file that PrefsStore opens, so both see the
 * same values.
 */
package com.example.resources

import android.content.Context

abstract class PrefsIntStore {
    companion object PrefsIntAccessor {

        fun getInt(ctx: Context, key: String?, defaultValue: Int): Int {
            val prefs = ctx.getSharedPreferences("com.example.new_file_manager", Context.MODE_PRIVATE)
            return if (prefs.contains(key)) prefs.getInt(key, defaultValue) else defaultValue
        }

        fun putInt(ctx: Context, key: String?, value: Int) {
            val prefs = ctx.getSharedPreferences("com.example.new_file_manager", Context.MODE_PRIVATE)
            prefs.edit().apply {
                // The outer apply is Kotlin's scope function, and the trailing one is
                // Editor.apply, which saves to disk asynchronously.
                putInt(key, value)
            }.apply()
        }
    }
}
