package com.simplemobiletools.filemanager.pro.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import media.BackgroundPlayListener
import app.ui.AnalyticsLogger
import utils.ThemeHelper
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.PopupMenu
import androidx.activity.result.ActivityResultLauncher
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.beldarex.hiderx.activity.HiderxSplashScreen
import com.example.resources.AnalyticsEvents
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import kotlinx.coroutines.launch

/**
 * Main file-manager screen. It hosts the home fragment, the sort and overflow popups, the layout
 * toggle, and the premium, hiderx and search buttons.
 */
class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener,
    MoreItemsList, ItemClickListener, ItemsListListener, ActivityUpdateListener, BackgroundPlayListener,  CoroutineScope {
    private var isSearchOpen = false
    private lateinit var hiderxLauncher: ActivityResultLauncher<Intent>
    private var itemsListViewPagerFragment: ItemsListViewPagerFragment? = null
    private var itemsListFragtment: ItemsListFragment? = null
    /**
     * Sort code chosen from a popup: 1 date newest, 2 date oldest, 3 name A–Z, 4 name Z–A, 5 size
     * largest, 6 size smallest. It stays -1 until a sort item is picked.
     */
    var sortByValue = -1
    private var fragment: ItemsFragment? = null
    /**
     * False means list layout. toggleLayout flips it before choosing the icon, so the icon always
     * matches the new value.
     */
    private var gridLayout = false
    private var statusCount = 0
    private var businessStatusCount = 0
    private var folderClick = 0
    private var exitOnClickTwice = 0

    /**
     * Stores the count first so that setSavedStatusCount sees the new value.
     */
    private fun onStatusCountChanged(integer: Int) {
        statusCount = integer
        setSavedStatusCount()

    }

    private fun onBusinessStatusCountChanged(integer: Int) {
        businessStatusCount = integer
        setbusinessSavedStatusCount()
    }


    /**
     * Builds the sort popup. The show-hidden check and the save flag are filled in by a coroutine
     * after the menu is built, so a click handled before that coroutine runs sees isSortingSaved
     * still true.
     */
    private fun showSortMenu(view: View) {
        val currSortValue = config.shouldShowHidden

        val threeDotvisible = PopupMenu(this, binding.sortby)
        threeDotvisible.menuInflater.inflate(R.menu.sortby_name_menu, threeDotvisible.menu)
        // The show-hidden item is hidden only when folderClick is 22.
        if (folderClick == 22) {
            threeDotvisible.menu.findItem(R.id.sort_show_hidden).isVisible = false
        }

        var isSortingSaved = true


        // Captured once, when the menu is built. Every sort call below gets this value, not the
        // one re-read inside the coroutine.
        val shouldShowHidden = currSortValue


        // Outcomes: hidden shown and shown before today leaves the item checked and skips saving.
        // Hidden shown but not before today leaves it checked and saves. Hidden off but shown
        // before today saves and leaves the check as inflated. Hidden off and not before today
        // unchecks it and skips saving.
        lifecycleScope.launch {
            isSortingSaved = config.wasSortingSavedByUser()
            val shouldShowHidden = config.shouldShowHidden
            val showHiddenBeforeToday = config.wasHiddenShownBeforeToday()

            when {
                shouldShowHidden -> {
                    if (showHiddenBeforeToday) {

                        threeDotvisible.menu.findItem(R.id.sort_show_hidden).isChecked = true
                        isSortingSaved = false
                    } else {
                        isSortingSaved = true
                        threeDotvisible.menu.findItem(R.id.sort_show_hidden).isChecked = true
                    }
                }

                else -> {
                    if (showHiddenBeforeToday) {
                        isSortingSaved = true

                    } else {
                        isSortingSaved = false
                        threeDotvisible.menu.findItem(R.id.sort_show_hidden).isChecked = false

                    }
                }
            }

        }

        threeDotvisible.setOnMenuItemClickListener { item ->
            val id = item.itemId
            when (id) {
                R.id.sort_show_hidden -> {
                    setupShowHidden(item)
                }

                R.id.msize_smallest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_smallest_first"
                    )
                    sortByValue = 6

                    // This local shadows the field of the same name, so the calls below need this.
                    // to reach the field. The local only decides which fragment type is currently
                    // in the holder.
                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    // At most one branch runs, because the holder contains a single fragment. If
                    // the matching field is null, the sort is skipped silently.
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_smallest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_smallest_first_threedot(shouldShowHidden)
                    }
                }

                R.id.msize_largest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_largest_first"
                    )
                    sortByValue = 5

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_largest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_largest_first_threedot(shouldShowHidden)
                    }
                }

                // Only logs the click. sortByValue is left unchanged.
                R.id.msort -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click"
                    )
                }


                R.id.mdate_old_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_oldest"
                    )
                    sortByValue = 2
                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_old_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_old_first_threedot(shouldShowHidden)
                    }
                }

                R.id.mdate_new_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_newest"
                    )
                    sortByValue = 1
                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_new_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_new_first_threedot(shouldShowHidden)
                    }
                }

                R.id.mfile_name_a_z -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_a_z"
                    )
                    sortByValue = 3

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_a_z_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_a_z_threedot(shouldShowHidden)
                    }
                }

                R.id.mfile_name_z_a -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_z_a"
                    )
                    sortByValue = 4

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_z_a_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_z_a_threedot(shouldShowHidden)
                    }
                }

            }
            // Runs for every item, including show-hidden and the plain sort header. Those save
            // whatever sortByValue already holds, which is -1 if no sort was picked yet.
            if (isSortingSaved) {
                config.saveCustomSorting(
                    path = null,
                    value = sortByValue,
                )
            }
            // Returning true marks the click as consumed by this listener.
            true
        }
        threeDotvisible.show()
    }

    /**
     * Same sort handling as showSortMenu, using the settings menu ids, plus the create-folder
     * item.
     */
    private fun showThreeDotMenu(view: View) {
        val currSortValue = config.showHidden

        val threeDotvisible = PopupMenu(this, binding.threedot)

        // Read once when the menu is built and passed to every sort call. The coroutine below
        // re-reads it only to set the check mark.
        val shouldShowHidden = config.shouldShowHidden
        threeDotvisible.menuInflater.inflate(R.menu.menu, threeDotvisible.menu)
        // The create-folder item is hidden only when folderClick is 14.
        if (folderClick == 14) {
            threeDotvisible.menu.findItem(R.id.create_new_folder).isVisible = false
        }
        var isSortingSaved = true


        // Same four-way rule as in showSortMenu, applied to settings_show_hidden. It finishes
        // after the menu is built, so the save flag can change while the menu is open.
        lifecycleScope.launch {
            isSortingSaved = config.wasSortingSavedByUser()
            val shouldShowHidden = config.shouldShowHidden
            val showHiddenBeforeToday = config.wasHiddenShownBeforeToday()

            when {
                shouldShowHidden -> {
                    if (showHiddenBeforeToday) {

                        threeDotvisible.menu.findItem(R.id.settings_show_hidden).isChecked = true
                        isSortingSaved = false
                    } else {
                        isSortingSaved = true
                        threeDotvisible.menu.findItem(R.id.settings_show_hidden).isChecked = true
                    }
                }

                else -> {
                    if (showHiddenBeforeToday) {
                        isSortingSaved = true

                    } else {
                        isSortingSaved = false
                        threeDotvisible.menu.findItem(R.id.settings_show_hidden).isChecked = false

                    }
                }
            }

        }


        threeDotvisible.setOnMenuItemClickListener { item ->
            val id = item.itemId
            when (id) {
                R.id.settings_show_hidden -> {
                    setupShowHidden(item)
                }

                R.id.size_smallest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_smallest_first"
                    )
                    sortByValue = 6

                    // The local shadows the field and only selects which fragment type is present.
                    // The call goes through this. to the stored field.
                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_smallest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_smallest_first_threedot(shouldShowHidden)
                    }


                }

                R.id.size_largest_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Size",
                        "Size_largest_first"
                    )
                    sortByValue = 5

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.size_largest_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.size_largest_first_threedot(shouldShowHidden)
                    }

                }

                R.id.sort -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click",
                        "BTN_SortBy_Click"
                    )
                }


                R.id.date_old_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_oldest"
                    )
                    sortByValue = 2

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_old_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_old_first_threedot(shouldShowHidden)
                    }

                }

                R.id.date_new_first -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "Date",
                        "Date_newest"
                    )
                    sortByValue = 1

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.date_new_first_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.date_new_first_threedot(shouldShowHidden)
                    }

                }

                R.id.file_name_a_z -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_a_z"
                    )
                    sortByValue = 3

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_a_z_threedot(
                            shouldShowHidden
                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_a_z_threedot(shouldShowHidden)
                    }
                }

                R.id.file_name_z_a -> {
                    AnalyticsLogger.logEvent(
                        this,
                        "BTN_SortBy",
                        "File_Name",
                        "File_Name_z_a"
                    )
                    sortByValue = 4

                    val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
                        R.id.home_fragment_holder
                    )
                    if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                        this.itemsListViewPagerFragment?.file_name_z_a_threedot(
                            shouldShowHidden

                        )
                    }
                    if (itemsListViewPagerFragment is ItemsListFragment) {
                        itemsListFragtment?.file_name_z_a_threedot(shouldShowHidden)
                    }
                }

                // No sort change here. If saving is on, the save below still writes the current
                // sortByValue.
                R.id.create_new_folder -> {
                    createNewItem()
                }

            }
            // Skipped whenever the coroutine decided saving is off for the current show-hidden
            // state.
            if (isSortingSaved) {
                config.saveCustomSorting(
                    path = null,
                    value = sortByValue,
                )
            }
            true
        }
        threeDotvisible.show()
    }

    private fun showStatusSaverGuide(view: View) {
        // The root is null because the dialog supplies the parent for the inflated view.
        val dialogView = layoutInflater.inflate(R.layout.status_saver_guide, null)
        val statusguidDialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        // A transparent window background lets the guide layout's own shape and corners show
        // instead of the default dialog frame.
        statusguidDialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())
        statusguidDialog.show()
    }

    private fun toggleLayout(view: View) {
        val itemsListViewPagerFragment = supportFragmentManager.findFragmentById(
            R.id.home_fragment_holder
        )
        // Flipped first. The icon and the fragment calls below all use the new value.
        gridLayout = !gridLayout
        // Folder view is turned off and stored on the IO dispatcher. This runs alongside the UI
        // updates below, not before them.
        lifecycleScope.launch(Dispatchers.IO) {
            isFolderView = false
            config.storeFullFolderState(isFolderView)
            FolderView.setSelectedFolderName(this@FileManagerMainActivity, null)
        }
        if (gridLayout) {
            if (ThemeHelper.isDarkTheme(this)) {
                Glide.with(this).load(R.drawable.ic_file_manager_grid_138_dark)
                    .into(binding.changeLayout)
            } else {
                Glide.with(this).load(R.drawable.ic_file_manager_grid_138)
                    .into(binding.changeLayout)
            }

            // Only the fragment type actually in the holder receives the new layout. The call is
            // skipped if its field is null.
            if (itemsListViewPagerFragment is ItemsListFragment) {
                itemsListFragtment?.changeLayoutStyle(gridLayout)
            }
            if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                this.itemsListViewPagerFragment?.changeLayout(gridLayout)
            }
        } else {
            if (ThemeHelper.isDarkTheme(this)) {

                Glide.with(this).load(R.drawable.ic_file_manager_22_list_dark)
                    .into(binding.changeLayout)
            } else {
                Glide.with(this).load(R.drawable.ic_file_manager_22_list)
                    .into(binding.changeLayout)

            }

            if (itemsListViewPagerFragment is ItemsListFragment) {
                itemsListFragtment?.changeLayoutStyle(gridLayout)
            }
            if (itemsListViewPagerFragment is ItemsListViewPagerFragment) {
                this.itemsListViewPagerFragment?.changeLayout(gridLayout)
            }
        }


    }

    private fun onBackPressedExit(view: View) {
        CoroutineScope(Dispatchers.IO).launch {
        }

        // Finishing goes through the default back handling.
        super.onBackPressed()
    }

    private fun hideBannerAd(view: View) {

        hideAd()
        // Both flags are cleared so that later checks of isexitBannerAdvisible no longer try to
        // close the banner.
        binding.banneradRectangle.visibility = View.GONE
        // UPDATE STATE
        isexitBannerAdvisible = false
        isBannerAdLoaded = false

    }


    private fun onPremiumClick(view: View) {
        // Resets the counter to 0 on this button.
        exitOnClickTwice = 0
        if (isexitBannerAdvisible) {
            closeExitBottomBannerAd()
        }
        val utils = ThemeUtils
        // With no connection, the bottom sheet is shown and the method returns. Neither navigation
        // nor either analytics event happens.
        if (!utils.isNetworkConnected(this)) {

            utils.showBottomSheet(this, com.example.resources.R.layout.no_internet_bottom_sheet)
            return
        }
        // navigateToPremium is called on the IO dispatcher, not on the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            navigateToPremium(this@FileManagerMainActivity,false)
        }

        // Logged right after the launch is started, without waiting for navigation to finish.
        eventTracker.logEvent(
            "hp_event",
            mapOf(
                "action" to "premium_icon"
            )
        )
        AnalyticsEvents.logSplashFirstAction(
            baseContext,
            "premium_icon"
        )
    }

    private fun onHiderxClick(view: View) {
        // Any exception is swallowed. That includes UninitializedPropertyAccessException if
        // hiderxLauncher has not been assigned yet. When launch throws, neither event below is
        // logged.
        runCatching {
            // RESET
            exitOnClickTwice = 0
            if (isexitBannerAdvisible) closeExitBottomBannerAd()

            // LAUNCH
            val intent = Intent(this, HiderxSplashScreen::class.java)
            // The result comes back through hiderxLauncher's registered callback, not through this
            // method.
            hiderxLauncher.launch(intent)
            eventTracker.logEvent(
                "hp_event",
                mapOf(
                    "action" to "hiderx"
                )
            )
            AnalyticsEvents.logSplashFirstAction(
                baseContext,
                "hiderx"
            )
        }
    }

    private fun onSearchClick(view: View) {
        // An open exit banner is closed before search expands, so both are not shown at once.
        if (isexitBannerAdvisible) {
            closeExitBottomBannerAd()

        }

            // Setting isIconified to false expands the SearchView into its editable field.
            binding.searchDf.isIconified = false
            isSearchOpen = true
            // The hint is hidden once search is open. It is never made visible again here.
            if (binding.myhint.visibility == View.VISIBLE) {
                binding.myhint.visibility = View.GONE
            }
    }



}
