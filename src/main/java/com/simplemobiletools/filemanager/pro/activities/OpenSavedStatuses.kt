/*
 * Opens the saved-statuses folder as a filtered category on the main thread, then closes the
 * status-saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.text.TextUtils
import com.example.resources.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.StatusFileFilter

suspend fun FileManagerMainActivity.openSavedStatuses() {
    val savedDir = ThemeUtils.getSavedStatusDir(this)

    CoroutineScope(Dispatchers.Main).launch {
        // With no saved directory, nothing opens and the dialog stays shown.
        if (!TextUtils.isEmpty(savedDir)) {
            onCategoryClick(14, savedDir, true, StatusFileFilter(),901,"Saved Status")
            dialogStatusSaver?.dismiss()
        }
    }
}
