/*
 * Displays a web page whose URL comes from the intent, showing a loading dialog until a page
 * finishes and a retry panel if loading fails. A toolbar_title extra of exactly "game" turns on
 * game mode: a custom back icon replaces the toolbar, no interstitial ad is requested, and leaving
 * goes through an exit dialog. Outside game mode, ad settings are read on a background thread and
 * an interstitial is loaded afterwards if the activity is still alive. Back first walks the
 * WebView history; once it is empty, it opens the splash screen or the game exit dialog, whose
 * choices start the next screen in a cleared task.
 */
package com.simplemobiletools.filemanager.pro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.example.resources.ConstantsKt;
import com.example.resources.CoroutineThread;
import com.example.resources.RemoteConfigUtils;
import com.example.resources.ThemeUtils;
import com.google.android.material.appbar.AppBarLayout;

import app.core.AnalyticsLogger;
import app.core.LoadingDialog;

import java.util.Objects;

public class NotificationWVActivity extends AppCompatActivity {

    /**
     * Intent extra read by setUpToolbar; only the exact value "game" turns on game mode.
     */
    public static final String TOOLBAR_TITLE_EXTRA = "toolbar_title";
    public WebView webView;
    /**
     * Holds the loading dialog while one is shown; showDialog creates a new one only when this is
     * null.
     */
    private LoadingDialog mAppProgressDialog;
    /**
     * Assigned in setUpToolbar, so that call has to come before the ad request and before back
     * handling.
     */
    private boolean fromGame;


    /**
     * Replaces the stored reference without dismissing any dialog already held.
     */
    public static void setProgressDialog(NotificationWVActivity activity, LoadingDialog mAppProgressDialog) {
        activity.mAppProgressDialog = mAppProgressDialog;
    }

    public static void dismissProgressDialog(NotificationWVActivity activity) {
        activity.dismissDialog();
    }

    public static void launchSplashScreen(NotificationWVActivity activity){
        activity.startSplashScreen();
    }

    private void dismissDialog() {
        // Dismisses only when a dialog exists, is showing and the activity is alive, and then
        // drops the reference.
        if ((mAppProgressDialog != null) && mAppProgressDialog.isShowing() && ThemeUtils.INSTANCE.isActivityAlive(NotificationWVActivity.this)) {
            mAppProgressDialog.dismiss();
            mAppProgressDialog = null;
        }
    }

    private void loadInterstitialAdForWVNotification() {
        // Game mode never requests an interstitial.
        if (!fromGame) {
            CoroutineThread thread = new CoroutineThread() {
                private String notificationAdId;
                private boolean adsEnabledForWeb;

                @Override
                public void doInBackground() {
                    // Remote config is read off the main thread, and both values are kept in
                    // fields of this anonymous object for onPostExecute.
                    adsEnabledForWeb = RemoteConfigUtils.INSTANCE.isInterstitialAdsEnabledForWeb(NotificationWVActivity.this);
                    notificationAdId = RemoteConfigUtils.INSTANCE.getNotificationAdId(NotificationWVActivity.this);
                }

                @Override
                public void onPostExecute() {
                    // The activity may have closed while the config was read, so it is checked
                    // again before the ad is loaded.
                    if (ThemeUtils.INSTANCE.isActivityAlive(NotificationWVActivity.this) && adsEnabledForWeb) {
                        ConstantsKt.loadInterstitialAd(NotificationWVActivity.this, notificationAdId, null);
                    }
                }
            };
            thread.executeForActivityLifeCycle(this);
        }
    }

