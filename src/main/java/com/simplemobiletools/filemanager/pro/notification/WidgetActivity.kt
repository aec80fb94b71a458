/*
 * Presents a screen where the user picks one of four home-screen widgets to pin, and fills a
 * native ad slot on the same screen. Each widget button logs an analytics event and then asks
 * AppWidgetManager to pin the matching provider class. When the launcher cannot pin, a dialog is
 * shown instead. The ad path starts once from onCreate: a remote-config flag, read off the main
 * thread, decides whether any native ad is shown. If it is, an ad already held in NativeAdStore is
 * displayed at once, and a newly loaded ad is stored there and then fills the same view.
 */
package com.simplemobiletools.filemanager.pro.notification

import kotlinx.coroutines.Dispatchers
import android.app.Dialog
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.ui.AnalyticsLogger
import app.util3.ActivityUtils
import com.example.fastcharging.R
import com.example.resources.NativeAdStore
import com.example.resources.RemoteConfigUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnUiThreadSafe
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.databinding.ActivityWidgetBinding
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WidgetActivity : BaseParentActivityFileManager()
{

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the click listeners
     * and addNativeAd reach their views through this same instance.
     */
    private val binding: ActivityWidgetBinding by lazy {
        ActivityWidgetBinding.inflate(this.layoutInflater)
    }

    /**
     * Puts an ad into the nativeAdWidget container and is called for both the stored ad and a
     * freshly loaded one, with the same adView each time. Nothing happens when adView is null or
     * AppUtils.isAdFree() returns true.
     */
    private fun addNativeAd(nativeAd: NativeAd, adView: NativeAdView?)
    {
        if (adView != null && !AppUtils.isAdFree())
        {
            ActivityUtils.populateNativeAdView(nativeAd, adView)
            // Clearing the container first detaches adView if an earlier call already added it.
            // Adding a view that still has a parent throws IllegalStateException, so the second
            // call for the same adView depends on this step.
            binding.nativeAdWidget.removeAllViews()
            binding.nativeAdWidget.addView(adView)
            // Visibility is only ever set here, to VISIBLE; nothing in this class hides the
            // container again.
            binding.nativeAdWidget.visibility = View.VISIBLE
        }
    }

    /**
     * Runs when the launcher reports that pinning is unsupported. The dialog is built from
     * dialog_view_layout, and its cancel_button, when that view exists, dismisses it.
     */
    private fun createErrorDialog()
    {

        // Inflated with a null parent because the Dialog, not a view group, hosts the view.
        val alertDialogView = LayoutInflater.from(this).inflate(AppResources.layout.dialog_view_layout, null, false)
        val dialog = Dialog(this, AppResources.style.MyDialogStyle)
        dialog.setContentView(alertDialogView)
        dialog.show()
        val dialogButtonCancel = alertDialogView.findViewById<View>(AppResources.id.cancel_button)
        dialogButtonCancel?.setOnClickListener {
            dialog?.dismiss()
        }

    }

    private fun refreshAd()
    {
        lifecycleScope.launch {
            // The remote-config read runs in the Dispatchers.IO context. The result comes back inside
            // lifecycleScope, which is cancelled when the activity is destroyed.
            val isEntryInstEnabled = withContext(Dispatchers.IO) {
                RemoteConfigUtils.isEntryInstEnabled(this@WidgetActivity)
            }

            if (isEntryInstEnabled) {

                // Despite its name, this local holds one NativeAdView and shadows the activity's
                // binding field inside this block; addNativeAd still uses the field to reach the
                // container.
                val binding = layoutInflater.inflate(R.layout.native_ad_view, null) as NativeAdView

                // A stored ad, if there is one, is shown right away, so the slot is filled before
                // the new load completes.
                NativeAdStore.getInstance().nativeAd?.let{
                    addNativeAd(it, binding)
                }

                val id =AdConfig.getAdUnitId()
                // The first lambda stores the new ad in NativeAdStore and then repopulates the
                // same NativeAdView with it. The second lambda is empty, so nothing is done in
                // that case.
                loadNativeAd(id, { it ->
                    NativeAdStore.getInstance()
                        .setNativeAd(it)
                    // Switches to the UI thread because addNativeAd changes views.
                    runOnUiThreadSafe {
                        addNativeAd(it, binding)

                    }

                }, {

                })
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadBannerAd(40)
        resumeAndShowAd()
        // Returns at once; its work continues in lifecycleScope after onCreate has finished.
        refreshAd()

        // The four widget listeners below follow the same steps and differ only in the provider
        // class and the analytics labels.
        binding.widgetOne.setOnClickListener()
        {
            AnalyticsLogger.logEvent(this, "BTN_Widget_Recent", "Widget_Recent", "Widget_Recent")
            val appWidgetManager = this.getSystemService(AppWidgetManager::class.java)
            val myWidget = ComponentName(this, RecentMediaAppWidgetProvider::class.java)

            // When this is false the current launcher cannot pin widgets, and createErrorDialog
            // runs instead.
            if (appWidgetManager.isRequestPinAppWidgetSupported)
            {
                // From Android 12 (API 31, S), a PendingIntent must declare its mutability, so
                // FLAG_IMMUTABLE is added there; older versions get FLAG_UPDATE_CURRENT alone.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    // The success callback is a broadcast to the same provider class being pinned.
                    // The system sends it after the user accepts the pin.
                    val pinnedWidgetCallbackIntent = Intent(this, RecentMediaAppWidgetProvider::class.java)
                    // Every pin callback uses request code 0. The PendingIntents stay distinct
                    // because each intent targets a different provider component.
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    // No extras bundle is passed for the pin preview. The call returns without
                    // waiting for the user to answer.
                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                } else
                {
                    val pinnedWidgetCallbackIntent = Intent(this, RecentMediaAppWidgetProvider::class.java)
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                }

            } else
            {
                createErrorDialog()
            }

        }

        binding.widgetTwo.setOnClickListener()
        {
            // Same flow as widgetOne, for MediumRecentMediaAppWidgetProvider.
            AnalyticsLogger.logEvent(this, "BTN_Widget_Medium", "Widget_Medium", "Widget_Medium")
            val appWidgetManager = this.getSystemService(AppWidgetManager::class.java)
            val myWidget = ComponentName(this, MediumRecentMediaAppWidgetProvider::class.java)

            if (appWidgetManager.isRequestPinAppWidgetSupported)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    val pinnedWidgetCallbackIntent = Intent(this, MediumRecentMediaAppWidgetProvider::class.java)
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                } else
                {
                    val pinnedWidgetCallbackIntent = Intent(this, MediumRecentMediaAppWidgetProvider::class.java)
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                }

            } else
            {
                createErrorDialog()
            }

        }

        binding.widgetThree.setOnClickListener()
        {
            // Same flow as widgetOne, for BigRecentMediaAppWidgetProvider.
            AnalyticsLogger.logEvent(this, "BTN_Widget_Big", "Widget_Big", "Widget_Big")
            val appWidgetManager = this.getSystemService(AppWidgetManager::class.java)
            val myWidget = ComponentName(this, BigRecentMediaAppWidgetProvider::class.java)

            if (appWidgetManager.isRequestPinAppWidgetSupported)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    val pinnedWidgetCallbackIntent = Intent(this, BigRecentMediaAppWidgetProvider::class.java)
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                } else
                {
                    val pinnedWidgetCallbackIntent = Intent(this, BigRecentMediaAppWidgetProvider::class.java)
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                }

            } else
            {
                createErrorDialog()
            }
        }

        binding.widgetFour.setOnClickListener {
            // Same flow again, pinning WidgetforFileManager, whose onUpdate sets the click targets
            // of the pinned widget.
            AnalyticsLogger.logEvent(this, "BTN_Widget_Shortcut", "Widget_Shortcut", "Widget_Shortcut")
            val appWidgetManager = this.getSystemService(AppWidgetManager::class.java)
            val myWidget = ComponentName(this, WidgetforFileManager::class.java)

            if (appWidgetManager.isRequestPinAppWidgetSupported)
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
                {
                    val pinnedWidgetCallbackIntent = Intent(this, WidgetforFileManager::class.java)
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                } else
                {
                    val pinnedWidgetCallbackIntent = Intent(this, WidgetforFileManager::class.java)
                    val successCallback = PendingIntent.getBroadcast(
                        this,
                        0,
                        pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )

                    appWidgetManager.requestPinAppWidget(myWidget, null, successCallback)
                }

            } else
            {
                createErrorDialog()
            }
        }

        // Uses the activity's own back handling, so this button acts like the system back action.
        binding.backPress.setOnClickListener{
            onBackPressed()
        }
    }
}
