package ads.banner

import api.request.VideoOptions

/**
 * What a banner-type request asks for beyond the common parameters.
 */
interface RequestConfig {
    fun getVideoOptions(): VideoOptions?

    fun isAutoRefresh(): Boolean

    fun getAdSize(): AdSize?

    fun getAdSizes(): List<AdSize>
}
