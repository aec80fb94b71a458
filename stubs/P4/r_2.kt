// Stand-in for minified Firebase Remote Config Kotlin extensions seen in the code (not available here): a = get, b = Firebase.remoteConfig, c = remoteConfigSettings.
package P4

import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

object r_2 {
    @JvmStatic
    fun a(config: FirebaseRemoteConfig, key: String): FirebaseRemoteConfigValue = config.getValue(key)

    @JvmStatic
    fun b(firebase: Firebase): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    @JvmStatic
    fun c(init: (FirebaseRemoteConfigSettings.Builder) -> Unit): FirebaseRemoteConfigSettings =
        FirebaseRemoteConfigSettings.Builder().also(init).build()
}
