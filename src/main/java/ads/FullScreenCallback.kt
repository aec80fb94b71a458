package ads

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback

/**
 * Event callback of an app-open ad ([OpenAd]); every event has an empty default.
 */
interface FullScreenCallback : FullScreenContentCallback
