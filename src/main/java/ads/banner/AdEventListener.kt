package ads.banner

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

/**
 * A listener that provides callbacks for handling ad load events.
 */
interface AdEventListener {
    /**
     * Called when the ad is loaded.
     */
    fun onAdLoaded() {}

    /**
     * Called when the ad fails to load.
     *
     * @param adError The error that occurred during the ad load attempt.
     */
    fun onAdFailedToLoad(adError: LoadAdError) {}
}
