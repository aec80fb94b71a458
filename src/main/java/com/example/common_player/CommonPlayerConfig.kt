/*
 * Holds player settings in one shared object that getOrCreate builds lazily. The first call
 * constructs it and runs loadPreferences, which reads the full set of settings and then calls
 * updateAlterablePreferences. Each later call reruns only updateAlterablePreferences. Values read
 * only in loadPreferences, such as gestures, controls, audio language, battery time, last opened
 * time and PiP, therefore keep what the first call loaded. Every field keeps its declared default
 * until a loader assigns it.
 */
package com.example.common_player

import android.content.Context
import android.util.Log
import app.core.AdConfig
import app.toast.Prefs
import com.velvodor.fenster.VideoFilter
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.AppPreferences
import com.ixrovel.themelibrary.R
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.WeakReference

class CommonPlayerConfig : Serializable {
    var playOnStart: Boolean = true
    var backgroundPlay: Boolean = false
    var defaultSubtitle: Boolean = false

    var autoRotation: Boolean = true
    var rotation: Int = 0
    /**
     * This default matches the fallback that both loaders pass for "RESUME_PLAY".
     */
    var resumePlay: Int = 4

    var showBatteryTime: Boolean = false
    var showControls: Boolean = true

    var gesturesEnabled: Boolean = true

    var adaptiveBrightness: Boolean = false
    var screenBrightness: Float = 1F
    var rememberBrightness: Boolean = false
    var screenVolume: Int = 0

    var lastOpenedTime = 0L

    var audioLanguage = ""
    var lastPosition = 0L
    var lastFilePath : String? = null

    var videoFilter : VideoFilter = VideoFilter.NONE

    var subtitleBgColor = 0
    var subtitleShadow = false
    var eqEnabled = 1

    var pipEnabled = false

    /**
     * This method is called to load all necessary settings from preference to the `CommonPlayerConfig` object.
     */
    private fun loadPreferences(context: Context) {
        val contextRef: Reference<Context> = WeakReference(context)

        rememberBrightness = Prefs.getBoolean(
            contextRef.get(),
            "REMEMBER_BRIGHTNESS",
            true
        )
        adaptiveBrightness = AdConfigCache.getAdaptiveBrightness(contextRef.get())
        gesturesEnabled = AdConfigCache.isGesturesEnabled(contextRef.get())
        showControls = AdConfigCache.isShowControls(contextRef.get())

        audioLanguage = AdConfig.instance.getAudioLanguage()

        showBatteryTime = Prefs.getBooleanValue(
            "BATTERY_TIME",
            false
        )

        resumePlay = AppPreferences.getIntWithDefault(
            contextRef.get(), "RESUME_PLAY",
            4
        )

        lastOpenedTime = AdConfigCache.getLastOpenedTime(contextRef.get())
        pipEnabled = AdConfigCache.isPipEnabled()

        // This runs last, so the alterable fields get their first values here. It also reads
        // resumePlay again with the same key and default, so that value does not change.
        updateAlterablePreferences(context)
    }

    /**
     * Update rapidly alterable preferences.
     *
     */
    private fun updateAlterablePreferences(context: Context) {
        val contextRef: Reference<Context> = WeakReference(context)

        rotation = Prefs.getIntValue(
            "rotate"
        )

        defaultSubtitle =
            AppPreferences.getBooleanWithDefault(contextRef.get(), "DEFAULT_SUBTITLE", false)

        backgroundPlay =
            AppPreferences.getBooleanWithDefault(contextRef.get(), "IS_BACKGROUND_PLAY", false)

        autoRotation =
            AppPreferences.getBooleanWithDefault(contextRef.get(), "AUTO_ROTATION", true)

        // The fallback is a drawable resource id, so when the key is unset this field holds a
        // resource id rather than a color value.
        subtitleBgColor =
            Prefs.getInt("SUBTITLE_BG_COLOR", R.drawable.subtitle_bg_default)

        subtitleShadow =
            Prefs.getBooleanValue("SUBTITLE_SHADOW", false)

        eqEnabled =
            Prefs.getInt("EQ_ENABLED", 1)

        screenBrightness = Prefs.getFloat(
            contextRef.get(),
            "SCREEN_BRIGHTNESS",
            1f
        )

        screenVolume = Prefs.getInt(
            "SCREEN_VOLUME",
            0
        )
        // The playback position, file path, decoder flag and saved position are refreshed on every
        // getOrCreate, so callers see values stored since the previous call.
        lastPosition =
            AdConfigCache.getLastPosition(contextRef.get())
        lastFilePath =
            AdConfigCache.getLastFilePath(contextRef.get())

        useDefaultDecoder =
            AdConfigCache.isUseDefaultDecoder(contextRef.get())

        savedPosition =
            AdConfigCache.getSavedPosition(contextRef.get())

        // valueOf throws for a stored name that matches no VideoFilter constant. The catch only
        // logs it, so videoFilter keeps its previous value, which is NONE on the first load. A
        // null result also leaves it unchanged.
        try {
            val filter =
                AppPreferences.getStringOrDefault(
                    contextRef.get(),
                    "selected_filter",
                    "NONE"
                )

            Log.d("common_tag", "updateAlterablePreferences: $filter")
            if (filter != null) {
                videoFilter = VideoFilter.valueOf(filter)
            }
        }catch (e : Exception){
            Log.d("common_tag", "updateAlterablePreferences: $e")

        }

        // This repeats the read so that a changed "RESUME_PLAY" reaches the shared object on later
        // calls.
        resumePlay = AppPreferences.getIntWithDefault(contextRef.get(), "RESUME_PLAY", 4)


    }

    /**
     * These defaults are applied at construction, before getOrCreate runs either loader, so they
     * never overwrite loaded values.
     */
    var savedPosition: Long = 0L
    var useDefaultDecoder: Boolean = false

    companion object {
        /**
         * Stays null until the first getOrCreate call. After that it holds the one object that
         * every caller receives.
         */
        private var instance: CommonPlayerConfig? = null

        /**
         * Every caller gets the same mutable object, so a field changed by one caller is seen by
         * all the others until the next refresh overwrites the alterable fields.
         */
        fun getOrCreate(context: Context): CommonPlayerConfig {
            if (instance == null) {
                instance = CommonPlayerConfig()
                instance?.loadPreferences(context)
            } else {
                instance?.updateAlterablePreferences(context)
            }
            return instance!!
        }
    }
}
