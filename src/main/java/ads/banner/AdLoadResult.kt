/*
 * Lets banner code name the SDK's BannerAd as AdLoadResult.
 */
package ads.banner

typealias AdLoadResult = com.google.android.libraries.ads.mobile.sdk.banner.BannerAd
