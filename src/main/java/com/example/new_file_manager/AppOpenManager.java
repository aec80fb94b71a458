/*
 * Manages a single cached full-screen app-open ad for the whole process. The constructor registers
 * it both for per-activity callbacks, which keep currentActivity up to date, and for process
 * lifecycle events, so onStart runs whenever the app returns to the foreground. loadAd fetches an
 * ad into appOpenAd and records the load time, and showAdIfAvailable displays it on the tracked
 * activity. Dismissing the ad or failing to show it clears appOpenAd and starts a new load, so
 * loading and showing alternate.
 */
package com.example.new_file_manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.beldarex.hiderx.PrivacyPolicyActivity;
import com.example.resources.GameWebViewActivity;
import com.example.resources.ThemeUtilsKt;
import com.velvatra.videodownloader.BrowserActivity;
import com.velvatra.videodownloader.BrowserDeepLink;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.zenlalin.core_pulgin.core.utils.AppUtils;
import com.ixrovel.addownplayer.ExoPlayerMainActivityFileManager;
import com.simplemobiletools.filemanager.pro.ActivityForPrivacyPolicy;
import com.simplemobiletools.filemanager.pro.PermissionActivity;
import com.simplemobiletools.filemanager.pro.SplashScreen;
import com.simplemobiletools.filemanager.pro.helpers.Config;

import java.util.Date;

import logging.AdEventLogger;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    private AppOpenAd appOpenAd = null;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private final App application;
    private Activity currentActivity;

    /**
     * Static, so the showing state is shared by every instance and not only this one.
     */
    private static boolean isShowingAd = false;

    /**
     * Milliseconds since the epoch of the last successful load; isLoadedWithin measures ad
     * freshness from it.
     */
    private long loadTime = 0;


    public AppOpenManager(App myApplication) {
        application = myApplication;
        application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);


        Config config = Config.Companion.newInstance(application.getApplicationContext());
        // Restores the persisted load time so freshness survives a restart, but appOpenAd still
        // starts null, so no ad is available until a load completes.
        loadTime = config.getLastLoadedOpenAd();
    }

    /**
     * LifecycleObserver method that shows the app open ad when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // Runs on the process ON_START event. Splash, permission, browser, privacy policy, game
        // web view, player and deep-link screens never trigger an ad, and neither does a launch
        // from the welcome notification.
        if (!(currentActivity instanceof SplashScreen) && !(currentActivity instanceof PermissionActivity)) {
            if (!(currentActivity instanceof BrowserActivity)&&!(currentActivity instanceof PrivacyPolicyActivity)&&!(currentActivity instanceof ActivityForPrivacyPolicy)&&!(currentActivity instanceof GameWebViewActivity)&&!(currentActivity instanceof ExoPlayerMainActivityFileManager)&&!(currentActivity instanceof BrowserDeepLink)) {
                if (!isFromWelcomeNotification()) {
                    showAdIfAvailable();
                }
            }
        }

    }

    /**
     * Does nothing while a fresh ad is cached, so repeated calls don't stack up requests.
     */
    public void loadAd() {
        // Do not load an ad if an unused one is still available.
        if (isAdAvailable()) {
            return;
        }

        // A new callback is built on every load, and the callback field is replaced each time.
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            /**
             * Called when an app open ad has loaded.
             *
             * @param ad the loaded app open ad.
             */
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                // The timestamp is stored in memory and in Config, so the four-hour freshness
                // window is measured from this moment.
                loadTime = (new Date()).getTime();
                Config config = Config.Companion.newInstance(application.getApplicationContext());
                config.setLastLoadedOpenAd(loadTime);
                // Logs every paid event using the ad's unit id and response info.
                ad.setOnPaidEventListener(adValue -> ThemeUtilsKt.logPaidEvent(application, adValue, ad.getAdUnitId(), ad.getResponseInfo(), 2));

            }

            public void onPaidEvent(@NonNull AdValue adValue) {

                ThemeUtilsKt.logPaidEvent(application, adValue, appOpenAd.getAdUnitId(), appOpenAd.getResponseInfo(), 2);

            }


            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // On failure appOpenAd is left unchanged, and only the error message is logged.
                AdEventLogger.logEvent(application.getApplicationContext(), loadAdError.getMessage(), "APP_OPEN_AD_LOADED_FAILED");

            }
        };


        AdRequest request = createAdRequest();
        if (application != null) {
            // The ad unit id comes from a string resource, not from code.
            String appOpenId = application.getResources().getString(com.example.resources.R.string.app_open_ad_id);
            AppOpenAd.load(application, appOpenId, request, loadCallback);
        }
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Check if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // Both conditions must hold: a held ad with no load time is never shown, and a held ad
        // older than four hours counts as absent.
        return appOpenAd != null && isLoadedWithin(4);
    }

    private boolean isLoadedWithin(long hours) {
        // With hours = 4 the limit is 4 × 3600 × 1000 = 14,400,000 ms. An ad loaded 3 h 59 min ago
        // passes, one loaded exactly 4 h ago fails.
        return (new Date()).getTime() - loadTime < hours * 3600 * 1000;
    }

    private boolean isFromWelcomeNotification() {
        if (currentActivity != null) {
            // The extra defaults to false when it is absent, and a null activity also yields
            // false.
            return currentActivity.getIntent().getBooleanExtra("FROM_WELCOME_NOTIFICATION", false);
        }
        return false;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {
        // If the app open ad is already showing, do not show the ad again.
        if (!isShowingAd && isAdAvailable()) {
            // In ad-free mode the ad is kept but not shown. loadAd then returns at once, since the
            // cached ad is still fresh.
            if (!AppUtils.isAdFree()) {
                FullScreenContentCallback fullScreenContentCallback =
                        new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Set the reference to null so isAdAvailable() returns false.
                                appOpenAd = null;
                                // Clearing the ad before calling loadAd matters: with appOpenAd
                                // still set, the availability check inside loadAd would skip the
                                // reload.
                                isShowingAd = false;

                                loadAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                appOpenAd = null;
                                isShowingAd = false;

                                loadAd();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // The flag is set only once the SDK reports the ad on screen, so a
                                // second onStart in between could still attempt a show.
                                isShowingAd = true;
                            }


                        };
                appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
                appOpenAd.show(currentActivity);
            } else {
                loadAd();
            }


        } else {
            // Reached when an ad is already showing or none is available. In the first case loadAd
            // returns immediately because appOpenAd is still held.
            loadAd();
        }
    }



    /**
     * ActivityLifecycleCallback methods.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }


    @Override
    public void onActivityStarted(Activity activity) {

        // Both started and resumed update the target, so the ad is shown on whichever activity
        // most recently came forward.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, whether or not it is the tracked one.
        currentActivity = null;
    }

}
