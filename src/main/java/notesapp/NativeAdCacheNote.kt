package notesapp

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

open class NativeAdCacheNote {
    var mNativeAd: NativeAd? = null
        private set

    private var bannerId = ""
    private var nativeId = ""
    private var adsEnabled = false

    fun setNativeAd(nativeAd: NativeAd?) {
        mNativeAd = nativeAd
    }

    fun getNativeAd(): NativeAd? = mNativeAd

    fun setBannerIdAd(id: String?) {
        bannerId = id.orEmpty()
    }

    fun getBannerIdAd(): String = bannerId

    fun setNativeIdAd(id: String?) {
        nativeId = id.orEmpty()
    }

    fun getNativeIdAd(): String = nativeId

    fun setEnabled(enabled: Boolean) {
        adsEnabled = enabled
    }

    fun isEnabled(): Boolean = adsEnabled

    val enabled: Boolean
        get() = adsEnabled

    companion object {
        @Volatile
        private var INSTANCE: NativeAdCacheNote? = null

        val instance: NativeAdCacheNote
            @JvmName("instanceValue") get() = getInstance()

        @JvmStatic
        fun getInstance(): NativeAdCacheNote =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: NativeAdCacheNote().also { INSTANCE = it }
            }
    }
}
