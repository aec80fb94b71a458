// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.common

class AdValue private constructor(val valueMicros: Long, val currencyCode: String, val precisionType: PrecisionType) {
    enum class PrecisionType { UNKNOWN }
}
