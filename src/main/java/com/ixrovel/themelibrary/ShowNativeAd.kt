/*
 * Loads native ads and binds them into layouts placed in a FrameLayout container. showNativeAd
 * first renders whatever ad NativeAdHolder already holds, then calls loadSingleNativeAd, whose
 * listener stores each new ad back into NativeAdHolder and passes it to a callback on the main
 * thread. That callback hands the new ad and the previously rendered view to populateNativeAdView.
 * populateNativeAdView inflates a layout only when no view is given, fills the fields the ad
 * provides, registers the ad with the NativeAdView and swaps the result into the container.
 * NativeAdHolder is the state shared across calls: the ad loaded by one call is the one shown
 * first by the next.
 */
package com.ixrovel.themelibrary

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.helpers.AppHelper
import app.helpers.NativeAdHolder
import app.nativead.NativeAdListener
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdLoader
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdRequest
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/* ===== INFLATE VIEWS ===== */

fun createBigNativeAdView(activity: FragmentActivity): View {
    // Inflated with a null parent, so the view has no layout params from a parent until
    // populateNativeAdView adds it to the container.
    return activity.layoutInflater.inflate(R.layout.k, null)
}

fun createSmallNativeAdView(activity: FragmentActivity): View {
    return activity.layoutInflater.inflate(R.layout.l, null)
}

/* ============================================================
   LOAD NATIVE AD
   ============================================================ */

fun loadSingleNativeAd(
    adId: String?,
    fragmentActivity: FragmentActivity?,
    callback: (NativeAd) -> Unit
) {
    // The context comes from AppContextHolder, so it is null until setAppContext or
    // updateAppContext has been called; the flag check receives it as is.
    val appContext = AppContextHolder.getAppContext()
    // When AppHelper.isAppFlagSet is true for that context, no request is made and the callback
    // never runs.
    if (AppHelper.isAppFlagSet(appContext)) return
    // With a null activity nothing is launched; otherwise the coroutine runs in the activity's
    // lifecycleScope on the IO dispatcher and is cancelled when the activity is destroyed.
    fragmentActivity?.lifecycleScope?.launch(Dispatchers.IO) {
        try {
            // A null or empty adId falls back to AdConfig.nativeAdId; if both are empty, nothing
            // is requested.
            val adUnitId = if (!TextUtils.isEmpty(adId)) adId else AdConfig.nativeAdId
            if (!TextUtils.isEmpty(adUnitId)) {
                NativeAdLoader.load(
                    NativeAdRequest.Builder(
                        adUnitId!!,
                        listOf(NativeAd.NativeAdType.NATIVE)
                    ).build(),
                    object : NativeAdListener {
                        override fun onNativeAdLoaded(unifiedNativeAd: NativeAd) {
                            Log.d("native_tag", "onAdLoaded: $adUnitId")
                            // Storing the ad here makes it the cached ad that the next
                            // showNativeAd call renders before its own load finishes.
                            NativeAdHolder.nativeAd = unifiedNativeAd
                            // The callback touches views in the showNativeAd path, so it is posted
                            // to Dispatchers.Main rather than run on the thread that delivered the
                            // ad.
                            CoroutineScope(Dispatchers.Main).launch {
                                callback(unifiedNativeAd)
                            }
                        }

                        // Failures are only logged and the callback is not invoked, so whatever
                        // view the container already holds stays in place.
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            Log.d("native_tag", "onAdFailedToLoad: $loadAdError")
                        }
                    }
                )
            }
        } catch (e: Exception) {}
    }
}

/* ============================================================
   PUBLIC API
   ============================================================ */

fun FragmentActivity?.showNativeAd(
    container: FrameLayout?,
    adUnitId: String?,
    adType: NativeAdType
) {
    // Keeps the view built from the cached ad so the fresh-ad callback rebinds it instead of
    // inflating again; it stays null when there is no cached ad or binding returns null.
    var nativeAdView: View? = null

    // 1️⃣ Never display blank: show cached ad first
    NativeAdHolder.nativeAd?.let { cachedAd ->
        nativeAdView = populateNativeAdView(
            activity = this,
            adType = adType,
            root = container,
            unifiedNativeAd = cachedAd,
            existingView = null
        )
    }

    // 2️⃣ Load fresh ad in background
    loadSingleNativeAd(adUnitId, this) {
        val existingView = nativeAdView
        // A view that has been moved into another parent is detached from it first, because
        // addView rejects a child that already has a parent.
        if (existingView != null && existingView.parent != container) {
            (existingView.parent as? ViewGroup)?.removeAllViews()
        }

        // The return value is ignored; when there was no cached view, this call inflates a new
        // layout.
        populateNativeAdView(
            activity = this,
            adType = adType,
            root = container,
            unifiedNativeAd = it,
            existingView = existingView
        )
    }
}

/* ============================================================
   POPULATE (INFLATE + BIND)
   ============================================================ */

