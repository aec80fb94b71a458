/*
 * Records analytics when the user opens a list item. The work runs on a background coroutine and
 * ignores anything that isn't a non-header FileItem. Each open logs a one-time "first opened"
 * event plus a per-open event. Folders report their name, and files report a derived type and
 * their size in megabytes.
 */
package com.simplemobiletools.filemanager.pro.adapters

import app.ads.AdEventLogger
import com.simplemobiletools.commons.FileItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import app.util3.PathUtils
import java.util.Locale

internal fun trackFirstItemOpen(activity: BaseSimpleActivity, item: Any?) {
    CoroutineScope(Dispatchers.Default).launch {
        // Any other item type, including null, ends the coroutine silently.
        val fileItem = item as? FileItem ?: return@launch
        if (fileItem.isHeader) return@launch

        if (fileItem.isDirectory) {
            AdEventLogger.logFirstTimeEvent(activity, "first_folder_opened")
            AdEventLogger.logTrackedEvent(
                activity,
                "folder_opened",
                mapOf("folder_name" to fileItem.name),
            )
        } else {
            val fileType = fileItem.getAnalyticsFileType()
            AdEventLogger.logFirstTimeEvent(
                activity,
                "first_file_opened",
                mapOf("file_type" to fileType),
            )
            // The size is in bytes shown as megabytes with a US locale, so 1572864 bytes becomes
            // "1.50" with a dot separator whatever the device locale.
            AdEventLogger.logTrackedEvent(
                activity,
                "file_opened",
                mapOf(
                    "file_type" to fileType,
                    "file_size_mb" to String.format(Locale.US, "%.2f", fileItem.size.toDouble() / (1024 * 1024)),
                ),
            )
        }
    }
}

private fun FileItem.getAnalyticsFileType(): String {
    val mimeType = mimeType?.takeIf { it.isNotBlank() && it != "*/*" }
        ?: PathUtils.getMimeType(path).takeIf { it.isNotBlank() && it != "*/*" }
    if (mimeType != null) return mimeType

    // A path with no dot gives an empty string, which becomes null and so "unknown"; "Photo.JPG"
    // gives "jpg".
    val extension = path.substringAfterLast('.', "").takeIf { it.isNotBlank() }?.lowercase(Locale.ROOT)
    return extension ?: "unknown"
}

private const val FIRST_LIST_AD_AFTER_ITEMS = 2
private const val LIST_ITEMS_BETWEEN_ADS = 8
private const val GRID_ITEMS_BETWEEN_ADS = 6
private const val GRID_ROWS_BETWEEN_ADS = 2
private const val GRID_SPAN_COUNT = 3
private const val VIEW_TYPE_LIST_ITEM = 1
private const val VIEW_TYPE_GRID_ITEM = 2
private const val VIEW_TYPE_GRID_APP_ITEM = 3
private const val VIEW_TYPE_NATIVE_AD = 4
