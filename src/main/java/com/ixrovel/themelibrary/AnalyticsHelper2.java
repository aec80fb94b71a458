/*
 * Sends Firebase Analytics events: each send builds a Bundle of string parameters and passes it,
 * with the event name, to FirebaseAnalytics.logEvent. Sends are scheduled in one of two ways. Some
 * use anonymous CoroutineThread subclasses, whose doInBackground does the send and which are
 * handed to execute. Others use UtilsKt.runOnIODispatcher lambdas that call the methods returning
 * Unit. trackEventSafely picks trackEventIfAlive or trackEventUnchecked by context type, and both
 * end in trackEvent. Errors while sending are caught and dropped, except in trackEvent, which
 * writes them to the debug log under "preload_tag".
 */
package com.ixrovel.themelibrary;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.helpers.AppHelper;
import kotlin.Unit;

public abstract class AnalyticsHelper2 {
    /**
     * Starts true, so methods that read it send nothing until other code sets it false. Only
     * logEventIfEnabled, logValueEvent, logSelectItem and logTwoParams read it; logEvent,
     * logScreen, logEventWithParam, logEventWithParamAndExtra and the trackEvent family ignore it.
     */
    public static boolean analyticsDisabled = true;

    /**
     * Logs the event only when the activity is alive and a network is connected; otherwise, or on
     * any Exception, nothing is sent. Returns null as its Unit value so it can serve as the body
     * of a lambda such as the one in logScreen.
     */
    public static Unit logEvent(final FragmentActivity activity, final String eventName) {
        try {
            if (AppHelper.isActivityAlive(activity) && AppHelper.isNetworkConnected(activity)) {
                FirebaseAnalytics.getInstance(activity).logEvent(eventName, null);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Sends the same parameterless event as logEvent, run through UtilsKt.runOnIODispatcher.
     */
    public static void logScreen(final FragmentActivity activity, final String eventName) {
        UtilsKt.runOnIODispatcher(() -> logEvent(activity, eventName));
    }

    public static void logEventIfEnabled(final Context context, final String eventName, final String keyname, final String value) {
        // Returning before the CoroutineThread is built means a disabled call creates no work at
        // all.
        if (analyticsDisabled) return;
        CoroutineThread coroutineThread = new CoroutineThread() {
            @Override
            public void doInBackground() {
                try {
                    if (context != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString(keyname, value);
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPostExecute() {

            }
        };
        coroutineThread.execute();
    }

    /**
     * Sends regardless of analyticsDisabled. The Bundle holds value under keyname and extra under
     * the fixed key "extra"; if keyname is also "extra", the second put replaces value, leaving
     * one entry.
     */
    public static void logEventWithParamAndExtra(final Context context, final String eventName, final String keyname, final String value, final String extra) {
        CoroutineThread coroutineThread = new CoroutineThread() {
            @Override
            public void doInBackground() {
                try {
                    if (context != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString(keyname, value);
                        bundle.putString("extra", extra);
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPostExecute() {

            }
        };
        coroutineThread.execute();
    }

    /**
     * Same single-parameter send as logEventIfEnabled, but it never reads analyticsDisabled, so
     * the event goes out even while that flag is true.
     */
    public static void logEventWithParam(final Context context, final String eventName, final String keyname, final String value) {
        CoroutineThread coroutineThread = new CoroutineThread() {
            @Override
            public void doInBackground() {
                try {
                    if (context != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString(keyname, value);
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPostExecute() {

            }
        };
        coroutineThread.execute();
    }

    /**
     * A FragmentActivity context runs in that activity's lifecycle scope with an alive check. Any
     * other context runs through runOnIODispatcher with no check. Throwables raised while scheduling are
     * dropped.
     */
    public static void trackEventSafely(final Context context, final String eventName, final String[] params, final String[] values) {
        try {
            if (context instanceof FragmentActivity) {
                FragmentActivity activity = (FragmentActivity) context;
                // Only FragmentActivity contexts reach this branch, which is what lets
                // trackEventIfAlive cast the context without a type check.
                UtilsKt.runOnIODispatcher(activity, () -> trackEventIfAlive(context, eventName, params, values));
            } else {
                UtilsKt.runOnIODispatcher(() -> trackEventUnchecked(context, eventName, params, values));
            }
        } catch (Throwable ignored) {

        }
    }

    /**
     * Precondition: context must be a FragmentActivity, because the cast below has no instanceof
     * test; trackEventSafely ensures this. A dead activity ends the call with nothing logged.
     */
    public static Unit trackEventIfAlive(Context context, String eventName, String[] params, String[] values) {
        if (!AppHelper.isActivityAlive((FragmentActivity) context)) return null;
        trackEvent(context, eventName, params, values);
        return null;
    }

    public static Unit trackEventUnchecked(Context context, String eventName, String[] params, String[] values) {
        trackEvent(context, eventName, params, values);
        return null;
    }

    public static void trackEvent(final Context context, final String eventName, final String[] paramNames, final String[] paramValues) {
        try {
            // Reading both lengths here makes a null array throw at once; the Throwable catch
            // below logs it and nothing is sent.
            Log.d("preload_tag", paramNames.length + " trackEvent: " + paramValues.length);
            // Mismatched arrays are dropped with only the log line above as a trace: names
            // {"a","b"} with values {"x"} log "2 trackEvent: 1" and return.
            if (paramValues.length != paramNames.length) {
                return;
            }
            // Connectivity is checked on the application context from AppContextHolder, not on the
            // context passed in, which only supplies the FirebaseAnalytics instance.
            if (context == null || !AppHelper.isNetworkConnected(AppContextHolder.Companion.getAppContext())) return;
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
            Bundle bundle = new Bundle();
            // Pairs names with values by position; a repeated name keeps the later value, so
            // {"k","k"} with {"1","2"} gives k = "2".
            for (int i = 0; i < paramNames.length; i++) {
                bundle.putString(paramNames[i], paramValues[i]);
            }
            Log.d("preload_tag", "trackEvent: " + bundle);
            firebaseAnalytics.logEvent(eventName, bundle);

        } catch (Throwable throwable) {
            Log.d("preload_tag", "Throwable: " + throwable);
        }
    }


    public static void logValueEvent(final Context context, final String value, final String eventName) {
        final CoroutineThread async = new CoroutineThread() {
            @Override
            public void doInBackground() {
                try {
                    if (context != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        // The same value goes out under two keys, "Value" and "select_item".
                        bundle.putString("Value", value);
                        bundle.putString("select_item", value);
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPostExecute() {

            }
        };
        // Unlike logEventIfEnabled, the CoroutineThread is built first, and the flag is read only
        // when deciding whether to execute it.
        if (!analyticsDisabled) async.execute();
    }


    public static void logSelectItem(final Context context, final String eventName, final String key, final String value) {
        final CoroutineThread coroutineThread = new CoroutineThread() {
            @Override
            public void doInBackground() {
                try {
                    if (context != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString("select_item", value);
                        // When key is "select_item", this put overwrites the one above with the
                        // same value, so the Bundle ends up with one entry instead of two.
                        bundle.putString(key, value);
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPostExecute() {

            }
        };
        if (!analyticsDisabled) coroutineThread.execute();
    }

    public static void logTwoParams(final Context context, final String eventName, final String key, final String value, final String key2, final String value2) {
        CoroutineThread coroutineThread = new CoroutineThread() {
            @Override
            public void doInBackground() {
                try {
                    if (context != null) {
                        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
                        Bundle bundle = new Bundle();
                        bundle.putString(key, value);
                        // If key2 equals key, value2 replaces value and only one entry is sent.
                        bundle.putString(key2, value2);
                        firebaseAnalytics.logEvent(eventName, bundle);
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onPostExecute() {

            }
        };
        if (!analyticsDisabled) coroutineThread.execute();
    }


}
