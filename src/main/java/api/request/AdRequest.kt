/*
 * Adds the app's own request parameters on top of an SDK request for the given ad unit. The
 * Builder collects them through BaseAdRequestBuilder's chained setters, and build passes them in.
 */
package api.request

import android.os.Bundle

/**
 * The parameters of an ad load request. Requests made here are also SDK requests, so they can be
 * handed straight to the SDK's load calls.
 */
open class AdRequest(
    adUnitId: String,
    val keywords: Set<String> = emptySet(),
    val requestAgent: String = "",
    val customTargeting: Map<String, Any> = emptyMap(),
    val extras: Bundle = Bundle(),
    val neighboringUrls: Set<String> = emptySet(),
    val testDeviceIds: Set<String> = emptySet(),
    val requestOptions: Map<String, Any?> = emptyMap(),
    val contentUrl: String = "",
    val publisherProvidedId: String = "",
    val timeoutMillis: Long = DEFAULT_TIMEOUT_MILLIS,
    val cacheResults: Boolean = false,
) : com.google.android.libraries.ads.mobile.sdk.common.AdRequest(adUnitId) {

    class Builder(adUnitId: String) : BaseAdRequestBuilder<Builder>(adUnitId) {
        override fun self(): Builder = this

        /**
         * Throws IllegalArgumentException when the ad unit id is null. The builder's sets and maps
         * are handed over as they are, not copied, so the built request shares them with the
         * builder.
         */
        fun build(): AdRequest = AdRequest(
            adUnitId = requireNotNull(adUnitId) { "Ad unit ID cannot be null." },
            keywords = keywords,
            requestAgent = requestAgent,
            customTargeting = customTargeting,
            extras = extras,
            neighboringUrls = neighboringUrls,
            testDeviceIds = testDeviceIds,
            requestOptions = requestOptions,
            contentUrl = contentUrl,
            publisherProvidedId = publisherProvidedId,
            timeoutMillis = timeoutMillis,
            cacheResults = cacheResults,
        )
    }

    companion object {
        /**
         * One minute; used unless setTimeoutMillis sets another value.
         */
        const val DEFAULT_TIMEOUT_MILLIS = 60_000L
    }
}
