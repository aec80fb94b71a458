/*
 * Collects splash-screen facts into one shared params map, which logSplashFirstAction sends as a
 * single event and then clears. logAppOpen sends the same map once per reset, so any keys set
 * before it go out with that event too.
 */
package com.example.resources

import android.content.Context

object AnalyticsEvents {

    /**
     * Guards logAppOpen against sending twice, and only reset clears it.
     */
    private var appOpenSent = false

    /**
     * Each setter overwrites its key, so only the last value written for a key is sent.
     */
    val params = HashMap<String, String>()
    fun setUserType(value: Boolean) {
        if (value) {
            params["user_type"] = "old_user"
        } else {
            params["user_type"] = "new_user"
        }
    }

    fun setAdUnitId(value: String) {
        params["adUnitId"] = value
    }

    fun setSplashAdType(value: String) {
        params["splash_ad_type"] = value
    }

    fun logSplashEnter(value: Boolean) {
        params["splash_enter"] = "splash_enter"
        if (value) {
            params["mode"] = "online"
        } else {
            params["mode"] = "offline"
        }
    }

    fun logSplashLatency(value: String) {
        // Appends a literal s, so "1.5" is stored as "1.5s".
        params["splash_latency"] = value + "s"
    }

    fun logSplashAdLatency(value: String) {
        params["splash_ad_latency"] = value + "s"
    }

    fun logAdLoad(value: String) {
        params["ad_load"] = value
    }

    fun logAppExit() {
        params["app_exit"] = "app_exit"
    }

    fun logAdShow() {
        params["ad_show"] = "ad_show"
    }

    fun logSplashFirstAction(context: Context, value: String) {
        // When nothing has been collected no event is sent, but reset still runs.
        if (!params.isEmpty()){
            params["screen_name"] = "fm_main_screen"
            params["action"] = value
            EventTracker.getInstance(context).logEvent("splash_first_action", params)
        }
        reset()
    }

    fun logAppOpen(context: Context, screenName: String) {
        if (appOpenSent) return

        params["screen_name"] = screenName
        EventTracker.getInstance(context).logEvent("app_open_event", params)

        appOpenSent = true
    }


    fun reset() {
        params.clear()
        appOpenSent = false
    }
}
