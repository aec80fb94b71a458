/*
 * Looks up the saved-status business path and, if it is set, opens it as a category filtered to
 * status files and closes the status saver dialog. The lookup runs in the caller's context, but
 * the open runs in a separately launched Main coroutine.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.text.TextUtils
import app.core.StatusFileFilter
import com.example.resources.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

suspend fun FileManagerMainActivity.openSavedStatus(){

        val tempPath = Ref.ObjectRef<String>()

        tempPath.element =   ThemeUtils.getSavedStatusBusinessPath(this)


        // This coroutine is not awaited, so the function returns before the category opens.
        CoroutineScope(Dispatchers.Main).launch {
            // TextUtils.isEmpty is true for null or empty, so neither case opens anything or
            // dismisses the dialog.
            if (!TextUtils.isEmpty(tempPath.element)) {
                onCategoryClick(
                    14,
                    tempPath.element,
                    true,
                    StatusFileFilter(),
                    902,
                    "Saved Status"
                )
                dialogStatusSaver?.dismiss()
            }
        }
}
