// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): e is RewardedAdEventCallback.
package k2

typealias e = com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback
