/*
 * Shows a bottom sheet listing duplicate files, lets the user tick single items or all of them,
 * and moves the ticked ones to the trash. The init block inflates the layout, shows the dialog,
 * binds a BottomSheetDuplicateItemsAdapter to listDuplicate and wires the two click handlers.
 * Selection lives in each FileItem's isSelected flag, which the adapter and the select-all handler
 * share through the same list. A delete click copies the ticked items into listToDelete as
 * FileDirItems. moveToRecycleBin then runs moveFile on the IO dispatcher and reports back on the
 * main one.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.content.Context
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simplemobiletools.commons.DatabaseforTrash
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.commons.TrashItem
import extensions.deleteFiles
import extensions.getParentPath
import extensions.toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.filemanager.model.FileDirItem
import com.example.resources.R as ResourcesR
import com.simplemobiletools.commons.R as CommonsR

class BottomSheetForDuplicateItems(
    var activity: BaseSimpleActivity,
    var listDuplicate: ArrayList<FileItem>,
    var context: Context,
    val callback: (path: String) -> Unit,
) : DuplicateItemSelected,
    CoroutineScope by MainScope() {

    /**
     * Flipped on each click of the select-all checkbox rather than read from it; it starts false,
     * so the first click ticks every item.
     */
    var selectAll: Boolean = false
    /**
     * Rebuilt on each delete click and read by moveFile on a background thread, so it must be
     * filled before moveToRecycleBin launches.
     */
    var listToDelete: ArrayList<FileDirItem> = ArrayList()

    var dialog: BottomSheetDialog

    var mainAdapter: BottomSheetDuplicateItemsAdapter? = null
    init {

        val sheetView = activity.layoutInflater?.inflate(R.layout.bottomsheet_filterduplicate, null)
        dialog = BottomSheetDialog(activity, ResourcesR.style.BottomSheetDialogTheme)
        dialog?.setContentView(sheetView!!)
        dialog?.show()
        // The adapter gets this sheet as its listener and shares listDuplicate, so isSelected
        // flags set on either side are seen by both.
        mainAdapter  = BottomSheetDuplicateItemsAdapter(activity, listDuplicate, this)

        sheetView?.findViewById<RecyclerView>(R.id.btm_sheet_filterduplicate_list)?.adapter = mainAdapter

        sheetView?.findViewById<CheckBox>(R.id.menu_checkbox_select_all)?.setOnClickListener {
            // Example: the first click ticks all items and the second clears all of them, even
            // items ticked by hand in between.
            selectAll = !selectAll
            listDuplicate.forEach { item ->
                item.isSelected = selectAll
            }
            mainAdapter?.folders = listDuplicate
            mainAdapter?.notifyDataSetChanged()
        }

        sheetView?.findViewById<LinearLayout>(R.id.delete_duplicate)?.setOnClickListener {
            listToDelete.clear()
            listDuplicate.forEach { item ->
                if (item.isSelected) {

                    // Only path, name, size and modified come from the FileItem; the other fields
                    // get fixed values.
                    val fi = FileDirItem(
                        item.path,
                        item.name,false,0,item.size,item.modified,false,"",0L)
                    listToDelete.add(fi)
                }
            }
            // Keeps moveFile from running on an empty list, where listToDelete.get(0) would throw.
            if(listToDelete.isEmpty())
                Toast.makeText(context,"No file selected",Toast.LENGTH_SHORT).show()
            else
                moveToRecycleBin {}
        }

        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun duplicateFile(pos: Int, delete: Boolean) {
    }


    private fun moveToRecycleBin(function: () -> Unit) {
        // The coroutine starts in the class's MainScope, and the IO switch keeps database and file
        // work off the main thread.
        launch {
            withContext(Dispatchers.IO) {
                moveFile()
                withContext(Dispatchers.Main){
                    if (context != null){
                        Toast.makeText(context,"file deleted successfully",Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    fun moveFile(){


        for (item in listToDelete){
            val trashPath = activity.getExternalFilesDir(null)
            // Each trash record keeps the file's path under Trash, its original path and the
            // current time in milliseconds.
            val fileInfo = TrashItem(trashPath.toString()+"/Trash/"+item.name,item.path, System.currentTimeMillis())
            DatabaseforTrash.getInstance(activity)?.trashDao?.insert(fileInfo)
        }

        // Taken from the first entry only, so every entry is passed with that one parent folder.
        val destinationPath = getParentPath(listToDelete.get(0).path)
        activity.copyMoveFilesTo(listToDelete, destinationPath, ThemeUtils.getTrashDir(activity),
            false, false, false, {
                // The originals are deleted only inside the completion callback, after the
                // transfer. A false result shows delete_failed through runOnUiThread.
                activity.deleteFiles(listToDelete, true, {
                   if(!it){
                       activity.runOnUiThread {
                           activity.toast(CommonsR.string.delete_failed)
                       }
                   }
                }, false)
            }, false)

    }

}
