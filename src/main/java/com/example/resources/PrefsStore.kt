/*
 * Wraps one SharedPreferences file that is cached in the companion after the first call that
 * passes a context. The boolean accessors accept a null context and fall back to the cache, while
 * the long and string ones need a context and assert that the cache is set.
 */
package com.example.resources

import android.content.Context
import android.content.SharedPreferences

abstract class PrefsStore {
    companion object {
        /**
         * Stays null until ensureInitialized runs, after which the same instance serves every
         * later call, whatever context is passed.
         */
        private var sharedPrefs: SharedPreferences? = null

        fun getBoolean(context: Context?, key: String?, defaultValue: Boolean): Boolean {
            if (context != null) {
                this.ensureInitialized(context)
            }

            val prefs = this.sharedPrefs
            // If no context has ever been supplied, the cache is null and the default is returned.
            return if (prefs != null && prefs.contains(key)) {
                this.sharedPrefs!!.getBoolean(key, defaultValue)
            } else {
                defaultValue
            }
        }

        fun getLong(ctx: Context, key: String?): Long {
            this.ensureInitialized(ctx)
            return if (this.sharedPrefs!!.contains(key)) {
                this.sharedPrefs!!.getLong(key, 0L)
            } else {
                0L
            }
        }

        fun getString(ctx: Context, key: String?): String? {
            this.ensureInitialized(ctx)
            return if (this.sharedPrefs!!.contains(key)) {
                // An absent key gives null rather than the empty default, so callers can tell an
                // unset key from an empty one.
                this.sharedPrefs!!.getString(key, "") as String?
            } else {
                null
            }
        }

        fun putBoolean(context: Context?, key: String?, value: Boolean) {
            if (context != null) {
                this.ensureInitialized(context)
            }

            val prefs = this.sharedPrefs
            // With a null context and no cache, the write is skipped without any error.
            val editor = prefs?.edit()
            editor?.putBoolean(key, value)
            editor?.apply()
        }

        fun putLong(ctx: Context, key: String?, l: Long?) {
            this.ensureInitialized(ctx)
            val editor = this.sharedPrefs!!.edit()
            // A null value still applies an empty edit, which leaves any stored long unchanged.
            if (l != null) {
                editor.putLong(key, l)
            }

            editor.apply()
        }

        fun putString(ctx: Context, key: String?, value: String?) {
            this.ensureInitialized(ctx)
            val editor = this.sharedPrefs!!.edit()
            editor.putString(key, value)
            editor.apply()
        }

        fun getAppVersionName(context: Context): String {
            return try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                // Any thrown failure or a null versionName gives an empty string.
                packageInfo.versionName ?: ""
            } catch (e: Throwable) {
                ""
            }
        }

        fun ensureInitialized(ctx: Context) {
            if (this.sharedPrefs == null) {
                // Mode 0 is Context.MODE_PRIVATE, which opens the same file as PrefsIntStore.
                this.sharedPrefs = ctx.getSharedPreferences("com.example.new_file_manager", 0)
            }
        }
    }
}
