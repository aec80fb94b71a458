/*
 * Supplies typed handles for cloud_create_menu_bottom_sheet: an ImageButton and three TextViews
 * under a LinearLayout root. Code that needs the sheet inflated calls inflate, which passes the
 * result to bind. Code that already holds the tree calls bind directly.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class CreateMenuBottomSheetBinding private constructor(
    private val rootView: LinearLayout,
    val closeButton: ImageButton,
    val createFolderButton: TextView,
    val createFileButton: TextView,
    val uploadFileButton: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CreateMenuBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CreateMenuBottomSheetBinding {
            // attachToParent is not forwarded to the inflater. Adding to the parent is done on the
            // next line, so bind always gets the layout's own root rather than the parent.
            val root = inflater.inflate(R.layout.cloud_create_menu_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): CreateMenuBottomSheetBinding = CreateMenuBottomSheetBinding(
            root as LinearLayout,
            root.findViewById(R.id.close_button),
            root.findViewById(R.id.create_folder_button),
            root.findViewById(R.id.create_file_button),
            root.findViewById(R.id.upload_file_button),
        )
    }
}
