package com.zenlalin.core_pulgin.payment

import com.zenlalin.core_pulgin.core.utils.FirebaseRemoteConfigUtils
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Builds the exchange-rate service on the address set in remote config
 * (`exchange_rate_api_url`), so a run can point it at any server.
 */
object PlayerController {
    fun prepareApiService(): ExchangeRateApi {
        val baseUrl = FirebaseRemoteConfigUtils.getExchangeRateApiUrl().let {
            if (it.endsWith("/")) it else "$it/"
        }
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
            .create(ExchangeRateApi::class.java)
    }
}
