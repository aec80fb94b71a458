/*
 * Sets up ad IDs and opens the text recognition screen, places a native ad in a container, and
 * queries the install referrer when none is stored. Remote config checks run on Dispatchers.IO
 * through withBackgroundContext, and view changes happen back on the UI thread. Calls to
 * installReferer share the "premium_referer" entry in PrefsStore: once a class referrer is saved,
 * later calls skip the query and report null.
 */
package com.example.resources

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import core.ReferrerInfo
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.zenrera.textrecognizer.AdType
import com.zenrera.textrecognizer.AdsHasMap
import com.zenrera.textrecognizer.TextRecHomeActivity
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnActivityUiThread
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Read once at class initialisation; R is API 30, so this is true on Android 11 and later.
 */
private var isAndroid11OrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

/**
 * Returns the text after the first URL-encoded "source=class-" marker, or the whole input when the
 * marker is absent.
 */
fun extractEncodedReferrer(premiumLink: String): String {
    return premiumLink.substringAfter("source%3Dclass-")
}

/**
 * Same for the decoded form, so "utm=a&source=class-xyz" gives "xyz"; installReferer calls it only
 * after checking that the marker is present.
 */
fun extractReferrer(premiumLink: String): String {
    return premiumLink.substringAfter("source=class-")
}

fun ComponentActivity.goToTextRecApp() {
    lifecycleScope.launch {
        val isRemoteAllowed = withBackgroundContext {
            RemoteConfigUtils.isAdsConfigEnabled(this@goToTextRecApp)
        }
        // When ads are disabled, the interstitial and banner keys are not written here, so earlier
        // values remain.
        if (isRemoteAllowed) {
            AdsHasMap[AdType.Interstitial] = AdConfig.interstitialAdId
            AdsHasMap[AdType.Banner] = AdConfig.bannerAdId
        }
        AdsHasMap[AdType.AppId] = "com.velvatra.fileexplorer.junkcleaner"
        AdsHasMap[AdType.AppProvider] =
            "com.velvatra.fileexplorer.junkcleaner.provider"
        AdsHasMap[AdType.IsPremium] = AppUtils.isPeoplePro().toString()
        // The result returns to this activity's onActivityResult under request code 8764.
        startActivityForResult(Intent(this@goToTextRecApp, TextRecHomeActivity::class.java), 8764)
    }
}

/**
 * Shows a native ad in nativeAdView only when isEntryInstEnabled allows it; a disabled flag or a
 * failed load leaves the container unchanged.
 */
suspend fun Activity.insertAd(flag: Boolean, nativeAdView: FrameLayout) {
    withMainContext {
        val isNativeAllowed = withBackgroundContext {
            RemoteConfigUtils.isEntryInstEnabled(this@insertAd)
        }
        if (isNativeAllowed) {
            // Inflated without a parent, so the layout root must be a NativeAdView or the cast
            // throws.
            val view = layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
            loadNativeAd(AdConfig.nativeAdId, {
                NativeAdStore.factory.getInstance().nativeAd = it
                runOnActivityUiThread {
                    // Exceptions are swallowed, so the container keeps whatever state it reached
                    // before a failing step.
                    kotlin.runCatching {
                        RemoteConfigUtils.releaseNativeAdIfDestroyed(this@insertAd, null)
                        RemoteConfigUtils.bindNativeAdView(it, view)
                        // Clearing first makes repeated calls replace the ad instead of stacking
                        // views.
                        nativeAdView.removeAllViews()
                        nativeAdView.addView(view)
                        nativeAdView.visibility = View.VISIBLE
                    }
                }
            }, {
            })
        }
    }
}

/**
 * Calls callbackReferer with a ReferrerInfo only when a fresh referrer holds "source=class-". A
 * stored value, any other response code and any exception give null, and the callback can run off
 * the main thread.
 */
fun installReferer(activity: AppCompatActivity, callbackReferer: (oldReferrer: ReferrerInfo?) -> Unit) {
    activity.lifecycleScope.launch(Dispatchers.IO) {
        val oldReferrer =
            PrefsStore.getString(
                activity,
                "premium_referer"
            )
        // An empty or missing stored value means no class referrer has been saved yet.
        if (oldReferrer.isNullOrEmpty()) {
            kotlin.runCatching {
                val referrerClient =
                    InstallReferrerClient.newBuilder(activity).build();
                referrerClient.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        kotlin.runCatching {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {


                                    // Connection established.
                                    activity.lifecycleScope.launch(Dispatchers.IO) {
                                        kotlin.runCatching {
                                            val response = referrerClient.installReferrer
                                                .installReferrer
                                            if (response.contains("source=class-")) {
                                                val fileManager =
                                                    extractReferrer(response)
                                                // The full raw referrer is saved, not the extracted
                                                // part; its presence makes later calls skip the
                                                // query.
                                                PrefsStore.putString(
                                                    activity,
                                                    "premium_referer",
                                                    response ?: ""
                                                )
                                                callbackReferer(
                                                    ReferrerInfo(
                                                        classReferer = fileManager
                                                    )
                                                )
                                            } else {
                                                callbackReferer(null)
                                            }
                                        }.onFailure {
                                            callbackReferer(null)
                                        }
                                        // Reached once reading finishes, whether it succeeded or
                                        // failed, because runCatching absorbs the exception.
                                        referrerClient.endConnection()
                                    }
                                }

                                InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED ->
                                    callbackReferer(null)

                                InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE ->
                                    callbackReferer(null)

                                else ->
                                    callbackReferer(null)
                            }
                        }.onFailure {
                            callbackReferer(null)
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {}
                })

            }.onFailure {
                callbackReferer(null)
            }
        } else {
            // A referrer was already stored, so the install referrer is not queried again
            callbackReferer(null)
        }
    }
}

/**
 * Returns the flag captured at initialisation, not a fresh SDK check.
 */
fun getAndroid11OrLater() = isAndroid11OrLater

/**
 * Runs block on Dispatchers.IO, then resumes in the caller's context with its result; exceptions
 * from block propagate.
 */
suspend fun <T> withBackgroundContext(block: suspend CoroutineScope.() -> T): T {
    return withContext(Dispatchers.IO, block)
}
