package com.example.resources.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.example.resources.R

class FullscreenNativeAdScreenBinding private constructor(
    private val rootView: FrameLayout,
    val adContainer: FrameLayout,
    val closeLayout: FrameLayout
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FullscreenNativeAdScreenBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FullscreenNativeAdScreenBinding {
            val root = inflater.inflate(R.layout.fullscreen_native_ad_screen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FullscreenNativeAdScreenBinding = FullscreenNativeAdScreenBinding(
            root as FrameLayout,
            root.findViewById(R.id.ad_container),
            root.findViewById(R.id.close_layout)
        )
    }
}