fun populateNativeAdView(
    activity: FragmentActivity?,
    adType: NativeAdType,
    root: FrameLayout?,
    unifiedNativeAd: NativeAd?,
    existingView: View?
): View? {
    // Returns null without touching the container when the activity is not alive, or when the ad
    // or root is null.
    if (!AppHelper.isActivityAlive(activity) || unifiedNativeAd == null || root == null) return null

    // A given existingView is rebound in place; otherwise NATIVE_AD_SMALL picks the small layout
    // and NATIVE_AD_BIG or any other type picks the big one.
    val adView: View = existingView ?: when (adType) {
        NativeAdType.NATIVE_AD_BIG -> createBigNativeAdView(activity!!)
        NativeAdType.NATIVE_AD_SMALL -> createSmallNativeAdView(activity!!)
        else -> createBigNativeAdView(activity!!)
    } ?: return null

    // headline
    adView.findViewById<TextView>(R.id.B)?.text = unifiedNativeAd.headline

    val icon = adView.findViewById<ImageView>(R.id.w)
    val body = adView.findViewById<TextView>(R.id.t)
    val app_rate = adView.findViewById<RatingBar>(R.id.z)
    val price = adView.findViewById<TextView>(R.id.y)
    val advertisor = adView.findViewById<TextView>(R.id.s)
    val call_to_action = adView.findViewById<TextView>(R.id.u)
    val store = adView.findViewById<TextView>(R.id.A)

    /**
     * Hide all views first when an existing view is reused
     */
    if (existingView != null) {
        // A reused view still shows the previous ad's fields, so each one goes through hideView
        // first and only the fields the new ad provides are made visible below.
        icon?.let { hideView(it) }
        store?.let { hideView(it) }
        body?.let { hideView(it) }
        app_rate?.let { hideView(it) }
        price?.let { hideView(it) }
        advertisor?.let { hideView(it) }
        call_to_action?.let { hideView(it) }
        store?.let { hideView(it) }
    }

    /**
     * has icon
     */
    if (unifiedNativeAd.icon != null) {
        icon?.setImageDrawable(unifiedNativeAd.icon?.drawable)
        icon?.visibility = View.VISIBLE
    }

    /**
     * Available body
     */
    if (!TextUtils.isEmpty(unifiedNativeAd.body)) {
        // Body, price or rating, advertiser and store form one else-if chain, so only the first
        // available group is shown: an ad with both a body and a store shows only the body.
        body?.visibility = View.VISIBLE
        body?.text = unifiedNativeAd.body
    }

    /**
     * Rating and Price
     */
    else if (!TextUtils.isEmpty(unifiedNativeAd.price) || unifiedNativeAd.starRating != null) {

        /**
         *  has price
         */
        if (!TextUtils.isEmpty(unifiedNativeAd.price)) {

            /**
             * has price & rating
             */
            val priceString = if (unifiedNativeAd.starRating != null) {
                // With rating 4.5 and price "$0.99" the bar shows 4.5 and the price text reads "/
                // $0.99"; with only the price it reads "$0.99". A rating with no price shows
                // nothing here and still skips advertiser and store.
                app_rate?.rating = unifiedNativeAd.starRating!!.toFloat()
                app_rate?.visibility = View.VISIBLE
                "/ ${unifiedNativeAd.price}"
            }

            /**
             * has price only
             */
            else {
                unifiedNativeAd.price ?: ""
            }
            price?.text = priceString
            price?.visibility = View.VISIBLE
        }
    }

    /**
     * Advertisor
     */
    else if (!TextUtils.isEmpty(unifiedNativeAd.advertiser)) {
        // Reached only when the ad has no body, price or rating.
        advertisor?.text = unifiedNativeAd.advertiser
        advertisor?.visibility = View.VISIBLE
    }

    /**
     * Store
     */
    else if (!TextUtils.isEmpty(unifiedNativeAd.store)) {
        // Reached only when body, price, rating and advertiser are all absent.
        store?.text = unifiedNativeAd.store
        store?.visibility = View.VISIBLE
    }

    // When no NativeAdView is found here, the fields are still filled but no views or ad are
    // registered.
    val nadView = adView.findViewById<NativeAdView>(R.id.C)

    // Register the headline view with the native ad view.
    nadView?.headlineView = adView.findViewById(R.id.B)

    // Use the AdChoices icon view from the native layout.
    val smallAdAttribution = adView.findViewById<AdChoicesView>(R.id.v)
    if (smallAdAttribution != null && nadView != null) {
        nadView.adChoicesView = smallAdAttribution
    }

    // Add call to action views.
    if (call_to_action != null) {
        // Unlike the optional fields above, the call-to-action is set on every bind: it is shown
        // when present, set GONE otherwise, and registered in both cases.
        if (!TextUtils.isEmpty(unifiedNativeAd.callToAction)) {
            call_to_action.text = unifiedNativeAd.callToAction
            call_to_action.visibility = View.VISIBLE
        } else {
            call_to_action.visibility = View.GONE
        }
        nadView?.callToActionView = call_to_action
    }

    // Finally, associate the native ad with the native ad view.
    nadView?.registerNativeAd(unifiedNativeAd, adView.findViewById<MediaView>(R.id.x))

    /**
     * Add ads to ad container
     */
    root.removeAllViews()
    // removeAllViews above drops any earlier ad, including this same view when it is being
    // rebound, so after a bind the container holds only adView.
    root.addView(adView)
    return adView
}
