/*
 * Hands out ad unit IDs read from Firebase Remote Config, each falling back to a built-in default
 * or to a broader ID, and keeps process-wide ad state: whether an ad or a fullscreen ad is
 * showing, and when one was last shown or closed. Many getters are aliases of a few base lookups.
 * The setters record state that shouldSkipPrompt reads to decide whether a prompt should wait, so
 * callers must report ads opening and closing through the setters for the gap to be measured.
 */
package app.core

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.util.Locale

object AdConfig {
    /**
     * These IDs are used only when Remote Config has no usable value for the matching key.
     */
    const val BANNER_AD_IDS = "ca-app-pub-0000000000000000/0000000004"
    private const val DEFAULT_INTERSTITIAL_ID = "ca-app-pub-0000000000000000/0000000000"
    private const val DEFAULT_NATIVE_ID = "ca-app-pub-0000000000000000/0000000003"
    private const val DEFAULT_REWARDED_ID = "ca-app-pub-0000000000000000/0000000005"
    private const val DEFAULT_APP_OPEN_ID = "ca-app-pub-0000000000000000/0000000006"

    /**
     * Lets Java code reach the object as a plain field.
     */
    @JvmField
    val instance: AdConfig = this

    /**
     * Volatile so any thread sees the latest write without locking; the fields are still written
     * one at a time, not as a group.
     */
    @Volatile
    private var adShowing = false

    @Volatile
    private var fullscreenShowing = false

    @Volatile
    private var lastAdTime = 0L

    @Volatile
    private var lastAdClosedTime = 0L

    /**
     * A single switch shared by its two getters: when it is off they return null without reading
     * Remote Config at all. Only the config instance below is created here.
     */
    class Placements internal constructor() {
        @Volatile
        private var adEnabled = true

        fun setAdEnabled(enabled: Boolean) {
            adEnabled = enabled
        }

        fun isAdEnabled(): Boolean = adEnabled

        fun getInterstitialHome(): String? =
            if (adEnabled) remoteId("interstitial_home_ad_id", null) else null

        fun getInterstitialExit(): String? =
            if (adEnabled) remoteId("interstitial_exit_ad_id", null) else null
    }

    @JvmField
    val config = Placements()

    @JvmStatic
    fun get(): Placements = config

    /**
     * Any exception from Remote Config becomes null, and a null, empty or blank value gives the
     * fallback; a key missing from Remote Config comes back empty, so it falls back too.
     */
    private fun remoteId(key: String, fallback: String?): String? {
        val value = runCatching { FirebaseRemoteConfig.getInstance().getString(key) }.getOrNull()
        return if (value.isNullOrBlank()) fallback else value
    }

    /**
     * A failed read counts as false, so a flag feature stays off when Remote Config is
     * unavailable.
     */
    private fun remoteFlag(key: String): Boolean =
        runCatching { FirebaseRemoteConfig.getInstance().getBoolean(key) }.getOrDefault(false)

    /**
     * The fallback is never null, so the non-null assertion cannot fail here.
     */
    @JvmStatic
    fun getBannerAdUnitId(): String = remoteId("banner_ad_id", BANNER_AD_IDS)!!

    /**
     * Resolves in a chain: banner_ad_id_if, then banner_ad_id, then BANNER_AD_IDS.
     */
    @JvmStatic
    fun getBannerAdUnitIdIf(): String = remoteId("banner_ad_id_if", getBannerAdUnitId())!!

    @JvmStatic
    fun getBannerAdId(): String = getBannerAdUnitId()

    @JvmStatic
    fun getDefaultAdUnitId(): String = getBannerAdUnitId()

    @JvmStatic
    fun getDefaultPlacementId(): String = getBannerAdUnitId()

    @JvmStatic
    fun defaultPlacement(): String = getBannerAdUnitId()

    @JvmStatic
    fun getAdMobBanner(): String = getBannerAdUnitId()

    @JvmStatic
    fun bannerAdUnitId(): String = getBannerAdUnitId()

    /**
     * Falls back to the general banner ID, which in turn falls back to the built-in one; the text
     * and interstitial variants below follow the same pattern.
     */
    @JvmStatic
    fun getNoteBannerAdUnitId(): String = remoteId("notes_banner_ad_id", getBannerAdUnitId())!!

    @JvmStatic
    fun getNotesBannerId(): String = getNoteBannerAdUnitId()

    @JvmStatic
    fun getTextBannerAdUnitId(): String = remoteId("text_rec_banner_ad_id", getBannerAdUnitId())!!

    @JvmStatic
    fun getTextRecBannerId(): String = getTextBannerAdUnitId()

    @JvmStatic
    fun getNativeAdUnitId(): String = remoteId("native_ad_id", DEFAULT_NATIVE_ID)!!

    @JvmStatic
    fun getNativeAdId(): String = getNativeAdUnitId()

    @JvmStatic
    fun getNativeId(): String = getNativeAdUnitId()

    @JvmStatic
    fun nativeAdUnitId(): String = getNativeAdUnitId()

    @JvmStatic
    fun nativeAdId(): String = getNativeAdUnitId()

    @JvmStatic
    fun getInterstitialAdUnitId(): String = remoteId("interstitial_ad_id", DEFAULT_INTERSTITIAL_ID)!!

    @JvmStatic
    fun getInterstitialAdId(): String = getInterstitialAdUnitId()

    @JvmStatic
    fun getInterstitialId(): String = getInterstitialAdUnitId()

    @JvmStatic
    fun getAdId(): String = getInterstitialAdUnitId()

    @JvmStatic
    fun interstitialAdUnitId(): String = getInterstitialAdUnitId()

    @JvmStatic
    fun interstitialAdId(): String = getInterstitialAdUnitId()

    @JvmStatic
    fun getNotesInterstitialId(): String = remoteId("notes_interstitial_ad_id", getInterstitialAdUnitId())!!

    @JvmStatic
    fun getTextRecInterstitialId(): String = remoteId("text_rec_interstitial_ad_id", getInterstitialAdUnitId())!!

    @JvmStatic
    fun rewardedAdUnitId(): String = remoteId("rewarded_ad_id", DEFAULT_REWARDED_ID)!!

    @JvmStatic
    fun getAdUnitId(): String = remoteId("app_open_ad_id", DEFAULT_APP_OPEN_ID)!!

    val nativeAdId: String
        @JvmName("nativeAdIdValue") get() = getNativeAdUnitId()

    val nativeAdUnitId: String
        @JvmName("nativeAdUnitIdValue") get() = getNativeAdUnitId()

    val interstitialAdId: String
        @JvmName("interstitialAdIdValue") get() = getInterstitialAdUnitId()

    val bannerAdId: String
        @JvmName("bannerAdIdValue") get() = getBannerAdUnitId()

    /**
     * Both the Placements switch and the remote flag must be true; a Remote Config failure makes
     * this false.
     */
    @JvmStatic
    fun getInterstitialHome(): Boolean = config.isAdEnabled() && remoteFlag("interstitial_home_enabled")

    @JvmStatic
    fun getInterstitialExit(): Boolean = config.isAdEnabled() && remoteFlag("interstitial_exit_enabled")

    @JvmStatic
    fun getAudioLanguage(): String = Locale.getDefault().language

    /**
     * Only closing stamps lastAdClosedTime, so the gap in shouldSkipPrompt is counted from the
     * moment an ad goes away.
     */
    @JvmStatic
    fun setAdShowing(showing: Boolean) {
        adShowing = showing
        if (!showing) lastAdClosedTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun setShowingAd(showing: Boolean) = setAdShowing(showing)

    @JvmStatic
    fun setAdsEnabled(showing: Boolean) = setAdShowing(showing)

    /**
     * True while either kind of ad is on screen, the same value that isAdsDisabled and
     * isInterstitialShowing give.
     */
    @JvmStatic
    fun isEnabled(): Boolean = adShowing || fullscreenShowing

    @JvmStatic
    fun isAdsDisabled(): Boolean = isEnabled()

    @JvmStatic
    fun isAdShowing(): Boolean = adShowing

    @JvmStatic
    fun setFullscreenShowing(showing: Boolean) {
        fullscreenShowing = showing
        if (!showing) lastAdClosedTime = System.currentTimeMillis()
    }

    @JvmStatic
    fun isFullscreenShowing(): Boolean = fullscreenShowing

    @JvmStatic
    fun isInterstitialShowing(): Boolean = adShowing || fullscreenShowing

    /**
     * Reads the premium flag kept by AppUtils.
     */
    @JvmStatic
    fun isAdFree(): Boolean = com.zenlalin.core_pulgin.core.utils.AppUtils.isPremiumUser

    @JvmStatic
    fun setLastAdTime(time: Long) {
        lastAdTime = time
    }

    @JvmStatic
    fun setLastShownTime(time: Long) = setLastAdTime(time)

    @JvmStatic
    fun setLastFullScreenTime(time: Long) = setLastAdTime(time)

    @JvmStatic
    fun setLastAdShownTime(time: Long) = setLastAdTime(time)

    @JvmStatic
    fun getLastAdTime(): Long = lastAdTime

    @JvmStatic
    fun setLastAdClosedTime(time: Long) {
        lastAdClosedTime = time
    }

    @JvmStatic
    fun getLastAdClosedTime(): Long = lastAdClosedTime

    /**
     * Returns true while any ad is showing; otherwise it measures from the later of the last shown
     * and last closed times. For example, with shown at 10000, closed at 25000, now 30000 and a
     * gap of 10000, 30000 - 25000 = 5000 < 10000 gives true. A gap of zero or less, or no recorded
     * time, gives false.
     */
    @JvmStatic
    fun shouldSkipPrompt(minGapMillis: Long): Boolean {
        if (adShowing || fullscreenShowing) return true
        if (minGapMillis <= 0L) return false
        val last = maxOf(lastAdTime, lastAdClosedTime)
        return last > 0L && System.currentTimeMillis() - last < minGapMillis
    }
}
