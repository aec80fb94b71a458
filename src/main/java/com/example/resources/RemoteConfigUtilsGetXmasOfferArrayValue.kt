package com.example.resources

import P4.j_2

internal suspend fun RemoteConfigUtils.getXmasOfferArrayValue(): String =
    runCatching { j_2.m().q("xmas_offer_array_key") }.getOrNull() ?: ""
