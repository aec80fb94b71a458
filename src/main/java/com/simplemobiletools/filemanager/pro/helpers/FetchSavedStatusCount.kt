/*
 * Waits 1.5 seconds, counts the files in the saved-status directory that StatusFileFilter accepts,
 * and posts the count to the model on the main thread.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.app.Activity
import app.core.StatusFileFilter
import com.example.resources.ThemeUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun fetchSavedStatusCount(activity: Activity, model: DataViewModel){

    delay(1500L)
    val savedStatusDir = ThemeUtils.getSavedStatusDir(activity)
    val file = File(savedStatusDir)
    val items = file.listFiles(StatusFileFilter())
    // A null listing gives a count of zero.
    val count = items?.size ?: 0
    withContext(Dispatchers.Main){
        postSavedStatusCount(model,count)
    }
}
