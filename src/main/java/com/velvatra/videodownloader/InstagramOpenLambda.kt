/*
 * Handles the reels button on the home page: once the activity is alive and a network is present,
 * it either shows the reels help screen or opens the Instagram app. The help flag defaults to
 * true, so the first tap shows help and clears the flag, and the next tap opens the app. If the
 * app is not installed, a bottom sheet offers the website or the store page. The BTN_InstaReels
 * event is logged on the no-network return and at the end.
 */
package com.velvatra.videodownloader

import android.content.Intent
import android.net.Uri
import android.view.View
import com.example.resources.ThemeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.core.AnalyticsLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InstagramOpenLambda(private val fragment: NewHomePageFragment) {

    suspend fun invoke() {
        // A finished or missing activity ends the call with no event logged.
        if (!ThemeUtils.isActivityAlive(fragment.getActivity())) {
            return
        }
        if (!ThemeUtils.isNetworkAvailable(fragment.getActivity())) {
            // Without a network, the no-internet sheet is shown and the call stops before any help
            // screen or launch.
            ThemeUtils.showBottomSheet(
                fragment.getActivity(),
                com.example.resources.R.layout.no_internet_sheet
            )
            AnalyticsLogger.logEventWithParam(
                fragment.getContext(),
                "BTN_InstaReels",
                "Coming_From",
                "VideoDownloader"
            )
            return
        }
        // The preference read runs on Dispatchers.IO, and the activity start below runs back on
        // the caller's context.
        val isReelsHelpShown = withContext(Dispatchers.IO) {
            ReelsHelpShownLambda(fragment).invoke()
        }
        if (isReelsHelpShown) {
            fragment.getActivity()
                ?.startActivity(Intent(fragment.getActivity(), ReelsHelpScreen::class.java))
            withContext(Dispatchers.IO) {
                ReelsHelpPrefResetLambda(fragment).invoke()
            }
        } else {
            try {
                val launchIntentForPackage = fragment.getActivity()?.getPackageManager()
                    ?.getLaunchIntentForPackage("com.instagram.android")
                if (launchIntentForPackage != null) {
                    // Launches the app with request code 420, so any result comes back to the
                    // fragment's onActivityResult.
                    fragment.startActivityForResult(launchIntentForPackage, 420)
                } else if (fragment.getContext() != null) {
                    // Instagram is not installed: offer browser or Play Store instead
                    val bottomSheetDialog = BottomSheetDialog(fragment.requireContext())
                    bottomSheetDialog.setContentView(R.layout.dialog_open_instagram)
                    bottomSheetDialog.findViewById<View>(R.id.open_browser)
                        ?.setOnClickListener {
                            // The browser option works only when the host is the main screen,
                            // which owns openUrlInBrowser; the sheet is dismissed either way.
                            if (ThemeUtils.isActivityAlive(fragment.getActivity()) && fragment.getActivity() is RocksDownloaderMainScreen) {
                                (fragment.getActivity() as RocksDownloaderMainScreen)
                                    .openUrlInBrowser("https://www.instagram.com")
                            }
                            bottomSheetDialog.dismiss()
                        }
                    bottomSheetDialog.findViewById<View>(R.id.insta_cancel)
                        ?.setOnClickListener { bottomSheetDialog.dismiss() }
                    bottomSheetDialog.findViewById<View>(R.id.open_play_store)
                        ?.setOnClickListener {
                            // A failure to open the store page is ignored, and the sheet still
                            // closes.
                            try {
                                fragment.startActivity(
                                    Intent(
                                        "android.intent.action.VIEW",
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")
                                    )
                                )
                            } catch (th: Throwable) {
                            }
                            bottomSheetDialog.dismiss()
                        }
                    bottomSheetDialog.show()
                }
            } catch (e: Exception) {
                // If looking up or launching the app throws, the store page is opened directly
                // instead, and failures there are ignored.
                try {
                    fragment.startActivity(
                        Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")
                        )
                    )
                } catch (th2: Throwable) {
                }
            }
        }
        AnalyticsLogger.logEventWithParam(
            fragment.getContext(),
            "BTN_InstaReels",
            "Coming_From",
            "VideoDownloader"
        )
    }
}
