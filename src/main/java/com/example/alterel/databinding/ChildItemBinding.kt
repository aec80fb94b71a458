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

class ChildItemBinding private constructor(
    private val rootView: LinearLayout,
    val ivIcon: ImageView,
    val tvName: TextView,
    val tvSize: TextView,
    val ivSelect: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ChildItemBinding {
            val root = inflater.inflate(R.layout.child_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ChildItemBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ChildItemBinding(
                rootView as LinearLayout,
                find(R.id.ivIcon),
                find(R.id.tvName),
                find(R.id.tvSize),
                find(R.id.ivSelect)
            )
        }
    }
}
