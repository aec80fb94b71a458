package api.request

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback

/**
 * Load callback of an app-open ad: onAdLoaded receives the loaded ads.OpenAd.
 */
interface LoadCallback : AdLoadCallback<Any>
