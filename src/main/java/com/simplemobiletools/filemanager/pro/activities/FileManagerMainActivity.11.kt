package com.simplemobiletools.filemanager.pro.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.example.resources.AdShowGate
import com.example.resources.AnalyticsEvents
import com.example.resources.R
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.rajat.pdfviewer.PdfViewerActivity
import com.ixrovel.music.appupdate.InAppUpdateNew
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.activities.ImageViewer
import com.simplemobiletools.commons.hide
import com.simplemobiletools.commons.show
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.OnBoardingActivity
import com.simplemobiletools.filemanager.pro.ServiceIntent
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import app.core.DebugLogger
import dialogs.PermissionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.BackgroundPlayListener
import reporting.AppLogger
import utils.showToast
import java.io.FileNotFoundException

class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity,
    GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener,
    ItemsListListener, ActivityUpdateListener, BackgroundPlayListener, CoroutineScope {
    var categoryClicked = 0L


    private var fragment: ItemsFragment? = null
    private var itemsListFragtment: ItemsListFragment? = null
    var isShowUpdate = false
    var showVdExitAd = false

    //in-app Update
    var mInAppUpdate: InAppUpdateNew? = null


    var gridLayout: Boolean = false
    var pathList = ArrayList<String>()
    var pathText =
        ""
    var whatIsClicked = ""


    var viewModel: DataViewModel? = null


    var exitOnClickTwice = 0

    var ltoFab: View? = null

    var nightmode = false

    var isPremiumUser = false

    var isBottomMoreExpanded = false

    var isFromAlteRel = false

    var isPrimaryActionCompleted = false

    var isSearchOnItemsFragment = false

    var isSearchOnMoreItemsFragment = false

    var isVisibleLtoCheck = false


    var onboardingSharedPreferenceVal: String? = null

    /**
     * The high- and low-usage code sets do not overlap, so no code is in both. Any code not listed
     * returns false from both.
     */
    fun isHighUsageFeature(typeClicked: Int): Boolean {
        return typeClicked == 2 || typeClicked == 1 ||
                typeClicked == 3 ||
                typeClicked == 8 ||
                typeClicked == 7 ||
                typeClicked == 98 ||
                typeClicked == 5 ||
                typeClicked == 196
    }

    fun isLowUsageFeature(typeClicked: Int): Boolean {
        return typeClicked == 100 ||
                typeClicked == 2001 ||
                typeClicked == 2002 ||
                typeClicked == 2003 ||
                typeClicked == 2004 ||
                typeClicked == 2005 ||
                typeClicked == 2011 ||
                typeClicked == 2006 ||
                typeClicked == 14 ||
                typeClicked == 2007 ||
                typeClicked == 2008 ||
                typeClicked == 2009 ||
                typeClicked == 2010
    }


    var utilityCounter = 0


    /**
     * This flag is shared by all instances in the process, not kept per activity.
     */
    companion object {
        private var isLowMemory = false

        fun isLowMemory() = isLowMemory

        fun setLowMemory(value: Boolean) {
            isLowMemory = value
        }
    }

    override fun infoVisibility(isVisible: Boolean) {
        if (isVisible) {
            binding.infoBtn.show()
        } else {
            binding.infoBtn.hide()
        }
    }

    /**
     * Scans every installed application, so the cost grows with the number of apps. Packages
     * hidden from this app by platform package-visibility rules give false.
     */
    fun isPackageExist(context: Context, target: String): Boolean {
        val packageManager: PackageManager = context.packageManager
        val installedApplications: List<ApplicationInfo> = packageManager.getInstalledApplications(0)
        return installedApplications.firstOrNull { it.packageName == target } != null
    }

    /**
     * When RemoteConfigUtils.isDisabled is true, the viewer opens only through the ad gate's
     * callback. On SecurityException, granting access in the dialog retries the same item. Only
     * SecurityException and FileNotFoundException give the user feedback.
     */
    fun launchPdf(item: FileItem) {
        try {
            if (RemoteConfigUtils.isDisabled(this)) {
                AdShowGate.showAdIfEligible(this) {
                    resultLauncher.launch(PdfViewerActivity.b(this, item.path, item.name, "dir", true))
                }
            } else {
                resultLauncher.launch(PdfViewerActivity.b(this, item.path, item.name, "dir", true))
            }
        } catch (e: Exception) {
            if (e is SecurityException) PermissionDialog(this, "", R.string.access_denied_message, R.string.allow_access) {
                launchPdf(item)
            }
            if (e is FileNotFoundException) Toast.makeText(this, "file does not exist", Toast.LENGTH_LONG).show()
        }
    }

    fun isGoneLtoBadge() {
        ltoFab?.visibility = View.GONE
    }

    /**
     * Showing depends on isVisibleLtoCheck, but hiding in isGoneLtoBadge is unconditional.
     */
    fun isVisibleLtoBadge() {
        if (isVisibleLtoCheck) ltoFab?.visibility = View.VISIBLE
    }


    fun loadPhotoViewerFragment(position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                // Opening the viewer resets the double-tap exit count, so an earlier back press no
                // longer counts toward exiting.
                exitOnClickTwice = 0

                if (RemoteConfigUtils.isDisabled(this@FileManagerMainActivity)) {
                    AdShowGate.showAdIfEligible(this@FileManagerMainActivity) {
                        val intent = Intent(this@FileManagerMainActivity, ImageViewer::class.java)
                        intent.putExtra("pos", position)
                        // Request code 1069 must match the branch in onActivityResult that
                        // refreshes images, recents and counts.
                        startActivityForResult(intent, 1069)
                    }
                } else {
                    val intent = Intent(this@FileManagerMainActivity, ImageViewer::class.java)
                    intent.putExtra("pos", position)
                    startActivityForResult(intent, 1069)
                }


            } catch (throwable: Throwable) {
            }
        }

    }

    fun markPrimaryActionCompleted() {
        isPrimaryActionCompleted = true
        DebugLogger.log("[PrimaryAction] Primary action marked completed! isPrimaryActionCompleted=true")
    }

    var trashLauncher: ActivityResultLauncher<Intent>? = null
    var scanDocLauncher: ActivityResultLauncher<Intent>? = null


    private lateinit var onBoardingActivityLauncher: ActivityResultLauncher<Intent>


    var settingBurgerLauncher: ActivityResultLauncher<Intent>? = null


    lateinit var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Returns without changes if the activity is no longer alive, so no transaction runs on a
     * finishing activity. categoryClicked counts each call.
     */
    override fun moreItemsList(item: List<FileItem>) {
        if (!ThemeUtils.isActivityAlive(this)) return
        categoryClicked++
        exitOnClickTwice = 0
        binding.threedot.hide()
        binding.sortby.hide()
        binding.changeLayout.show()
        binding.homeFragmentHolder01.visibility = View.GONE
        binding.homeFragmentHolder.visibility = View.VISIBLE
        isGoneLtoBadge()
        val fragmentManager = supportFragmentManager

        // The banner is requested only once it has not loaded yet, so repeat visits do not reload
        // it.
        if(!bannerAdLoaded){
            loadBannerAd(41)
        }
        resumeAndShowTheAd()



        // The fragment gets its items, listeners and layout mode before the replace, so it is
        // configured when it first attaches.
        itemsListFragtment = ItemsListFragment.newInstance(12, "")
        itemsListFragtment?.setArrayList(item)
        itemsListFragtment?.setFrom_view_all(true)
        itemsListFragtment?.setListener(this)
        itemsListFragtment?.setListenerUpdate(this)
        itemsListFragtment?.setGridLayout(gridLayout)

        try {
            if (RemoteConfigUtils.isDisabled(this)) {
                AdShowGate.showAdIfEligible(this) {
                    fragmentManager.beginTransaction().apply {
                        replace(com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder, itemsListFragtment!!)
                        // commitAllowingStateLoss lets the replace run even after the state has
                        // been saved, which can happen when the ad gate's callback fires late. The
                        // replace is then lost if the activity is recreated.
                        commitAllowingStateLoss()
                    }
                }
            } else {
                fragmentManager.beginTransaction().apply {
                    replace(com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder, itemsListFragtment!!)
                    commitAllowingStateLoss()
                }
            }
        } catch (e: Exception) {

        }

        binding.setting.visibility = View.GONE
        binding.backMain.visibility = View.VISIBLE
        binding.premiumicon.visibility = View.GONE
        binding.appNameLogo.visibility = View.GONE
        binding.lastLayout.hide()
        binding.lastLayoutItmfragment.show()
    }

    /**
     * Every RESULT_OK, whatever the request code, marks the primary action completed before any
     * per-request handling, and the in-app updater sees every result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (resultCode == Activity.RESULT_OK) {
            markPrimaryActionCompleted()
        }
        if (mInAppUpdate != null) {
            mInAppUpdate?.handleActivityResult(requestCode, resultCode)
        }
        // && binds tighter than ||, so a restart happens only when request 10000 or 20000 comes
        // back with RESULT_OK; any other result code for them falls through.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK || requestCode == 20000 && resultCode == RESULT_OK) {
            restartApp(this)
        }


        // Only the first matching branch runs. Request 1069 is handled only with RESULT_OK, while
        // 1050 and 101 are handled whatever the result code.
        if (requestCode == 8734 || requestCode == 8764) {
            Rateus_layer_filemanager.showRateUsDialog(this)
        } else if (requestCode == 101) {
            // The asking flag is cleared before the permission is checked again.
            setAskingPermissions(false)
            if (checkPermission(2)) {
                onBoardingActivityLauncher.launch(Intent(this, OnBoardingActivity::class.java))

                welcomeNotification()
                // This scope is not tied to the activity lifecycle, so the service start is not
                // cancelled if the activity is destroyed. A failure to start it is ignored.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        val intent = Intent(this@FileManagerMainActivity, ServiceIntent::class.java)
                        startService(intent)
                    } catch (e: Exception) {
                    }
                }


                try {
                    GroupVideoPhotoAsyncTask(this as Context, this).execute(lifecycleScope)
                } catch (e: Exception) {
                    AppLogger.getInstance().recordException(e)
                }


            } else {
                AnalyticsEvents.reset()
                showToast(R.string.permission_denied)
                finish()
            }
        } else if (requestCode == 1078) {
            Rateus_layer_filemanager.showRateUsDialog(this)
        } else if (requestCode == 1050) {
            viewModel?.fetchRecent(this)

            viewModel?.fetchCount(this)

            if (fragment is ItemsFragment) {
                if (fragment is ItemsFragment) {
                    fragment?.fetchSizeOfDownloadFolder()
                }
                if (fragment is ItemsFragment) {
                    fragment?.fetchInstalledAppsSize()
                }
            }

            Rateus_layer_filemanager.showRateUsDialog(this)
        } else if (requestCode ==1069 && resultCode == Activity.RESULT_OK) {
            // Back from the image viewer: refresh the home data and the shown list
            try {
                viewModel?.fetchImages(this)

                viewModel?.fetchRecent(this)

                viewModel?.fetchCount(this)

                if (fragment is ItemsFragment) {
                    if (fragment is ItemsFragment) {
                        fragment?.fetchSizeOfDownloadFolder()
                    }
                    if (fragment is ItemsFragment) {
                        fragment?.fetchInstalledAppsSize()
                    }
                }

                // The list is refreshed only if the holder still shows an ItemsListFragment. The
                // call goes to the stored itemsListFragtment, the instance created in
                // moreItemsList.
                val currentFragment =
                    supportFragmentManager.findFragmentById(com.simplemobiletools.filemanager.pro.R.id.home_fragment_holder)
                if (currentFragment is ItemsListFragment) {
                    itemsListFragtment?.renamedone()
                }
            } catch (throwable: Throwable) {
            }

        }

    }


}
