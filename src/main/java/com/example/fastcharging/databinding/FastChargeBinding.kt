package com.example.fastcharging.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.example.fastcharging.BatteryProgressView
import com.example.fastcharging.R

class FastChargeBinding private constructor(
    private val rootView: LinearLayout,
    val backButton: ImageView,
    val batteryProgress: BatteryProgressView,
    val batteryPercentText: TextView,
    val firstOptimizeItem: View,
    val secondOptimizeItem: View,
    val thirdOptimizeItem: View,
    val fourthOptimizeItem: View,
    val doneView: View,
    val optimizeButton: TextView,
    val adContainer: View,
    val bannerAdContainer: FrameLayout,
    val crossPromoBanner: CrossPromoBannerBinding
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FastChargeBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FastChargeBinding {
            val root = inflater.inflate(R.layout.fast_charge, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FastChargeBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
            return FastChargeBinding(
                rootView as LinearLayout,
                find(R.id.fc_back_button),
                find(R.id.fc_battery_progress),
                find(R.id.fc_battery_percent_text),
                find(R.id.fc_first_optimize_item),
                find(R.id.fc_second_optimize_item),
                find(R.id.fc_third_optimize_item),
                find(R.id.fc_fourth_optimize_item),
                find(R.id.fc_done_view),
                find(R.id.fc_optimize_button),
                find(R.id.fc_ad_container),
                find(R.id.fc_banner_ad_container),
                CrossPromoBannerBinding.bind(find(R.id.fc_cross_promo_banner))
            )
        }
    }
}
