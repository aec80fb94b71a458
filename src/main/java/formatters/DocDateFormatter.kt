/*
 * Formats epoch milliseconds with the pattern. It returns null for zero or negative times, or when
 * formatting fails, as with an invalid pattern.
 */
package formatters

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DocDateFormatter(private val pattern: String = "dd.MM.yyyy hh:mm a") {

    fun format(timeMillis: Long): String? {
        if (timeMillis <= 0L) return null
        return runCatching { SimpleDateFormat(pattern, Locale.getDefault()).format(Date(timeMillis)) }.getOrNull()
    }
}
