/*
 * Stores in statusCount how many saved-status files pass StatusFileFilter.
 */
package com.velvatra.videodownloader

import app.core.StatusFileFilter

import com.example.resources.ThemeUtils

import java.io.File

suspend fun countSavedStatuses(activity: BrowserActivity) {
        var statuses =
            File(ThemeUtils.getSavedStatusDir(activity)).listFiles(StatusFileFilter())
        // A null listing, such as a missing directory, counts as 0.
        activity.statusCount = statuses?.size ?: 0
    }
