/*
 * Fetches an exchange rate: the input is normalized to a code, the API is called on the IO
 * dispatcher, and the String body is parsed with JSONObject into an ExchangeRateResponse. A
 * missing or non-positive rate_to_usd, or any caught exception, is returned as Result.failure
 * instead of being thrown.
 */
package com.zenlalin.core_pulgin.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.zenlalin.core_pulgin.payment.PlayerController
import org.json.JSONObject

/**
 * Repository responsible for calling the exchange-rate API.
 */
class ExchangeRateRepository {
    /**
     * The service comes from PlayerController.prepareApiService() once for each repository
     * instance.
     */
    private val api: ExchangeRateApi = PlayerController.prepareApiService()

    suspend fun fetchExchangeRate(
        targetCurrency: String,
    ): Result<ExchangeRateResponse> = withContext(Dispatchers.IO) {
        return@withContext try {
            val normalizedCurrency = normalizeCurrencyCode(targetCurrency)
            val response = api.getExchangeRate(targetCurrency = normalizedCurrency)
            // A malformed body makes JSONObject throw JSONException, which the catch below turns
            // into a failure.
            val json = JSONObject(response)

            // optDouble falls back to 0.0 for a missing or non-numeric field, and takeIf turns
            // zero and negatives into null, so {"rate_to_usd": 0} fails.
            val rateToUsd = json.optDouble("rate_to_usd", 0.0).takeIf { it > 0.0 }
            if (rateToUsd == null) {
                Result.failure(Exception("Invalid exchange rate response: $response"))
            } else {
                // Optional fields become null when blank or non-positive.
                Result.success(
                    ExchangeRateResponse(
                        currency = json.optString("currency").takeIf { it.isNotBlank() },
                        rateToUsd = rateToUsd,
                        usdToCurrency = json.optDouble("usd_to_currency", 0.0).takeIf { it > 0.0 },
                        lastUpdatedUtc = json.optString("last_updated_utc").takeIf { it.isNotBlank() },
                    ),
                )
            }
        } catch (error: Exception) {
            Result.failure(error)
        }
    }

    /**
     * Null or blank input defaults to "USD", and known codes and symbols match case-insensitively,
     * so " rs. " trims to "rs." and becomes "INR".
     */
    private fun normalizeCurrencyCode(currency: String?): String {
        val normalized = currency?.trim().orEmpty()
        if (normalized.isBlank()) return "USD"

        return when {
            normalized.equals("inr", ignoreCase = true) ||
                normalized == "₹" ||
                normalized.equals("rs", ignoreCase = true) ||
                normalized.equals("rs.", ignoreCase = true) -> "INR"

            normalized.equals("usd", ignoreCase = true) ||
                normalized == "$" ||
                normalized.equals("us$", ignoreCase = true) -> "USD"

            normalized.equals("eur", ignoreCase = true) || normalized == "€" -> "EUR"
            normalized.equals("gbp", ignoreCase = true) || normalized == "£" -> "GBP"
            normalized.equals("jpy", ignoreCase = true) || normalized == "¥" -> "JPY"
            // Other input is only uppercased, so "cad" becomes "CAD".
            normalized.matches(Regex("[A-Za-z]{3}")) -> normalized.uppercase()
            else -> normalized.uppercase()
        }
    }
}
