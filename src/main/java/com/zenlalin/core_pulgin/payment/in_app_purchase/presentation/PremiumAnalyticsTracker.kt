/*
 * Sends premium-screen, purchase and subscription analytics events. Public entry points normalize
 * raw input: price text is split into a leading currency part and a number with a '.' decimal,
 * currency symbols become three-letter codes, and text fields are lowercased with "unknown" or "0"
 * defaults. Every event is launched on one shared main-thread scope and goes first to
 * AdEventLogger, falling back to a Firebase Analytics bundle if that throws. Purchases are also
 * converted to USD through ExchangeRateRepository before revenue is recorded.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.content.Context
import android.os.Bundle
import app.ads.AdEventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.next.gen.sdk.getDefaultAdData
import com.zenlalin.core_pulgin.payment.ExchangeRateRepository
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object PremiumAnalyticsTracker {
    /**
     * Shared by track and trackPurchase and never cancelled here, so launched events outlive the
     * calling screen.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Null or blank becomes the fallback; "  Monthly " becomes "monthly".
     */
    private fun lowerOrDefault(value: String?, fallback: String): String {
        val v = value?.trim()
        return if (v.isNullOrEmpty()) fallback else v.lowercase(Locale.US)
    }

    private data class PriceParts(val currency: String?, val value: String?)

    private fun parsePrice(priceString: String?): PriceParts {
        if (priceString.isNullOrBlank()) return PriceParts(null, null)
        val trimmed = priceString.trim()
        /**
         * Currency is the leading run of characters that are not digits or separators, so
         * "US$4.99" gives "US$", while a suffix such as "99,99 €" gives no currency.
         */
        val currency = Regex("^[^\\d.,]+").find(trimmed)?.value?.trim()
        /**
         * Only the first numeric run is kept, so "$4.99/month" gives "4.99".
         */
        val valueRaw = Regex("[\\d.,]+").find(trimmed)?.value
        val value = valueRaw?.let { normalizeDecimal(it) }?.takeIf { it.isNotBlank() }
        return PriceParts(currency, value)
    }

    // Converts locale-specific grouping/decimal separators to a plain '.' decimal point.
    private fun normalizeDecimal(value: String): String {
        val lastComma = value.lastIndexOf(',')
        val lastDot = value.lastIndexOf('.')
        // Text with only dots, or no separators, passes through unchanged; "1.234.567" later fails
        // to parse and counts as 0.0.
        return when {
            // With both separators, the later one is the decimal point: "1.234,56" and "1,234.56"
            // both become "1234.56".
            lastComma >= 0 && lastDot >= 0 -> {
                if (lastComma > lastDot) {
                    value.replace(".", "").replace(",", ".")
                } else {
                    value.replace(",", "")
                }
            }
            // Repeated commas, or one followed by exactly three digits, are grouping, so "1,200"
            // becomes "1200"; otherwise a lone comma counts as the decimal point, so "99,99"
            // becomes "99.99".
            lastComma >= 0 -> if (value.indexOf(',') != lastComma || value.length - lastComma - 1 == 3) {
                value.replace(",", "")
            } else {
                value.replace(",", ".")
            }
            else -> value
        }
    }

    private fun normalizeCurrencyCode(raw: String?, fallbackRaw: String? = null): String {
        // A non-blank raw value wins; otherwise the fallback is used, so raw null with fallback
        // "₹" gives "INR".
        val value = raw?.trim().orEmpty().ifEmpty { fallbackRaw?.trim().orEmpty() }
        return when {
            value.equals("inr", ignoreCase = true) || value == "₹" || value.equals("rs", ignoreCase = true) || value.equals("rs.", ignoreCase = true) -> "INR"
            value.equals("usd", ignoreCase = true) || value == "$" || value.equals("us$", ignoreCase = true) -> "USD"
            value.equals("eur", ignoreCase = true) || value == "€" -> "EUR"
            value.equals("gbp", ignoreCase = true) || value == "£" -> "GBP"
            value.equals("jpy", ignoreCase = true) || value == "¥" -> "JPY"
            // Other three-letter codes are uppercased ("cad" becomes "CAD"); anything else is
            // uppercased as is, and empty input stays empty.
            value.matches(Regex("[A-Za-z]{3}")) -> value.uppercase(Locale.US)
            else -> value.uppercase(Locale.ROOT)
        }
    }

    private fun parseValue(price: PriceParts): Double {
        return price.value?.toDoubleOrNull() ?: 0.0
    }

    /**
     * USD returns at once without a network call; otherwise the value is multiplied by rateToUsd,
     * e.g. 100 at rate 0.012 gives 1.2. A missing, non-positive or failed rate returns null, and
     * trackPurchase then records no revenue.
     */
    private suspend fun convertToUsd(value: Double, currency: String): Pair<Double, String>? {
        if (currency.equals("USD", ignoreCase = true)) return value to "USD"
        return try {
            val repo = ExchangeRateRepository()
            val rate = repo.fetchExchangeRate(currency).getOrNull()?.rateToUsd
            if (rate != null && rate > 0.0) value * rate to "USD" else null
        } catch (_: Exception) {
            null
        }
    }

    private fun track(context: Context?, eventName: String, params: Map<String, String>) {
        // Without a context the event is dropped; the coroutine keeps only the application
        // context.
        val app = context?.applicationContext ?: return
        val sanitized = params.toMap()
        scope.launch {
            try {
                AdEventLogger.logEvent(app, eventName, sanitized, true)
            } catch (_: Throwable) {
                // The fallback sends the same pairs as string extras, and its own failures are
                // swallowed, so tracking never throws to callers.
                try {
                    val bundle = Bundle().apply {
                        sanitized.forEach { (key, value) -> putString(key, value) }
                    }
                    FirebaseAnalytics.getInstance(app).logEvent(eventName, bundle)
                } catch (_: Throwable) {
                }
            }
        }
    }

    fun trackPremiumScreenOpened(context: Context?, sourceScreen: String?) {
        track(
            context = context,
            eventName = "premium_screen_opened",
            params = mapOf(
                "source_screen" to lowerOrDefault(sourceScreen, "unknown")
            )
        )
    }

    fun trackPurchaseWithPrice(
        context: Context?,
        productId: String?,
        price: String?,
        plan: String?,
        currency: String? = null
    ) {
        // An explicit currency overrides the parsed prefix: "₹1,299" with no currency gives price
        // "1299", value 1299.0 and "INR".
        val parsed = parsePrice(price)
        trackPurchase(
            context = context,
            productId = lowerOrDefault(productId, "unknown"),
            price = lowerOrDefault(parsed.value, "0"),
            plan = lowerOrDefault(plan, "unknown"),
            value = parseValue(parsed),
            currency = normalizeCurrencyCode(currency, parsed.currency)
        )
    }

    private fun trackPurchase(
        context: Context?,
        productId: String,
        price: String,
        plan: String,
        value: Double,
        currency: String
    ) {
        val app = context?.applicationContext ?: return
        scope.launch {
            try {
                AdEventLogger.logIapPurchase(app, productId, price, plan, value, currency, true)
                // Any throw inside this block triggers the Firebase "iap_purchase" fallback, even
                // if logIapPurchase had already succeeded.
                convertToUsd(value, currency)?.let { (usd, usdCurrency) ->
                    getDefaultAdData().addRevenue(app, usd, usdCurrency)
                    AdEventLogger.logTotalRevenue(app, usd, usdCurrency)
                }
            } catch (_: Throwable) {
                try {
                    val bundle = Bundle().apply {
                        putString("item_id", productId)
                        putString("price", price)
                        putString("plan", plan)
                        putDouble("value", value)
                        putString("currency", currency)
                    }
                    FirebaseAnalytics.getInstance(app).logEvent("iap_purchase", bundle)
                } catch (_: Throwable) {
                }
            }
        }
    }

    fun trackSubscriptionEvent(
        context: Context?,
        eventName: String,
        planName: String?,
        priceString: String?
    ) {
        // Currency comes only from the price prefix, so a price without a leading symbol is sent
        // with an empty currency.
        val parsed = parsePrice(priceString)
        track(
            context = context,
            eventName = eventName,
            params = mapOf(
                "plan" to lowerOrDefault(planName, "unknown"),
                "value" to lowerOrDefault(parsed.value, "0"),
                "currency" to normalizeCurrencyCode(parsed.currency)
            )
        )
    }

    fun trackSubscriptionRestored(context: Context?, data: com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData?) {
        // Null data yields plan "unknown", value "0" and an empty currency.
        trackSubscriptionEvent(
            context = context,
            eventName = "subscription_restored",
            planName = data?.packName,
            priceString = data?.price
        )
    }
}
