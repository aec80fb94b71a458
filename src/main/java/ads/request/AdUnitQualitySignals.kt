/*
 * Carries two optional quality signals, a prior click count and a load duration, under short Gson
 * keys, and compares and hashes instances by both values.
 */
package ads.request

import com.google.gson.annotations.SerializedName

class AdUnitQualitySignals(
    @SerializedName("pcc")
    val priorClickCount: Int?,
    @SerializedName("dload")
    val loadDuration: Long?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdUnitQualitySignals) return false

        if (priorClickCount != other.priorClickCount) return false
        if (loadDuration != other.loadDuration) return false

        return true
    }

    override fun hashCode(): Int {
        // A null field hashes to 0; for example a count of 2 with no duration gives 31 * 2 + 0 =
        // 62.
        var result = priorClickCount?.hashCode() ?: 0
        result = 31 * result + (loadDuration?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AdUnitQualitySignals(priorClickCount=$priorClickCount, loadDuration=$loadDuration)"
    }

}
