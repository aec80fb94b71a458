/*
 * Pairs an adapter version with an SDK version, both nullable strings under Gson keys, and treats
 * two instances as equal when both strings match, including both being null.
 */
package ads.request

import com.google.gson.annotations.SerializedName

class AdapterVersionData(
    @SerializedName("adapter_version")
    val adapterVersion: String?,
    @SerializedName("sdk_version")
    val sdkVersion: String?
) {

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is AdapterVersionData)
            return false
        if (adapterVersion != o.adapterVersion)
            return false
        return sdkVersion == o.sdkVersion
    }

    override fun hashCode(): Int {
        // Null versions contribute 0, so an instance with both fields null hashes to 0.
        var result = adapterVersion?.hashCode() ?: 0
        result = 31 * result + (sdkVersion?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdapterVersionData(adapterVersion=$adapterVersion, sdkVersion=$sdkVersion)"
    }

}
