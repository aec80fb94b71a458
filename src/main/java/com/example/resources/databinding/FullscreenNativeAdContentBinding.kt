package com.example.resources.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.example.resources.R
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

class FullscreenNativeAdContentBinding private constructor(
    private val rootView: NativeAdView,
    val timerLayout: FrameLayout,
    val timerProgress: ProgressBar,
    val timerText: TextView,
    val adChoices: AdChoicesView,
    val adMedia: MediaView,
    val adIcon: ImageView,
    val adHeadline: TextView,
    val adBody: TextView,
    val adCallToAction: Button
) : ViewBinding {

    override fun getRoot(): NativeAdView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FullscreenNativeAdContentBinding =
            inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FullscreenNativeAdContentBinding {
            val root = inflater.inflate(R.layout.fullscreen_native_ad_content, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(root: View): FullscreenNativeAdContentBinding = FullscreenNativeAdContentBinding(
            root as NativeAdView,
            root.findViewById(R.id.timer_layout),
            root.findViewById(R.id.timer_progress),
            root.findViewById(R.id.timer_text),
            root.findViewById(R.id.ad_choices),
            root.findViewById(R.id.ad_media),
            root.findViewById(R.id.ad_icon),
            root.findViewById(R.id.ad_headline),
            root.findViewById(R.id.ad_body),
            root.findViewById(R.id.ad_call_to_action)
        )
    }
}
