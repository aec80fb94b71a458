/*
 * Turns a byte count into a short text by dividing by 1024 up to petabytes, and builds the quota
 * detail line from it.
 */
package cloudstorage.ui

import java.util.Locale

object StorageSizeFormatter {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB", "PB")

    fun format(bytes: Long): String {
        if (bytes <= 0L) return "0 B"
        var value = bytes.toDouble()
        var unit = 0
        while (value >= 1024.0 && unit < units.lastIndex) {
            value /= 1024.0
            unit++
        }
        // Bytes, and values of 100 or more, get no decimals: 1536 gives 1.5 KB, while 153600 gives
        // 150 KB.
        return if (unit == 0 || value >= 100.0) {
            String.format(Locale.getDefault(), "%.0f %s", value, units[unit])
        } else {
            String.format(Locale.getDefault(), "%.1f %s", value, units[unit])
        }
    }

    fun formatDetail(quota: StorageQuota): String =
        String.format(Locale.getDefault(), "%d%% used · %s free", quota.percent, format(quota.available))
}
