// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): h_2 is AdValue.
package api.request

typealias h_2 = com.google.android.libraries.ads.mobile.sdk.common.AdValue
