package appdata

import app.core.AdConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** Ad unit ids that only the home screen asks for; each falls back to the app's default id. */
object AdUnitIds {
    fun exitNativeAdUnitId(): String {
        val remote = runCatching { FirebaseRemoteConfig.getInstance().getString("exit_native_ad_id") }.getOrNull()
        return if (remote.isNullOrBlank()) AdConfig.getNativeAdUnitId() else remote
    }
}
