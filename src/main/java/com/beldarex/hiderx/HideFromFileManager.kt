package com.beldarex.hiderx

import android.webkit.MimeTypeMap
import androidx.lifecycle.lifecycleScope
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.commons.dialogs.HidetoHiderxDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Moves files chosen in the file manager into the vault folder [folder] under their encoded names
 * and records each in HiddenFilesDatabase, then tells the user through HidetoHiderxDialog.
 */
fun hideToHiderx(activity: BaseSimpleActivity, paths: List<String>, folder: String, done: () -> Unit) {
    activity.lifecycleScope.launch {
        val hidden = withContext(Dispatchers.IO) {
            val dao = HiddenFilesDatabase.getDatabase(activity).hiddenFilesDao()
            paths.count { path ->
                val source = File(path)
                var target = File(folder, FileManager.encryptFileName(source.name, 17)).path
                // A name already taken in the vault folder gets a numbered free name, so no hidden
                // file is overwritten.
                if (File(target).exists()) target = FileHelper.uniqueFilePath(folder, File(target).name)
                val size = FileManager.formatFileSize(source.length(), 2)
                val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(source.extension.lowercase()) ?: "*/*"
                source.isFile && FileManager.moveFile(path, target, null, activity).also { moved ->
                    if (moved) dao.insert(HiddenFiles(target, source.name, path, size, mime, System.currentTimeMillis(), false, true, 0))
                }
            }
        }
        done()
        HidetoHiderxDialog(activity, activity.getString(R.string.hx_hidden_to_vault, hidden)) {}
    }
}
