package com.example.alterel.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.alterel.R

class ItemParentCleanmasterBinding private constructor(
    private val rootView: LinearLayout,
    val iconView: ImageView,
    val titleText: TextView,
    val countText: TextView,
    val sizeText: TextView,
    val emptyText: TextView,
    val toggleAllView: ImageView,
    val clearView: ImageView,
    val childList: RecyclerView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemParentCleanmasterBinding {
            val root = inflater.inflate(R.layout.item_parent_cleanmaster, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemParentCleanmasterBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ItemParentCleanmasterBinding(
                rootView as LinearLayout,
                find(R.id.cm_icon_view),
                find(R.id.cm_title_text),
                find(R.id.cm_count_text),
                find(R.id.cm_size_text),
                find(R.id.cm_empty_text),
                find(R.id.cm_toggle_all_view),
                find(R.id.cm_clear_view),
                find(R.id.cm_child_list)
            )
        }
    }
}
