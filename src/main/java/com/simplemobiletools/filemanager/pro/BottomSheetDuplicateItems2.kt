/*
 * Shows a bottom sheet of duplicate files and removes the ones the user picks, either into the
 * trash or permanently. The caller sets listDuplicate, baseSimpleActivity and callback before
 * showing. onCreateView inflates the list layout, and the dialog's show listener then builds the
 * adapter, pins a button bar to the bottom of the sheet and wires the select-all checkbox and the
 * delete button. Item taps come back through duplicateFile and keep the select-all state in step,
 * while the delete button gathers items whose isSelected flag is set into listToDelete. After
 * confirmation, moveToRecycleBin or deleteSelectedFiles works on that list, adds up
 * totalSizeToDelete and reports it formatted through callback.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import app.ui.AnalyticsLogger
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.lifecycleScope
import com.example.resources.R as AppResources
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.simplemobiletools.commons.ConfirmationDialog
import com.simplemobiletools.commons.DatabaseforTrash
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.R as CommonsR
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.commons.TrashItem
import com.simplemobiletools.filemanager.pro.databinding.BottomsheetFilterduplicateBinding
import com.simplemobiletools.filemanager.pro.databinding.ViewButtonsBinding
import app.util3.ActivityUtils
import app.util3.FileFormatter
import extensions.FileOperations
import app.util3.PathUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filemanager.model.FileDirItem

/**
 * Runs its own MainScope for the delete and trash coroutines, separate from the lifecycleScope
 * used by the button handlers.
 */
class BottomSheetDuplicateItems2 :BottomSheetDialogFragment(),DuplicateItemSelected,CoroutineScope by MainScope(){
    /**
     * Null until onCreateView inflates it; the show listener reads it, so the view must exist
     * before the dialog is shown.
     */
    private var binding: BottomsheetFilterduplicateBinding? = null

    /**
     * Mirrors the select-all checkbox: its click handler flips it, and duplicateFile recomputes it
     * whenever the selection count equals the list size.
     */
    var selectAll = false

    private var buttonsBinding: ViewButtonsBinding? = null
    /**
     * Sum in bytes of the sizes in listToDelete, added up by the delete or trash path and passed
     * formatted to callback; it is only ever added to.
     */
    var totalSizeToDelete: Long = 0

    /**
     * Built by the delete button from items whose isSelected flag is true; both removal paths read
     * it, and moveFile takes its first entry's parent as the move source.
     */
    var listToDelete = ArrayList<FileDirItem>()

    /**
     * Tracks taps reported through duplicateFile and select-all; it drives the checkbox state,
     * while the delete list is taken from each item's isSelected flag.
     */
    var selectedItemsList= ArrayList<FileItem>()

    var mainAdapter: BottomSheetDuplicateItemsAdapter? = null

    /**
     * Set by the caller before showing; the adapter, select-all and delete handlers all read it.
     */
    public var listDuplicate: ArrayList<FileItem>? = null

    var baseSimpleActivity: BaseSimpleActivity? = null

    /**
     * Receives the formatted total size once files are deleted or trashed.
     */
    var callback: ((String) -> Unit)? = null

    /**
     * Permanent delete: on the IO dispatcher it sums the sizes, so files of 2 MB and 3 MB give 5
     * MB. It then calls deleteFiles, whose success hook shows a toast and passes the formatted
     * total to callback on the UI thread.
     */
    private fun deleteSelectedFiles() {
        launch {
            // The delete starts on the IO dispatcher, and the size is summed first for the
            // callback text.
            withContext(Dispatchers.IO)
            {
                listToDelete.forEach {
                    totalSizeToDelete += it.size
                }
                deleteFiles {
                    baseSimpleActivity?.runOnUiThread {
                        // The sheet is dismissed before this runs, so the fragment may no longer
                        // have a context; the toast is skipped then, but callback still fires.
                        if (context != null) {
                            Toast.makeText(
                                context, getString(
                                    R.string.file_deleted_successfully
                                ), Toast.LENGTH_SHORT
                            ).show()
                        }
                        callback?.invoke(FileFormatter.formatFileSize(totalSizeToDelete))
                    }
                }
            }


        }
    }

    /**
     * Trash path: for each item it records a TrashItem holding the new path under the app's
     * external Trash folder, the original path and the current time. It then moves all items into
     * the trash directory and deletes the originals when the move completes.
     */
    private fun moveFile()
    {
        for (item in listToDelete)
        {
            totalSizeToDelete+=item.size
            val newPath = "${baseSimpleActivity?.getExternalFilesDir(null)}/Trash/${item.name}"
            val trash = TrashItem(newPath, item.path, System.currentTimeMillis())
            baseSimpleActivity?.let {
                DatabaseforTrash.getInstance(it)?.trashDao()?.insert(trash)
            }
        }
        baseSimpleActivity?.let {
            // Precondition: listToDelete is non-empty, which the delete button ensures, since
            // indexing an empty list throws; only the first item's parent is used as the source.
            val source = PathUtils.getParentPath(listToDelete[0].path)
            val destination = ThemeUtils.getTrashDir(it)
            it.copyMoveFilesTo(
                listToDelete,
                source,
                destination,
                false,
                false,
                false,
                { file ->
                    // Move operation completed
                    var moveOperationsCompleted = false
                    // moveOperationsCompleted is local to this completion call; it lets the
                    // success branch below show the toast and invoke callback only once, even if
                    // the delete callback fires more than once.
                    baseSimpleActivity?.let { activity ->
                        FileOperations.deleteFilesWithCallback(
                            activity = activity,
                            files = listToDelete,
                            allowDeleteFolder = true,
                            callback = { success ->
                                if (!success) {

                                    baseSimpleActivity?.runOnUiThread {
                                        baseSimpleActivity?.let { current ->
                                            ActivityUtils.showToast(current, CommonsR.string.deleting_failed)
                                        }
                                    }
                                }
                                if (success && !moveOperationsCompleted) {
                                    baseSimpleActivity?.runOnUiThread {
                                        context?.let { ctx ->
                                            Toast.makeText(
                                                ctx, ctx.getString(
                                                    R.string.file_deleted_successfully
                                                ), Toast.LENGTH_SHORT
                                            ).show()
                                        }
                                    }
                                    // Unlike the toast, callback is invoked on whatever thread the
                                    // delete callback runs on.
                                    callback?.invoke(FileFormatter.formatFileSize(totalSizeToDelete))
                                    moveOperationsCompleted = true
                                }
                            },
                            isFileRecycleBin = false
                        )
                    }

                },
                false
            )
        }
    }

    /**
     * Runs moveFile on the IO dispatcher in this fragment's MainScope, because moveFile does
     * database inserts and file moves.
     */
    private fun moveToRecycleBin(function: () -> Unit) {
        launch {
            withContext(Dispatchers.IO) {
                moveFile()
            }
        }
    }

     /**
      * Calls deleteFilesWithCallback on listToDelete. On failure it shows a failure toast on the
      * UI thread; on success it also passes the list to FileOperations.deleteFiles and then runs
      * onDeleted.
      */
     fun deleteFiles(onDeleted: () -> Unit = {}) {
        baseSimpleActivity?.let {
            FileOperations.deleteFilesWithCallback(
                activity = it,
                files = listToDelete,
                allowDeleteFolder = true,
                callback = { result ->
                    if (!result) {

                        baseSimpleActivity?.runOnUiThread {
                            baseSimpleActivity?.let { activity ->
                                ActivityUtils.showToast(activity, CommonsR.string.deleting_failed)
                            }
                        }
                    } else {
                        baseSimpleActivity?.let { activity ->
                            FileOperations.deleteFiles(activity, listToDelete)
                        }
                        onDeleted()
                    }
                },
                isFileRecycleBin = false
            )
        }
    }

