// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): c_2 is RewardItem.
package k2

typealias c_2 = com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem
