/*
 * Reads and writes typed values in one private SharedPreferences file, and keeps a static HashMap
 * cache for three keys: the tutorial flag, the HDR trial start time and the app language. Each
 * getter has its own fallback for a null context or an absent key, and these fallbacks are not all
 * the same. Writes go through apply(). Cached getters check the map first and fill it on a miss.
 * setTutorialShown is the only writer that also updates the map.
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager.NameNotFoundException;

import java.util.HashMap;

public abstract class AppPreferences {
    private static final String APP_PREF_NAME = "com.example.new_file_manager";

    public static String musicVrLastValueKey = "music_vr_last_value";
    public static String musicBbValueKey = "music_bb_value";
    public static boolean cached;
    // In-memory cache of already read preference values
    public static HashMap cache;

    /**
     * Returns false both for a null context and for an absent key, so a stored false cannot be
     * told apart from a missing one.
     */
    public static boolean getBoolean(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) return sharedPreferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * A null context returns false, not z; only a present context with a missing key yields z. For
     * example, z = true with a null context gives false.
     */
    public static boolean getBooleanWithDefault(Context context, String key, boolean z) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) return sharedPreferences.getBoolean(key, z);
            return z;
        }
        return false;
    }

    /**
     * A null key also returns 0; it is tested before the preferences are opened.
     */
    public static int getInt(Context context, String key) {
        if (!(context == null || key == null)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) return sharedPreferences.getInt(key, 0);
        }
        return 0;
    }

    /**
     * Falls back to defaultValue alike for a null context, a null key or an absent key.
     */
    public static int getIntWithDefault(Context context, String key, int defaultValue) {
        if (!(context == null || key == null)) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) defaultValue = sharedPreferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static long getLong(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) return sharedPreferences.getLong(key, 0);
        }
        return 0;
    }

    /**
     * As in getBooleanWithDefault, a null context returns 0 rather than j; getHdrTrialStartTime
     * takes this path with j = -1.
     */
    public static long getLongWithDefault(Context context, String key, long j) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) return sharedPreferences.getLong(key, j);
            return j;
        }
        return 0;
    }

    /**
     * Three outcomes: "" for a null context, null for an absent key, otherwise the stored text.
     */
    public static String getString(Context context, String key) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getString(key, "");
            }
            return null;
        }
        return "";
    }

    // Returns null when the key is missing
    public static String getStringWithDefault(Context context, String key, String defaultValue) {
        // defaultValue comes back only when context is null; a present key returns the stored
        // text.
        String string = null;
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                string = sharedPreferences.getString(key, defaultValue);
            }
            return string;
        }
        return defaultValue;
    }

    // Returns the default value when the key is missing
    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        if (context != null) {
            SharedPreferences sharedPreferences = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getString(key, defaultValue);
            }
        }
        return defaultValue;
    }

    public static boolean isTutorialShown(Context context) {
        Boolean cache;
        // Values in the map are plain Objects; this key is only ever stored as a Boolean, which
        // the cast depends on.
        Object o = getCache().get("TUTORIAL_SHOWN");
        if (o != null) {
            cache = (boolean) o;
        } else {
            cache = false;
            // On a miss with a null context, false is returned without caching, so a later call
            // that has a context still reads the store.
            if (context != null) {
                cache = getBoolean(context, "TUTORIAL_SHOWN");
                getCache().put("TUTORIAL_SHOWN", cache);
            }
        }
        return cache;
    }

    /**
     * The only writer that catches Throwables; putInt, putLong and putString let exceptions from
     * the editor propagate.
     */
    public static void putBoolean(Context context, String str, boolean z) {
        if (context != null) {
            try {
                Editor edit = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE).edit();
                edit.putBoolean(str, z);
                // apply() queues the disk write; reads made right after see the new value from
                // memory.
                edit.apply();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void putInt(Context context, String openTitleValueKey, int Value) {
        if (context != null) {
            Editor edit = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE).edit();
            edit.putInt(openTitleValueKey, Value);
            edit.apply();
        }
    }

    public static void putLong(Context context, String NotificationTimeKey, Long currentTimeMillis) {
        if (context != null) {
            Editor edit = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE).edit();
            edit.putLong(NotificationTimeKey, currentTimeMillis);
            edit.apply();
        }
    }

    public static void putString(Context context, String lastValueKey, String s2) {
        if (context != null) {
            Editor editor = context.getSharedPreferences(APP_PREF_NAME, Context.MODE_PRIVATE).edit();
            editor.putString(lastValueKey, s2);
            editor.apply();
        }
    }

    /**
     * Created on first use. The put methods do not touch this map, so a cached getter keeps its
     * first value for a key until the map entry itself changes.
     */
    public static HashMap getCache() {
        if (cache == null) {
            cache = new HashMap();
        }
        return cache;
    }

    public static String getAppVersion(Context context) {
        try {
            // Reads versionName from this package's own PackageInfo; a failed lookup is printed
            // and becomes "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static long getHdrTrialStartTime() {
        Long value;
        Object o = getCache().get("hdr_trial_start_time");
        if (o != null) {
            value = (Long) o;
        } else {
            // An absent key gives -1, and a null app context gives 0. Either result is cached, so
            // later calls return it without rereading the store.
            value = getLongWithDefault(AppContextHolder.Companion.getAppContext(), "hdr_trial_start_time", -1L);
            getCache().put("hdr_trial_start_time", value);
        }
        return value;
    }

    public static String getAppLanguage(Context context) {
        String str;
        Object o = getCache().get("APP_LANGAUGE");
        if (o != null) {
            str = (String) o;
        } else {
            // A null context returns "" and caches nothing.
            str = "";
            if (context != null) {
                // getString returns null for an absent key, and storing null makes the get above
                // miss again. Every call therefore rereads the store until a language is saved.
                str = getString(context, "APP_LANGAUGE");
                getCache().put("APP_LANGAUGE", str);
            }
        }
        return str;
    }

    public static void setTutorialShown(Context context) {
        // The map is set first, so isTutorialShown reports true at once, whatever the state of the
        // preferences write.
        getCache().put("TUTORIAL_SHOWN", true);
        putBoolean(context, "TUTORIAL_SHOWN", true);
    }

}
