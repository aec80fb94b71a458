/*
 * Gives typed fields for the views of the limited_time_offer layout, whose root must be a
 * FrameLayout. Both inflate overloads end in bind, which finds every view by id once and throws as
 * soon as one is missing.
 */
package com.zenlalin.lto.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.zenlalin.lto.R

/**
 * Private, so instances come only from bind, after every view has been found.
 */
class LimitedTimeOfferBinding private constructor(
    private val rootView: FrameLayout,
    val scrlView: ScrollView,
    val ivOfferBg: ImageView,
    val tvOfferMessage: TextView,
    val tvTimer: TextView,
    val tvOfferValidity: TextView,
    val tvPrice: TextView,
    val tvStrikePrice: TextView,
    val tvPricePerMonth: TextView,
    val tvContinue: TextView,
    val tvRestorePurchase: TextView,
    val tvTermsAndUse: TextView,
    val tvPrivacyPolicy: TextView,
    val llContinueParent: LinearLayout,
    val tvContinuePremium: TextView,
    val llNoNetwork: LinearLayout,
    val loadingProgressbar: ProgressBar,
    val ivClose: ImageView
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LimitedTimeOfferBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LimitedTimeOfferBinding {
            // Inflates with attach false, so the binding's root is the layout's own root view,
            // then adds it by hand when asked. A non-null parent still supplies its layout params.
            val root = inflater.inflate(R.layout.limited_time_offer, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): LimitedTimeOfferBinding {
            // The view type comes from each constructor parameter. A missing id throws
            // NullPointerException naming that id's resource name.
            fun <T : View> find(id: Int): T = rootView.findViewById(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )
            return LimitedTimeOfferBinding(
                rootView as FrameLayout,
                find(R.id.scrl_view),
                find(R.id.iv_offer_bg),
                find(R.id.tv_offer_message),
                find(R.id.tv_timer),
                find(R.id.tv_offer_validity),
                find(R.id.tv_price),
                find(R.id.tv_strike_price),
                find(R.id.tv_price_per_month),
                find(R.id.tv_continue),
                find(R.id.tv_restore_purchase),
                find(R.id.tv_terms_and_use),
                find(R.id.tv_privacy_policy),
                find(R.id.ll_continue_parent),
                find(R.id.tv_continue_premium),
                find(R.id.ll_no_network),
                find(R.id.loading_progressbar),
                find(R.id.iv_close)
            )
        }
    }
}
