/*
 * Restores the selected hidden files one by one, updating the database, the media index and a
 * progress dialog whose counters may be shared with other tasks. Each file goes to its recorded
 * original path when replaceExisting is set and one exists. Otherwise it goes to the fragment's
 * category folder. A failure ends the loop early. The final step on the main thread always
 * refreshes the list and dismisses the dialog, removing only entries that were processed and whose
 * hidden file is gone.
 */
package com.beldarex.hiderx.fragments

import android.util.Log
import android.view.View
import app.core.ProgressDialogHelper
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.FileDataClass
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UnhideFilesTask(
    private val fragment: HiddenFilesFragment,
    private val replaceExisting: Boolean,
    private val processedCount: Ref.IntRef,
    private val progressDialog: Ref.ObjectRef<ProgressDialogHelper>,
    private val totalCount: Int
) {
    companion object {
        /**
         * The success flag is ignored. The path is read when the callback runs, and each file gets
         * a new Ref, so it names that file's destination.
         */
        fun onFileUnhidden(fragment: HiddenFilesFragment, destinationPath: Ref.ObjectRef<String?>, success: Boolean) {
            fragment.fileOperator?.notifyPathChanged(destinationPath.element)
        }
    }

    suspend fun run() {
        var done = 0
        try {
            val firstFile = fragment.selectedFiles.firstOrNull() as? FileDataClass
            // The extension comes from the first selection only and is used just for the final log
            // entry.
            val ext = FileHelper.normalizeExtension(firstFile?.path)
            val count = fragment.selectedFiles.size
            for (file in fragment.selectedFiles) {
                val destinationPath = Ref.ObjectRef<String?>().apply { element = "" }
                // The original path is read here; the row is deleted only once the restore
                // succeeded, so a file that stays hidden keeps its record.
                val recorded = HiddenFilesDatabase.getDatabase(fragment.requireActivity()).hiddenFilesDao.isHidden(file.path)
                if (recorded) {
                    destinationPath.element = HiddenFilesDatabase.getDatabase(fragment.requireActivity()).hiddenFilesDao.getOriginalPath(file.path!!)
                }
                val existing = destinationPath.element
                // Example: with replaceExisting false, or no stored path, "a.jpg" goes to
                // categoryPath(category) + "/a.jpg".
                if (existing == null || existing == "" || replaceExisting.not()) {
                    destinationPath.element = FileManager.categoryPath(fragment.category) + "/" + file.name
                }
                if (fragment.context != null) {
                    if (FileManager.restoreFile(file.path, destinationPath.element, fun(success) { onFileUnhidden(fragment, destinationPath, success) }, fragment.requireContext()) && recorded) {
                        HiddenFilesDatabase.getDatabase(fragment.requireActivity()).hiddenFilesDao.deleteByPath(file.path)
                    }
                    // The media scan runs even when the restore reported failure.
                    HiddenFilesFragment.scanMediaFileStatic(fragment, File(destinationPath.element!!))
                }
                // processedCount is shared through a Ref, so progress here is measured against
                // totalCount, not this list's size.
                processedCount.element++
                progressDialog.element.setProgressAndTarget(processedCount.element, totalCount)
                // done is counted only after a file finishes. The final step therefore looks at no
                // entry past the one that failed.
                done++
            }
            FileHelper.logFilesUnhidden(fragment.requireActivity(), ext, count)
        } catch (e: Throwable) {
            // failures stop the loop; the list is still refreshed below
            Log.e("UnhideFilesTask", "Unhiding files stopped", e)
        }
        // Only entries the loop got through and that left their hidden path leave the list, and
        // the dialog is always dismissed.
        withContext(Dispatchers.Main) {
            // Example: with three selected and a failure on the third, done is 2, and of the first
            // two only those whose hidden path no longer exists are removed.
            fragment.allFiles?.removeAll(fragment.selectedFiles.take(done).filterNot { File(it.path).exists() })
            fragment.selectedFiles.clear()
            fragment.fileAdapter?.setFiles(fragment.allFiles!!)
            if (fragment.allFiles!!.isEmpty()) {
                fragment.binding.emptyView.visibility = View.VISIBLE
            }
            fragment.fileAdapter?.notifyDataSetChanged()
            fragment.setLoading(false)
            progressDialog.element.dismissDelayed()
        }
    }
}
