/*
 * Moves each selected file into the folder at path and records the old and new locations with a
 * timestamp in the hidden-files database. It advances the progress dialog once per file. After the
 * loop it clears the selection and makes path the current folder. The UI work then runs on the
 * main thread: dismissing dialogs, reloading the list, ending the loading state and showing a
 * toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.FileDataClass
import app.files.ProgressDialogHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.FileMover
import app.util.TimeAndFileHelper
import java.io.File

suspend fun HiddenFilesFragment.setDirectoryToDefaultCoroutine(path: String, progressHelper: ProgressDialogHelper, maxValue: Int) {
    val context = requireContext()
    val dao = HiddenFilesDatabase.getDatabase(context).hiddenFilesDao()
    var count = 0
    for (obj in selectedFiles) {
        val fileDataClass = obj as FileDataClass
        var join = "$path/${File(fileDataClass.path).name}"
        // If a file of the same name is already at the target, uniqueFilePath builds a different
        // destination.
        if (File(join).exists()) {
            join = TimeAndFileHelper.uniqueFilePath(path, File(fileDataClass.path).name)
        }
        if (this.context != null) {
            FileMover.moveFile(fileDataClass.path, join, null, requireContext())
            dao.insert(fileDataClass.path, join, System.currentTimeMillis())
        }
        // Pre-increment makes the first file report 1, so the last of maxValue files reports
        // maxValue of maxValue.
        progressHelper.setProgressRange(++count, maxValue)
    }
    selectedFiles.clear()
    setCurrentPath(path)
    withContext(Dispatchers.Main) {
        dismissDialog()
        refreshData()
        setLoading(false)
        Toast.makeText(this@setDirectoryToDefaultCoroutine.context, "files moved successfully", Toast.LENGTH_SHORT).show()
        progressHelper.postDismiss()
    }
}
