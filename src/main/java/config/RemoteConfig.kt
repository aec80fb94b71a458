package config

import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfig private constructor(private val delegate: FirebaseRemoteConfig) {

    fun getString(key: String): String = delegate.getString(key)

    fun getBoolean(key: String): Boolean = delegate.getBoolean(key)

    fun getLong(key: String): Long = delegate.getLong(key)

    fun getDouble(key: String): Double = delegate.getDouble(key)

    fun fetchAndActivate(): Task<Boolean> = delegate.fetchAndActivate()

    companion object {
        private const val FETCH_INTERVAL_SECONDS = 3600L

        @Volatile
        private var instance: RemoteConfig? = null

        @JvmStatic
        fun getInstance(): RemoteConfig =
            instance ?: synchronized(this) {
                instance ?: RemoteConfig(FirebaseRemoteConfig.getInstance()).also { instance = it }
            }

        @JvmStatic
        fun initialize() {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(FETCH_INTERVAL_SECONDS)
                    .build()
            )
            remoteConfig.setDefaultsAsync(com.example.resources.R.xml.remote_config_defaults)
            remoteConfig.fetchAndActivate()
            getInstance()
        }
    }
}
