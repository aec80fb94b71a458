/*
 * Shows a bottom sheet for picking a target folder, reports the chosen path through callback and
 * then closes the sheet. Rows come from FileManager.getHiderxFolders and go to
 * BottomViewHiderxAdapter with this sheet as listener, so a row tap arrives in folderSelected. Two
 * more actions pass the home path or create a new item in the current folder through
 * CreateNewItemDialog.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.beldarex.hiderx.dataclass.FileDataClass
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simplemobiletools.filemanager.pro.adapters.BottomViewHiderxAdapter
import com.simplemobiletools.filemanager.pro.dialogs.CreateNewItemDialog
import app.ui.FileManager
import com.example.resources.R as ResourcesR

class BottomSheetForHiderx(
    activity: BaseSimpleActivity,
    val callback: (path: String) -> Unit,
) : HiderxFolderSelected{

   var dialog: BottomSheetDialog

    var foldersHiderxList = ArrayList<FileDataClass>()

    var mainAdapter: BottomViewHiderxAdapter? = null
    init {

        val sheetView = activity.layoutInflater?.inflate(R.layout.bottomsheet_hiderx, null)
        dialog = BottomSheetDialog(activity, ResourcesR.style.BottomSheetDialogTheme)
        dialog?.setContentView(sheetView!!)
        dialog?.show()
        // Loaded once when the sheet opens and not refreshed while it stays shown.
        foldersHiderxList.addAll(FileManager.getHiderxFolders(activity))
        mainAdapter = BottomViewHiderxAdapter(foldersHiderxList,this)
        sheetView?.findViewById<RecyclerView>(R.id.hiderx_recyclerview)?.adapter = mainAdapter

        sheetView?.findViewById<LinearLayout>(R.id.others)?.setOnClickListener {
            val path = FileManager.getHomePath()
            callback(path)
            dialog.dismiss()
        }
        sheetView?.findViewById<LinearLayout>(R.id.create_folder)?.setOnClickListener {
            val path = FileManager.getCurrentFolder().path
            // The callback gets the dialog's path whatever isSuccess holds, and the sheet is then
            // dismissed.
            CreateNewItemDialog(activity,"Create","Cancel",path){isSuccess,path ->
                callback(path)
                dialog.dismiss()
            }
        }
        dialog?.setCanceledOnTouchOutside(true)
    }
    /**
     * Called by the adapter when a row is tapped.
     */
    override fun folderSelected(path: String) {
        callback(path)
        dialog?.dismiss()
    }

}
