package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.content.Context
import com.google.firebase.FirebaseApp

internal suspend fun RemoteConfigUtils.getSplashValueType(context: Context?): Long =
    runCatching {
        // FirebaseApp.initializeApp runs before the read only when a context exists; failures give 0.
        if (context != null) {
            FirebaseApp.initializeApp(context)
        }
        FirebaseRemoteConfig.getInstance().getLong("splash_bg_value_key")
    }.getOrNull() ?: 0L
