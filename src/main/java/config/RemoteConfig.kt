package config

import com.example.resources.R
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

/**
 * The app's remote configuration: Firebase Remote Config with the app's defaults, fetched at most
 * once an hour.
 */
class RemoteConfig private constructor(private val remoteConfig: FirebaseRemoteConfig) {

    fun getString(key: String): String = remoteConfig.getString(key)

    fun getBoolean(key: String): Boolean = remoteConfig.getBoolean(key)

    fun getLong(key: String): Long = remoteConfig.getLong(key)

    fun fetchAndActivate(): Task<Boolean> = remoteConfig.fetchAndActivate()

    companion object {
        private const val MINIMUM_FETCH_INTERVAL_SECONDS = 3600L

        @Volatile
        private var instance: RemoteConfig? = null

        @JvmStatic
        fun getInstance(): RemoteConfig =
            instance ?: synchronized(this) {
                instance ?: RemoteConfig(FirebaseRemoteConfig.getInstance()).also { instance = it }
            }

        /**
         * Applies the fetch interval and the defaults, then starts a fetch whose values are
         * activated when it completes.
         */
        @JvmStatic
        fun initialize() {
            val remoteConfig = getInstance().remoteConfig
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(MINIMUM_FETCH_INTERVAL_SECONDS)
                    .build()
            )
            remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
            remoteConfig.fetchAndActivate()
        }
    }
}
