package com.simplemobiletools.filemanager.pro.activities

import android.text.TextUtils
import com.example.resources.ThemeUtils
import app.core.StatusFileFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Opens the video downloader status screen.
 * This function retrieves the saved status path.
 * If the path is not empty, it opens category 14 on the main thread with the provided information.
 *
 * @param videoDownloaderStatusType The type of the video downloader status.
 * @param videoDownloaderStatusTypeDetailed A detailed string representation of the status type.
 */
fun FileManagerMainActivity.openVideoDownloaderStatus(
    videoDownloaderStatusType: Int,
    videoDownloaderStatusTypeDetailed: String
) {
    // The path is read on the calling thread before the coroutine is launched.
    val tempPath = ThemeUtils.getSavedStatusPath(this)
    CoroutineScope(Dispatchers.Main).launch {
        // TextUtils.isEmpty is true for both null and "", so tempPath is non-null past this check.
        if (!TextUtils.isEmpty(tempPath)) {
            onCategoryClick(
                14,
                tempPath!!,
                true,
                StatusFileFilter(),
                videoDownloaderStatusType,
                videoDownloaderStatusTypeDetailed
            )

        }
    }

}
