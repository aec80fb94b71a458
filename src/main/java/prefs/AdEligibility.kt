/*
 * Thin static access to LongPrefs for ad-related values, plus the premium check.
 */
package prefs

import android.content.Context
import com.zenlalin.core_pulgin.core.utils.AppUtils

/**
 * Stored values that decide whether offers and ads may be shown.
 */
object AdEligibility {
    const val firstTimeUserKey = "FIRST_TIME_USER"

    @JvmStatic
    fun getLong(key: String, defaultValue: Long): Long = LongPrefs.getLong(key, defaultValue)

    @JvmStatic
    fun setLong(key: String, value: Long) = LongPrefs.putLong(key, value)

    @JvmStatic
    fun setBoolean(key: String, value: Boolean) = LongPrefs.putBoolean(key, value)

    /**
     * Decided by AppUtils.isPremiumUser alone. context is never read, so null is accepted.
     */
    @JvmStatic
    fun isAdsDisabled(context: Context?): Boolean = AppUtils.isPremiumUser
}
