package api.request

/**
 * A configuration describing preloaded ads parameters.
 *
 * @property request A request for loading an ad.
 * @property bufferSize The number of preloaded ads to buffer.
 */
data class PreloadConfiguration(
    val request: AdRequest,
    val bufferSize: Int?
)
