// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.rewarded

class RewardItem private constructor(val amount: Int, val type: String) {
    internal companion object {
        fun earned(amount: Int, type: String) = RewardItem(amount, type)
    }
}
