package api.request

import android.os.Bundle
import com.google.android.libraries.ads.mobile.sdk.internal.util.AndroidBundleTypeAdapterFactory
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Represents information about an ad response.
 */
data class AdResponse(
    /** The mediation adapter class name. */
    @SerializedName("Mediation Adapter Class Name") val adapterClassName: String?,
    /** The response ID. */
    @SerializedName("Response ID") val responseId: String?,
    /** The response extras. */
    @SerializedName("Response Extras") private val responseExtras: Bundle,
    /** The loaded ad source response details. */
    @SerializedName("Loaded Ad Source Response Info") val loadedAdSourceResponseInfo: AdSourceResponseInfo?,
    /** The list of ad source responses. */
    @SerializedName("Ad Source Responses") val adSourceResponses: List<AdSourceResponseInfo>
) {

    /**
     * Bundle needs the adapter factory to serialize. serializeNulls keeps null fields as explicit
     * nulls, and the JSON keys come from the SerializedName values, so private responseExtras is
     * included.
     */
    override fun toString(): String {
        val gson = GsonBuilder()
            .registerTypeAdapterFactory(AndroidBundleTypeAdapterFactory())
            .setPrettyPrinting()
            .serializeNulls()
            .create()

        return gson.toJson(this)
    }
}
