package com.simplemobiletools.filemanager.pro.activities

import adcache.PlayerAdCache
import ads.ExitAdCache
import ads.HomeAdCache
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageButton
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import appdata.AdUnitIds
import appdata.FileDataCache
import callbacks.PlayerCallback
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.fastcharging.ChargingAdCache
import com.example.resources.BannerAdCache
import com.example.resources.CategoryAdLoader
import com.example.resources.GameWebViewActivity
import com.example.resources.InterstitialAdCache
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.NativeAdCache
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.R as ResourcesR
import com.velvatra.videodownloader.RocksDownloaderMainScreen
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.ixrovel.cloudstorage.CloudStorageActivity
import com.ixrovel.themelibrary.R as ThemeR
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.commons.loadExitAd
import com.simplemobiletools.commons.showView
import com.simplemobiletools.filemanager.pro.AddShortcutActivity
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.FilterDuplicateHomeScreen
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.StatusSaverBottomSheetBinding
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import helpers.getInternalStoragePath
import helpers.isPathOnOtg
import helpers.populateNativeAdView
import java.io.File
import java.io.FilenameFilter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity,
    GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener, ItemsListListener,
    ActivityUpdateListener, PlayerCallback, CoroutineScope {

    private var backgroundPlayService: CommonBackgroundPlayService? = null
    private var bypassCategoryAdFlow = false
    private var isPremiumUser = false
    private var itemsListFragtment: ItemsListFragment? = null
    private var itemsListViewPagerFragment: ItemsListViewPagerFragment? = null
    private var onboardingSharedPreferenceVal: String? = null
    private var statusBottomSheetView: StatusSaverBottomSheetBinding? = null
    private var statusCount = 0
    private var videoPlayIcon: AppCompatImageButton? = null
    private var pathList = arrayListOf<String>()
    private var pathText = ""
    private var showVdExitAd = false

    @RequiresApi(Build.VERSION_CODES.N)
    private val notificationPermissionResultCallback: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) {
        // This runs whether the permission was granted or denied, because the result is not read.
        onboardingSharedPreferenceVal = "true"
        lifecycleScope.launch { onBoardingActivityLauncherTask(this@FileManagerMainActivity) }
    }
    private var filterDuplicateLauncher: ActivityResultLauncher<Intent>
    private var addShortcutLauncher: ActivityResultLauncher<Intent>
    private var addDriveLauncher: ActivityResultLauncher<Intent>
    private val downloaderLauncher: ActivityResultLauncher<Intent>

    private fun restoreHomeScreen() {
        binding.setting.visibility = View.VISIBLE
        binding.backMain.visibility = View.GONE
        // The premium icon is only ever made visible here, so a premium user's icon keeps whatever
        // state it already had.
        if (!isPremiumUser) {
            binding.premiumicon.visibility = View.VISIBLE
        }
        binding.appNameLogo.visibility = View.VISIBLE
        binding.lastLayout.showView()
        binding.lastLayoutItmfragment.hideView()
        hideAd()
        binding.toolbar.visibility = View.GONE
        // With pathList empty, a later OK result from the result launcher refreshes PDFs until a
        // path is added again.
        pathList.clear()
        itemsListFragtment?.hideOnlyZrp()
        binding.myhint.visibility = View.VISIBLE
        loadHomeFragment()
        Rateus_layer_filemanager.showRateUs(this)
    }

    private fun restoreHomeScreenFromFragment() {
        // Only the items list fragment changes the toolbar, so restore it when that one is shown
        if (supportFragmentManager.findFragmentById(R.id.home_fragment_holder) is ItemsListFragment) {
            binding.relative.visibility = View.VISIBLE
            binding.setting.visibility = View.VISIBLE
            binding.backMain.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            if (!isPremiumUser) {
                binding.premiumicon.visibility = View.VISIBLE
            }
            binding.appNameLogo.visibility = View.VISIBLE
            binding.lastLayout.showView()
            binding.lastLayoutItmfragment?.hideView()
            hideAd()
        }
        pathList.clear()
        itemsListFragtment?.hideOnlyZrp()
        binding.myhint.visibility = View.VISIBLE
        loadHomeFragment()
        Rateus_layer_filemanager.showRateUs(this)
    }

    private fun handleOnBoardingResult(result: ActivityResult) {
        // Any exception from preloading or the permission request is swallowed, and
        // onBoardingActivityLauncherTask is then not started on this path.
        runCatching {
            startPreloadOnHomeIfEnabled()
            // POST_NOTIFICATIONS is a runtime permission only from API 33. Older versions skip the
            // request and finish onboarding at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                notificationPermissionResultCallback.launch("android.permission.POST_NOTIFICATIONS")
            } else {
                onboardingSharedPreferenceVal = "true"
                lifecycleScope.launch { onBoardingActivityLauncherTask(this@FileManagerMainActivity) }
            }
        }
    }

    private fun openAddShortcut() {
        val intent = Intent(this, AddShortcutActivity::class.java)
        addShortcutLauncher.launch(intent)
    }

    private fun openAddDrive() {
        val intent = Intent(this, CloudStorageActivity::class.java)
        addDriveLauncher.launch(intent)
    }

    private fun openGameLink() {
        // Nothing happens once the activity is finishing or destroyed.
        if (ThemeUtils.isActivityAlive(this)) {
            if (ThemeUtils.isNetworkAvailable(this)) {
                val gameConfig = RemoteConfigUtils.getGameConfig(this)
                // If the config is null, url is null and the null-safe equals returns false, so
                // the in-app web view opens with no URL.
                val url = gameConfig?.url
                try {
                    // "Y" opens the link in a custom tab, anything else in the in-app web view
                    if (!gameConfig?.openExternally.equals("Y", true)) {
                        val intent = Intent(this, GameWebViewActivity::class.java)
                        intent.putExtra("url", url)
                        startActivity(intent)
                    } else {
                        val intent = CustomTabsIntent.Builder().build()
                        intent.launchUrl(this, Uri.parse(url))
                    }
                } catch (e: Exception) {
                }
            } else {
                ThemeUtils.showNoInternetDialog(this, ResourcesR.layout.no_internet_dialog)
            }
        }
    }

    private fun openWebLink() {
        val linkConfig = RemoteConfigUtils.getWebLinkConfig(this)
        val url = linkConfig?.url
        try {
            if (!linkConfig?.openExternally.equals("Y", true)) {
                val intent = Intent(this, GameWebViewActivity::class.java)
                intent.putExtra("url", url)
                startActivity(intent)
            } else {
                val intent = CustomTabsIntent.Builder().build()
                intent.launchUrl(this, Uri.parse(url))
            }
        } catch (e: Exception) {
        }
    }

    private fun showItemsListViewPagerFragment(manager: FragmentManager) {
        try {
            val transaction = manager.beginTransaction()
            // With the category interstitial off, the fragment is swapped at once. Otherwise the
            // transaction begun above is committed only when CategoryAdLoader runs the callback.
            if (!RemoteConfigUtils.isCategoryInterstitialEnabled(this)) {
                transaction.replace(R.id.home_fragment_holder, itemsListViewPagerFragment!!)
                // commitAllowingStateLoss lets a commit that arrives after the state is saved go
                // through without throwing.
                transaction.commitAllowingStateLoss()
            } else {
                // Show the category ad first, then switch the fragment
                CategoryAdLoader.showAndRun(this) {
                    transaction.replace(R.id.home_fragment_holder, itemsListViewPagerFragment!!)
                    transaction.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun showItemsListFragment(manager: FragmentManager) {
        try {
            val transaction = manager.beginTransaction()
            if (!RemoteConfigUtils.isCategoryInterstitialEnabled(this)) {
                transaction.replace(R.id.home_fragment_holder, itemsListFragtment!!)
                transaction.commitAllowingStateLoss()
            } else {
                CategoryAdLoader.showAndRun(this) {
                    transaction.replace(R.id.home_fragment_holder, itemsListFragtment!!)
                    transaction.commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
        }
    }

    private fun updateVideoPlayIcon() {
        // A null service counts as not playing, so the play icon is shown.
        if (backgroundPlayService?.isPlaying() == true) {
            videoPlayIcon?.setImageResource(ThemeR.drawable.ic_video_pause)
        } else {
            videoPlayIcon?.setImageResource(ThemeR.drawable.ic_video_play)
        }
    }

    private fun openCategoryWithoutFeatureAd(
        folderClick: Int, path: String, isSavedStatus: Boolean,
        fileFilter: FilenameFilter, type: Int?, title: String
    ) {
        // The flag is raised only for the synchronous run of onCategoryClick, and the finally
        // block clears it even if that call throws. Work that onCategoryClick defers to later
        // therefore sees it as false.
        bypassCategoryAdFlow = true
        try {
            onCategoryClick(folderClick, path, isSavedStatus, fileFilter, type, title)
        } finally {
            bypassCategoryAdFlow = false
        }
    }

    private fun launchFilterDuplicate() {
        val intent = Intent(this, FilterDuplicateHomeScreen::class.java)
        filterDuplicateLauncher.launch(intent)
    }

    private fun openPath(path: String, forceRefresh: Boolean = false) {
        var newPath = path
        val file = File(path)
        // The OTG root is compared with trailing slashes trimmed, so "/mnt/otg/" matches
        // "/mnt/otg" and is opened unchanged.
        if (config.OTGPath.isEmpty() || config.OTGPath != path.trimEnd('/')) {
            // An existing file opens its parent folder, so "/storage/emulated/0/Download/a.pdf"
            // opens ".../Download". A missing path outside OTG falls back to internal storage.
            if (file.exists() && !file.isDirectory) {
                newPath = file.parent
            } else if (!file.exists() && !isPathOnOtg(path)) {
                newPath = getInternalStoragePath()
            }
        }
        itemsListFragtment?.openPath(newPath)
    }

    private fun launchRocksDownloader() {
        // The exit-ad flag is cleared before the downloader starts.
        showVdExitAd = false
        downloaderLauncher.launch(Intent(this, RocksDownloaderMainScreen::class.java))
    }

    private fun handlePlayStoreResult(result: ActivityResult) {
        // The exit banner is closed before the Play Store result task runs.
        closeExitBottomBannerAd()
        lifecycleScope.launch { playStoreResultCallbackTask(this@FileManagerMainActivity) }
    }

    private fun refreshExitAd() {
        loadExitAd(lifecycleScope, this, AdUnitIds.exitNativeAdUnitId()) { ad: NativeAd ->
            runCatching {
                // If inflating or filling the ad view fails, runCatching swallows it and the
                // holder keeps its previous content.
                val view = layoutInflater.inflate(R.layout.home_screen_ad_layout_exit_ad, null) as NativeAdView
                populateNativeAdView(ad, view)
                setBannerExitAdLoaded(true)
                // Old views are removed first so the holder shows only one exit ad.
                binding.banneradRectangleHolder.removeAllViews()
                binding.banneradRectangleHolder.addView(view)
                binding.banneradRectangleHolder.visibility = View.VISIBLE
            }
        }
    }

    private fun restartApp(activity: AppCompatActivity) {
        if (ThemeUtils.isActivityAlive(activity)) {
            // Drop the cached ads before the activity stack is recreated
            NativeAdCache.getInstance().setAd(null)
            ChargingAdCache.getInstance().setAd(null)
            InterstitialAdCache.getInstance().setAd(null)
            PlayerAdCache.getInstance().setAd(null)
            ExitAdCache.getInstance().setAd(null)
            HomeAdCache.getInstance().setAd(null)
            BannerAdCache.getInstance().setAd(null)
            InterstitialAdPreloadedSnippets.clear()
            // finishAffinity closes every activity in this task. CLEAR_TASK then starts the new
            // instance in an empty task.
            finishAffinity()
            val intent = Intent(activity, FileManagerMainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // The extra is passed as the string "true", not as a boolean.
            intent.putExtra("hide_onboarding", "true")
            startActivity(intent)
        }
    }

    private fun handleResultLauncherResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            // The cached file data is cleared before the folder or PDF list is reloaded.
            FileDataCache.getInstance().setData(null)
            // If pathList is empty, or pathText is "Documents" or "PDF Reader", the PDF list is
            // refreshed instead of reopening the last path. The size check keeps the index valid.
            if (pathText != "Documents" && pathList.size > 0 && pathText != "PDF Reader") {
                itemsListFragtment?.openPath(pathList[pathList.size - 1])
            } else {
                itemsListViewPagerFragment?.refreshPdfs()
            }
            updateDatabase(true)
        }
    }

    private fun handleScanDocResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            markPrimaryActionCompleted()
        }
        // Rate-us is offered through the feature-ad check whatever the result code. Only RESULT_OK
        // marks the primary action completed.
        checkExitHighUsageFeatureAd { Rateus_layer_filemanager.showRateUs(this) }
    }

    private fun setSavedStatusCount() {
        // The badge is hidden at zero or below and shows the count only when it is positive.
        if (statusCount > 0) {
            statusBottomSheetView?.tvStatusCount?.showView()
            statusBottomSheetView?.tvStatusCount?.text = statusCount.toString()
        } else {
            statusBottomSheetView?.tvStatusCount?.hideView()
        }
    }

    private fun setVIdeoTupleVIsibilty() {
        try {
            Log.d("play_background", "setVIdeoTupleVIsibilty: $backgroundPlayService")
            // The current video is only pushed when a service is held. The false flag is passed
            // as-is to onVideoChanged.
            if (backgroundPlayService != null) {
                onVideoChanged(backgroundPlayService?.getCurrentVideo(), false)
            }
        } catch (e: Exception) {
        }
    }
}
