/*
 * Defines the closed set of ad-related events carried by TextRecAppEventsBus, so subscribers can
 * match them exhaustively with when.
 */
package com.zenrera.textrecognizer

import android.app.Activity
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

sealed class TextRecAppEvents {
    data class ShowFullNativeAd(val activity: Activity, val canShow: Boolean) : TextRecAppEvents()

    /**
     * Unlike the other cases this is a plain class, so two instances holding the same values are
     * not equal.
     */
    class AdFlowWithNewCustomPreload(val activity: Activity, val isLoadAd: Boolean) : TextRecAppEvents()

    data class PreloadAdShow(val activity: Activity) : TextRecAppEvents()
    object FailedAdToLoad : TextRecAppEvents()
    data class AdShowOrClose(val boolean: Boolean) : TextRecAppEvents()



    data class RefreshNativeAd(val nativeAd: NativeAd) : TextRecAppEvents()
}
