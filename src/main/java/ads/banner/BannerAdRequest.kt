/*
 * Carries the settings for one banner ad load: the shared targeting and identity fields go up to
 * AdRequest, while the size, size list, video options and auto-refresh flag stay here and are read
 * back through the RequestConfig getters. Instances are made by the nested builder, whose
 * inherited setters fill the shared fields and whose build call copies everything into a new
 * request.
 */
package ads.banner

import android.os.Bundle

import api.request.AdRequest
import api.request.BaseAdRequestBuilder
import api.request.VideoOptions

/**
 * Grouping of parameters defining a banner ad load request.
 *
 * Use the nested [BannerAdRequestBuilder] class and all the inherited methods to construct a [BannerAdRequest].
 */
internal class BannerAdRequest(
    adUnitId: String,
    keywords: Set<String>,
    requestAgent: String,
    customTargeting: Map<String, Any>,
    extras: Bundle,
    neighboringUrls: Set<String>,
    testDeviceIds: Set<String>,
    requestOptions: Map<String, Any?>,
    contentUrl: String,
    publisherProvidedId: String,
    timeoutMillis: Long,
    private val adSize: AdSize,
    private val adSizes: List<AdSize>,
    private val videoOptions: VideoOptions?,
    private val autoRefresh: Boolean,
    cacheResults: Boolean,
) : AdRequest(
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
    timeoutMillis,
    cacheResults,
),
    RequestConfig {
    /** @suppress */
    override fun getVideoOptions(): VideoOptions? {
        // Stays null unless setVideoOptions was called on the builder before build.
        return videoOptions
    }

    /** @suppress */
    override fun isAutoRefresh(): Boolean {
        return autoRefresh
    }

    /** @suppress */
    override fun getAdSize(): AdSize {
        // The primary size given to the builder, which the two-argument builder constructor also
        // makes the only entry of getAdSizes.
        return adSize
    }

    /** @suppress */
    override fun getAdSizes(): List<AdSize> {
        return adSizes
    }

    /**
     * A builder for [BannerAdRequest].
     */
    class BannerAdRequestBuilder(
        adUnitId: String,
        private val adSize: AdSize,
        private val adSizes: List<AdSize>,
    ) : BaseAdRequestBuilder<BannerAdRequestBuilder>(adUnitId) {
        /**
         * With a single size, the size list is built from that size alone, so getAdSize and
         * getAdSizes agree on one entry.
         */
        constructor(adUnitId: String, adSize: AdSize) : this(adUnitId, adSize, listOf(adSize))

        /**
         * Lets setters inherited from BaseAdRequestBuilder return this concrete type, so they can
         * be chained with setVideoOptions and build.
         */
        override fun self(): BannerAdRequestBuilder = this

        private var videoOptions: VideoOptions? = null

        private var autoRefresh: Boolean = false

        /** Sets the video options for loading video ads. */
        fun setVideoOptions(videoOptions: VideoOptions): BannerAdRequestBuilder {
            this.videoOptions = videoOptions
            // A later call replaces the options set by an earlier one.
            return self()
        }

        /**
         * Builds the [BannerAdRequest].
         *
         * @throws IllegalArgumentException If the ad unit ID is null.
         * @return The constructed [BannerAdRequest].
         */
        fun build(): BannerAdRequest {
            // Throws IllegalArgumentException if adUnitId is null, so no request is made. Every
            // other value is taken from the builder's current state, with autoRefresh left at its
            // default of false.
            return BannerAdRequest(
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
                adSize = adSize,
                adSizes = adSizes,
                videoOptions = videoOptions,
                autoRefresh = autoRefresh,
                cacheResults = cacheResults,
            )
        }
    }
}
