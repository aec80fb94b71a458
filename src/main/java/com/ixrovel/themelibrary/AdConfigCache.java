/*
 * Reads app settings from a RemoteConfig, either the one assigned to remoteConfig or
 * RemoteConfig.getInstance(), and returns them with a per-method default when a read or cast
 * throws. Many getters keep the first fetched value in the shared static valueCache under its
 * config key, so later remote changes are not seen by them in this process. Others keep their own
 * sentinel fields, and some query the remote source on every call. shouldShowAds combines a
 * preference flag, a remote kill switch and isBannerThresholdPassed. The last helpers only wrap
 * AppPreferences reads with defaults.
 */
package com.ixrovel.themelibrary;

import config.RemoteConfig;
import app.helpers.TrialConfig;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.example.resources.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Cached getters for config values read from RemoteConfig.
 * <p>All getters fall back to RemoteConfig.getInstance()
 * if {@link #remoteConfig} is not set.
 */
public abstract class AdConfigCache {
    /**
     * Optional override checked on every fetch; when null the singleton is used. Values already in
     * valueCache are still returned after this changes.
     */
    public static RemoteConfig remoteConfig;
    /**
     * Raw map from config key to a boxed Boolean, Long or String. A null entry counts as absent
     * and triggers a remote fetch. Nothing in this class removes entries, and a cast to the wrong
     * type throws inside the try, so the getter's default is returned.
     */
    public static HashMap valueCache = new HashMap<>();

    /**
     * Returns the cached Boolean if present; otherwise fetches it, stores it and returns it, or
     * false on any failure.
     */
    public static boolean showReplayConfirmation() {
        try {
            if (valueCache != null && valueCache.get("show_replay_confirmation") != null) {
                return (Boolean) valueCache.get("show_replay_confirmation");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            boolean value = rc.getBoolean("show_replay_confirmation");
            valueCache.put("show_replay_confirmation", value);
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The context argument is unused. An empty remote string is cached and returned like any other
     * value.
     */
    public static String getSubtitleTranslateConfig(Context context) {
        try {
            if (valueCache != null && valueCache.get("subtitle_translate_config_27_mar_26") != null) {
                return (String) valueCache.get("subtitle_translate_config_27_mar_26");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String value = rc.getString("subtitle_translate_config_27_mar_26");
            valueCache.put("subtitle_translate_config_27_mar_26", value);
            return value;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Config key read on each isBannerThresholdPassed call, so reassigning it switches thresholds
     * without clearing any cache.
     */
    public static String firstImpBannerThresholdKey = "first_imp_for_banner_threshold_24_04_26";


    /**
     * An empty remote value is replaced by the fixed id, and that fallback is cached too. Later
     * calls therefore return it without asking the remote source again.
     */
    public static String getVideoDeeplinkInterstitialId(Context context) {
        try {
            if (valueCache != null && valueCache.get("video_deeplink_inters_id") != null) {
                return (String) valueCache.get("video_deeplink_inters_id");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String value = rc.getString("video_deeplink_inters_id");
            if (TextUtils.isEmpty(value)) {
                value = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
            }
            valueCache.put("video_deeplink_inters_id", value);
            return value;
        } catch (Exception e) {
            return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
        }
    }

    /**
     * This getter reads valueCache without a null check. Any failure, including a missing map,
     * returns 2 seconds.
     */
    public static long getBreakScreenTimeSec(Context context) {
        try {
            if (valueCache.get("break_screen_time_sec") != null) {
                return (long) valueCache.get("break_screen_time_sec");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            long value = rc.getLong("break_screen_time_sec");
            valueCache.put("break_screen_time_sec", value);
            return value;
        } catch (Exception e) {
            return 2;
        }
    }

    /**
     * The first fetched long is cached. On failure it returns 1 and caches nothing.
     */
    public static long getMediaDeeplinkInterstitialFlow(Context context) {
        try {
            if (valueCache != null && valueCache.get("media_deeplink_interstitial_flow") != null) {
                return (long) valueCache.get("media_deeplink_interstitial_flow");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            long value = rc.getLong("media_deeplink_interstitial_flow");
            valueCache.put("media_deeplink_interstitial_flow", value);
            return value;
        } catch (Exception e) {
            return 1;
        }
    }

    /**
     * Not cached: each call queries the remote source. It defaults to false on failure, while the
     * DivX variant below defaults to true.
     */
    public static boolean isAviFileDisabled(Context context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            return rc.getBoolean("disable_avi_file");
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isDivxFileDisabled(Context context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            return rc.getBoolean("disable_divx_file");
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * Tri-state memo: -1 means not yet fetched, 0 disabled, 1 enabled. It is kept outside
     * valueCache.
     */
    public static int hiCastEnableState = -1;

    /**
     * The first call fetches and records 0 or 1. Later calls answer from the field. An exception
     * during the first fetch leaves it at -1, so the next call retries.
     */
    public static boolean isNewHiCastEnabled(Context context) {
        try {
            if (hiCastEnableState < 0) {
                RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
                boolean value = rc.getBoolean("new_hi_cast_enable_value_598");
                if (value) {
                    hiCastEnableState = 1;
                } else {
                    hiCastEnableState = 0;
                }
                return value;
            }

            if (hiCastEnableState == 1) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Same cache-then-fetch pattern. A Boolean is unboxed through the primitive cast.
     */
    public static boolean isFilterEnabled(Context context) {
        try {
            if (valueCache != null && valueCache.get("filter_enable_30_jul_2026") != null) {
                return (boolean) valueCache.get("filter_enable_30_jul_2026");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            boolean value = rc.getBoolean("filter_enable_30_jul_2026");
            valueCache.put("filter_enable_30_jul_2026", value);
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    // ── Ad visibility ──────────────────────────────────────────────
    public static boolean shouldShowAds(Context context) {
        try {
            // When this preference flag is set, ads are off regardless of remote config.
            if (AppPreferences.cached) return false;

            // RemoteConfig kill switch
            if (valueCache != null && valueCache.get("enable_ads_config") != null) {
                String enabled = (String) valueCache.get("enable_ads_config");
                if ("false".equalsIgnoreCase(enabled)) return false;
            } else {
                RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
                String enabled = rc.getString("enable_ads_config");
                if (enabled.equalsIgnoreCase("false")) return false;
            }

            // Threshold check — don't show if the app was first opened < X minutes ago
            return isBannerThresholdPassed(context);

        } catch (Exception e) {
            return true; // default: show ads
        }
    }

    /**
     * Only "true", ignoring case, enables this. The value is read fresh each time.
     */
    public static boolean isBannerOnExoPause(Context context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String enabled = rc.getString("enable_banner_on_exo_pause");
            return enabled != null && "true".equalsIgnoreCase(enabled);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only a non-empty remote id is cached. An empty one falls back to the string resource on
     * every call. An exception inside the catch's resource lookup propagates to the caller.
     */
    public static String getCommonRewardedAdId(Context context) {
        try {
            if (valueCache != null && valueCache.get("common_rewarded_ad_id") != null) {
                return (String) valueCache.get("common_rewarded_ad_id");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String value = rc.getString("common_rewarded_ad_id");
            if (!TextUtils.isEmpty(value)) {
                valueCache.put("common_rewarded_ad_id", value);
                return value;
            }
            return AppContextHolder.Companion.getAppContext().getString(R.string.rewarded_ad_id);
        } catch (Exception e) {
            return AppContextHolder.Companion.getAppContext().getString(R.string.rewarded_ad_id);
        }
    }

    /**
     * The activity argument is unused. The value is not cached.
     */
    public static String getFaqLink(android.app.Activity context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            return rc.getString("faq_link");
        } catch (Exception e) {
            return "";
        }
    }

    // ── Ad suppression ────────────────────────────────────────────
    public static boolean isAdsSuppressed(Context context) {
        return false;
    }

    /**
     * Sentinel -1 means not yet fetched.
     */
    public static long cachedVideoCount = -1;

    /**
     * A fetched negative value keeps the sentinel condition true, so it is re-fetched on each
     * call. Failures return -1 without touching the field.
     */
    public static long getNoOfVideosForAds(Context context) {
        try {
            if (cachedVideoCount < 0) {
                RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
                cachedVideoCount = rc.getLong("no_of_videos_for_ads");
            }
            return cachedVideoCount;
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * Example: remote "5" gives 5 * 60000 = 300000 ms, so this is true once more than five minutes
     * have passed since the stored first-launch time. An empty or non-numeric value, or any
     * exception, returns true.
     */
    public static boolean isBannerThresholdPassed(Context context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String thresholdStr = rc.getString(firstImpBannerThresholdKey);
            if (!TextUtils.isEmpty(thresholdStr)) {
                int thresholdMins = Integer.parseInt(thresholdStr);
                long thresholdMs = thresholdMins * 60000L;
                long installTime = AppPreferences.getLong(context, "SPLASH_OPENED_TIME_AT_FIRST_LAUNCH");
                return System.currentTimeMillis() - installTime > thresholdMs;
            }
        } catch (Exception e) {
        }
        return true; // default: show ads if no threshold set
    }


    /**
     * Unlike the deeplink id getter, the fixed fallback is not cached, so an empty remote value is
     * re-queried next time.
     */
    public static String getPlayerInterstitialAdId(Context context) {
        try {
            if (valueCache != null && valueCache.get("player_interstitial_ad_id") != null) {
                return (String) valueCache.get("player_interstitial_ad_id");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String value = rc.getString("player_interstitial_ad_id");
            if (!TextUtils.isEmpty(value)) {
                valueCache.put("player_interstitial_ad_id", value);
                return value;
            }
        } catch (Exception e) {
        }
        return "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    }

    /**
     * Used both as the remote key and as the valueCache key for the seconds value.
     */
    public static String playerInterstitialTimeKey="player_interstitial_time_in_sec";

    /**
     * The cache holds seconds and the result is milliseconds, for example 30 becomes 30000. Zero
     * or negative remote values are not cached and yield 0.
     */
    public static long getPlayerInterstitialTimeMs(Context context) {
        try {
            if (valueCache != null && valueCache.get(playerInterstitialTimeKey) != null) {
                return (long) valueCache.get(playerInterstitialTimeKey) * 1000L;
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            long value = rc.getLong(playerInterstitialTimeKey);
            if (value > 0) {
                valueCache.put(playerInterstitialTimeKey, value);
                return value * 1000L;
            }
        } catch (Exception e) {
        }
        return 0L;
    }

    /**
     * Not cached. The fallback order is the same as getCommonRewardedAdId.
     */
    public static String getSubtitleRewardAdId(Context context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String value = rc.getString("subtitle_reward_ad_id_key");
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
            return AppContextHolder.Companion.getAppContext().getString(R.string.rewarded_ad_id);
        } catch (Exception e) {
            return AppContextHolder.Companion.getAppContext().getString(R.string.rewarded_ad_id);
        }
    }

    public static boolean isLegacyNotificationDisabled(Context context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String enabled = rc.getString("disable_legacy_notification");
            return enabled != null && "true".equalsIgnoreCase(enabled);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A null context short-circuits to false before any cache or remote lookup. Otherwise the
     * context is not used.
     */
    public static boolean isPremiumScreenNavigation(Context context) {
        if(context==null){
            return false;
        }
        try {
            if (valueCache != null && valueCache.get("st_navigate_to_premium_screen_27_mar_26") != null) {
                return (boolean) valueCache.get("st_navigate_to_premium_screen_27_mar_26");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            boolean value = rc.getBoolean("st_navigate_to_premium_screen_27_mar_26");
            valueCache.put("st_navigate_to_premium_screen_27_mar_26", value);
            return value;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * No null check on valueCache. Failures return 5.
     */
    public static long getNextPreBtnAdsValue(Context context) {
        try {
            if (valueCache.get("next_pre_btn_ads_value") != null) {
                return (long) valueCache.get("next_pre_btn_ads_value");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            long value = rc.getLong("next_pre_btn_ads_value");
            valueCache.put("next_pre_btn_ads_value", value);
            return value;
        } catch (Exception e) {
            return 5;
        }
    }

    /**
     * Returns null when the remote string is empty or when JSON parsing throws; the parse error is
     * logged.
     */
    public static HDRFilterConfigData getFreeHdrFilterConfig() {
        new TrialConfig().getConfigJson();
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String jsonString = rc.getString("free_hdr_filter_config_30_jul_2026");
            if (!TextUtils.isEmpty(jsonString)) {
                JSONObject jsonObject = new JSONObject(jsonString);
                return parseHdrFilterConfig(jsonObject);
            }
        } catch (Exception e) {
            Log.d("hdr_tag", "getHDRFilterConfigData: " + e);
        }
        return null;
    }

    /**
     * Parses a JSONObject into an HDRFilterConfigData using safe optional parsing.
     */
    public static HDRFilterConfigData parseHdrFilterConfig(org.json.JSONObject json) {
        // Example: {"free_filter_indices":[1,"x",3],"trial_time":600} gives indices [1,0,3],
        // trialTime 600 and showDialog false. A missing array yields a null list, not an empty
        // one.
        if (json == null) return null;

        // 1. Parse Array of Integers safely
        ArrayList<Integer> freeFilterIndices = null;
        org.json.JSONArray array = json.optJSONArray("free_filter_indices");
        if (array != null) {
            freeFilterIndices = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                // optInt defaults to 0 if parsing fails
                freeFilterIndices.add(array.optInt(i));
            }
        }

        // 2. Parse Numeric and Boolean values safely with fallbacks
        long trialTime = json.optLong("trial_time", 0L);
        boolean showDialog = json.optBoolean("show_dialog", false);

        return new HDRFilterConfigData(freeFilterIndices, trialTime, showDialog);
    }

    /**
     * A cached value of 0 is still returned from the cache, because only a null entry triggers a
     * fetch.
     */
    public static long getPipScreenConfig(Context context) {
        try {
            if (valueCache != null && valueCache.get("pip_screen_config") != null) {
                Log.d("piplog", "pipScreenFlow:rc value map  " + (long) valueCache.get("pip_screen_config"));
                return (long) valueCache.get("pip_screen_config");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            long value = rc.getLong("pip_screen_config");
            Log.d("piplog", "pipScreenFlow:rc value  " + value);
            valueCache.put("pip_screen_config", value);
            return value;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns false unconditionally.
     */
    public static boolean isTestAdsMode() {
        return false;
    }

    /**
     * No null check on valueCache. On failure it returns false and caches nothing.
     */
    public static boolean isPreNextAdsEnabled(Context context) {
        try {
            if (valueCache.get("pre_next_ads_enable") != null) {
                return (boolean) valueCache.get("pre_next_ads_enable");
            }
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            boolean value = rc.getBoolean("pre_next_ads_enable");
            valueCache.put("pre_next_ads_enable", value);
            return value;
        } catch (Exception e) {
            return false;
        }
    }


    /**
     * Nothing changes unless isBitlyUrlShown allows it.
     */
    public static void appendShareUrl(Intent intent, Context context) {
        if (isBitlyUrlShown(context)) {
            // Any EXTRA_TEXT already on the intent is kept and the link is added after it.
            CharSequence existing = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
            intent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(existing)
                    ? "Shared by http://short.example/app"
                    : existing + "\n" + "Shared by http://short.example/app");
        }
    }

    /**
     * Any value other than "false", ignoring case, enables the link. For example "FALSE" gives
     * false, while "" or null gives true. Exceptions also give true.
     */
    public static boolean isBitlyUrlShown(Context context) {
        try {
            RemoteConfig rc = remoteConfig != null ? remoteConfig : RemoteConfig.getInstance();
            String value = rc.getString("show_bitly_url");
            return value == null || !value.equalsIgnoreCase("false");
        } catch (Exception e) {
            return true;
        }
    }

    /**
     * This and the following getters read local preferences, not remote config, each with the
     * default shown.
     */
    public static boolean getAdaptiveBrightness(Context context) {
        return AppPreferences.getBooleanWithDefault(context, "ADAPTIVE_BRIGHTNESS", false);
    }

    public static boolean isGesturesEnabled(Context context) {
        return AppPreferences.getBooleanWithDefault(context, "GESTURES_ENABLED", true);
    }

    public static boolean isShowControls(Context context) {
        return AppPreferences.getBooleanWithDefault(context, "SHOW_CONTROLS", true);
    }

    public static boolean isUseDefaultDecoder(Context context) {
        return AppPreferences.getBooleanWithDefault(context, "USE_DEFAULT_DECODER", false);
    }

    public static long getLastOpenedTime(Context context) {
        return AppPreferences.getLongWithDefault(context, "LAST_OPENED_TIME", 0L);
    }

    public static long getLastPosition(Context context) {
        return AppPreferences.getLongWithDefault(context, "LAST_POSITION", 0L);
    }

    public static long getSavedPosition(Context context) {
        return AppPreferences.getLongWithDefault(context, "SAVED_POSITION", 0L);
    }

    /**
     * Returns null when no path has been saved.
     */
    public static String getLastFilePath(Context context) {
        return AppPreferences.getStringOrDefault(context, "LAST_FILE_PATH", null);
    }

    /**
     * Passes a null context, which getPipScreenConfig ignores. Any positive config value enables
     * PiP.
     */
    public static boolean isPipEnabled() {
        return getPipScreenConfig(null) > 0;
    }
}
