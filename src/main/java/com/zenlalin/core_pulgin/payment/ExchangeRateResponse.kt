package com.zenlalin.core_pulgin.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Holds the parsed rate data, with nullable fields for values the repository treats as absent,
 * under keys that match the JSON fields it reads.
 */
@Keep
data class ExchangeRateResponse(
    @SerializedName("currency")
    val currency: String?,

    @SerializedName("rate_to_usd")
    val rateToUsd: Double?,

    @SerializedName("usd_to_currency")
    val usdToCurrency: Double?,

    @SerializedName("last_updated_utc")
    val lastUpdatedUtc: String?,
)
