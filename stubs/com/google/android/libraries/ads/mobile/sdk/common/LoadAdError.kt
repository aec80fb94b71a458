// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.common

class LoadAdError(val code: ErrorCode, override val message: String) : Exception(message) {
    enum class ErrorCode(val value: Int) {
        NOT_FOUND(2),
        NO_FILL(3)
    }

    companion object {
        @JvmStatic
        fun noFill() = LoadAdError(ErrorCode.NO_FILL, "No fill: ads are not available in this build")
    }
}
