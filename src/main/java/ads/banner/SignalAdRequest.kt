/*
 * Carries the settings for a signal request that can also describe a banner: signal type and
 * shared targeting fields go up to BaseSignalRequest, while size, size list, video options and
 * auto-refresh stay here behind the RequestConfig getters. Unlike the banner request, the size may
 * be null, and no timeout or caching flag is passed.
 */
package ads.banner

import android.os.Bundle

import api.request.BaseSignalRequestBuilder
import api.request.VideoOptions

import signal.BaseSignalRequest

/**
 * Grouping of parameters defining an signal ad load request.
 *
 * Use the nested [SignalAdRequestBuilder] class and all the inherited methods to construct an [SignalAdRequest].
 */
internal class SignalAdRequest(
    signalType: String,
    adUnitId: String,
    keywords: LinkedHashSet<String>,
    requestAgent: String,
    customTargeting: LinkedHashMap<String, Any>,
    extras: Bundle,
    neighboringUrls: HashSet<String>,
    testDeviceIds: HashSet<String>,
    requestOptions: LinkedHashMap<String, Any?>,
    contentUrl: String,
    publisherProvidedId: String,
    private val adSize: AdSize?,
    private val adSizes: List<AdSize>,
    private val videoOptions: VideoOptions?,
    private val autoRefresh: Boolean,
) : BaseSignalRequest(
    signalType,
    adUnitId,
    keywords,
    requestAgent,
    customTargeting,
    extras,
    neighboringUrls,
    testDeviceIds,
    requestOptions,
    contentUrl,
    publisherProvidedId,
),
    RequestConfig {
    /** @suppress */
    override fun getVideoOptions(): VideoOptions? {
        return videoOptions
    }

    /** @suppress */
    override fun isAutoRefresh(): Boolean {
        return autoRefresh
    }

    /** @suppress */
    override fun getAdSize(): AdSize? {
        // Null unless the builder's adSize field was set before build.
        return adSize
    }

    /** @suppress */
    override fun getAdSizes(): List<AdSize> {
        // Empty by default, since the builder starts with an empty list.
        return adSizes
    }

    /** A builder for [SignalAdRequest]. */
    class SignalAdRequestBuilder(signalType: String) : BaseSignalRequestBuilder<SignalAdRequestBuilder>(signalType) {
        /**
         * Lets setters inherited from BaseSignalRequestBuilder keep returning this builder type
         * for chaining.
         */
        override fun self(): SignalAdRequestBuilder = this

        private var adSize: AdSize? = null

        private var adSizes: List<AdSize> = listOf()

        private var videoOptions: VideoOptions? = null
        private var autoRefresh: Boolean = false

        /**
         * Copies the builder's current values into a new request. Unset fields keep their
         * defaults: a null size, an empty size list, null video options and auto-refresh off. The
         * adUnitId is passed as it stands, with no requireNotNull step.
         */
        fun build(): SignalAdRequest = SignalAdRequest(
            signalType = signalType,
            adUnitId = adUnitId,
            keywords = keywords,
            requestAgent = requestAgent,
            customTargeting = customTargeting,
            extras = extras,
            neighboringUrls = neighboringUrls,
            testDeviceIds = testDeviceIds,
            requestOptions = requestOptions,
            contentUrl = contentUrl,
            publisherProvidedId = publisherProvidedId,
            adSize = adSize,
            adSizes = adSizes,
            videoOptions = videoOptions,
            autoRefresh = autoRefresh,
        )
    }
}
