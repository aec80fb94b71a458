/*
 * Waits 1.5 seconds, then counts the entries that StatusFileFilter accepts in the saved
 * business-status folder and posts that count to business_saved_status.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.app.Activity
import com.example.resources.ThemeUtils
import app.core.StatusFileFilter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DataViewModel.fetchBusinessSavedStatusCount(activity: Activity) {
    delay(1500)
    val savedPath = ThemeUtils.getSavedStatusBusinessPath(activity)
    // listFiles returns null for a missing or unreadable folder, so that case counts as 0.
    val items = File(savedPath).listFiles(StatusFileFilter())?.size ?: 0
    withContext(Dispatchers.Main) {
        business_saved_status.postValue(items)
    }
}
