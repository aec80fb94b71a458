// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): d_2 is BannerAdEventCallback.
package r2

typealias d_2 = com.google.android.libraries.ads.mobile.sdk.banner.BannerAdEventCallback
