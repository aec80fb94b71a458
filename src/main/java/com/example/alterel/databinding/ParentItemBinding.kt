package com.example.alterel.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.alterel.R

class ParentItemBinding private constructor(
    private val rootView: LinearLayout,
    val ivSelect: ImageView,
    val tvTitle: TextView,
    val tvCount: TextView,
    val tvSize: TextView,
    val expandIndicator: ImageView,
    val collapseIndicator: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ParentItemBinding {
            val root = inflater.inflate(R.layout.parent_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ParentItemBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ParentItemBinding(
                rootView as LinearLayout,
                find(R.id.ivSelect),
                find(R.id.tvTitle),
                find(R.id.tvCount),
                find(R.id.tvSize),
                find(R.id.expandIndicator),
                find(R.id.collapseIndicator)
            )
        }
    }
}
