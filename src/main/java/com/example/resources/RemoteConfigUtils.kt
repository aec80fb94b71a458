/*
 * Reads Firebase Remote Config values (flags, thresholds, ad unit ids and JSON payloads) and binds
 * native ads to their views. Most synchronous getters share one HashMap held in
 * DataholderForRCMap. A key is looked up there first; on a miss the value is read from the stored
 * config instance or the default one, put in the map, then converted. The suspend getters skip the
 * map and read the config directly on Dispatchers.IO, storing the instance in remoteConfig. When a
 * fetch completes and a context was given, setFirebaseRemoteConfig or fetchRemoteConfig replace
 * the whole map with the activated values, so entries cached before are dropped. The config
 * getters catch failures and return fixed fallbacks.
 */
package com.example.resources

import android.content.Context
import com.google.firebase.Firebase
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue
import com.google.firebase.remoteconfig.get
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.ixrovel.crosspromotion.retrofit.AppDataResponse
import app.core.BottomNavColors
import app.core.GameUrlFormat
import app.core.HomeAdDialog
import app.core.TempPremiumUser
import app.core.splashPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.TimeUnit

object RemoteConfigUtils {

    /**
     * The instance the getters prefer. It is assigned by the suspend getters,
     * setFirebaseRemoteConfig and onFetchComplete. The synchronous getters only read it; when it
     * is null they fall back to FirebaseRemoteConfig.getInstance() without storing the result
     * here.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null

    /**
     * Key names exposed so other code uses the same strings that the matching getters cache under.
     */
    const val ENTRY_INST_ENABLED_KEY = "entry_inst_enabled"

    const val APP_OPEN_AD_ENABLE_KEY = "app_open_ad_enable"
    const val NOTIFICATION_LAPSE_TIME_KEY = "notification_lapse_time"
    const val SHOW_WIDGET_OPTION_KEY = "show_widget_option"
    const val NEW_SPLASH_TIME_KEY = "new_splash_time"

    /**
     * Fallback returned by getNewInterstitialAdUnitId when reading the config fails.
     */
    private const val DEFAULT_INTERSTITIAL_AD_UNIT = "ca-app-pub-0000000000000000/0000000000"

