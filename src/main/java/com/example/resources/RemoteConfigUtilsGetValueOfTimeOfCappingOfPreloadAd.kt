package com.example.resources

import P4.j_2

internal suspend fun RemoteConfigUtils.getValueOfTimeOfCappingOfPreloadAd(): Long =
    runCatching {
        val remoteConfig = j_2.m()
        val remoteValue = remoteConfig.q("preload_capping_time_key")
        // An empty value gives 10; an unparsable one throws and also yields 10.
        if (remoteValue.isEmpty()) 10L else remoteValue.toLong()
    }.getOrElse { 10L }
