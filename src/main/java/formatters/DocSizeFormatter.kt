/*
 * Splits a byte size into a number and a unit as separate strings, and gives null for a missing
 * file.
 */
package formatters

import java.io.File
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

class DocSizeFormatter {

    fun format(file: File): List<String>? {
        if (!file.exists()) return null
        return format(file.length())
    }

    fun format(sizeBytes: Long): List<String> {
        if (sizeBytes <= 0L) return listOf("0", UNITS[0])
        // The unit is the floor of log base 1024, so 1536 bytes gives "1.5" KB, while sizes under
        // 1 KB show the whole byte count.
        val group = (log10(sizeBytes.toDouble()) / log10(1024.0)).toInt().coerceIn(0, UNITS.lastIndex)
        val value = sizeBytes / 1024.0.pow(group)
        val magnitude = if (group == 0) sizeBytes.toString() else String.format(Locale.US, "%.1f", value)
        return listOf(magnitude, UNITS[group])
    }

    private companion object {
        val UNITS = arrayOf("B", "KB", "MB", "GB", "TB")
    }
}
