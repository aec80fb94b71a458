/*
 * Assembles an AdRequest whose ad unit ID, Google extras bundle and ad source extras bundles come
 * from this builder, with every other field copied from a base request. Each toAdRequest call
 * creates a new AdRequest from the same stored references.
 */
package api.request

import android.os.Bundle

/**
 * Builds [AdRequest] objects.
 */
class AdRequestBuilder(
    private val adUnitId: String,
    private val googleExtrasBundle: Bundle,
    private val adSourceExtrasBundles: Map<String, Bundle>,
    baseRequest: BaseAdRequest
) {

    /**
     * Supplies keywords, test devices, targeting, capabilities, providers and the other shared
     * fields.
     */
    private val baseRequest: BaseAdRequest = baseRequest

    /** The generated [AdRequest] for this [AdRequestBuilder]. */
    fun toAdRequest(): AdRequest =
        AdRequest(
            adUnitId = this.adUnitId,
            keywords = baseRequest.keywords,
            testDevices = baseRequest.testDevices,
            adLoaderExtrasBundle = baseRequest.adLoaderExtrasBundle,
            googleExtrasBundle = this.googleExtrasBundle,
            customRequestParams = baseRequest.customRequestParams,
            customTargeting = baseRequest.customTargeting,
            adSourceExtrasBundles = this.adSourceExtrasBundles,
            capabilities = baseRequest.capabilities,
            desiredAssets = baseRequest.desiredAssets,
            isPreviewAdRequest = baseRequest.isPreviewAdRequest,
            providers = baseRequest.providers,
        )
}
