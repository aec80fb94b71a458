/*
 * Loads, caches and shows a rewarded ad that unlocks a premium feature, and offers a dialog that
 * chooses between watching that ad and opening the purchase screen. The loaded ad lives in the
 * shared AdManagerHolder.adManager slot: loadRewardedAd fills it, showRewardedAd reads and clears
 * it, and the dialog checks it to decide whether to load first or show at once. Results reach
 * callers through Boolean callbacks posted on the main dispatcher.
 */
package com.ixrovel.customthemelib.themepreferences.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import api.request.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.R
import com.ixrovel.themelibrary.hideView
import com.ixrovel.themelibrary.showView
import databinding.PremiumDialogBinding
import app.helpers.AdManagerHolder
import app.helpers.AppHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Requests a rewarded ad for the given unit id and reports true or false. On success the ad is
 * stored in AdManagerHolder.adManager before the callback runs, so a showRewardedAd call made from
 * that callback finds it.
 */
fun loadRewardedAd(
    applicationContext: Context,
    callback: (Boolean) -> Unit,
    rewardedId: String,
    ) {
    val rewardedCallback =  object : AdLoadCallback<RewardedAd> {
        override fun onAdLoaded(ad: RewardedAd) {
            AdManagerHolder.adManager = ad
            // The callback is posted to the main dispatcher so callers can touch views inside it,
            // whichever thread the load callback arrives on.
            CoroutineScope(Dispatchers.Main).launch {
                callback(true)
            }
        }

        override fun onAdFailedToLoad(adError: LoadAdError) {
            super.onAdFailedToLoad(adError)
            CoroutineScope(Dispatchers.Main).launch {
                callback(false)
            }
        }
    }

    RewardedAd.load(AdRequest.Builder(rewardedId).build(), rewardedCallback)
}

/**
 * Starts the purchase screen with request code 10000 and the product data read from the
 * DefaultPackJsonData asset. A null activity does nothing, and when offline the connection sheet
 * is shown instead.
 */
fun openPremiumScreen(activity: Activity?) {
    kotlin.runCatching {
        if(activity==null){
            return
        }
        if(!AppHelper.isNetworkConnected(activity))
        {
            AppHelper.showConnectionSheet(activity)
            return
        }
        // The asset is read on the IO dispatcher, and startForResult is called from that same
        // coroutine.
        CoroutineScope(Dispatchers.IO).launch {
            val products = AppUtils.readAssetFile(activity, "DefaultPackJsonData")
            IapBillingActivity.startForResult(
                activity,
                10000,
                IapBillingActivity.Params(products)
            )
        }
    }
}

/**
 * Premium opens the purchase screen and cancel reports false. Watch-ad either shows the cached ad
 * at once or loads one first. isActive lets the caller refuse an ad that finishes loading after
 * the user has moved on, and showingRewardedAd runs just before the ad appears.
 */
fun showAdDialogForPremiumFeature(
    activity: FragmentActivity,
    adName: String?,
    isActive: () -> Boolean,
    callback: (Boolean) -> Unit,
    showingRewardedAd: () -> Unit
) {


    val dialog = Dialog(activity)
    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_background)
    dialog.setCanceledOnTouchOutside(true)

    val binding = PremiumDialogBinding.inflate(activity.layoutInflater)
    binding.titleText.text = adName

    binding.premiumButton.setOnClickListener {
        dialog.dismiss()
        openPremiumScreen(activity)  // opens premium screen
    }

    // Set custom layout
    dialog.setContentView(binding.root)
    dialog.show()

    // Cancel button
    binding.cancelButton.setOnClickListener {
        callback(false)
        dialog.dismiss()
    }

    // Button 2 - Show Ad
    binding.watchAdButton.setOnClickListener {
        if(!AppHelper.isNetworkConnected(activity))
        {
            AppHelper.showConnectionSheet(activity)
            return@setOnClickListener
        }
        // With no cached ad, the spinner replaces the ad container while the unit id is fetched
        // and the ad loads. If the load fails, the container comes back and a toast is shown.
        if (AdManagerHolder.adManager == null) {
            showView(binding.progressBar)
            hideView(binding.adContainer)

            activity.lifecycleScope.launch(Dispatchers.IO) {

                // The id is fetched off the main thread, and the load is then started from Main.
                val rewardId = AdConfigCache.getCommonRewardedAdId(activity)
                withContext(Dispatchers.Main) {
                    loadRewardedAd(activity.applicationContext, { adLoadState ->
                        CoroutineScope(Dispatchers.Main).launch {
                            if (adLoadState) {
                                // After a successful load, nothing is shown if the activity is
                                // gone, the caller is inactive, or the dialog was already closed,
                                // for example by cancel or an outside tap. The ad stays cached for
                                // a later tap.
                                if(!AppHelper.isActivityAlive(activity)) {
                                    return@launch
                                }

                                if(!isActive())
                                {
                                    return@launch
                                }

                                if(dialog.isShowing)
                                    dialog.dismiss()
                                else
                                    return@launch

                                // if ad loaded successfully, then launching ad again
                                showingRewardedAd()
                                showRewardedAd(activity) {
                                    callback(true)
                                }

                            } else {
                                hideView(binding.progressBar)
                                showView(binding.adContainer)

                                Toast.makeText(activity, "Ad Failed", Toast.LENGTH_SHORT).show()
                            }
                        }
                    }, rewardId!!)
                }
            }


    }else{

            // The cached-ad path runs the same three guards synchronously before showing.
            if(!AppHelper.isActivityAlive(activity))
            {
                return@setOnClickListener
            }

            if(!isActive())
            {
                return@setOnClickListener
            }

            if(dialog.isShowing)
            dialog.dismiss()
            else
                return@setOnClickListener

            // if ad loaded successfully, then launching ad again
            showingRewardedAd()
            showRewardedAd(activity) {
                callback(true)
            }

        }

    }

}

/**
 * Show Rewarded Ad. Call only with a `Activity` context
 */
fun showRewardedAd(
    activity: Activity, callback: (Boolean) -> Unit
) {
    // Does nothing when no ad is cached. The callback gets true only if onUserEarnedReward fired
    // before the ad was dismissed.
    AdManagerHolder.adManager?.let { rewardedAd ->
        var rewardEarned = false

        rewardedAd.adEventCallback = object : RewardedAdEventCallback {
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                CoroutineScope(Dispatchers.Main).launch {
                    AdManagerHolder.adManager = null
                    if (rewardEarned)
                        callback(true)
                    else callback(false)
                }
            }
        }

        rewardedAd.show(activity, object :
            OnUserEarnedRewardListener {
            override fun onUserEarnedReward(reward: RewardItem) {
                rewardEarned = true

            }

        })

        // The slot is cleared right after show(), so the same ad object is not shown twice. A
        // watch-ad tap made during playback therefore starts a new load.
        AdManagerHolder.adManager = null
    }
}
