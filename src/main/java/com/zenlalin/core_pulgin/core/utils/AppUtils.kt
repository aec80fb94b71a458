/*
 * Keeps process-wide app state: a cached premium flag, built from a timed reward preference and a
 * stored premium key, and a language string loaded from preferences. initialize should run first,
 * because the premium getter needs AppContext. All the ad and premium checks read the same cached
 * getter. setPremiumStatus overwrites the cache, and initialize resets it.
 */
package com.zenlalin.core_pulgin.core.utils

import android.content.Context
import com.zenlalin.core_pulgin.R
import appcontext.AppContext
import prefs.LongPrefs
import java.io.IOException
import java.nio.charset.Charset
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppUtils {
    private var language: String? = null
    /**
     * Once the getter has set this to 0 or 1, later reads return it without touching preferences
     * again.
     */
    private var premiumStatus = -1

    /**
     * Cached premium status to avoid repeated lookups.
     * - `-1`: unknown/first time
     * - `0`: not premium
     * - `1`: premium or reward active
     */
    @JvmStatic
    val isPremiumUser: Boolean
        @JvmName("premiumUserValue") get() {
            try {
                if (premiumStatus == -1) {
                    // If AppContext was never initialized, this throws and the catch returns
                    // false. The status then stays -1, so the next read tries again.
                    val appContext = AppContext.getContext()!!

                    // A reward end time later than now counts as premium, and a missing key reads
                    // as 0, which never passes. The cached 1 then stays after the reward ends,
                    // until initialize or setPremiumStatus resets it.
                    if (getLongPreference(
                            appContext,
                            "MAIN_REWARDED_FREE_TIME"
                        ) > System.currentTimeMillis()
                    ) {
                        premiumStatus = 1
                        return true
                    }

                    val prefKey = appContext.packageName + "-premium_user_prefs_key"
                    // Only the presence of this key matters, not the value stored under it.
                    premiumStatus = if (LongPrefs.contains(prefKey)) 1 else 0

                    return premiumStatus == 1
                }
                return premiumStatus == 1
            } catch (e: Throwable) {
            }
            return false
        }

    @JvmStatic
    fun initialize(context: Context) {
        // An existing AppContext is kept as it is. The cache is then cleared and the getter is
        // read, so the status is resolved at once.
        if (AppContext.getContext() == null) AppContext.init(context)
        premiumStatus = -1
        isPremiumUser
    }

    @JvmStatic
    fun setPremiumStatus(status: Int) {
        premiumStatus = status
    }

    fun getLongPreference(ctx: Context, key: String?): Long {
        val prefs = ctx.getSharedPreferences(
            "com.example.new_file_manager",
            Context.MODE_PRIVATE
        )
        return if (prefs.contains(key)) prefs.getLong(key, 0L) else 0L
    }

    fun getLanguage(): String? {
        return language
    }

    fun getStringPreference(ctx: Context, key: String?): String? {
        val prefs = ctx.getSharedPreferences(
            "com.example.new_file_manager",
            Context.MODE_PRIVATE
        )
        // An absent key gives null rather than an empty string, so callers can tell a missing
        // entry from a stored one.
        return if (prefs.contains(key)) prefs.getString(key, "") else null
    }

    fun getLocalizedPlanName(context: Context, name: String): String {
        try {
            // Matching ignores case, so "Monthly" and "MONTHLY" both map to the monthly string.
            // Any other name, or a failure while reading resources, returns the name unchanged.
            if (name.equals("life", ignoreCase = true)) {
                return context.getString(R.string.lifetime)
            } else if (name.equals("month", ignoreCase = true) ||
                name.equals("monthly", ignoreCase = true)
            ) {
                return context.getString(R.string.monthly)
            } else if (name.equals("year", ignoreCase = true) ||
                name.equals("yearly", ignoreCase = true)
            ) {
                return context.getString(R.string.yearly)
            } else {
                return name
            }
        } catch (e: Throwable) {
        }
        return name
    }

    /**
     * Checks whether the user currently has premium access
     * (either paid subscription or active timed reward).
     *
     * @return `true` if premium access is active, otherwise `false`.
     */
    fun hasPremiumAccess(): Boolean = isPremiumUser

    @JvmStatic
    fun isAdFree(): Boolean = isPremiumUser

    @JvmStatic
    fun isAdFreeUser(): Boolean = isPremiumUser

    @JvmStatic
    fun shouldSkipAds(): Boolean = isPremiumUser

    @JvmStatic
    fun isPremiumUser(): Boolean = isPremiumUser

    fun isPeoplePro(): Boolean = isPremiumUser

    fun readAssetFile(context: Context, fileName: String): String {
        return try {
            val inputStream = context.assets.open(fileName)
            // The buffer is sized from available() and filled in one read. An IOException gives an
            // empty string.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.forName("UTF-8"))
        } catch (e: IOException) {
            e.printStackTrace()
            ""
        }
    }

    fun setLanguage(lang: String?) {
        language = lang
    }

    fun syncLanguage(context: Context) {
        // Clearing first makes getLanguage return null until the background read finishes. If
        // setLanguage stores a value before the coroutine runs, that value is kept.
        language = null

        // Launch a background coroutine
        CoroutineScope(Dispatchers.IO).launch {
            if (getLanguage() == null) {
                setLanguage(getStringPreference(context, "APP_LANGAUGE"))
            }
        }
    }
}
