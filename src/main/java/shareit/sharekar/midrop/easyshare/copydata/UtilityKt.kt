/*
 * Starts a coroutine that loads a native ad only when remote config enables ads. The config check
 * runs on the IO dispatcher, and then loadNativeAd is called. A loaded ad is stored in
 * AdManager2's instance before the optional callback receives it on the activity's UI thread. Load
 * failures are ignored.
 */
@file:JvmName("UtilityKt")

package shareit.sharekar.midrop.easyshare.copydata

import ads.AdManager2
import android.app.Activity
import androidx.lifecycle.LifecycleCoroutineScope
import com.example.resources.RemoteConfigUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnActivityUiThread
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun LifecycleCoroutineScope.loadAd(
    activity: Activity?,
    adPlacement: String?,
    adCallBack: ((ad: NativeAd) -> Unit)? = null
) {

    launch {
        // A null activity ends the coroutine before any config read or ad request.
        if (activity == null) return@launch
        val isValidForAd = withContext(Dispatchers.IO) {
            RemoteConfigUtils.isAdsConfigEnabled(activity)
        }
        if (!isValidForAd) {
            return@launch
        }

        loadNativeAd(
            adUnitID = adPlacement ?: "",
            onNativeAdLoaded = {
                AdManager2.instance().setNativeAd(it)
                activity.runOnActivityUiThread { adCallBack?.invoke(it) }
            },
            onAdFailedToLoad = {
            }
        )
    }
}
