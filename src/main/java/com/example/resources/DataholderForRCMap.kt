package com.example.resources

import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue

object DataholderForRCMap {
    var map: HashMap<String, FirebaseRemoteConfigValue>? = null
}
