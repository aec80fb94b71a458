// Stand-in for a minified Google Mobile Ads next-gen SDK name seen in the code (not available here): f_2 is AdRequest, f_2.a_2 its Builder (u = build).
package a2

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest

class f_2 internal constructor(adUnitId: String) : AdRequest(adUnitId) {
    class a_2(private val adUnitId: String) {
        fun u() = f_2(adUnitId)
    }
}
