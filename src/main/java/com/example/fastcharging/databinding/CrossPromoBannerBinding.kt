package com.example.fastcharging.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.fastcharging.R

class CrossPromoBannerBinding private constructor(
    private val rootView: View,
    val bannerImage: ImageView,
    val appInfoLayout: View,
    val appIcon: ImageView,
    val appNameText: TextView,
    val appDetailText: TextView,
    val actionButton: TextView
) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(rootView: View): CrossPromoBannerBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return CrossPromoBannerBinding(
                rootView,
                find(R.id.fc_banner_image),
                find(R.id.fc_app_info_layout),
                find(R.id.fc_app_icon),
                find(R.id.fc_app_name_text),
                find(R.id.fc_app_detail_text),
                find(R.id.fc_action_button)
            )
        }
    }
}
