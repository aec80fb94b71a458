package com.simplemobiletools.filemanager.pro.activities

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventLogger
import app.core.DebugLogger
import filter.BackgroundPlayListener
import com.example.resources.AdGate
import com.example.resources.GameWebViewActivity
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.checkAdReady
import com.example.resources.showInterstitialAd
import com.ixrovel.cloudstorage.CloudStorageActivity
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.commons.showView
import com.simplemobiletools.filemanager.pro.AddShortcutActivity
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.FilenameFilter

class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity,
    GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener, ItemsListListener, ActivityUpdateListener,BackgroundPlayListener, CoroutineScope{


    var firstTimeValue: Boolean =true
    private var itemsListFragtment: ItemsListFragment?=null

    private var gridLayout = false
    private var itemsListViewPagerFragment: ItemsListViewPagerFragment?=null


    private var categoryClicked = 0L
    private var fragment: ItemsFragment? = null
    private var folderClick=0


    private lateinit var addShortcutLauncher: ActivityResultLauncher<Intent>
    private lateinit var addDriveLauncher: ActivityResultLauncher<Intent>
    private var exitOnClickTwice = 0
    private var bypassCategoryAdFlow = false
    private var wasHighUsageEntryAdShown = false
    private var currentHighUsageFeatureId: Int? = null
    private var useOldCategoryExitAdWhenFlowDisabled = false

    companion object {
        var isLowMemory = false
    }

    fun onCategoryClick(folderClick: Int, path: String, isSavedStatus: Boolean, fileFilter: FilenameFilter?, type: Int?, title: String?) {
        if (getIsexitBannerAdvisible()) {
            closeExitBottomBannerAd()
        }

        // Handle high usage features
        if (!bypassCategoryAdFlow && isHighUsageFeature(folderClick)) {
            // The category opens only from inside this coroutine, after the remote flag has been
            // read. Because lifecycleScope cancels with the activity, a destroy before the flag
            // returns means the category is never opened.
            lifecycleScope.launch {
                val enableHighUsageAdFlow = RemoteConfigUtils.getEnableHighUsageAdFlow(this@FileManagerMainActivity)
                // These are recorded before the ad decision, so they describe this entry whichever
                // branch runs below.
                currentHighUsageFeatureId = folderClick
                useOldCategoryExitAdWhenFlowDisabled = !enableHighUsageAdFlow

                if (enableHighUsageAdFlow && showAd) {
                    // The entry counts as ad-shown only through the checkAdReady callback. Calling
                    // showInterstitialAd by itself does not set this flag.
                    checkAdReady { wasHighUsageEntryAdShown = true }
                    showInterstitialAd(this@FileManagerMainActivity) {
                        openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                    }
                } else {
                    // This is reset so a flag left by an earlier entry cannot carry over into this
                    // one.
                    wasHighUsageEntryAdShown = false
                    openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                }
                DebugLogger.log("[HighUsageEntry] id=$folderClick, enable_high_usage_ad_flow=$enableHighUsageAdFlow, showAd=$showAd")
            }
            // Opening is handled asynchronously above. Falling through would open the category a
            // second time, without waiting for the ad.
            return
        }

        // Handle low usage features (the transfer entry is excluded)
        if (!bypassCategoryAdFlow && folderClick != 100 && isLowUsageFeature(folderClick)) {
            lifecycleScope.launch {
                val enableLowUsageAdFlow = RemoteConfigUtils.getEnableLowUsageAdFlow(this@FileManagerMainActivity)
                // The second argument is true when the low-usage flow is disabled by remote
                // config.
                onLowUsageFeatureEntered(folderClick, !enableLowUsageAdFlow)

                if (enableLowUsageAdFlow && showAd) {
                    showInterstitialAd(this@FileManagerMainActivity) {
                        openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                    }
                } else {
                    openCategoryWithoutFeatureAd(folderClick, path, isSavedStatus, fileFilter, type, title)
                }
                DebugLogger.log("[LowUsageEntry] id=$folderClick, enable_low_usage_ad_flow=$enableLowUsageAdFlow, showAd=$showAd")
            }
            return
        }

        // Fallback for features not in sets or if bypassing
        val featureName = when (folderClick) {
            1 -> "photos"
            2 -> "videos"
            3 -> "audio"
            7 -> "documents"
            8 -> "download"
            6 -> "zip"
            5 -> "apks"
            31 -> "add_drive"
            196 -> "apps"
            99 -> "notes"
            100 -> "transfer"
            98 -> "pdf_reader"
            else -> null
        }
        if (featureName != null) {
            AdEventLogger.logEvent(this, "category_opened", mapOf("category" to featureName))
        }
        categoryClicked++
        exitOnClickTwice = 0
        // This is true only for id 22 and is false for every other category.
        firstTimeValue= folderClick == 22

        when (folderClick) {
            100 -> openShareOn()

            // add drive
            31->{
                // When isDisabled is false the screen launches directly. Otherwise the launch is
                // wrapped in AdGate.showAdThenRun. The shortcut and game branches follow the same
                // split.
                if (!RemoteConfigUtils.isDisabled(this)) {
                    val intent = Intent(this, CloudStorageActivity::class.java)
                    addDriveLauncher.launch(intent)
                }
                else{
                    AdGate.showAdThenRun(this) {
                        val intent = Intent(this, CloudStorageActivity::class.java)
                        addDriveLauncher.launch(intent)
                    }
                }
            }
            // add shortcut
            0-> {
                if (!RemoteConfigUtils.isDisabled(this)) {
                    val intent = Intent(this, AddShortcutActivity::class.java)
                    addShortcutLauncher.launch(intent)
                }
                else{
                    AdGate.showAdThenRun(this) {
                        val intent = Intent(this, AddShortcutActivity::class.java)
                        addShortcutLauncher.launch(intent)
                    }
                }
            }
            99->{
                openNotesApp()
            }
            // On this path the game opens only if the activity is alive and a network is
            // available. Without a network, a bottom sheet is shown instead. The AdGate branch
            // below performs neither check.
            987->{
                if (!RemoteConfigUtils.isDisabled(this)) {
                    if(ThemeUtils.isActivityAlive(this)) {
                        if(ThemeUtils.isNetworkAvailable(this)) {
                            val gameUrlData = RemoteConfigUtils.getZenlalinGameUrlData(this)
                            val grdurl = gameUrlData?.gameUrl
                            // Any failure while launching is swallowed, including a null URL from
                            // missing config, so the tap silently does nothing.
                            try{
                                // The comparison ignores case, so "y" also selects a Custom Tab. A
                                // null chromeTab compares unequal and falls back to the in-app
                                // WebView.
                                if (gameUrlData?.chromeTab.equals("Y", true)) {
                                    val builder = CustomTabsIntent.Builder()
                                    val customTabsIntent = builder.build()
                                    customTabsIntent.launchUrl(this, Uri.parse(grdurl))
                                } else {
                                    val intent = Intent(this, GameWebViewActivity::class.java)
                                    intent.putExtra("url", grdurl)
                                    startActivity(intent)
                                }
                            } catch (e: java.lang.Exception) {
                            }
                        }
                        else
                        {
                            ThemeUtils.showBottomSheet(this, com.example.resources.R.layout.layout_no_internet)
                        }
                    }

                } else {
                    AdGate.showAdThenRun(this) {
                        val gameUrlData = RemoteConfigUtils.getZenlalinGameUrlData(this)
                        val grdurl = gameUrlData?.gameUrl
                        try {
                            if (gameUrlData?.chromeTab.equals("Y", true)) {
                                CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(grdurl))
                            } else {
                                val intent = Intent(this, GameWebViewActivity::class.java)
                                intent.putExtra("url", grdurl)
                                startActivity(intent)
                            }
                        } catch (_: java.lang.Exception) {
                        }
                    }
                }
            }
            // Unlike 987, this branch does not check activity state or network before launching.
            5678->{
                if (!RemoteConfigUtils.isDisabled(this)) {

                    val gameUrlData = RemoteConfigUtils.getGameUrlFormat(this)
                    val grdurl = gameUrlData?.gameUrl
                    try{
                        if (gameUrlData?.chromeTab.equals("Y", true)) {
                            val builder = CustomTabsIntent.Builder()
                            val customTabsIntent = builder.build()
                            customTabsIntent.launchUrl(this, Uri.parse(grdurl))
                        } else {
                            val intent = Intent(this, GameWebViewActivity::class.java)
                            intent.putExtra("url", grdurl)
                            startActivity(intent)
                        }
                    } catch (_: java.lang.Exception) {
                    }

                } else {
                    AdGate.showAdThenRun(this) {
                        val gameUrlData = RemoteConfigUtils.getGameUrlFormat(this)
                        val grdurl = gameUrlData?.gameUrl
                        try {
                            if (gameUrlData?.chromeTab.equals("Y", true)) {
                                CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(grdurl))
                            } else {
                                val intent = Intent(this, GameWebViewActivity::class.java)
                                intent.putExtra("url", grdurl)
                                startActivity(intent)
                            }
                        } catch (_: java.lang.Exception) {
                        }
                    }
                }
            }
            else -> {
                // A banner load is requested only when none is loaded yet, so repeated category
                // taps do not stack loads.
                if (!getBannerAdLoaded()) {
                    loadBannerAd(41)
                }
                resumeAndShowTheAd()
                when (folderClick) {
                    // Ids in this list show sort-by and hide the overflow menu. Ids 8, 9 and 10
                    // get the reverse. Any other id leaves both controls as they were.
                    1, 2, 3, 22, 98, 196, 5, 6, 7 -> {
                        binding?.let {
                            hideView(it.threedot)
                            showView(it.sortby)
                        }
                    }
                    8, 9, 10->{
                        binding?.let {
                            showView(it.threedot)
                            hideView(it.sortby)
                        }
                    }
                }

                binding?.let {
                    it.homeFragmentHolder01?.visibility = View.GONE
                    it.homeFragmentHolder?.visibility = View.VISIBLE
                    isGoneLtoBadge()

                    val fragmentManager = supportFragmentManager
                    val folderClickCopy = folderClick
                    // These ids match the list at 250 except for 22. Id 22 shows sort-by but is
                    // listed by ItemsListFragment, not the pager.
                    if(folderClick == 1 ||folderClick == 2
                        ||folderClick == 3 || folderClick ==5
                        ||folderClick ==6 ||folderClick ==7
                        ||folderClick ==98 || folderClick ==196) {

                        this.folderClick = folderClickCopy
                        // All setters run on the new instance before it is attached, so the
                        // fragment has its listeners and filters by the time it is created.
                        itemsListViewPagerFragment = ItemsListViewPagerFragment.newInstance(
                            folderClickCopy, path
                        )
                        itemsListViewPagerFragment?.setListener(this)
                        itemsListViewPagerFragment?.setListenerUpdate(this)
                        itemsListViewPagerFragment?.setFileFilter(fileFilter)
                        itemsListViewPagerFragment?.setSavedStatus(isSavedStatus)
                        itemsListViewPagerFragment?.setStatusType(type)
                        itemsListViewPagerFragment?.setTitle(title)
                        itemsListViewPagerFragment?.setGridLayout(gridLayout)
                        // The transaction is posted to the next main-loop turn. Liveness is
                        // checked when the post runs rather than now, because the activity may be
                        // finishing by then, and committing after state is saved throws
                        // IllegalStateException.
                        Handler(Looper.getMainLooper()).post({
                            if (ThemeUtils.isActivityAlive(this)) {

                                // The tag is the class simple name, so a later lookup by that tag
                                // finds whichever fragment last replaced this holder.
                                fragmentManager.beginTransaction().replace(
                                    R.id.homeFragmentHolder, itemsListViewPagerFragment!!,
                                    ItemsListViewPagerFragment::class.java.simpleName
                                ).commit()

                            }
                        })
                    }else {
                        // The !! in the posted block depends on this field still holding an
                        // instance when the post runs. It is never set back to null in this
                        // method.
                        itemsListFragtment = ItemsListFragment.newInstance(
                            folderClickCopy,
                            path
                        )
                        this.folderClick = folderClickCopy
                        itemsListFragtment?.setListener(this)
                        itemsListFragtment?.setListenerUpdate(this)
                        itemsListFragtment?.setFileFilter(fileFilter)
                        itemsListFragtment?.setSavedStatus(isSavedStatus)
                        itemsListFragtment?.setStatusType(type)
                        itemsListFragtment?.setTitle(title)
                        itemsListFragtment?.setGridLayout(gridLayout)
                        Handler(Looper.getMainLooper()).post({
                            if (ThemeUtils.isActivityAlive(this)) {
                                fragmentManager.beginTransaction().replace(
                                    R.id.homeFragmentHolder,
                                    itemsListFragtment!!,
                                    ItemsListFragment::class.java.simpleName
                                ).commit()
                            }
                        })
                    }
                    // These views switch the toolbar into in-category mode: settings hidden, back
                    // shown, main header replaced by the item-fragment header.
                    binding?.setting?.visibility = View.GONE
                    binding?.backMain?.visibility = View.VISIBLE
                    it.lastLayout?.let { it1 -> hideView(it1) }
                    it.lastLayoutItmfragment?.let { it1 -> showView(it1) }
                    it.premiumicon?.visibility = View.GONE
                    it.appNameLogo?.visibility = View.GONE
                }
            }
        }
    }

}
