/*
 * A typed binding for a file's bottom-sheet menu. It inflates cloud_file_menu_bottom_sheet and
 * holds the icon card and image, the info line, a close button and eight TextViews used as
 * actions, from open through delete. Both inflate overloads funnel into bind.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class BottomSheetFileMenuBinding private constructor(
    private val rootView: LinearLayout,
    val iconCard: CardView,
    val fileIcon: ImageView,
    val fileInfoText: TextView,
    val closeButton: ImageButton,
    val openButton: TextView,
    val shareButton: TextView,
    val downloadButton: TextView,
    val copyButton: TextView,
    val cutButton: TextView,
    val renameButton: TextView,
    val detailsButton: TextView,
    val deleteButton: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): BottomSheetFileMenuBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): BottomSheetFileMenuBinding {
            val root = inflater.inflate(R.layout.cloud_file_menu_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): BottomSheetFileMenuBinding = BottomSheetFileMenuBinding(
            root as LinearLayout,
            root.findViewById(R.id.icon_card),
            root.findViewById(R.id.file_icon),
            root.findViewById(R.id.file_info_text),
            root.findViewById(R.id.close_button),
            root.findViewById(R.id.open_button),
            root.findViewById(R.id.share_button),
            root.findViewById(R.id.download_button),
            root.findViewById(R.id.copy_button),
            root.findViewById(R.id.cut_button),
            root.findViewById(R.id.rename_button),
            root.findViewById(R.id.details_button),
            root.findViewById(R.id.delete_button),
        )
    }
}
