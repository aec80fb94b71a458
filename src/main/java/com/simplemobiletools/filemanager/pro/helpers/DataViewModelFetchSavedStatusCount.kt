/*
 * Waits 1.5 seconds, then counts the entries that StatusFileFilter accepts in the saved-status
 * folder and posts the count to saved_status.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.app.Activity
import com.example.resources.ThemeUtils
import app.core.StatusFileFilter
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DataViewModel.fetchSavedStatusCount(activity: Activity) {
    delay(1500)
    val savedPath = ThemeUtils.getSavedStatusPath(activity)
    // A missing or unreadable folder makes listFiles return null, so the count is 0.
    val items = File(savedPath).listFiles(StatusFileFilter())?.size ?: 0
    withContext(Dispatchers.Main) {
        saved_status.postValue(items)
    }
}