    /**
     * Adapter callback for the item at pos: delete true adds it to selectedItemsList, false
     * removes it. For example, with 4 duplicates, selecting the fourth makes the size 4 and ticks
     * select-all, and unticking one makes it 3 and clears it.
     */
    override fun duplicateFile(pos: Int, delete: Boolean) {
        listDuplicate?.let {
            if (delete) {
                selectedItemsList.add(it[pos])
            } else {
                selectedItemsList.remove(it[pos])

            }
            binding?.menuCheckboxSelectAll?.isChecked =
                selectedItemsList.size == it.size

            selectAll = selectedItemsList.size == it.size
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the bottom sheet theme; setStyle has to run before the dialog is created.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, AppResources.style.BottomSheetDialogTheme)


    }
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // The setup waits for the show listener because binding is only set in onCreateView, which
        // runs after onCreateDialog.
        builder.setOnShowListener {
            mainAdapter = BottomSheetDuplicateItemsAdapter(
                baseSimpleActivity,
                listDuplicate, this
            )
            binding?.btmSheetFilterduplicateList?.adapter = mainAdapter
            val dialog = it as BottomSheetDialog
            val bottomSheetView =
                dialog.findViewById<CoordinatorLayout>(com.google.android.material.R.id.coordinator)
            // The Material sheet's container frame hosts the button bar, so the bar stays outside
            // the scrolling sheet content.
            val frameLayout = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.container)
            buttonsBinding =
                ViewButtonsBinding.inflate(builder.layoutInflater, frameLayout, false)
            val linearLayout = buttonsBinding?.root
            val layoutParams =
                FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Gravity BOTTOM pins the bar to the bottom of the container.
            layoutParams.gravity = Gravity.BOTTOM
            linearLayout?.layoutParams = layoutParams
            frameLayout!!.addView(linearLayout)
            linearLayout?.let { layout ->
                // Leave room below the sheet content for the pinned buttons
                layout.post {
                    val layoutParams = bottomSheetView!!.layoutParams as ViewGroup.MarginLayoutParams
                    // Measures with UNSPECIFIED specs to get the bar's natural height. A 56dp bar
                    // gives the coordinator a 56dp bottom margin, so the list's last rows are not
                    // hidden under it.
                    layout.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            0,
                            View.MeasureSpec.UNSPECIFIED
                        ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    layoutParams.bottomMargin = layout.measuredHeight
                    frameLayout.requestLayout()
                }
            }
            binding?.menuCheckboxSelectAll?.setOnClickListener {
                lifecycleScope.launch {
                    withContext(Dispatchers.Main) {
                        selectAll = !selectAll
                        // The toggle clears and then rebuilds the selection. Turning it on copies
                        // every item in; turning it off leaves the list empty, since removeAll on
                        // the cleared list changes nothing.
                        selectedItemsList.clear()
                        listDuplicate?.let {
                            if (selectAll) selectedItemsList.addAll(it) else selectedItemsList.removeAll(it)
                            // isSelected on each item is what the adapter draws and what the
                            // delete button reads.
                            for (k in it) {
                                k.isSelected = selectAll
                            }
                        }
                        mainAdapter?.folders = listDuplicate
                        withContext(Dispatchers.Main)
                        {
                            mainAdapter?.notifyDataSetChanged()
                        }
                    }
                }
            }
            buttonsBinding?.deleteDuplicate?.setOnClickListener {
                lifecycleScope.launch {
                    AnalyticsLogger.logEvent(baseSimpleActivity,"Click_Delete_Duplicate", "clicked", "clicked")
                     // Appends each selected item to the existing listToDelete and assigns the
                     // same list back.
                     listToDelete = withContext(Dispatchers.IO) {
                        listDuplicate?.forEach {
                            if (it.isSelected) {
                                // Only the path, name, size and modified time come from the
                                // duplicate item; the other arguments are fixed.
                                listToDelete.add(FileDirItem(it.path, it.name,false,0,it.size,it.modified,false,"",0L))
                            }
                        }
                         listToDelete
                    }
                    // An empty selection only shows a toast and leaves the sheet open.
                    if (listToDelete.isEmpty()) {
                        Toast.makeText(
                            context,
                            activity?.getString(R.string.no_item_selected),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        if (baseSimpleActivity != null) {
                            val message =
                                baseSimpleActivity?.resources?.getString(AppResources.string.delete_confirmation) ?: ""

                            // The positive choice (true) moves the files to the recycle bin, and
                            // the negative one deletes them permanently. The dialog is built on
                            // the activity, so it outlives this sheet.
                            ConfirmationDialog(
                                baseSimpleActivity!!,
                                message,
                                positive = AppResources.string.move_to_recycle_bin,
                                negative = AppResources.string.delete_permanently
                            ) {
                                if (it) {
                                    AnalyticsLogger.logEvent(baseSimpleActivity,"Move_to_trash", "coming_from", "filter_duplicate")

                                    moveToRecycleBin {}
                                } else {
                                    AnalyticsLogger.logEvent(baseSimpleActivity,"Delete_permanently", "coming_from", "filter_duplicate")

                                    deleteSelectedFiles()
                                }
                            }
                        }

                        // The sheet closes right after the confirmation opens; the chosen action
                        // runs later through this fragment's fields and its MainScope.
                        this@BottomSheetDuplicateItems2.dialog?.dismiss()
                    }
                }
            }

        }
        return builder
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated here, before the show listener in onCreateDialog reads binding.
        binding = BottomsheetFilterduplicateBinding.inflate(inflater, container, false)
        return binding?.root
    }
}
