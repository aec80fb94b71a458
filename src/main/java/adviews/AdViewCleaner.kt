package adviews

import android.app.Activity
import android.view.ViewGroup
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

object AdViewCleaner {
    /** Detaches a native ad view that is about to be refilled from whatever parent still holds it. */
    fun clear(activity: Activity, adView: NativeAdView?) {
        if (activity.isFinishing || activity.isDestroyed || adView == null) return
        (adView.parent as? ViewGroup)?.removeView(adView)
        adView.removeAllViews()
    }
}
