/*
 * Shows a cached full-screen open ad each time the whole process comes to the foreground, and
 * keeps one loaded between shows. The constructor registers for per-activity callbacks and for
 * process lifecycle events. The activity callbacks track the started or resumed activity that the
 * ad is shown on, and the process start event drives showing. A loaded ad counts as usable for two
 * hours from loadTime. That time is saved through Config on a background executor after each load
 * and read back when the manager is built. Dismissing an ad or failing to show it clears the ad
 * and starts the next load.
 */
package app;

import ads.FullScreenCallback;
import ads.OpenAd;

import api.request.AdRequest;
import api.request.LoadCallback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zenrera.textrecognizer.TextRecHomeActivity;
import com.beldarex.hiderx.PrivacyPolicyActivity;
import com.example.common_player.activity.CommonPlayerMainActivity;
import com.example.new_file_manager.App;
import com.example.resources.BgExecutor;
import com.example.resources.FullscreenNativeAdActivity;
import com.example.resources.GameWebViewActivity;
import com.velvatra.videodownloader.BrowserActivity;
import com.velvatra.videodownloader.BrowserDeepLink;
import com.google.android.libraries.ads.mobile.sdk.common.AdValue;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.next.gen.sdk.PaidEventKt;
import com.zenlalin.core_pulgin.core.utils.AppUtils;
import com.ixrovel.cloudstorage.CloudStorageConfig;
import com.simplemobiletools.filemanager.pro.ActivityForPrivacyPolicy;
import com.simplemobiletools.filemanager.pro.PermissionActivity;
import com.simplemobiletools.filemanager.pro.SplashScreen;
import com.simplemobiletools.filemanager.pro.helpers.Config;

import java.util.Date;

