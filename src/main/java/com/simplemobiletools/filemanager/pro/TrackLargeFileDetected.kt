/*
 * Logs an analytics event with the largest file size among the items, given in megabytes.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import app.ads.AdEventLogger
import com.simplemobiletools.commons.ListItem
import java.util.Locale

internal fun trackLargeFileDetected(items: ArrayList<ListItem>, context: Context) {
    try {
        val maxBytes = items.maxOfOrNull { it.fileSize } ?: 0L
        // An empty list, or a largest size of zero or less, logs nothing.
        if (maxBytes <= 0L) return

        // bytes to megabytes
        val sizeMbFormatted = String.format(java.util.Locale.US, "%.2f", maxBytes / 1048576.0)

        // The size is divided by 1048576, so 1572864 bytes becomes "1.50", and the US locale keeps
        // a dot as the decimal sign; any error is ignored.
        AdEventLogger.logEvent(
            context,
            "large_file_detected",
            mapOf("size_mb" to sizeMbFormatted)
        )
    } catch (_: Throwable) {}
}
