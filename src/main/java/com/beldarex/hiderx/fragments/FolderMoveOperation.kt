/*
 * Runs the same move-and-record loop as setDirectoryToDefaultCoroutine, but as a plain function
 * that takes a nullable target path and does no UI work at the end. folderMoveFinished covers that
 * closing step.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.FileDataClass
import app.files.ProgressDialogHelper
import app.util.FileMover
import app.util.TimeAndFileHelper
import java.io.File

fun HiddenFilesFragment.folderMoveOperation(path: String?, progressHelper: ProgressDialogHelper, maxValue: Int) {
    val context = requireContext()
    val dao = HiddenFilesDatabase.getDatabase(context).hiddenFilesDao()
    var count = 0
    for (obj in selectedFiles) {
        val fileDataClass = obj as FileDataClass
        var join = "$path/${File(fileDataClass.path).name}"
        if (File(join).exists()) {
            // Without a target folder no unique name can be built, so the whole move stops here
            if (TextUtils.isEmpty(path)) {
                return
            }
            join = TimeAndFileHelper.uniqueFilePath(path!!, File(fileDataClass.path).name)
        }
        if (this.context != null) {
            FileMover.moveFile(fileDataClass.path, join, null, requireContext())
            dao.insert(fileDataClass.path, join, System.currentTimeMillis())
        }
        // After an early return the count stops at the last handled file, so the dialog can end
        // below maxValue.
        progressHelper.setProgressRange(++count, maxValue)
    }
    // These lines run only when the loop finishes; on the early return the selection is left
    // unchanged.
    selectedFiles.clear()
    setCurrentPath(path)
}
