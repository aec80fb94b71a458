// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): i_2 is AdValue.
package s2

typealias i_2 = com.google.android.libraries.ads.mobile.sdk.common.AdValue
