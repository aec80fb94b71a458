/*
 * Declares one suspending GET that puts the currency code in the path and returns the raw body as
 * a String.
 */
package com.zenlalin.core_pulgin.payment

import androidx.annotation.Keep
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Retrofit service for fetching exchange-rate data.
 */
@Keep
interface ExchangeRateApi {
    @GET("{currency}")
    suspend fun getExchangeRate(
        @Path(value = "currency") targetCurrency: String,
    ): String
}
