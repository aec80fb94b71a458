// Stand-in for the Google Mobile Ads next-gen SDK (not available here): no ad ever loads.
package com.google.android.libraries.ads.mobile.sdk.common

class FullScreenContentError(val code: ErrorCode, override val message: String, override val cause: Throwable?) : Exception(message, cause) {
    enum class ErrorCode {
        AD_REUSED
    }
}
