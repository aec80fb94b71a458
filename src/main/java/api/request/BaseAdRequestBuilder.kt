/*
 * Collects request settings through chained setters. Each setter changes one field and returns
 * self(), and a subclass such as AdRequest.Builder reads the fields in its build. The linked sets
 * and maps keep the order in which values were added. Adding a value already in a set does
 * nothing, and putting a key that is already present replaces its earlier value.
 */
package api.request

import android.os.Bundle

/**
 * The settings shared by every request builder; [T] is the concrete builder so that chained
 * calls keep its type.
 */
abstract class BaseAdRequestBuilder<T : BaseAdRequestBuilder<T>>(protected var adUnitId: String?) {
    protected var keywords: MutableSet<String> = linkedSetOf()
    protected var requestAgent: String = ""
    protected var customTargeting: MutableMap<String, Any> = linkedMapOf()
    protected var extras: Bundle = Bundle()
    protected var neighboringUrls: MutableSet<String> = linkedSetOf()
    protected var testDeviceIds: MutableSet<String> = linkedSetOf()
    protected var requestOptions: MutableMap<String, Any?> = linkedMapOf()
    protected var contentUrl: String = ""
    protected var publisherProvidedId: String = ""
    protected var timeoutMillis: Long = AdRequest.DEFAULT_TIMEOUT_MILLIS
    protected var cacheResults: Boolean = false

    /**
     * Each subclass returns itself here. This lets setters declared on this base return the
     * subclass type, so a chain can go on to that subclass's build.
     */
    protected abstract fun self(): T

    fun addKeyword(keyword: String): T {
        keywords.add(keyword)
        return self()
    }

    fun setRequestAgent(agent: String): T {
        requestAgent = agent
        return self()
    }

    fun putCustomTargeting(key: String, value: Any): T {
        customTargeting[key] = value
        return self()
    }

    fun setExtras(bundle: Bundle): T {
        // Copies the bundle, so later changes to the caller's bundle do not reach the request. A
        // second call replaces the extras rather than merging them.
        extras = Bundle(bundle)
        return self()
    }

    fun addNeighboringUrl(url: String): T {
        neighboringUrls.add(url)
        return self()
    }

    fun addTestDeviceId(id: String): T {
        testDeviceIds.add(id)
        return self()
    }

    fun putRequestOption(key: String, value: Any?): T {
        requestOptions[key] = value
        return self()
    }

    fun setContentUrl(url: String): T {
        contentUrl = url
        return self()
    }

    fun setPublisherProvidedId(id: String): T {
        publisherProvidedId = id
        return self()
    }

    fun setTimeoutMillis(millis: Long): T {
        // Zero or a negative value throws IllegalArgumentException and leaves the previous timeout
        // in place.
        require(millis > 0) { "Timeout must be positive." }
        timeoutMillis = millis
        return self()
    }

    fun setCacheResults(cache: Boolean): T {
        cacheResults = cache
        return self()
    }
}
