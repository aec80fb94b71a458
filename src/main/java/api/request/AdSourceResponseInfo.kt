package api.request

import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.gson.annotations.SerializedName

/**
 * Represents the response of one ad source in the mediation chain.
 */
data class AdSourceResponseInfo(
    @SerializedName("Adapter") val adapterClassName: String?,
    @SerializedName("Latency") val latencyMillis: Long,
    @SerializedName("Ad Source Name") val adSourceName: String,
    @SerializedName("Ad Source ID") val adSourceId: String,
    @SerializedName("Ad Source Instance Name") val adSourceInstanceName: String,
    @SerializedName("Ad Source Instance ID") val adSourceInstanceId: String,
    @SerializedName("Credentials") val credentials: Bundle,
    @SerializedName("Ad Error") val adError: AdError?
)
