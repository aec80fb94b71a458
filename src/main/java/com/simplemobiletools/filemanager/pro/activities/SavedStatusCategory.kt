/*
 * Opens the saved-status folder as a category listing filtered by StatusFileFilter, then closes
 * the status saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import app.core.StatusFileFilter
import com.example.resources.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun FileManagerMainActivity.onSavedStatusClick() {
    // The path is read on the calling thread before the coroutine starts.
    val tempPath = ThemeUtils.getSavedStatusPath(this@onSavedStatusClick)
    // A new standalone scope on the main dispatcher runs the click, so it is not tied to any
    // lifecycle.
    CoroutineScope(Dispatchers.Main).launch {
        // An empty saved-status path opens nothing and leaves the dialog open.
        if (!tempPath.isEmpty()) {
            onCategoryClick(
                14,
                tempPath,
                true,
                StatusFileFilter(),
                901,
                "Saved Status"
            )
            // The dialog is dismissed only after onCategoryClick returns.
            dialogStatusSaver?.dismiss()
        }
    }
}
