/*
 * Stores on the activity how many files in the saved-status folder pass StatusFileFilter.
 */
package com.velvatra.videodownloader

import app.core.StatusFileFilter
import com.example.resources.ThemeUtils
import java.io.File

internal fun loadSavedStatusCount(activity: BrowserActivity) {
    val savedstatusFile = File(ThemeUtils.getSavedStatusPath(activity))
    val files = savedstatusFile.listFiles(StatusFileFilter())
    // listFiles gives null when the path is missing or is not a directory, so the count falls back
    // to 0.
    activity.statusCount = if (files != null) files.size else 0
}