import app.core.AdConfig;
import app.core.AnalyticsLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class AppOpenAdManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Cached ad; null until a load succeeds, and null again after the ad is dismissed or fails to
     * show.
     */
    public OpenAd appOpenAd = null;
    public LoadCallback loadCallback;
    public Activity currentActivity;
    /**
     * Epoch milliseconds of the last successful load, restored from Config at startup;
     * wasLoadedWithin measures the ad's age from it.
     */
    public long loadTime = 0;
    /**
     * Static, so the showing state is shared by every instance; it is set when the ad appears and
     * cleared on dismiss or show failure.
     */
    public static boolean isShowingFullScreenAd = false;
    public App app;

    public AppOpenAdManager(App app) {
       this.app=app;
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Reads the saved load time off the calling thread; until that finishes, loadTime stays 0.
        BgExecutor.run(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return restoreLoadTime(app);
            }
        },null);
    }

    /**
     * Starts a load only when no usable ad is cached. Exceptions thrown while building or starting
     * the request are swallowed, and asynchronous load failures are only logged to analytics.
     */
    public void loadAd() {
        try {
            if (isAdAvailable()) {
                return;
            }
            loadCallback =
                    new LoadCallback() {
                        // Persists loadTime so it survives a restart; any error from Config is
                        // ignored.
                        public final Unit saveLastLoadedTime() {
                            try {
                                Config.Companion.newInstance(app.getApplicationContext()).setLastLoadedOpenAd(AppOpenAdManager.this.getLoadTime());
                            } catch (Throwable ignored) {

                            }
                            return null;
                        }

                        public void handleLoaded(OpenAd ad) {
                            AppOpenAdManager.this.setAppOpenAd(ad);
                            // The load time is stamped before the background save is scheduled, so
                            // getLoadTime there returns the new value.
                            AppOpenAdManager.this.setLoadTime(new Date().getTime());
                            BgExecutor.run(new Function0<Unit>() {
                                @Override
                                public Unit invoke() {
                                    return saveLastLoadedTime();
                                }
                            },null);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            AnalyticsLogger.log(AppOpenAdManager.this.app.getApplicationContext(), loadAdError.getMessage(), "APP_OPEN_AD_LOADED_FAILED");
                        }

                        @Override
                        public void onAdLoaded(Object object) {
                            handleLoaded((OpenAd) object);
                        }
                    };
            OpenAd.load(buildAdRequest(), loadCallback);
        } catch (Throwable ignored) {

        }
    }

    public final AdRequest buildAdRequest() {
        String ad_id = AdConfig.INSTANCE.getAdUnitId();
        return new AdRequest.Builder(ad_id).build();
    }

    /**
     * Usable means an ad is cached and was loaded less than two hours ago.
     */
    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(2L);
    }

    /**
     * True when the foreground activity was started with the FROM_WELCOME_NOTIFICATION extra; a
     * missing extra or a null activity gives false.
     */
    public final boolean isFromWelcomeNotification() {
        return currentActivity != null && currentActivity.getIntent().getBooleanExtra("FROM_WELCOME_NOTIFICATION", false);
    }

    public final Unit restoreLoadTime(App app) {
        loadTime = Config.Companion.newInstance(app.getApplicationContext()).getLastLoadedOpenAd();
        return null;
    }


    /**
     * There are three outcomes. Nothing happens while an interstitial is on screen. A load is
     * attempted when an open ad is already showing, none is usable, or AppUtils says to skip.
     * Otherwise the cached ad is shown on currentActivity.
     */
    public void showAdIfAvailable() {
        if (AdConfig.INSTANCE.isInterstitialShowing()) {
            Log.d("@Alex", "InterstitialIsShowAlready: ");
        } else if (isShowingFullScreenAd || !isAdAvailable() || AppUtils.shouldSkipAds()) {
            // loadAd returns at once if a usable ad is still cached, so this path only refills a
            // missing or stale ad.
            loadAd();
        } else {
            FullScreenCallback fullScreenCallback =
                    new FullScreenCallback() {
                        // Dismissal and show failure reset state the same way: drop the spent ad,
                        // clear the static flag, then preload the next ad.
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AppOpenAdManager.this.setAppOpenAd(null);
                            AppOpenAdManager.setShowingFullScreenAd(false);
                            AppOpenAdManager.this.loadAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
                            AppOpenAdManager.this.setAppOpenAd(null);
                            AppOpenAdManager.setShowingFullScreenAd(false);
                            AppOpenAdManager.this.loadAd();
                        }

                        @Override
                        public void onAdPaid(AdValue adValue) {
                            FullScreenCallback.super.onAdPaid(adValue);
                            try {
                                // Revenue reporting is best effort; any throwable from it is
                                // ignored so the show flow continues.
                                PaidEventKt.setAdTracking(adValue, AdConfig.INSTANCE.getAdUnitId(), AppOpenAdManager.this.appOpenAd.getResponseInfo(), 2);
                            } catch (Throwable ignored) {

                            }
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            AppOpenAdManager.setShowingFullScreenAd(true);
                        }
                    };
            // The callback is attached before show so it receives the events from this display.
            appOpenAd.setAdEventCallback(fullScreenCallback);
            appOpenAd.show(currentActivity);
        }
    }

    /**
     * Compares elapsed milliseconds with whole hours. For 2 the limit is 2 × 3,600,000 = 7,200,000
     * ms, so an ad loaded 90 minutes ago (5,400,000 ms) still counts. The int constant is
     * multiplied by a long, so the product is computed as a long.
     */
    public final boolean wasLoadedWithin(long longValue) {
        return new Date().getTime() - loadTime < 3600000 * longValue;
    }


    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    /**
     * Clears the reference when any activity is destroyed, not only the tracked one.
     */
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivityResumed(Activity activity) {
        // Start and resume both record the activity that an ad would be shown on.
        currentActivity = activity;
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    /**
     * Fires when the app as a whole enters the foreground, not for each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // An enabled CloudStorageConfig flag suppresses one foreground show and is reset here, so
        // the next start is handled normally.
        if (CloudStorageConfig.isEnabled()) {
            CloudStorageConfig.setEnabled(false);
        } else if (!(currentActivity instanceof SplashScreen) &&
                !(currentActivity instanceof PermissionActivity) &&
                !(currentActivity instanceof BrowserActivity) &&
                !(currentActivity instanceof PrivacyPolicyActivity) &&
                !(currentActivity instanceof ActivityForPrivacyPolicy) &&
                !(currentActivity instanceof GameWebViewActivity) &&
                !(currentActivity instanceof BrowserDeepLink) &&
                !(currentActivity instanceof TextRecHomeActivity) &&
                !(currentActivity instanceof FullscreenNativeAdActivity) &&
                !(currentActivity instanceof CommonPlayerMainActivity) &&
                !isFromWelcomeNotification()) {
            // Reached only when the foreground activity is none of the listed screens and was not
            // opened from the welcome notification; a null activity also passes every check.
            showAdIfAvailable();
        }
    }

    private void setAppOpenAd(OpenAd ad) {
        appOpenAd= ad;
    }
    private static void setShowingFullScreenAd(boolean showing) {
        isShowingFullScreenAd= showing;
    }

    private long getLoadTime() {
        return  loadTime;
    }
    private void setLoadTime(long time) {
        loadTime= time;
    }
}
