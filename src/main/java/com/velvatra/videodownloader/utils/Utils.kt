/*
 * Helpers for browser and settings screens: they wipe WebView cookies, storage and cache, check
 * whether a service is running, build a list divider, hide the keyboard, trim typed URLs and show
 * a confirm bottom sheet. The bottom sheet ties several of them together. A boolean picks its
 * texts and its confirm action, which either clears search history on a background coroutine or
 * calls clearCookiesAndCache, then shows a snackbar on the activity view whose id is parentLayout.
 * While the sheet is open, nativeAdBtmSheet fills its ad slot first from the cached ad, if there
 * is one, and then from a freshly loaded ad, which also becomes the cached ad for the next sheet.
 */
package com.velvatra.videodownloader.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.Rect
import android.os.IBinder
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebStorage
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import app.core.AdConfig
import app.files.Analytics
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.HistorySQLite
import com.velvatra.videodownloader.R as AppResources
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnActivity
import com.ixrovel.addownplayer.NativeAdCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger

    object Utils {
        /**
         * Deletes every cookie and all Web Storage data held for the app's WebViews; any exception
         * is logged rather than thrown to the caller.
         */
        fun clearCookiesAndCache(context: Context?) {
            try {
                CookieSyncManager.createInstance(context)
                val cookieManager = CookieManager.getInstance()
                // Cookie removal is asynchronous, and the null callback means the caller is never
                // told when it has finished.
                cookieManager.removeAllCookies(null)
                WebStorage.getInstance().deleteAllData()
            } catch (e: java.lang.Exception) {
                ErrorLogger.getInstance().log(e.toString())
            }

        }

        /**
         * Returns at once for a null activity; otherwise clears the WebView cache and reports it
         * in a snackbar.
         */
        fun clearCache(activity: Activity?, parentLayout: Int) {
            if (activity == null) {
                return
            }
            try {
                // A throwaway WebView is created only to reach the clear calls; clearCache(true)
                // also deletes the cached files on disk.
                val webView = WebView(activity)
                webView.clearCache(true)
                webView.clearHistory()
                webView.clearFormData()

                // parentLayout must be the id of a view in this activity, because the snackbar is
                // anchored to that view.
                val parentView = activity.findViewById<View>(parentLayout)

                val snackbar = Snackbar.make(parentView, activity.getString(AppResources.string.cache_cleared), Snackbar.LENGTH_LONG)
                val sbView = snackbar.getView()
                // snackbar_text is the Material id of the message TextView inside the snackbar, so
                // its colour can be changed here.
                val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                textView.setTextColor(activity.resources.getColor(com.ixrovel.addownplayer.R.color.d))
                snackbar.show()

            } catch (e: Throwable) {
            }
        }

        /**
         * Matches the fully qualified class name against the component class of each running
         * service and stops at the first match; an empty list gives false.
         */
        fun isServiceRunning(serviceClass: Class<*>,context: Context): Boolean {
            val manager = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            // Integer.MAX_VALUE asks for the whole list of running services, with no size cap.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun createDivider(context: Context): DividerItemDecoration {
            // The override replaces the base item offsets, so the drawable's own height is not
            // reserved; each item gets 4 dp above and below, 8 dp between neighbours.
            val itemDecoration = object : DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val dpValue = 4
                    val d = context.getResources().getDisplayMetrics()
                    // Rounds up to whole pixels: at density 2.75, 4 dp gives 11.0 px and stays 11;
                    // at density 1.33 it gives 5.32 px and becomes 6.
                    val px =
                        Math.ceil(
                            TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP,
                                dpValue.toFloat(),
                                d
                            ).toDouble()
                        ).toInt()
                    outRect.bottom = px
                    outRect.top = px
                }
            }
            val drawable = context.resources.getDrawable(AppResources.drawable.greydivider)
            itemDecoration.setDrawable(drawable)
            return itemDecoration
        }


         /**
          * Does nothing if ThemeUtils reports the activity is no longer alive or if there is no
          * window token; flag 0 means no extra hide flags.
          */
         fun hideSoftKeyboard(activity: Activity, token: IBinder?) {
            if (!ThemeUtils.isActivityAlive(activity))
                return
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)  as InputMethodManager
            if (token!=null)
                imm.hideSoftInputFromWindow(token, 0)
        }

        /**
         * Keeps only the text before the first space: "abc def" gives "abc", a string with no
         * space comes back whole, and a leading space gives an empty string.
         */
        fun getValidUrlBeforeSpace(str: String): String = str.substringBefore(" ")

        fun showDialogConfirmBottomSheet(activity: Activity, isForHistory: Boolean, parentLayout: Int) {

            // Running inside activity.run lets resources, getString and findViewById below resolve
            // against the activity.
            activity.run {
                val modalDialogContent: View = activity.layoutInflater.inflate(R.layout.d, null)
                val modalDialog = BottomSheetDialog(activity)
                modalDialog.setContentView(modalDialogContent)
                modalDialog.show()
                modalDialog.setCanceledOnTouchOutside(true)

                // Views looked up in the dialog can be null, so each one is checked before use.
                val btm_cancel = modalDialog.findViewById<ImageView>(AppResources.id.bs_cancel)
                val bottom_sheet_native_ads = modalDialog.findViewById<FrameLayout>(R.id.b0)
                if (bottom_sheet_native_ads != null) {
                    // The ad is requested only when the sheet has an ad container.
                    nativeAdBtmSheet(activity, false, bottom_sheet_native_ads)
                }
                if (btm_cancel != null) {
                    btm_cancel.setOnClickListener {
                        modalDialog.dismiss()
                        // Analytics are logged only in history mode; a cookie-mode cancel just
                        // closes the sheet.
                        if (isForHistory) Analytics.logEvent(activity, "VideoDownloaderSetting_History", "Clear", "Cross")
                    }
                }

                val tv_cancel = modalDialog.findViewById<TextView>(R.id.i0)
                val tv_header = modalDialog.findViewById<TextView>(R.id.T0)
                val tv_msg = modalDialog.findViewById<TextView>(AppResources.id.message)
                if (isForHistory) {
                    tv_header?.text = resources.getString(AppResources.string.clear_history)
                    tv_msg?.text = resources.getString(AppResources.string.delete_your_search_hostory)
                } else {
                    tv_header?.text = resources.getString(AppResources.string.clear_cookies_key)
                    tv_msg?.text = resources.getString(AppResources.string.clear_your_cookies)
                }

                tv_cancel?.text = getString(R.string.z)
                if (tv_cancel != null) {
                    tv_cancel.setOnClickListener {
                        modalDialog.dismiss()
                        val genericSnackbar: Snackbar
                        if (isForHistory) {
                            // The database delete runs in an IO coroutine started here; the
                            // snackbar below is built and shown right after the launch, on the
                            // click thread.
                            CoroutineScope(Dispatchers.IO).launch {
                                try {
                                    HistorySQLite(activity).clearHistory()
                                } catch (e: Throwable) {
                                    ErrorLogger.getInstance().log(e.toString())
                                }
                            }

                            // findViewById here searches the activity, not the dialog, so
                            // parentLayout must belong to the activity layout.
                            genericSnackbar = Snackbar.make(findViewById(parentLayout), getString(AppResources.string.history_cleared), Snackbar.LENGTH_LONG)
                            Analytics.logEvent(activity, "VideoDownloaderSetting_History", "Clear", "Ok")
                        } else {
                            genericSnackbar = Snackbar.make(findViewById(parentLayout), getString(AppResources.string.cookies_cleared), Snackbar.LENGTH_LONG)
                            // The cookie and storage wipe is started on the click thread;
                            // removeAllCookies itself finishes asynchronously.
                            clearCookiesAndCache(activity)

                        }
                        val sbView = genericSnackbar.getView()
                        val textView = sbView.findViewById<View>(com.google.android.material.R.id.snackbar_text) as TextView
                        textView.setTextColor(resources.getColor(com.ixrovel.addownplayer.R.color.d))
                        genericSnackbar.show()

                    }
                }

            }

        }

         /**
          * Shows a native ad in adContainer only when remote config enables ads.
          */
         fun nativeAdBtmSheet(activity: Activity, showVideo: Boolean, adContainer: FrameLayout) {
            MainScope().launch {
                // The config check runs on the IO dispatcher, and its result comes back to the
                // main-thread coroutine before any view is touched.
                val isNativeEnabled = withContext(Dispatchers.IO) {
                    RemoteConfigUtils.isAdsConfigEnabled(activity)
                }
                if (!isNativeEnabled) return@launch
                var ifBottomSheetNative: NativeAd? = null
                ifBottomSheetNative = NativeAdCache.getInstance().getAd()
                // A single inflated ad view serves both the cached ad and the freshly loaded one,
                // so a new ad replaces the old one in the same view.
                val native = activity.layoutInflater.inflate(R.layout.u, null) as NativeAdView

                if (ifBottomSheetNative != null) {
                    // The cached ad is bound only while the activity is still alive.
                    if (ThemeUtils.isActivityAlive(activity)) {
                        try {
                            run {
                                RemoteConfigUtils.bindNativeAdView(ifBottomSheetNative, native)
                                // Clearing the container first keeps it to exactly one ad view.
                                adContainer.removeAllViews()
                                adContainer.addView(native)
                                adContainer.visibility = View.VISIBLE
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }
                // A new ad is requested even when a cached one is already on screen.
                loadNativeAd(AdConfig.nativeAdId(), onNativeAdLoaded = { nativeAdLoaded ->
                    runOnActivity(activity)
                    {
                        try {
                            run {
                                // On success the new ad becomes the cached ad, so the next sheet
                                // can show it straight away.
                                NativeAdCache.getInstance().setAd(nativeAdLoaded)
                                RemoteConfigUtils.bindNativeAdView(nativeAdLoaded, native)
                                adContainer.removeAllViews()
                                adContainer.addView(native)
                                adContainer.visibility = View.VISIBLE
                            }
                        } catch (e: Throwable) {
                        }
                    }
                }, onAdFailedToLoad = { errorCode ->

                })
            }
        }
    }
