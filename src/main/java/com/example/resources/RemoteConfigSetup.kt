/*
 * Initializes Firebase, sets Remote Config fetch settings and XML defaults, then passes fetching
 * to RemoteConfigUtils with a callback that runs disableProgress.
 */
package com.example.resources

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import kotlinx.coroutines.delay

suspend fun setFirebaseRemoteConfig(mContext: Context?, disableProgress: (() -> Unit)?) {
    // A null context skips all setup, so disableProgress is never invoked.
    if(mContext==null) return
    FirebaseApp.initializeApp(mContext)
    val firebaseRemoteConfig = Firebase.remoteConfig
    firebaseRemoteConfig.setConfigSettingsAsync(remoteConfigSettings {
        minimumFetchIntervalInSeconds = 3600L
    })
    firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    // The two setters above return tasks that are not awaited; this one-second pause comes before
    // the fetch instead.
    delay(1000)
    RemoteConfigUtils.fetchRemoteConfig(mContext) {
        disableProgress?.invoke()
    }

}
