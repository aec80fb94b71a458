// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): d_2 is AdLoadCallback.
package api.request

typealias d_2<T> = com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback<T>
