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

class ItemChildCleanmasterBinding private constructor(
    private val rootView: LinearLayout,
    val appIcon: ImageView,
    val titleText: TextView,
    val subtitleText: TextView,
    val checkIcon: ImageView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ItemChildCleanmasterBinding {
            val root = inflater.inflate(R.layout.item_child_cleanmaster, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemChildCleanmasterBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return ItemChildCleanmasterBinding(
                rootView as LinearLayout,
                find(R.id.cm_app_icon),
                find(R.id.cm_child_title_text),
                find(R.id.cm_child_subtitle_text),
                find(R.id.cm_check_icon)
            )
        }
    }
}
