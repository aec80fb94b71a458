/*
 * Records app request statistics under Gson keys: a sequence number, prior request counts overall
 * and within the session, session time in milliseconds and counts per format. All five fields take
 * part in equality and in the hash, in declaration order.
 */
package ads.request

import ads.util.HashCombiner
import com.google.gson.annotations.SerializedName

class AppStats(
    @SerializedName("seq_num")
    val sequenceNumber: String,
    @SerializedName("preqs")
    val priorRequestCount: Int,
    @SerializedName("preqs_in_session")
    val priorRequestInSessionCount: Int,
    @SerializedName("time_in_session")
    val timeInSessionMilliseconds: Long,
    @SerializedName("preqs_by_format")
    val priorRequestCountByFormat: Map<String, Int>
) {

    override fun equals(o: Any?): Boolean {
        if (this === o)
            return true
        if (o !is AppStats)
            return false
        if (sequenceNumber != o.sequenceNumber)
            return false
        if (priorRequestCount != o.priorRequestCount)
            return false
        if (priorRequestInSessionCount != o.priorRequestInSessionCount)
            return false
        if (timeInSessionMilliseconds != o.timeInSessionMilliseconds)
            return false
        return priorRequestCountByFormat == o.priorRequestCountByFormat
    }

    override fun hashCode(): Int {
        // The sequence number's hash, times 31, seeds the value that HashCombiner then folds the
        // two counts into.
        var result = sequenceNumber.hashCode() * 31
        result = HashCombiner.combine(priorRequestCount, result, 31)
        result = HashCombiner.combine(priorRequestInSessionCount, result, 31)
        // The session time's hash is added before the multiply, so a time of 0 just yields 31
        // times the running value.
        result = 31 * (result + timeInSessionMilliseconds.hashCode())
        // A map's hash is the sum of its entry hashes, so maps holding the same entries in a
        // different order hash alike, matching map equality.
        result = result + priorRequestCountByFormat.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppStats(" +
            "sequenceNumber=$sequenceNumber, " +
            "priorRequestCount=$priorRequestCount, " +
            "priorRequestInSessionCount=$priorRequestInSessionCount, " +
            "timeInSessionMilliseconds=$timeInSessionMilliseconds, " +
            "priorRequestCountByFormat=$priorRequestCountByFormat" +
        ")"
    }
    
}
