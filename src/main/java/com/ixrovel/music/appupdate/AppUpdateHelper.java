package com.ixrovel.music.appupdate;

import config.RemoteConfig;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import ads.AdManager;

/**
 * Helper class to manage in-app update and force update configurations using remote config.
 */
public abstract class AppUpdateHelper {

    /**
     * Callback interface for returning the in-app update time in hours.
     */
    public interface InAppUpdateCallback {
        /**
         * Gets the parsed hours or 24 on any failure; zero or negative values pass through
         * unchecked.
         */
        void onResult(int inAppTimeInHR);
    }

    /**
     * Returns whether force update is enabled via remote config.
     * If any exception occurs, it defaults to false.
     *
     * @param context Application or activity context.
     * @return true if force update is enabled, false otherwise.
     */
    public static boolean isForceUpdateEnabled(Context context) {
        try {
            // Initialize with the application context
            Context appContext = context.getApplicationContext();
            // Runs before RemoteConfig is read; any exception from either returns false.
            AdManager.initialize(appContext);

            // Return force update flag from RemoteConfig
            return RemoteConfig.getInstance().getBoolean("enable_force_update");
        } catch (Exception e) {
            // Fail-safe: don't force update if an exception occurs
            return false;
        }
    }

    /**
     * Fetches the in-app update time (in hours) from remote config.
     * The result is returned via a callback.
     *
     * @param context  Application or activity context.
     * @param callback Callback to be invoked with the update time.
     */
    public static void checkInAppUpdate(Context context, InAppUpdateCallback callback) {
        try {
            // Initialize with the application context
            Context appContext = context.getApplicationContext();
            AdManager.initialize(appContext);

            // Get remote config instance
            RemoteConfig remoteConfig = RemoteConfig.getInstance();

            // Attempt to fetch and activate remote config values
            Task<Boolean> task = remoteConfig.fetchAndActivate();

            // The callback fires later, when the fetch completes, not before this method returns.
            task.addOnCompleteListener(t -> handleInAppUpdateTask(remoteConfig, callback, t));

        } catch (Exception e) {
            Log.d("firebase_inAPP", "Exception: " + e);
            // Reached only if setup throws, so the listener is never registered and 24 is sent
            // once.
            callback.onResult(24); // fallback: 24 hours
        }
    }

    /**
     * Every branch calls the callback exactly once, with 24 as the fallback.
     */
    public static void handleInAppUpdateTask(RemoteConfig remoteConfig, InAppUpdateCallback callback, Task<Boolean> task) {
        if (task.isSuccessful()) {
            String raw = remoteConfig.getString("inapp_update_time");
            Log.d("firebase_inAPP", "inAppTimeInHR: " + raw);

            // Missing or blank values fall back to 24 without attempting a parse.
            if (raw == null || raw.trim().isEmpty()) {
                Log.d("firebase_inAPP", "inAppTimeInHR is empty or null");
                callback.onResult(24); // fallback: 24
                return;
            }

            Log.d("firebase_inAPP", "inAppTimeInHR: " + raw);

            try {
                // Trimmed so " 12 " parses to 12; "1.5" or "12h" throw and give 24.
                int hours = Integer.parseInt(raw.trim());
                callback.onResult(hours); // return actual value here
            } catch (NumberFormatException e) {
                Log.d("firebase_inAPP", "Invalid number format: " + e);
                callback.onResult(24); // fallback if parsing fails
            }
        } else {
            Log.d("firebase_inAPP", "Fetch failed");
            callback.onResult(24); // fallback
        }
    }

    /**
     * Parses the update sheet JSON from remote config, or returns null if it is missing or unreadable.
     */
    public static AppUpdateData getUpdateSheetData(Activity activity) {
        try {
            // Passes the activity itself, while the other methods pass its application context.
            AdManager.initialize(activity);
            RemoteConfig remoteConfig = RemoteConfig.getInstance();
            String updateSheetJson = remoteConfig.getString("UPDATE_SHEET_JSON");
            Log.d("jordan", "updateSheetJson:12 " + updateSheetJson);
            // An empty value returns null before Gson is used.
            if (updateSheetJson == null || TextUtils.isEmpty(updateSheetJson)) {
                return null;
            }
            Gson gson = new Gson();
            // Malformed JSON throws, is caught below, and yields null.
            return gson.fromJson(updateSheetJson, AppUpdateData.class);
        } catch (Exception e) {
            Log.d("jordan", "updateSheetJson:1 " + e.getMessage());
        }
        return null;
    }
}
