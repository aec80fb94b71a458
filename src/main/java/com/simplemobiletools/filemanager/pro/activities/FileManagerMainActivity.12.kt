package com.simplemobiletools.filemanager.pro.activities

import listener.BackgroundPlayListener
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RemoteConfigUtils
import com.example.resources.showInterstitialAd
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.commons.hide
import com.simplemobiletools.commons.show
import com.simplemobiletools.filemanager.pro.AppResources
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import H9.L_2

class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener,
    MoreItemsList, ItemClickListener, ItemsListListener, ActivityUpdateListener, BackgroundPlayListener, L_2 {
    private var pathList: ArrayList<String> = ArrayList()
    private var exitOnClickTwice = 0
    private val sharedPrefFile: String

    private var isSearchOpen = false
    private var isFromAlteRel = false
    private var fromVideoDownloaderStatusSaver: Boolean? = false

    private var isPremiumUser = false
    private var fragment: ItemsFragment? = null
    private var itemsListFragtment: ItemsListFragment? = null
    private var itemsListViewPagerFragment: ItemsListViewPagerFragment? = null
    private var viewModel: DataViewModel? = null

    override fun onBackPressed() {
        // Skips all back handling once the activity is no longer alive.
        if (!ThemeUtils.instance.isActivityAlive(this)) return

        if (isFromAlteRel) {
            super.onBackPressed()
        } else if (fromVideoDownloaderStatusSaver == true) {
            finish()
        } else {
            val isStatusSaverFragment = itemsListFragtment?.folderClicked != null && itemsListFragtment?.folderClicked == 14
            if (isStatusSaverFragment) {
                itemsListFragtment?.folderClicked = 0
                viewModel?.fetchSavedStatusCount(this)
            }
            val itemsfragment = supportFragmentManager.findFragmentById(AppResources.id.home_fragment_holder)
            val homeFragmentVisibility = binding.homeFragmentHolder01?.visibility
            // While homeFragmentHolder01 is visible, the holder's fragment is ignored, so the
            // press always takes the normal branch below.
            val getFrag = if (homeFragmentVisibility == View.VISIBLE) null else itemsfragment

            if ((getFrag !is ItemsListFragment && getFrag !is ItemsListViewPagerFragment) || !isStatusSaverFragment) {
                if (getFrag is ItemsListViewPagerFragment) {
                    // If itemsListViewPagerFragment is null, the press does nothing.
                    itemsListViewPagerFragment?.let { fragment ->
                        if (fragment.canExitFromViewPager()) {
                            // The exit runs only from inside this callback.
                            checkExitHighUsageFeatureAd {
                                super.onBackPressed()
                            }
                        } else {
                            fragment.openHashMapFolders()
                        }
                    }
                } else {
                    // At the root (fragment set, no path history), the press runs the exit flow.
                    if (this.fragment != null && pathList.size < 1) {
                        val prefs = getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
                        prefs?.edit()?.let {
                            // Stored in seconds, not milliseconds.
                            it.putLong("LAST_LOGIN", System.currentTimeMillis() / 1000)
                            it.apply()
                        }

                        if (!isSearchOpen) {
                            if (!RemoteConfigUtils.isShowExitBannerAdEnabled(this)) {
                                // This counter is never reset on this path, so any later second
                                // press exits.
                                exitOnClickTwice++
                                if (exitOnClickTwice >= 2) {
                                    super.onBackPressed()
                                } else {
                                    Toast.makeText(this, getString(AppResources.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
                                }
                            } else {
                                // With the exit banner enabled, the first press shows the banner
                                // and the next press exits.
                                if (isexitBannerAdvisible) {
                                    super.onBackPressed()
                                } else if (bannerExitAdLoaded && !AppUtils.isAdFreeUser()) {
                                    binding.banneradRectangle.visibility = View.VISIBLE
                                    isexitBannerAdvisible = true
                                } else {
                                    exitOnClickTwice++
                                    if (exitOnClickTwice >= 2) {
                                        super.onBackPressed()
                                    } else {
                                        // Clears the count after 2000 ms, so the second press must
                                        // come within that window.
                                        Handler(Looper.getMainLooper()).postDelayed({
                                            exitOnClickTwice = 0
                                        }, 2000)
                                    }
                                    Toast.makeText(this, getString(AppResources.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
                                }
                            }
                        } else {
                            checkExitHighUsageFeatureAd {
                                super.onBackPressed()
                            }
                        }
                    } else {
                        if (pathList.size <= 1) {
                            checkExitHighUsageFeatureAd {
                                super.onBackPressed()
                            }
                        } else {
                            // Drops the current path and reopens the previous one. For example,
                            // [a, b, c] becomes [a, b] and opens b. The else of the size check
                            // guarantees at least two entries here.
                            val index = pathList.size
                            pathList.removeAt(index - 1)
                            val newPath = pathList[(pathList.size - 1)]
                            itemsListFragtment?.hideZrp()
                            binding.myhint?.visibility = View.VISIBLE
                            openPath(newPath, false)
                        }
                    }
                }
            } else {
                binding.infoBtn.visibility = View.GONE
                binding.setting.visibility = View.VISIBLE
                binding.toolbar.visibility = View.GONE
                if (!isPremiumUser) binding.premiumicon.visibility = View.VISIBLE
                binding.appNameLogo.visibility = View.VISIBLE
                binding.backMain.visibility = View.GONE
                binding.lastLayout?.let { hide(it) }
                binding.lastLayoutItmfragment?.let { show(it) }
                hideAd()
                pathList.clear()
                binding.myhint?.visibility = View.VISIBLE
                loadHomeFragment()
                if (!isFromAlteRel) {
                    showInterstitialAd(this, null)
                }

                Rateus_layer_filemanager.showRateUs(this)
            }
            // Closes an expanded search view after every branch of the normal case.
            if (binding.searchDf?.isIconified == false) binding.searchDf?.onActionViewCollapsed()
        }
    }
}