    private void setUpToolbar() {
        ImageView imgBack = findViewById(AppResources.id.img_back);
        String toolbarTitle = getIntent().getStringExtra(TOOLBAR_TITLE_EXTRA);
        // Null, or any value other than exactly "game" such as "Game", leaves fromGame false.
        if (!TextUtils.isEmpty(toolbarTitle) && Objects.equals(toolbarTitle, "game")) {
            fromGame = true;
        }

        Log.d("exit_tag", "fromGame: " + fromGame);
        // Game mode keeps the custom back icon; otherwise the app bar is shown, the icon is hidden
        // and the toolbar becomes the action bar with an untitled up button handled in
        // onOptionsItemSelected.
        if (fromGame) {
            imgBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();

                }
            });
        } else {
            AppBarLayout toolbar = findViewById(AppResources.id.tolbar_wv);
            toolbar.setVisibility(View.VISIBLE);
            imgBack.setVisibility(View.GONE);
            Toolbar toobar = findViewById(AppResources.id.toolbar);
            setSupportActionBar(toobar);
            toobar.setTitle("");
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setDisplayShowHomeEnabled(true);
            }
        }
    }

    private void showDialog() {
        // At most one dialog exists at a time; the back key can cancel it, but a touch outside
        // cannot.
        if (mAppProgressDialog == null && ThemeUtils.INSTANCE.isActivityAlive(NotificationWVActivity.this)) {
            mAppProgressDialog = new LoadingDialog(NotificationWVActivity.this);
            mAppProgressDialog.setCancelable(true);
            mAppProgressDialog.setCanceledOnTouchOutside(false);
            mAppProgressDialog.show();
        }
    }

    private void showGameExitDialog() {
        // Does nothing when the activity is not alive, and any error while building or showing the
        // dialog is swallowed, leaving the page open.
        if (!ThemeUtils.INSTANCE.isActivityAlive(NotificationWVActivity.this)) {
            return;
        }
        try {
            AlertDialog.Builder backDialog = new AlertDialog.Builder(this);
            LayoutInflater inflater = LayoutInflater.from(this);
            View alertView = inflater.inflate(AppResources.layout.dialog_exit_game, null);
            backDialog.setView(alertView);
            Dialog dialog = backDialog.create();
            if (dialog.getWindow() != null) {
                // Transparent window background so only the inflated layout is visible.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            alertView.findViewById(AppResources.id.tv_positive_exit_game).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The positive choice opens the game screen in a new, cleared task, marked as
                    // coming from a notification.
                    Intent intent = new Intent(NotificationWVActivity.this, AmezGameActivity.class);
                    intent.putExtra("FROM_NOTIFICATION", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            });
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Back inside the dialog dismisses it and opens the splash screen; returning
                    // true consumes every key, so other keys do nothing while the dialog is open.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog.dismiss();
                        launchSplashScreen(NotificationWVActivity.this);
                    }
                    return true;
                }
            });

            alertView.findViewById(AppResources.id.tv_negative_exit_game).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    launchSplashScreen(NotificationWVActivity.this);
                }
            });

            dialog.show();
        } catch (Throwable ignored) {
        }
    }

    private void startSplashScreen() {
        // Restarts at the splash screen in a new, cleared task and closes this activity.
        Intent intent = new Intent(NotificationWVActivity.this, SplashScreen.class);
        intent.putExtra("FROM_NOTIFICATION", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Web history comes first: back returns to the previous page while there is one.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        if (fromGame) {
            showGameExitDialog();
        } else {
            startSplashScreen();
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_notification_wv);
        View layoutRetry = findViewById(AppResources.id.layout_retry);
        TextView btnRetry = findViewById(AppResources.id.btn_retry);
        // Has to run before loadInterstitialAdForWVNotification below so that fromGame is already
        // set.
        setUpToolbar();
        String url = getIntent().getStringExtra("URL");
        // The retry listener uses webView, which is assigned below before any tap can happen; it
        // hides the panel, reloads the same URL and requests the ad again.
        btnRetry.setOnClickListener(v -> {
            layoutRetry.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
            loadInterstitialAdForWVNotification();
        });
        webView = findViewById(AppResources.id.webViewN);
        // Shown before the load starts and closed by onPageFinished.
        showDialog();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            // To dismiss LoadingDialog once it is loaded
            @Override
            public void onPageFinished(WebView view, String url) {
                // The reference is cleared even when the dialog was not showing, so a later
                // showDialog call is free to create a new one.
                dismissProgressDialog(NotificationWVActivity.this);
                setProgressDialog(NotificationWVActivity.this, null);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Swaps the page out for the retry panel.
                layoutRetry.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            }
        });

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Loads url in WebView
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }

        // Logs an event every time this screen is created.
        AnalyticsLogger.logEvent(getApplicationContext(), "NOTIFICATION_MANAGER", "NOTIF_KEY", "WEBVIEW");
        // Loading Interstitial Ad
        loadInterstitialAdForWVNotification();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar up arrow follows the same path as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

}
