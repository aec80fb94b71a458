/*
 * Looks up the saved-status directory, then opens it as a filtered category screen and closes the
 * status saver dialog. Those two steps run in a new main-dispatcher coroutine that this function
 * does not wait for.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.text.TextUtils
import app.core.StatusFileFilter
import com.example.resources.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun FileManagerMainActivity.showSavedStatus() {
    val path = ThemeUtils.getSavedStatusBusinessDir(this@showSavedStatus)

    CoroutineScope(Dispatchers.Main).launch {
        // A null or empty path skips both the category screen and the dialog dismissal.
        if (!TextUtils.isEmpty(path)) {
            this@showSavedStatus.onCategoryClick(
                folderClick = 14,
                path = path,
                isSavedStatus = true,
                fileFilter = StatusFileFilter(),
                type = 902,
                title = "Saved Status"
            )
            this@showSavedStatus.dialogStatusSaver?.dismiss()
        }
    }
}
