// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): e_2 is BannerAdRefreshCallback.
package r2

typealias e_2 = com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRefreshCallback
