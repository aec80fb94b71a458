/*
 * Formats a byte count as one decimal and a unit in the device locale, so 1536 gives "1.5 KB" and
 * 500 gives "500.0 B".
 */
package helpers

import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

object DisplayFormat {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    @JvmStatic
    fun formatSize(bytes: Long): String {
        if (bytes <= 0L) return "0 B"
        val group = (log10(bytes.toDouble()) / log10(1024.0)).toInt().coerceIn(0, units.size - 1)
        val value = bytes / 1024.0.pow(group)
        return String.format(Locale.getDefault(), "%.1f %s", value, units[group])
    }
}
