/*
 * Keeps a running all-time revenue total and its currency in SharedPreferences, plus session
 * totals held only in memory. Stored values are loaded lazily on first use through loadFromPrefs,
 * guarded by the initialized flag. addRevenue adds to the in-memory totals and writes the new
 * all-time total back.
 */
package app.ads

import android.content.Context

data class AdRevenue(
    private var value: Double = 0.0,
    private var adOnlyValue: Double = 0.0,
    private var currency: String? = null,
    private var sessionValue: Double = 0.0,
    private var sessionAdValue: Double = 0.0
){
    /**
     * Set only after a load succeeds. If the load throws, it stays false and the next call tries
     * again.
     */
    private var initialized = false

    /**
     * For example, a stored 1.5 plus an amount of 0.25 gives 1.75, which is saved. The session
     * total grows by the same amount, and the currency is replaced by the last one passed.
     */
    @Synchronized
    fun addRevenue(context: Context, amount: Double, currency: String) {
        runCatching {
            if (!initialized) loadFromPrefs(context)
            value += amount
            sessionValue += amount
            this.currency = currency
            // The double is stored as its raw long bits so the exact value comes back on load.
            context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(KEY_ALL_TIME, value.toRawBits())
                .putString(KEY_CURRENCY, currency)
                .apply()
        }
    }

    fun getAdOnlyRevenue(context: Context): Double {
        if (!initialized) loadFromPrefs(context)
        return adOnlyValue
    }

    fun getCurrency(context: Context): String? {
        if (!initialized) loadFromPrefs(context)
        return currency
    }

    fun getAllTimeRevenue(context: Context) : Double {
        if (!initialized) loadFromPrefs(context)
        return value
    }

    fun getSessionAdRevenue(): Double {
        return sessionAdValue
    }

    fun getSessionRevenue(): Double {
        return sessionValue
    }

    /**
     * The early return keeps a repeat call from overwriting totals already changed in memory. A
     * missing key decodes from 0.0's bits back to 0.0.
     */
    @Synchronized
    fun loadFromPrefs(context: Context) {
        runCatching {
            if (initialized) return
            val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            value = Double.fromBits(prefs.getLong(KEY_ALL_TIME, 0.0.toRawBits()))
            currency = prefs.getString(KEY_CURRENCY, null)
            initialized = true
        }
    }

    companion object {
        private const val PREFS = "asd_fm_ad_revenue_prefs"
        private const val KEY_ALL_TIME = "all_time_revenue"
        private const val KEY_CURRENCY = "revenue_currency"
    }
}
