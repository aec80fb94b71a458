/*
 * Turns a throwable into a displayable message by matching keywords in its localized message,
 * mostly case-insensitively, in a fixed priority order: quota, rate limit, network, then raw HTTP
 * text.
 */
package cloudstorage.ui

import android.content.Context
import com.ixrovel.cloudstorage.R
import java.io.IOException

fun Throwable.toUserMessage(context : Context, defaultMessage: String) : String {
    val incomingMessage= localizedMessage.orEmpty()

    // Order matters: an IOException saying quota exceeded gets the quota message, not the network
    // one. A null message becomes empty, so it maps to the network message for an IOException and
    // to defaultMessage otherwise.
    return when {

        /*Storage limit hit */
        incomingMessage.contains("storageQuotaExceeded", true) ||
        incomingMessage.contains("quota has been exceeded", true) ||
        (incomingMessage.contains("quota", true) &&
            incomingMessage.contains("exceed", true)) ->
            context.getString(R.string.storage_quota_exceeded)

        /* API rate limit*/
        incomingMessage.contains("userRateLimitExceeded", true) ||
        incomingMessage.contains("rateLimitExceeded", true) ->
            context.getString(R.string.rate_limit_exceeded)

        /*Internet issue*/
        incomingMessage.contains("network", true) ||
        incomingMessage.contains("internet", true) ||
        incomingMessage.contains("connection", true) ||
        this is IOException ->
            context.getString(R.string.network_error)

        /*raw HTTP leaks*/
        incomingMessage.startsWith("POST https://") ||
        incomingMessage.startsWith("GET https://") ||
        incomingMessage.startsWith("{") ||
        incomingMessage.contains("403") ||
        incomingMessage.isBlank() -> defaultMessage

        else -> incomingMessage
    }
}
