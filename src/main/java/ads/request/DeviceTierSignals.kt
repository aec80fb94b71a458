/*
 * Holds three optional tier numbers, advertised memory, available memory and available processors,
 * under Gson keys, compared and hashed field by field.
 */
package ads.request

import com.google.gson.annotations.SerializedName

class DeviceTierSignals(
    @SerializedName("ad_mem_tier")
    var advertisedMemoryTier: Int? = null,
    @SerializedName("avai_mem_tier")
    var availableMemoryTier: Int? = null,
    @SerializedName("avai_proc_tier")
    var availableProcessorsTier: Int? = null
) {

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is DeviceTierSignals)
            return false
        if (advertisedMemoryTier != o.advertisedMemoryTier)
            return false
        if (availableMemoryTier != o.availableMemoryTier)
            return false
        // Null equals only null here, so a missing tier never matches a tier of 0.
        return availableProcessorsTier == o.availableProcessorsTier
    }

    override fun hashCode(): Int {
        // Worked hash for tiers 1, 2 and null: 1, then 31 * 1 + 2 = 33, then 31 * 33 + 0 = 1023.
        var result = advertisedMemoryTier?.hashCode() ?: 0
        result = 31 * result + (availableMemoryTier?.hashCode() ?: 0)
        result = 31 * result + (availableProcessorsTier?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DeviceTierSignals(" +
            "advertisedMemoryTier=$advertisedMemoryTier, " +
            "availableMemoryTier=$availableMemoryTier, " +
            "availableProcessorsTier=$availableProcessorsTier" +
        ")"
    }

}