    /**
     * Builds BottomNavColors from the bottom_nav_colors JSON: the enable_btnv_bg boolean and the
     * light_theme and dark_theme strings. optBoolean and optString give false and an empty string
     * for missing fields, so {"enable_btnv_bg":true} yields enabled with two empty colors. An
     * empty value or malformed JSON returns null.
     */
    fun getBottomNavColors(context: Context): BottomNavColors? {
        val map = getConfigCache(context)
        try {
            // Cache miss: read through the stored instance or the default one and keep the raw
            // value, so later calls skip the config lookup.
            val json: String? = if (map["bottom_nav_colors"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["bottom_nav_colors"]
                map["bottom_nav_colors"] = value
                value.asString()
            } else {
                map["bottom_nav_colors"]?.asString()
            }

            if (!json.isNullOrEmpty()) {
                val jsonObject = JSONObject(json)
                val isEnabled = jsonObject.optBoolean("enable_btnv_bg")
                val lightColor = jsonObject.optString("light_theme")
                val darkColor = jsonObject.optString("dark_theme")
                return BottomNavColors(isEnabled, lightColor, darkColor)
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    /**
     * Returns the process-wide cache, creating an empty map on first use; the context is not used.
     * The map object is replaced wholesale after each completed fetch, so a reference kept across
     * a fetch points at the old map.
     */
    internal fun getConfigCache(context: Context): HashMap<String, FirebaseRemoteConfigValue> {
        if (DataholderForRCMap.map == null) {
            DataholderForRCMap.map = HashMap()
        }
        return DataholderForRCMap.map!!
    }

    /**
     * Unlike most flags here, an exception gives true. A cached entry counts as enabled unless its
     * boolean form is false. An unset key reads as false on both the fresh and the cached path.
     */
    fun isFbDownloaderEnabled(context: Context): Boolean {
        val map = getConfigCache(context)
        try {
            return if (map["fb_downloader_enabled"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["fb_downloader_enabled"]
                map["fb_downloader_enabled"] = value
                value.asBoolean()
            } else {
                map["fb_downloader_enabled"]?.asBoolean() != false
            }

        } catch (e: Exception) {
            return true
        }

    }

    /**
     * Returns the game_topic string. Unset, empty and failing reads all give an empty string, so
     * callers never see null.
     */
    fun getGameTopic(appCompatActivity: Context): String {
        val map = getConfigCache(appCompatActivity)
        return try {
            val gameTopic = if (map["game_topic"] == null) {
                val mRemoteConfig = remoteConfig
                    ?: run {
                        FirebaseApp.initializeApp(appCompatActivity.applicationContext)
                        FirebaseRemoteConfig.getInstance()
                    }
                val configValue: FirebaseRemoteConfigValue = mRemoteConfig["game_topic"]
                map["game_topic"] = configValue
                configValue.asString()
            } else {
                map["game_topic"]?.asString()
                    ?: ""
            }

            if (!gameTopic.isNullOrEmpty()) gameTopic else ""
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Reads amez_game_url straight from the default instance, bypassing the cache, so it reflects
     * the values activated last. A null context skips app initialization. Only a thrown Throwable
     * yields the fixed fallback URL; an unset key returns an empty string.
     */
    fun getAmezGameUrl(context: Context?): String {
        return try {
            context?.let { FirebaseApp.initializeApp(it) }
            FirebaseRemoteConfig.getInstance().getString("amez_game_url")
        } catch (e: Throwable) {
            "https://games.example/"
        }

    }

    /**
     * Parses zenlalin_game_url_data as a JSON object whose game_url and chrome_tab fields are both
     * kept as strings. An empty value or malformed JSON gives null.
     */
    fun getZenlalinGameUrlData(
        context: Context
    ): GameUrlFormat? {
        val map = getConfigCache(context)
        try {
            val value = if (map["zenlalin_game_url_data"] == null) {
                val mRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val mString = mRemoteConfig["zenlalin_game_url_data"]
                map["zenlalin_game_url_data"] = mString
                mString.asString()
            } else {
                map["zenlalin_game_url_data"]?.asString()
            }
            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)
                val urlValue = jsonObject.optString("game_url")
                val isChromeTab = jsonObject.optString("chrome_tab")
                return GameUrlFormat(urlValue, isChromeTab)
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Same parsing as getZenlalinGameUrlData, applied to the zenlalin_gamelottie_url_data key.
     */
    fun getZenlalinGameLottieUrlData(
        context: Context
    ): GameUrlFormat? {
        val map = getConfigCache(context)
        try {
            val value = if (map["zenlalin_gamelottie_url_data"] == null) {
                val mRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val mString = mRemoteConfig["zenlalin_gamelottie_url_data"]
                map["zenlalin_gamelottie_url_data"] = mString
                mString.asString()
            } else {
                map["zenlalin_gamelottie_url_data"]?.asString()
            }
            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)
                val urlValue = jsonObject.optString("game_url")
                val isChromeTab = jsonObject.optString("chrome_tab")
                return GameUrlFormat(urlValue, isChromeTab)
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Same parsing as getZenlalinGameUrlData, applied to the zenlalin_quizgame_url_data key.
     */
    fun getZenlalinQuizGameUrlData(
        context: Context
    ): GameUrlFormat? {
        val map = getConfigCache(context)
        try {
            val value = if (map["zenlalin_quizgame_url_data"] == null) {
                val mRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val mString = mRemoteConfig["zenlalin_quizgame_url_data"]
                map["zenlalin_quizgame_url_data"] = mString
                mString.asString()
            } else {
                map["zenlalin_quizgame_url_data"]?.asString()
            }
            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)
                val urlValue = jsonObject.optString("game_url")
                val isChromeTab = jsonObject.optString("chrome_tab")
                return GameUrlFormat(urlValue, isChromeTab)
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Cached read of topic. An empty string stands for unset, empty or failing reads.
     */
    fun getTopic(appCompatActivity: Context): String {
        val map = getConfigCache(appCompatActivity)
        return try {
            val value = if (map["topic"] == null) {
                val mRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(appCompatActivity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val mString = mRemoteConfig["topic"]
                map["topic"] = mString
                mString.asString()
            } else {
                map["topic"]?.asString()
                    ?: ""
            }

            if (!value.isNullOrEmpty()) value else ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getUpdateDialogData(applicationContext: Context): UpdateDialogResponse? {
        val map = getConfigCache(applicationContext)
        try {
            val jsonString = if (map["update_dialog_data"] == null) {
                val mRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val mString = mRemoteConfig["update_dialog_data"]
                map["update_dialog_data"] = mString
                mString.asString()
            } else {
                map["update_dialog_data"]?.asString()
            }

            // TextUtils.isEmpty treats null and empty alike, so a null cache read also ends in the
            // null return below.
            if (!TextUtils.isEmpty(jsonString)) {
                val json = JSONObject(jsonString)

                val text1 = json.optString("text_1")
                val text2 = json.optString("text_2")
                val is_for_new_app = json.optBoolean("is_for_new_app")
                val is_skip_btn_visible = json.optBoolean("is_skip_btn_visible")
                val action_btn_text = json.optString("action_btn_text")
                val is_inapp_update = json.optBoolean("is_inapp_update")
                val is_force_update = json.optBoolean("is_force_update")
                val image_url = json.optString("image_url")
                val action_btn_url = json.optString("action_btn_url")
                val version_code = json.optString("version_code")

                return UpdateDialogResponse(
                    text1,
                    text2,
                    is_for_new_app,
                    is_skip_btn_visible,
                    action_btn_text,
                    is_inapp_update,
                    is_force_update,
                    image_url,
                    action_btn_url,
                    version_code
                )
            }
        } catch (e: Exception) {
            return null
        }

        return null
    }

    /**
     * Maps the home_ad_dialog_data JSON into HomeAdDialog. Every field is read as a string, with
     * empty strings for missing keys. An empty value or malformed JSON gives null.
     */
    fun getHomeAdDialogData(context: Context): HomeAdDialog? {
        val map = getConfigCache(context)
        return try {
            val jsonString = if (map["home_ad_dialog_data"] == null) {
                val mRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val mString = mRemoteConfig["home_ad_dialog_data"]
                map["home_ad_dialog_data"] = mString
                mString.asString()
            } else {
                map["home_ad_dialog_data"]?.asString()
            }

            if (!TextUtils.isEmpty(jsonString)) {
                val json = JSONObject(jsonString)
                val fullImgUrl = json.optString("big_image_url")
                val appIcon = json.optString("small_icon_url")
                val gradientColor = json.optString("gradient_color")
                val gradientBottomColor = json.optString("bottom_color")
                val rating = json.optString("rating")
                val installs = json.optString("installs")
                val title = json.optString("ad_title")
                val appUrl = json.optString("app_url")
                val txtColor = json.optString("text_color")
                val pkgName = json.optString("package_name")
                val sub_title = json.optString("sub_title")

                HomeAdDialog(
                    fullImgUrl,
                    appIcon,
                    gradientColor,
                    gradientBottomColor,
                    rating,
                    installs,
                    title,
                    appUrl,
                    txtColor,
                    pkgName,
                    sub_title
                )
            } else null
        } catch (e: Exception) {
            null
        }

    }

    /**
     * Only a value beginning with false disables the button: false and falsey give false, while
     * empty, true or any other text give true, as does an exception. On a miss it reads the
     * default instance without calling FirebaseApp.initializeApp first.
     */
    fun isDownloaderButtonEnabled(context: Context): Boolean {
        val map = getConfigCache(context)
        try {
            return if (map["enable_downloader_button"] == null) {
                val sRemoteConfig = remoteConfig ?: FirebaseRemoteConfig.getInstance()
                val mString = sRemoteConfig["enable_downloader_button"]
                map["enable_downloader_button"] = mString
                val str: String = mString.asString()
                if (!TextUtils.isEmpty(str) && str.startsWith("false")) {
                    false
                } else true
            } else {
                val str: String = map["enable_downloader_button"]?.asString() ?: ""
                if (!TextUtils.isEmpty(str) && str.startsWith("false")) {
                    false
                } else true
            }
        } catch (e: Exception) {
            return true
        }

    }

    /**
     * Falls back to a string resource whenever clean_master_interstitial_id is empty or the read
     * fails, so an empty result can only come from that resource.
     */
    fun getAlteRelInterstitialId(context: Context): String {
        val str: String
        val map = getConfigCache(context)

        try {
            str = if (map["clean_master_interstitial_id"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["clean_master_interstitial_id"]
                map["clean_master_interstitial_id"] = value
                value.asString()
            } else {
                map["clean_master_interstitial_id"]?.asString() ?: context.getString(R.string.e0)
            }

            return if (TextUtils.isEmpty(str)) context.getString(R.string.e0) else str
        } catch (e: Exception) {
            return context.getString(R.string.e0)
        }
    }

    /**
     * Boolean.valueOf boxes the flag and the return unboxes it again, so the result is just the
     * flag. A failing read gives false.
     */
    fun isShowExitBannerAdEnabled(activity: Activity): Boolean {
        val map = getConfigCache(activity)
        try {
            val isShowExitBannerAdEnabled = if (map["show_exit_banner_ad"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val confv = sRemoteConfig["show_exit_banner_ad"]
                map["show_exit_banner_ad"] = confv
                confv.asBoolean()
            } else {
                map["show_exit_banner_ad"]?.asBoolean() ?: false
            }

            return java.lang.Boolean.valueOf(isShowExitBannerAdEnabled)
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Reads the default instance directly, without the cache. Both branches produce a non-null
     * Boolean, so the !! below cannot throw.
     */
    fun isCollapsibleBannerAdEnabled(): Boolean {
        val r: Boolean? = try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getBoolean("collapsible_banner_ad_enabled")
        } catch (e: Throwable) {
            false

        }
        return r!!
    }

    /**
     * Premium users always get false. Otherwise ads turn on only when enable_ads_config is exactly
     * true and more time has passed since the first such check than getAdEnableTimeMillis allows.
     * Example: with ad_enable_time_key set to 24 remotely, the first true check records the
     * current time, and ads start once more than 86,400,000 ms have passed.
     */
    fun isAdsConfigEnabled(activity: Context): Boolean {
        if (AppUtils.isPremiumUser()) {
            return false
        }
        val map = getConfigCache(activity)
        try {
            val s = if (map["enable_ads_config"] == null) {
                val sRemoteConfig = remoteConfig ?: FirebaseRemoteConfig.getInstance()
                val value = sRemoteConfig["enable_ads_config"]
                map["enable_ads_config"] = value
                value.asString()
            } else {
                map["enable_ads_config"]?.asString() ?: "false"
            }
            // Any other text, such as True or 1, leaves ads off, as does an unset key.
            if (!TextUtils.isEmpty(s) && s == "true") {
                // first time ads were enabled, stored on first check
                var adEnableTime = PrefsStore.getLong(activity, "ad_enable_time_key")
                // A stored 0 means no time has been recorded yet. Because the comparison below is
                // strict, the call that records the time returns false even with a configured
                // delay of 0 hours, unless the clock has moved in between.
                if (adEnableTime == 0L) {
                    adEnableTime = System.currentTimeMillis()
                    PrefsStore.putLong(activity, "ad_enable_time_key", adEnableTime)
                }
                val adEnableTimeMillis: Long = getAdEnableTimeMillis(activity)
                // The preference and the remote value share the name ad_enable_time_key but live
                // in different stores: the preference holds a timestamp in milliseconds, the
                // remote value a number of hours.
                return System.currentTimeMillis() - adEnableTime > adEnableTimeMillis
            }
        } catch (_: Exception) {
        }
        return false
    }

    /**
     * Returns home_ad_time_hrs unchanged, with no unit conversion. Unset or failing reads give 0.
     */
    fun getHomeAdTimeHours(context: Context): Long {
        val map = getConfigCache(context)
        try {
            val secondsAgo = if (map["home_ad_time_hrs"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["home_ad_time_hrs"]
                map["home_ad_time_hrs"] = value
                value.asLong()
            } else {
                map["home_ad_time_hrs"]?.asLong() ?: 0L
            }

            return secondsAgo
        } catch (e: Exception) {
            return 0L
        }
    }

    /**
     * Converts ad_enable_time_key from hours to milliseconds; for example 3 becomes 10,800,000. An
     * unset key or a failing read gives 0.
     */
    fun getAdEnableTimeMillis(context: Context): Long {
        return try {
            val map = getConfigCache(context)

            val hr = if (map["ad_enable_time_key"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["ad_enable_time_key"]
                map["ad_enable_time_key"] = value
                val hr = value.asLong()

                if (hr != 0L) hr else 0L
            } else {
                val hr = map["ad_enable_time_key"]?.asLong() ?: 0L

                if (hr != 0L) hr else 0L
            }

            TimeUnit.MILLISECONDS.convert(hr, TimeUnit.HOURS)
        } catch (e: Exception) {
            TimeUnit.MILLISECONDS.convert(0L, TimeUnit.HOURS)
        }
    }

    /**
     * On a miss it always initializes the app and reads the default instance, ignoring the stored
     * remoteConfig.
     */
    @JvmStatic
    fun isNotificationEnabled(appCompatActivity: Context): Boolean {
        val map = getConfigCache(appCompatActivity)

        try {
            val boolean = if (map["isNotificationEnabled"] == null) {
                FirebaseApp.initializeApp(appCompatActivity.applicationContext)
                val configValue = FirebaseRemoteConfig.getInstance()["isNotificationEnabled"]
                map["isNotificationEnabled"] = configValue
                configValue.asBoolean()
            } else {
                map["isNotificationEnabled"]?.asBoolean() ?: false
            }
            return boolean
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Cached boolean read of custom_notification_enabled. An unset key or a failure gives false.
     */
    fun isCustomNotificationEnabled(context: Context): Boolean {
        val map = getConfigCache(context)

        try {
            return if (map["custom_notification_enabled"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val confv = sRemoteConfig["custom_notification_enabled"]
                map["custom_notification_enabled"] = confv
                confv.asBoolean()
            } else {
                map["custom_notification_enabled"]?.asBoolean() ?: false

            }
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Expects a JSON object whose data field is an object with step_1 through step_6, and returns
     * those six values in order. A missing or non-object data field, or any missing step, throws
     * inside the try and leaves the result null. The result is therefore either all six entries or
     * null.
     */
    fun getReelsHelpImages(applicationContext: Context): ArrayList<String>? {
        val map = getConfigCache(applicationContext)
        var reelsHelpImages: ArrayList<String>? = null
        try {
            val string = if (map["reels_help_images"] == null) {
                FirebaseApp.initializeApp(applicationContext.applicationContext)
                val configValue: FirebaseRemoteConfigValue =
                    FirebaseRemoteConfig.getInstance()["reels_help_images"]
                map["reels_help_images"] = configValue
                configValue.asString()
            } else {
                map["reels_help_images"]?.asString()
            }

            reelsHelpImages = if (!TextUtils.isEmpty(string)) {
                val imgsArray = JSONObject(string).get("data") as JSONObject
                val images = ArrayList<String>()

                images.add(imgsArray.getString("step_1"))
                images.add(imgsArray.getString("step_2"))
                images.add(imgsArray.getString("step_3"))
                images.add(imgsArray.getString("step_4"))
                images.add(imgsArray.getString("step_5"))
                images.add(imgsArray.getString("step_6"))
                images
            } else {
                null
            }
        } catch (_: Exception) {

        }
        return reelsHelpImages
    }

    /**
     * Passes only when the user is not premium, isAdsConfigEnabled holds, app_open_ad_enable is
     * true and isFirstImpForAppOpenThresholdMet agrees. Once both gates pass, an exception gives
     * true.
     */
    fun isAppOpenAdEnabled(context: Context): Boolean {
        if (AppUtils.isPremiumUser()) {
            return false
        }
        if (!isAdsConfigEnabled(context)) {
            return false
        }

        return try {
            val map = getConfigCache(context)
            val bannerEnabled = if (map[APP_OPEN_AD_ENABLE_KEY] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig[APP_OPEN_AD_ENABLE_KEY]
                map[APP_OPEN_AD_ENABLE_KEY] = value
                value.asBoolean()
            } else {
                map[APP_OPEN_AD_ENABLE_KEY]?.asBoolean() ?: true
            }

            if (!bannerEnabled) {
                false
            } else {
                isFirstImpForAppOpenThresholdMet(context)
            }
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Cached string read for any key. An empty value, which includes an unset key, or any
     * Throwable returns defaultValue.
     */
    fun getStringConfig(context: Context, key: String, defaultValue: String): String {
        return try {
            val map = getConfigCache(context)
            val value = if (map[key] == null) {
                FirebaseApp.initializeApp(context)
                val configValue = FirebaseRemoteConfig.getInstance()[key]
                map[key] = configValue
                configValue.asString()
            } else {
                map[key]?.asString() ?: defaultValue
            }

            if (!TextUtils.isEmpty(value)) value.toString() else defaultValue
        } catch (_: Throwable) {
            defaultValue
        }
    }

    /**
     * Cached boolean read of show_downloader_exit_ad. Unset or failing reads give false.
     */
    fun isShowDownloaderExitAdEnabled(context: Context): Boolean {
        val map = getConfigCache(context)
        try {
            val boolean = if (map["show_downloader_exit_ad"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["show_downloader_exit_ad"]
                map["show_downloader_exit_ad"] = value
                value.asBoolean()
            } else {
                map["show_downloader_exit_ad"]?.asBoolean() ?: false
            }
            return boolean
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * On a miss it initializes the app and reads the default instance directly. Unset or failing
     * reads give false.
     */
    fun isClearCookiesEnabled(appCompatActivity: Context): Boolean {
        val map = getConfigCache(appCompatActivity)

        try {
            val boolean = if (map["clear_cookies"] == null) {
                FirebaseApp.initializeApp(appCompatActivity.applicationContext)
                val configValue = FirebaseRemoteConfig.getInstance()["clear_cookies"]
                map["clear_cookies"] = configValue
                configValue.asBoolean()
            } else {
                map["clear_cookies"]?.asBoolean() ?: false
            }
            return boolean
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * True only when an app-open impression time is recorded and at least
     * first_imp_for_app_open_threshold hours have passed since it. Example: with 30 hours the
     * limit is 108,000,000 ms, so an impression 31 hours ago passes and one 29 hours ago does not.
     * An unset key reads as 0 hours, so any recorded impression passes. A failing read gives true.
     */
    fun isFirstImpForAppOpenThresholdMet(context: Context): Boolean {
        return try {
            val timeInHours = getConfigCache(context).let { cache ->
                if (cache["first_imp_for_app_open_threshold"] == null) {
                    val sRemoteConfig = remoteConfig ?: run {
                        FirebaseApp.initializeApp(context.applicationContext)
                        FirebaseRemoteConfig.getInstance()
                    }
                    val value = sRemoteConfig["first_imp_for_app_open_threshold"]
                    cache["first_imp_for_app_open_threshold"] = value
                    value.asLong()
                } else {
                    cache["first_imp_for_app_open_threshold"]?.asLong() ?: 30L
                }
            }
            val lastAppOpenTime = context.splashPreferences().getLastAppOpenImpTime()
            val timeNow = System.currentTimeMillis()
            val timeDifference = timeNow - lastAppOpenTime
            // A last time of 0 means no impression was recorded, so the result is false however
            // long it has been.
            lastAppOpenTime > 0 && timeDifference >= timeInHours.toInt() * 60 * 60 * 1000
        } catch (e: Exception) {
            true
        }
    }

    /**
     * Cached boolean read of show_home_screen_banAd, returned through a boxing round trip.
     * Failures give false.
     */
    fun isShowHomeScreenBanAdEnabled(activity: Context): Boolean {
        val map = getConfigCache(activity)
        try {

            val isShowHomeScreenBanAdEnabled = if (map["show_home_screen_banAd"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["show_home_screen_banAd"]

                map["show_home_screen_banAd"] = value
                value.asBoolean()
            } else {
                map["show_home_screen_banAd"]?.asBoolean() ?: false
            }
            return java.lang.Boolean.valueOf(isShowHomeScreenBanAdEnabled)
        } catch (e: Exception) {
            return false
        }


    }

    fun isDisabled(context: Context?): Boolean {
        return false
    }

    /**
     * Parses rateus_index_27july22 as comma-separated integers; for example 2,5,12 gives [2, 5,
     * 12]. Spaces or any non-number make toInt throw, and getDefaultRateUsIndexes is returned
     * instead. An unset key reads as an empty string, whose single blank piece also throws.
     */
    fun getRateUsIndexes(activity: Activity): Array<Int> {
        val map = getConfigCache(activity)
        try {
            val value = if (map["rateus_index_27july22"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val configValue = sRemoteConfig["rateus_index_27july22"]
                map["rateus_index_27july22"] = configValue
                configValue.asString()
            } else {
                map["rateus_index_27july22"]?.asString()
            }

            if (value != null) {
                val list = value.split(",")
                val intValue = Array<Int>(list.size) { 0 }

                for ((i, v) in list.withIndex()) {
                    intValue[i] = v.toInt()
                }

                return intValue
            }
        } catch (_: Exception) {
        }

        return getDefaultRateUsIndexes()
    }

    /**
     * Fallback indexes, used whenever the configured list cannot be read or parsed.
     */
    fun getDefaultRateUsIndexes(): Array<Int> {
        return arrayOf(1, 4, 10)
    }


    /**
     * Returns home_ad_display_time as stored. 100 is used only when the read throws, since an
     * unset key reads as 0. On a miss it reads the default instance without initializing the app.
     */
    fun getHomeAdDisplayTime(context: Context): Long {
        val map = getConfigCache(context)
        try {
            val secondsAgo = if (map["home_ad_display_time"] == null) {
                val sRemoteConfig = remoteConfig ?: FirebaseRemoteConfig.getInstance()
                val value = sRemoteConfig["home_ad_display_time"]
                map["home_ad_display_time"] = value
                value.asLong()
            } else {
                map["home_ad_display_time"]?.asLong() ?: 100L
            }

            return secondsAgo
        } catch (e: Exception) {
            return 100L
        }
    }

    /**
     * An exception gives true, but a fresh read of an unset key gives false.
     */
    fun isInterstitialAdsEnabledForWeb(context: Context): Boolean {
        val map = getConfigCache(context)
        try {
            val option1 = if (map["Interstitial_Ads_EnableValueFor_Web"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["Interstitial_Ads_EnableValueFor_Web"]
                map["Interstitial_Ads_EnableValueFor_Web"] = value
                value.asBoolean()
            } else {
                map["Interstitial_Ads_EnableValueFor_Web"]?.asBoolean() ?: true
            }
            return option1
        } catch (e: Exception) {
            return true
        }

    }

    /**
     * Cached boolean read of insta_reels_enable_value. Unset or failing reads give false.
     */
    fun isInstaReelsEnabled(context: Context): Boolean {
        val map = getConfigCache(context)
        return try {
            if (map["insta_reels_enable_value"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["insta_reels_enable_value"]
                map["insta_reels_enable_value"] = value
                value.asBoolean()
            } else {
                map["insta_reels_enable_value"]?.asBoolean() ?: false
            }

        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns inters_ad_load_threshold. 2 appears only when the read throws; an unset key reads as
     * 0.
     */
    fun getInterstitialLoadThreshold(context: Context): Long {
        val map = getConfigCache(context)
        try {
            val valueAsLong = if (map["inters_ad_load_threshold"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["inters_ad_load_threshold"]
                map["inters_ad_load_threshold"] = value
                value.asLong()
            } else {
                map["inters_ad_load_threshold"]?.asLong() ?: 2L
            }

            return valueAsLong
        } catch (e: Exception) {
            return 2L
        }
    }

    /**
     * Returns inters_ad_show_threshold. 3 appears only when the read throws; an unset key reads as
     * 0.
     */
    fun getInterstitialShowThreshold(context: Context): Long {
        val map = getConfigCache(context)
        try {
            return if (map["inters_ad_show_threshold"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["inters_ad_show_threshold"]
                map["inters_ad_show_threshold"] = value
                value.asLong()
            } else {
                map["inters_ad_show_threshold"]?.asLong() ?: 3L
            }

        } catch (e: Exception) {
            return 3L
        }

    }

    /**
     * Catches Throwable rather than Exception, so errors as well as exceptions give false.
     */
    fun isHomeTupleAdEnabled(activity: Context): Boolean {
        val map = getConfigCache(activity)

        try {
            return if (map["home_tuple_ad"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["home_tuple_ad"]
                map["home_tuple_ad"] = value
                value.asBoolean()
            } else {
                map["home_tuple_ad"]?.asBoolean() ?: false
            }
        } catch (e: Throwable) {
            return false
        }

    }

    /**
     * Cached boolean read of Enable_DM_Hiderx. Unset or failing reads give false.
     */
    fun isDmHiderEnabled(context: Context): Boolean {
        return try {
            val map = getConfigCache(context)
            if (map["Enable_DM_Hiderx"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["Enable_DM_Hiderx"]
                map["Enable_DM_Hiderx"] = value
                value.asBoolean()
            } else {
                map["Enable_DM_Hiderx"]?.asBoolean() ?: false
            }

        } catch (e: Exception) {
            false
        }
    }

    /**
     * A fresh read returns the configured string as is, so an unset key yields an empty string.
     * DEFAULT_INTERSTITIAL_AD_UNIT comes back when the read throws.
     */
    fun getNewInterstitialAdUnitId(context: Context): String {
        return try {
            val map = getConfigCache(context)
            if (map["new_interstitial_ad_flow_adunit"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["new_interstitial_ad_flow_adunit"]
                map["new_interstitial_ad_flow_adunit"] = value
                value.asString()
            } else {
                map["new_interstitial_ad_flow_adunit"]?.asString()
                    ?: DEFAULT_INTERSTITIAL_AD_UNIT
            }

        } catch (e: Exception) {
            DEFAULT_INTERSTITIAL_AD_UNIT
        }
    }

    /**
     * Falls back to a string resource when notification_ad_id is empty or the read fails.
     */
    fun getNotificationAdId(context: Context): String {
        return try {
            val map = getConfigCache(context)
            val notificationAdId = if (map["notification_ad_id"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["notification_ad_id"]
                map["notification_ad_id"] = value
                value.asString()
            } else {
                map["notification_ad_id"]?.asString() ?: context.getString(R.string.f0)
            }

            if (TextUtils.isEmpty(notificationAdId)) context.getString(R.string.f0) else notificationAdId
        } catch (e: Exception) {
            context.getString(R.string.f0)
        }
    }

    /**
     * Cached boolean read of cloud_storage_enable_key. Unset or failing reads give false.
     */
    fun isCloudStorageEnabled(context: Context): Boolean {
        val map = getConfigCache(context)
        return try {
            if (map["cloud_storage_enable_key"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["cloud_storage_enable_key"]
                map["cloud_storage_enable_key"] = value
                value.asBoolean()
            } else {
                map["cloud_storage_enable_key"]?.asBoolean() ?: false
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Uncached direct read. The fixed fallback URL is returned only when the call throws; an unset
     * key returns an empty string.
     */
    fun getDownloadApiUrl(): String {
        return try {
            val remoteConfig = FirebaseRemoteConfig.getInstance()
            remoteConfig.getString("download_api_url")
        } catch (t: Throwable) {
            "https://functions.example/api/"
        }
    }

    /**
     * Runs on Dispatchers.Main, the thread the synchronous getters use, and shares the cache with
     * them. 2 is returned on failure.
     */
    suspend fun getValueOfExitAd(context: Context): Long = withContext(Dispatchers.Main) {
        val map = getConfigCache(context)
        try {
            if (map["exit_ad_click_time_limit"] == null) {
                FirebaseApp.initializeApp(context.applicationContext)
                val configValue = FirebaseRemoteConfig.getInstance()["exit_ad_click_time_limit"]
                map["exit_ad_click_time_limit"] = configValue
                // An unset key reads as 0 here, not 2.
                configValue.asLong()
            } else {
                map["exit_ad_click_time_limit"]?.asLong() ?: 2L
            }
        } catch (e: Throwable) {
            2L
        }
    }

    /**
     * Reads directly on Dispatchers.IO without the cache. An empty value or any Throwable gives
     * the same fixed fallback URL.
     */
    suspend fun getDeepLinkMapReferralUrlValue(): String = withContext(Dispatchers.IO) {
        try {
            val string = FirebaseRemoteConfig.getInstance()["deeplink_map_referral_url"].asString()
            if (!string.isNullOrEmpty()) string else "https://games.example/"
        } catch (e: Throwable) {
            "https://games.example/"
        }
    }

    /**
     * Returns discard_interval_for_preload_ad, replacing 0, which is also what an unset key reads
     * as, with 5.
     */
    suspend fun getValueOfTimeOfCappingOfPreloadAd(): Long = withContext(Dispatchers.IO) {
        try {
            val asLong = FirebaseRemoteConfig.getInstance()["discard_interval_for_preload_ad"].asLong()
            if (asLong != 0L) {
                asLong
            } else {
                5L
            }
        } catch (e: Throwable) {
            5L
        }
    }

    /**
     * On first use it stores the default instance in remoteConfig, which the synchronous getters
     * then prefer. A null context skips app initialization. The long is narrowed with toInt, so
     * values outside the Int range wrap around.
     */
    suspend fun getActionCounterThreshold(context: Context?): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                context?.let { FirebaseApp.initializeApp(it) }
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["action_counter_threshold"].asLong().toInt()
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Same pattern as getActionCounterThreshold for utility_counter_threshold, but the context is
     * required. A failure gives 0.
     */
    suspend fun getUtilityCounterThreshold(context: Context): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                FirebaseApp.initializeApp(context)
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["utility_counter_threshold"].asLong().toInt()
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Builds TempPremiumUser from the ads_free_reward_ad JSON: the showPrmStripHS key as a
     * boolean, five string fields, and premiumAdsCount and addFreeSession as longs that default to
     * 0 when missing. An empty value or malformed JSON returns null.
     */
    fun getAdsFreeRewardAd(applicationContext: Context): TempPremiumUser? {
        val map = getConfigCache(applicationContext)
        try {
            val value = if (map["ads_free_reward_ad"] == null) {
                FirebaseApp.initializeApp(applicationContext.applicationContext)
                val configValue = FirebaseRemoteConfig.getInstance()["ads_free_reward_ad"]
                map["ads_free_reward_ad"] = configValue
                configValue.asString()
            } else {
                map["ads_free_reward_ad"]?.asString()
            }

            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)
                val showPrmBtnOnHSP = jsonObject.optBoolean("showPrmStripHS")
                val showPrmStripHS = jsonObject.optString("homeStripText")
                val homeStripImgUrl = jsonObject.optString("homeStripImgUrl")
                val adScreenTxt1 = jsonObject.optString("adScreenTxt1")
                val adScreenTxt2 = jsonObject.optString("adScreenTxt2")
                val adScreenImgUrl = jsonObject.optString("adScreenImgUrl")
                val premiumAdsCount = jsonObject.optLong("premiumAdsCount")
                val addFreeSession = jsonObject.optLong("addFreeSession")

                return TempPremiumUser(
                    showPrmBtnOnHSP,
                    showPrmStripHS,
                    homeStripImgUrl,
                    adScreenTxt1,
                    adScreenTxt2,
                    adScreenImgUrl,
                    premiumAdsCount,
                    addFreeSession
                )
            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Declared nullable but returns only true or false. A null context, an unset key or a failing
     * read gives false.
     */
    fun isYoutubeOnDownloaderEnabled(context: Context?): Boolean? {
        if (context != null) {
            return try {
                val map = getConfigCache(context)
                if (map["youtube_on_downloader"] == null) {
                    FirebaseApp.initializeApp(context.applicationContext)
                    val configValue = FirebaseRemoteConfig.getInstance()["youtube_on_downloader"]
                    map["youtube_on_downloader"] = configValue
                    configValue.asBoolean()
                } else {
                    map["youtube_on_downloader"]?.asBoolean() ?: false
                }
            } catch (e: Exception) {
                false
            }
        }
        return false
    }

    /**
     * Parses banner_ad_cp_data into AppDataResponse: message, status (0 when missing) and the list
     * from parseAppDataList. A data element that is not a JSON object makes parseAppDataList
     * throw; the exception is caught here, so the whole result becomes null.
     */
    fun getBannerAdCpData(context: Context): AppDataResponse? {
        val map = getConfigCache(context)

        try {
            val value = if (map["banner_ad_cp_data"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val configValue = sRemoteConfig["banner_ad_cp_data"]
                map["banner_ad_cp_data"] = configValue
                configValue.asString()
            } else {
                map["banner_ad_cp_data"]?.asString()
            }

            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)
                val message = jsonObject.optString("message")
                val status = jsonObject.optInt("status")
                val appData = parseAppDataList(jsonObject.optJSONArray("data"))

                return AppDataResponse(
                    message,
                    status,
                    appData
                )


            }
        } catch (_: Exception) {
        }
        return null
    }

    /**
     * Converts each array element to AppInfoData, with missing fields as empty strings. A null or
     * empty array gives an empty list. Exceptions are not caught, so a non-object element throws
     * to the caller.
     */
    fun parseAppDataList(array: JSONArray?): ArrayList<AppDataResponse.AppInfoData> {
        val list = ArrayList<AppDataResponse.AppInfoData>()
        if (array != null && array.length() > 0) {

            for (i in 0 until array.length()) {
                val jsonObject = array[i] as JSONObject
                val appName = jsonObject.optString("app_name")
                val packageName = jsonObject.optString("package_name")
                val appUrl = jsonObject.optString("app_url")
                val iconUrl = jsonObject.optString("icon_url")
                val appBannerUrl = jsonObject.optString("app_banner_url")
                val bigImage = jsonObject.optString("big_image")
                val appDetail = jsonObject.optString("app_detail")
                val backGroundColor = jsonObject.optString("background_color")
                val btnColor = jsonObject.optString("btn_color")
                list.add(
                    AppDataResponse.AppInfoData(
                        appName,
                        packageName,
                        appUrl,
                        iconUrl,
                        appBannerUrl,
                        bigImage,
                        appDetail,
                        backGroundColor,
                        btnColor
                    )
                )
            }
        }

        return list
    }

    /**
     * Falls back to 2 only when reading throws; an unset key gives 0.
     */
    suspend fun getDownloaderExitAdThreshold(context: Context): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                FirebaseApp.initializeApp(context.applicationContext)
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["downloader_exit_ad_threshold"].asLong().toInt()
        } catch (e: Throwable) {
            2
        }
    }

    /**
     * Gated by isAdsConfigEnabled, which can also record the first-enable time in preferences.
     */
    fun isExitNativeAdEnabled(activity: Activity): Boolean {
        if (!isAdsConfigEnabled(activity)) {
            return false
        } else {
            try {
                val map = getConfigCache(activity)
                return if (map["exit_native_ad_enabled"] == null) {
                    val sRemoteConfig = remoteConfig ?: run {
                        FirebaseApp.initializeApp(activity.applicationContext)
                        FirebaseRemoteConfig.getInstance()
                    }
                    val value = sRemoteConfig["exit_native_ad_enabled"]
                    map["exit_native_ad_enabled"] = value
                    value.asBoolean()
                } else {
                    map["exit_native_ad_enabled"]?.asBoolean() ?: false
                }
            } catch (e: Exception) {
                return false
            }
        }
    }

    /**
     * Sets app_tiny_url as EXTRA_TEXT only when it is non-empty; putExtra replaces any text
     * already on the intent. An empty value or a failure leaves the intent unchanged.
     */
    fun addTinyUrlToShareIntent(
        shareIntent: Intent,
        context: Context
    ) {
        val map = getConfigCache(context)
        try {
            val txt = if (map["app_tiny_url"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["app_tiny_url"]
                map["app_tiny_url"] = value
                value.asString()
            } else {
                map["app_tiny_url"]?.asString()
            }

            if (!TextUtils.isEmpty(txt)) {
                shareIntent.putExtra(Intent.EXTRA_TEXT, txt)
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Premium users get false. On a miss the value is read without initializing the app and cached
     * through also. Unset or failing reads give false.
     */
    fun isFileManagerInlineNativeAdEnabled(activity: Context): Boolean {
        if (AppUtils.isPremiumUser()) {
            return false
        }
        return try {
            val cache = getConfigCache(activity)
            val key = "file_manager_inline_native_ad"
            val value = if (cache[key] == null) {
                (remoteConfig ?: FirebaseRemoteConfig.getInstance())[key]
                    .also { cache[key] = it }
            } else {
                cache[key]
            }
            value?.asBoolean() ?: false
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Returns notification_lapse_time unchanged. Unset or failing reads give 0.
     */
    fun getNotificationLapseTime(mContext: Context): Long {
        return try {
            val map = getConfigCache(mContext)
            if (map[NOTIFICATION_LAPSE_TIME_KEY] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(mContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig[NOTIFICATION_LAPSE_TIME_KEY]
                map[NOTIFICATION_LAPSE_TIME_KEY] = value
                value.asLong()
            } else {
                map[NOTIFICATION_LAPSE_TIME_KEY]?.asLong() ?: 0L
            }

        } catch (ex: Exception) {
            0L
        }
    }

    /**
     * Premium users get false. Otherwise this is a cached boolean read of entry_inst_enabled, and
     * a failure gives false.
     */
    fun isEntryInstEnabled(activity: Activity): Boolean {
        if (AppUtils.isPremiumUser()) {
            return false
        }
        return try {
            val mapCache = getConfigCache(activity)
            return if (mapCache[ENTRY_INST_ENABLED_KEY] == null) {
                val s = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val rv = s[ENTRY_INST_ENABLED_KEY]
                mapCache[ENTRY_INST_ENABLED_KEY] = rv
                rv.asBoolean()
            } else {
                mapCache[ENTRY_INST_ENABLED_KEY]?.asBoolean() ?: false
            }
        } catch (ex: Exception) {
            false
        }
    }

    /**
     * Cached boolean read of show_update_dialog. Unset or failing reads give false.
     */
    fun isShowUpdateDialogEnabled(context: Context): Boolean {

        val map = getConfigCache(context)

        try {
            val str = if (map["show_update_dialog"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["show_update_dialog"]
                map["show_update_dialog"] = value
                value.asBoolean()
            } else {
                map["show_update_dialog"]?.asBoolean() ?: false
            }

            return str
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Only the exact lowercase text false disables the dialog. Empty, true, False or any other
     * text gives true, as does an exception.
     */
    fun isShowReviewDialogEnabled(activity: Activity): Boolean {

        val map = getConfigCache(activity)

        try {
            val str = if (map["show_review_dialog"] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig["show_review_dialog"]
                map["show_review_dialog"] = value
                value.asString()
            } else {
                map["show_review_dialog"]?.asString() ?: "false"
            }

            // Same as str != "false", since an empty string never equals false.
            return !(!TextUtils.isEmpty(str) && str == "false")
        } catch (e: Exception) {
            return true
        }
    }

    /**
     * Cached boolean read of show_widget_option. Unset or failing reads give false.
     */
    fun isShowWidgetOptionEnabled(activity: Activity): Boolean {

        val map = getConfigCache(activity)

        try {
            val str = if (map[SHOW_WIDGET_OPTION_KEY] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig[SHOW_WIDGET_OPTION_KEY]
                map[SHOW_WIDGET_OPTION_KEY] = value
                value.asBoolean()
            } else {
                map[SHOW_WIDGET_OPTION_KEY]?.asBoolean() ?: false
            }

            return str
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * Starts from 4000 and replaces it with new_splash_time when that is nonzero. Because zero is
     * not cached, an unset key sends every call back to the config. A cached value is returned as
     * is, and a failing read keeps 4000.
     */
    fun getNewSplashTime(activity: Activity): Long {

        val map = getConfigCache(activity)
        var str = 4000L

        try {
            if (map[NEW_SPLASH_TIME_KEY] == null) {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(activity.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig[NEW_SPLASH_TIME_KEY]
                val newSplashTime = value.asLong()
                // a zero value is neither cached nor used
                if (newSplashTime != 0L) {
                    map[NEW_SPLASH_TIME_KEY] = value
                    str = newSplashTime
                }
            } else {
                map[NEW_SPLASH_TIME_KEY]?.let { str = it.asLong() }
            }
        } catch (e: Exception) {
        }
        return str
    }

    /**
     * Premium users get false. Otherwise only false, in any letter case, disables the ad: an empty
     * unset value, true or other text gives true, as does an exception. A miss reads the default
     * instance, bypassing remoteConfig and app initialization.
     */
    fun isSplashEntryAdEnabled(activity: Activity): Boolean {
        if (AppUtils.isPremiumUser()) {
            return false
        }
        return try {
            val map = getConfigCache(activity)

            var value = map["splash_entry_ad_enabled"]
            if (value == null) {
                value = FirebaseRemoteConfig.getInstance()["splash_entry_ad_enabled"]
                map["splash_entry_ad_enabled"] = value
            }
            val str: String? = value.asString()
            str == null || !str.equals("false", ignoreCase = true)
        } catch (ex: Exception) {
            true
        }
    }


    /**
     * A fresh read of an unset key gives false, while an exception gives true.
     */
    fun isDeepLinkEntryAdEnabled(activity: Activity): Boolean {
        return if (AppUtils.isPremiumUser()) {
            false
        } else {
            try {

                val map = getConfigCache(activity)

                val str = if (map["deep_link_entry_ad_enabled"] == null) {
                    val value = FirebaseRemoteConfig.getInstance()["deep_link_entry_ad_enabled"]
                    map["deep_link_entry_ad_enabled"] = value
                    value.asBoolean()
                } else {
                    map["deep_link_entry_ad_enabled"]?.asBoolean() ?: true
                }

                str
            } catch (ex: Exception) {
                true
            }
        }
    }

    /**
     * Returns the caller's default whenever the value is empty or the read fails.
     */
    fun getDeepLinkEntryInterstitialId(context: Context, default: String): String {

        try {

            val map = getConfigCache(context)

            val str = if (map["deep_link_entry_interstitial_id"] == null) {
                val value = FirebaseRemoteConfig.getInstance()["deep_link_entry_interstitial_id"]

                map["deep_link_entry_interstitial_id"] = value
                value.asString()
            } else {
                map["deep_link_entry_interstitial_id"]?.asString() ?: default
            }

            return if (TextUtils.isEmpty(str)) default else str
        } catch (e: Throwable) {
            return default
        }

    }

    /**
     * Returns the week, month and year values in that order. Any Throwable gives an array of three
     * nulls, so callers must handle null elements.
     */
    suspend fun getXmasOfferArrayValue(): Array<String?> = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            val w: String = remoteConfig!!["xmas_offer_week"].asString()
            val m: String = remoteConfig!!["xmas_offer_month"].asString()
            val y: String = remoteConfig!!["xmas_offer_year"].asString()
            arrayOf<String?>(w, m, y)
        } catch (e: Throwable) {
            arrayOfNulls<String>(3)
        }
    }

    /**
     * True when enable_inter_backfill_ad reads as 0, which includes an unset key, and false for
     * any nonzero value. A failing read gives true.
     */
    suspend fun getEnableInterstitialBackFillAd(): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["enable_inter_backfill_ad"].asLong() == 0L
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * Returns inter_back_fill narrowed to Int. Unset or failing reads give 0.
     */
    suspend fun getInterstitialBackFill(): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["inter_back_fill"].asLong().toInt()
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Premium users get an empty string before the config is touched. Everyone else gets the raw
     * enable_home_tuple_lto_key string, or an empty one on failure.
     */
    suspend fun getEnableLtoOfferAndUrl(): String = withContext(Dispatchers.IO) {
        if (AppUtils.isPremiumUser()) return@withContext ""
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["enable_home_tuple_lto_key"].asString()
        } catch (ex: Throwable) {
            ""
        }
    }

    /**
     * Only false, in any letter case, disables. An empty value, any other text, or a failure
     * enables.
     */
    suspend fun getEnablePreLoadAdOnHomeDeepLInk(): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            val value = remoteConfig!!.getString("preload_ad_start_deep_link_on_home_key")
            value.isEmpty() || !value.equals("false", ignoreCase = true)
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * Same rule as getEnablePreLoadAdOnHomeDeepLInk, applied to preload_ad_start_on_home_key.
     */
    suspend fun getEnablePreLoadAdOnHome(): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            val value = remoteConfig!!.getString("preload_ad_start_on_home_key")
            value.isEmpty() || !value.equals("false", ignoreCase = true)
        } catch (e: Throwable) {
            true
        }
    }

    /**
     * Any nonzero number enables. An unset key (0) or a failure gives false.
     */
    suspend fun getEnablePreLoadAd(): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["enable_preload_ad"].asLong() != 0L
        } catch (e: Throwable) {
            false
        }
    }

    /**
     * Returns preload_ad_unit_id as stored. Unset or failing reads give an empty string.
     */
    suspend fun getPreloadAdId(): String = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["preload_ad_unit_id"].asString()
        } catch (e: Throwable) {
            ""
        }
    }

    /**
     * 1000 is returned only when reading throws; an unset key gives 0.
     */
    suspend fun getPreloadDetectorDelayBackFill(): Long = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["inter_delay_timer_for_preload_ad_bg"].asLong()
        } catch (e: Throwable) {
            1000L
        }
    }

    /**
     * 1000 is returned only when reading throws; an unset key gives 0. The long is narrowed to
     * Int.
     */
    suspend fun getPreloadBufferSize(): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["counter_for_preload_ad_bg"].asLong().toInt()
        } catch (e: Throwable) {
            1000
        }
    }

    /**
     * Returns native_back_fill narrowed to Int. Unset or failing reads give 0.
     */
    suspend fun getNativeBackFillBanner(): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["native_back_fill"].asLong().toInt()
        } catch (e: Throwable) {
            0
        }
    }

    /**
     * Fire-and-forget fetch on a new IO scope: sets the minimum fetch interval, calls
     * fetchAndActivate, and when the task finishes, whether it succeeded or not, replaces the
     * cache with all activated values (if a context was given) and calls calback. If anything
     * throws before the listener is attached, the Throwable is swallowed and calback never runs.
     */
    fun setFirebaseRemoteConfig(context: Context?, calback: () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (remoteConfig == null) {
                    context?.let { FirebaseApp.initializeApp(it) }
                    remoteConfig = FirebaseRemoteConfig.getInstance()
                }
                val configSettings = FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(86400) // 24h
                    .build()
                remoteConfig!!.setConfigSettingsAsync(configSettings)

                remoteConfig!!.fetchAndActivate()
                    .addOnCompleteListener {
                        if (context != null) {
                            @Suppress("UNCHECKED_CAST")
                            DataholderForRCMap.map =
                                remoteConfig!!.all as HashMap<String, FirebaseRemoteConfigValue>
                        }
                        // Runs from the task's completion listener on the main thread, not inside
                        // the IO coroutine, and also after a failed fetch.
                        calback()
                    }
            } catch (e: Throwable) {

            }
        }
    }

    /**
     * Suspending variant. With a null context it returns at once and onComplete is never called.
     * Otherwise it sets a one-hour minimum interval and registers defaults, waits 1000 ms, then
     * hands off to fetchRemoteConfig, which sets its own interval before fetching. onComplete runs
     * from the task listener, possibly after this function has already returned.
     */
    suspend fun setFirebaseRemoteConfig(context: Context?, onComplete: (() -> Unit)?) {
        coroutineScope {
            context?.let { ctx ->
                FirebaseApp.initializeApp(ctx)
                // The default instance, the same one FirebaseRemoteConfig.getInstance() returns.
                // It is held in a local variable and not stored in the remoteConfig field here.
                val remoteConfig = Firebase.remoteConfig
                remoteConfig.setConfigSettingsAsync(
                    remoteConfigSettings {
                        setMinimumFetchIntervalInSeconds(3600L)
                    }
                )
                remoteConfig.setDefaultsAsync(R.xml.a)

                // The tasks from the two calls above are not awaited; this fixed delay is the only
                // spacing before the fetch starts.
                delay(1000)

                fetchRemoteConfig(ctx) {
                    onComplete?.invoke()
                }
            }
        }
    }

    /**
     * Returns splash_value_type as stored. Unset or failing reads give 0.
     */
    suspend fun getSplashValueType(context: Context): Long = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                FirebaseApp.initializeApp(context)
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["splash_value_type"].asLong()
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * Returns interstitial_ad_key through getString. Unset or failing reads give an empty string.
     */
    suspend fun getInterstitialEntryAdKey(): String = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!.getString("interstitial_ad_key")
        } catch (ex: Throwable) {
            ""
        }
    }

    /**
     * Any nonzero isLtoExitAdEnabled value enables. An unset key or a failure gives false.
     */
    suspend fun getLtoExitAdEnabled(context: Context): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                FirebaseApp.initializeApp(context)
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["isLtoExitAdEnabled"].asLong() != 0L
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Returns native_backfill_ad narrowed to Int. Unset or failing reads give 0.
     */
    suspend fun getEnableBackFillNativeAd(): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["native_backfill_ad"].asLong().toInt()
        } catch (ex: Throwable) {
            0
        }
    }

    /**
     * Any nonzero enable_xmas_card_lto_ad value enables. An unset key or a failure gives false.
     */
    suspend fun getEnableXmasCardLto(): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["enable_xmas_card_lto_ad"].asLong() != 0L
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Returns enable_valentine_day narrowed to Int. Unset or failing reads give 0.
     */
    suspend fun getEnableValentineDay(): Int = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["enable_valentine_day"].asLong().toInt()
        } catch (ex: Throwable) {
            0
        }
    }

    /**
     * Any nonzero enable_high_usage_ad value enables. An unset key or a failure gives false.
     */
    suspend fun getEnableHighUsageAdFlow(context: Context): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                FirebaseApp.initializeApp(context)
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["enable_high_usage_ad"].asLong() != 0L
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Any nonzero enable_low_usage_ad value enables. An unset key or a failure gives false.
     */
    suspend fun getEnableLowUsageAdFlow(context: Context): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                FirebaseApp.initializeApp(context)
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["enable_low_usage_ad"].asLong() != 0L
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Any nonzero isShowAlteRelExitDialog value enables. An unset key or a failure gives false.
     */
    suspend fun isShowAlteRelExitDialog(context: Context): Boolean = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                FirebaseApp.initializeApp(context)
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["isShowAlteRelExitDialog"].asLong() != 0L
        } catch (ex: Throwable) {
            false
        }
    }

    /**
     * Uses the stored instance or the default one, sets the minimum fetch interval, then fetches
     * and activates. onFetchComplete runs when the task finishes, whether or not it succeeded. An
     * exception while starting the fetch is swallowed, and the callback is then never invoked.
     * setConfigSettingsAsync runs outside the try, so a failure there reaches the caller.
     */
    fun fetchRemoteConfig(context: Context?, callback: () -> Unit) {
        val mRemoteConfig = remoteConfig ?: run {
            if (context != null) {
                FirebaseApp.initializeApp(context)
            }
            FirebaseRemoteConfig.getInstance()
        }

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(86400) // 24h
            .build()
        mRemoteConfig.setConfigSettingsAsync(configSettings)

        try {
            mRemoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    onFetchComplete(context, mRemoteConfig, callback, it)
                }

        } catch (e: Throwable) {

        }
    }

    /**
     * Only with a context does it store the instance in remoteConfig and replace the shared cache
     * with every activated value. The task result is not inspected, so after a failed fetch the
     * currently active values are still swapped in. The callback runs in every case.
     */
    private fun onFetchComplete(
        context: Context?,
        mRemoteConfig: FirebaseRemoteConfig,
        callback: (() -> Unit)?,
        it: Task<*>
    ) {
        if (context != null) {
            remoteConfig = mRemoteConfig
            @Suppress("UNCHECKED_CAST")
            DataholderForRCMap.map = mRemoteConfig.all as HashMap<String, FirebaseRemoteConfigValue>

        }
        callback?.invoke()
    }

    /**
     * Returns the live shared map from getConfigCache; anything written through it is seen by
     * every getter.
     */
    fun getConfigMap(context: Context): HashMap<String, FirebaseRemoteConfigValue> = getConfigCache(context)

    /**
     * Always false, since the lazy value comes from defaultFalse.
     */
    fun isDefaultFlagEnabled(): Boolean {
        return defaultFlagLazy.value
    }

    private val defaultFlagLazy: Lazy<Boolean> = lazy {
        defaultFalse()
    }

    private fun defaultFalse(): Boolean {
        return false
    }

    /**
     * Checks only isDestroyed, so a finishing activity still counts as alive;
     * ThemeUtils.isActivityActive also checks isFinishing.
     */
    fun isActivityAlive(activity: Activity?): Boolean {
        return (activity != null && !activity.isDestroyed)
    }

    /**
     * Clears the shared NativeAdStoreAccess ad when the activity is destroyed, finishing or
     * changing configuration; otherwise it writes back the same instance. With a null activity
     * each check evaluates false, so the ad is kept.
     */
    fun releaseNativeAdIfDestroyed(
        activity: Activity?,
        extraCheck: (() -> Unit)?
    ) {
        val oldInstance = NativeAdStoreAccess.nativeAdStore.nativeAd
        if (activity?.isDestroyed == true || activity?.isFinishing == true
            || activity?.isChangingConfigurations == true
        ) {
            NativeAdStoreAccess.nativeAdStore.nativeAd = null
        } else {
            NativeAdStoreAccess.nativeAdStore.nativeAd = oldInstance
        }
    }

    /**
     * Wires the ad view's headline, AdChoices, body, call-to-action and icon slots to child views
     * found by id, fills them from the ad, then registers the ad with no media view. A missing
     * call to action makes the button INVISIBLE, so it keeps its space. A missing icon hides both
     * the icon and the divider with GONE. A null ad or view turns each step into a no-op through
     * safe calls.
     */
    fun bindNativeAdView(
        nativeAd: NativeAd?,
        adView: com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView?
    ) {
        adView?.headlineView = adView?.findViewById<View>(R.id.f0)
        adView?.findViewById<AdChoicesView>(R.id.c0)?.let { adChoicesView ->
            adView.adChoicesView = adChoicesView
        }

        adView?.bodyView = adView?.findViewById<View>(R.id.a0)
        (adView?.bodyView as TextView?)?.text = nativeAd?.body

        adView?.callToActionView = adView?.findViewById<View>(R.id.b0)
        adView?.iconView = adView?.findViewById<View>(R.id.a)

        (adView?.headlineView as TextView?)?.text = nativeAd?.headline
        if (nativeAd?.callToAction == null) {
            adView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView?.callToActionView?.visibility = View.VISIBLE
            (adView?.callToActionView as TextView?)?.text = nativeAd.callToAction
        }

        val divider = adView?.findViewById<View>(R.id.p)

        if (nativeAd?.icon == null) {
            adView?.iconView?.visibility = View.GONE
            divider?.visibility = View.GONE
        } else {
            (adView?.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
            adView?.iconView?.visibility = View.VISIBLE
            divider?.visibility = View.VISIBLE
        }

        // Call the NativeAdView's registerNativeAd method to
        // register the NativeAd.
        nativeAd?.let { myNativeAd ->
            adView?.registerNativeAd(myNativeAd, null)
        }
    }

    /**
     * Same binding as bindNativeAdView but without the divider, and it passes the MediaView found
     * by id to registerNativeAd. If that view is absent, null is passed.
     */
    fun bindNativeAdWithMediaView(
        nativeAd: NativeAd?,
        nativeAdView: com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView?
    ) {
        val mediaView = nativeAdView?.findViewById<MediaView>(R.id.e)
        nativeAdView?.headlineView = nativeAdView?.findViewById<View>(R.id.f0)
        nativeAdView?.findViewById<AdChoicesView>(R.id.c0)?.let { adChoicesView ->
            nativeAdView.adChoicesView = adChoicesView
        }

        nativeAdView?.bodyView = nativeAdView?.findViewById<View>(R.id.a0)
        (nativeAdView?.bodyView as TextView?)?.text = nativeAd?.body

        nativeAdView?.callToActionView = nativeAdView?.findViewById<View>(R.id.b0)
        nativeAdView?.iconView = nativeAdView?.findViewById<View>(R.id.a)

        (nativeAdView?.headlineView as TextView?)?.text = nativeAd?.headline
        if (nativeAd?.callToAction == null) {
            nativeAdView?.callToActionView?.visibility = View.INVISIBLE
        } else {
            nativeAdView?.callToActionView?.visibility = View.VISIBLE
            (nativeAdView?.callToActionView as TextView?)?.text = nativeAd.callToAction
        }
        if (nativeAd?.icon == null) {
            nativeAdView?.iconView?.visibility = View.GONE
        } else {
            (nativeAdView?.iconView as ImageView?)?.setImageDrawable(nativeAd.icon?.drawable)
            nativeAdView?.iconView?.visibility = View.VISIBLE
        }

        // Call the NativeAdView's registerNativeAd method to
        // register the NativeAd.
        nativeAd?.let { myNativeAd ->
            nativeAdView?.registerNativeAd(myNativeAd, mediaView)
        }
    }
    /**
     * Parsed link payload. open_externally is kept as the raw string rather than a boolean.
     */
    data class LinkConfig(val url: String, val openExternally: String)

    /**
     * Shared by getGameConfig and getWebLinkConfig. Cached read of the key, then url and
     * open_externally from the JSON object. Missing fields become empty strings, and an empty
     * value or malformed JSON gives null.
     */
    private fun getLinkConfig(context: Context, key: String): LinkConfig? {
        val map = getConfigCache(context)
        try {
            val value = if (map[key] == null) {
                val mRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val mString = mRemoteConfig[key]
                map[key] = mString
                mString.asString()
            } else {
                map[key]?.asString()
            }
            if (!value.isNullOrEmpty()) {
                val jsonObject = JSONObject(value)
                return LinkConfig(jsonObject.optString("url"), jsonObject.optString("open_externally"))
            }
        } catch (_: Exception) {
        }
        return null
    }

    fun getGameConfig(context: Context): LinkConfig? = getLinkConfig(context, "game_config")

    fun getWebLinkConfig(context: Context): LinkConfig? = getLinkConfig(context, "web_link_config")

    /**
     * Returns full_screen_native_type as stored. Unset or failing reads give 0.
     */
    suspend fun getFullScreenNativeType(): Long = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["full_screen_native_type"].asLong()
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * An empty configured id or a failing read returns the fixed fallback id.
     */
    suspend fun getFullScreenNativeAdUnitId(): String = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            val id = remoteConfig!!["full_screen_native_ad_id"].asString()
            if (!id.isNullOrEmpty()) id else "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        } catch (e: Throwable) {
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }
    }

    /**
     * Returns full_screen_native_ad_interval as stored. Unset or failing reads give 0.
     */
    suspend fun getFullScreenNativeAdInterval(): Long = withContext(Dispatchers.IO) {
        try {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance()
            }
            remoteConfig!!["full_screen_native_ad_interval"].asLong()
        } catch (e: Throwable) {
            0L
        }
    }

    /**
     * Each of these five wrappers reads a single boolean key through isFlagEnabled.
     */
    fun isFeatureEnabled(context: Context): Boolean = isFlagEnabled(context, "feature_enabled")

    fun isFeatureOneEnabled(context: Context): Boolean = isFlagEnabled(context, "feature_one_enabled")

    fun isFeatureTwoEnabled(context: Context): Boolean = isFlagEnabled(context, "feature_two_enabled")

    fun isFeatureThreeEnabled(context: Context): Boolean = isFlagEnabled(context, "feature_three_enabled")

    fun isRemoteFlagEnabled(context: Context): Boolean = isFlagEnabled(context, "remote_flag_enabled")

    /** A boolean flag read through the shared cache; unset or unreadable gives false. */
    private fun isFlagEnabled(context: Context, key: String): Boolean {
        val map = getConfigCache(context)
        return try {
            // A cached entry is used as is. Only a miss reads the config and stores the value, and
            // asBoolean gives false for an unset key.
            map[key]?.asBoolean() ?: run {
                val sRemoteConfig = remoteConfig ?: run {
                    FirebaseApp.initializeApp(context.applicationContext)
                    FirebaseRemoteConfig.getInstance()
                }
                val value = sRemoteConfig[key]
                map[key] = value
                value.asBoolean()
            }
        } catch (e: Exception) {
            false
        }
    }
}
