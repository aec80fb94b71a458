/*
 * Binds item_cloud_file_card: a CardView root holding a LinearLayout, a second CardView, two
 * ImageViews and two TextViews. Its properties match ItemFileListBinding by name and type, but the
 * two classes share no interface beyond ViewBinding, so code written for one has to be mirrored
 * for the other.
 */
package com.ixrovel.cloudstorage.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import com.ixrovel.cloudstorage.R

class ItemFileCardBinding private constructor(
    private val rootView: CardView,
    val cardContent: LinearLayout,
    val thumbCard: CardView,
    val ivFileIcon: ImageView,
    val tvFileName: TextView,
    val tvFileInfo: TextView,
    val btnMenu: ImageView,
) : ViewBinding {

    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ItemFileCardBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemFileCardBinding {
            // Attachment is done by hand after inflation, so the view passed to bind is the
            // CardView root, not parent.
            val root = inflater.inflate(R.layout.item_cloud_file_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): ItemFileCardBinding = ItemFileCardBinding(
            root as CardView,
            root.findViewById(R.id.card_content),
            root.findViewById(R.id.thumb_card),
            root.findViewById(R.id.iv_file_icon),
            root.findViewById(R.id.tv_file_name),
            root.findViewById(R.id.tv_file_info),
            root.findViewById(R.id.btn_menu),
        )
    }
}
