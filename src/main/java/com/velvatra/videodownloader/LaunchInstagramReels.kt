/*
 * Handles the reels button on the home fragment. It stops when the host activity is gone, shows a
 * no-internet sheet when offline, and otherwise opens either the help screen or the external app.
 * One preference, read by isReelsHelpShown and cleared by markReelsHelpShown, makes the help
 * screen appear on the first tap and the app launch on later taps. If the app cannot be launched,
 * a bottom sheet offers the browser or the store page.
 */
package com.velvatra.videodownloader

import app.files.Analytics
import android.content.Intent
import android.net.Uri
import android.view.View
import com.example.resources.ThemeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewHomePageFragment.launchInstagramReels() {
    // Nothing runs when the activity is not alive, not even the analytics event.
    if (!ThemeUtils.instance.isActivityAlive(activity)) {
        return
    }
    val isNetwork = ThemeUtils.instance.isNetworkConnected(activity)
    if (!isNetwork) {
        ThemeUtils.instance.showBottomSheet(activity, com.example.resources.R.layout.no_internet_dialog)
        Analytics.logEvent(context, "BTN_InstaReels", "Coming_From", "VideoDownloader")
        return
    }
    // A true value means the help has not been shown yet, because the stored default is true.
    val isHelpShown = withContext(Dispatchers.IO) {
        isReelsHelpShown()
    }
    if (isHelpShown) {
        activity?.startActivity(Intent(activity, ReelsHelpScreen::class.java))
        // Clearing the flag here sends the next call to the launch branch.
        withContext(Dispatchers.IO) {
            markReelsHelpShown()
        }
    } else {
        try {
            // A null intent means no launchable activity for that package, which leads to the
            // sheet below.
            val intent =
                activity
                    ?.packageManager
                    ?.getLaunchIntentForPackage("com.instagram.android")
            if (intent != null) {
                // The result returns to this fragment under request code 420.
                startActivityForResult(intent, 420)
            } else {
                context?.let { context ->
                    val dialog = BottomSheetDialog(requireContext())
                    dialog.setContentView(R.layout.dialog_open_instagram)
                    val openInBrowser = dialog.findViewById<View>(R.id.open_browser)
                    if (openInBrowser != null) {
                        openInBrowser.setOnClickListener {
                            // Only a RocksDownloaderMainScreen host opens the browser; with any
                            // other host the tap just closes the sheet.
                            if (ThemeUtils.instance.isActivityAlive(activity) && activity is RocksDownloaderMainScreen) {
                                (activity as RocksDownloaderMainScreen).openUrlInBrowser("https://www.instagram.com")
                            }
                            dialog.dismiss()
                        }
                    }
                    val openDialogCancel = dialog.findViewById<View>(R.id.insta_cancel)
                    if (openDialogCancel != null) {
                        openDialogCancel.setOnClickListener {
                            dialog.dismiss()
                        }
                    }
                    val openInPlaystore = dialog.findViewById<View>(R.id.open_play_store)
                    if (openInPlaystore != null) {
                        openInPlaystore.setOnClickListener {
                            // If no activity can handle the store link, runCatching discards the
                            // failure, and the sheet is dismissed either way.
                            runCatching {
                                startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW, Uri.parse(
                                            "https://play.google.com/store/apps/details?id=com.instagram.android"
                                        )
                                    )
                                )
                            }
                            dialog.dismiss()
                        }
                    }
                    dialog.show()
                }
            }
        } catch (ex: Exception) {
            // Any exception while looking up the app or building the sheet falls back to the store
            // page.
            runCatching {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "https://play.google.com/store/apps/details?id=com.instagram.android"
                        )
                    )
                )
            }
        }
    }
    // The offline path logs this same event before it returns.
    Analytics.logEvent(context, "BTN_InstaReels", "Coming_From", "VideoDownloader")
}
