package com.example.resources

import android.text.TextUtils
import P4.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigUtils {

    suspend fun getEnableInterstitialBackFillAd(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val getEnable =  j_2.m().q("enable_interstitial_backfill_key")
                // Unlike the other flags, this defaults to true. An empty, null or failing lookup
                // enables backfill, and the match ignores case.
                if (!TextUtils.isEmpty(getEnable)) getEnable.equals("true", ignoreCase = true) else true
            } catch (i: Throwable) {
                true
            }
        }
    }

}
