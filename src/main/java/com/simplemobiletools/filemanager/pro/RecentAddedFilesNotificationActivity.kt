/*
 * Shows recently added files, opened from a notification or a home-screen widget, inside an
 * ItemsListFragment placed in fragment_holder_notification. onCreate applies the theme, logs which
 * entry point was used, preloads an interstitial ad when remote config allows it, creates the
 * fragment, and wires the search box and bottom action bar, whose input is forwarded to the
 * fragment. The fragment calls back through the listener interfaces to show or hide the bottom
 * bar, toggle the decompress button and limit the actions to sharing. Viewer and player launches
 * may pass through an ad gate, and pressing back reopens SplashScreen.
 */
package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.ui.AnalyticsLogger
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import app.ads.AdEventLogger
import com.example.common_player.activity.CommonPlayerMainActivity
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.example.resources.loadInterstitialAd
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.SharedPrefs
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.commons.activities.ImageViewer
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.commons.showView
import com.simplemobiletools.filemanager.pro.databinding.ActivityRecentAddedFilesNotificationBinding
import com.simplemobiletools.filemanager.pro.notification.FetchRecentVideoOrPhoto
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Equals the literal 420 used when starting ImageViewer and checked in onActivityResult.
 */
const val REQUEST_CODE_FOR_NOTIFICATION_PHOTOVIEWER = 420

class RecentAddedFilesNotificationActivity : BaseSimpleActivity(), ItemClickListener, CallbacksFromFragmentToMainActivity,
    FetchRecentVideoOrPhoto.OnRecentDataFetched, ActivityUpdateListener {

    /**
     * Created in onCreate only when null or not yet added; every bottom-bar and search action
     * reaches it through a safe call, so those actions do nothing while it is null.
     */
    var itemsListFragtment: ItemsListFragment? = null
    var pathText = ""
    var pathList = ArrayList<String>()
    /**
     * Starts true and is not changed in this class, so every query change reaches the fragment.
     */
    private var isSearchOpen = true
    var darktheme = false
    /**
     * Inflated on first access, which is setContentView in onCreate; later accesses reuse the same
     * views.
     */
    private val binding: ActivityRecentAddedFilesNotificationBinding by lazy {
        ActivityRecentAddedFilesNotificationBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Enables or disables the secondary bottom-bar actions and tints them. NIGHT_MODE is read on
     * the IO dispatcher, then the views are updated back on the main thread. Move, rename, copy to
     * and delete use forWhite, which depends only on workOtherOption; copy path, hide, unhide,
     * compress, decompress and open with use forOtherColor, which also depends on the theme: with
     * workOtherOption true it is white in dark mode and color c from the resources module in light
     * mode, and with false it is color e either way. Send and details are not touched.
     */
    private fun doOtherOptionWork(workOtherOption: Boolean) {
        lifecycleScope.launch {
            darktheme = withContext(Dispatchers.IO) {
                SharedPrefs.getBooleanPref(this@RecentAddedFilesNotificationActivity, "NIGHT_MODE", false)
            }

            val forWhite = if (workOtherOption) com.simplemobiletools.filemanager.pro.R.color.white else R.color.e
            val forOtherColor = if (darktheme) {
                if (workOtherOption) {
                    com.simplemobiletools.filemanager.pro.R.color.white
                } else {
                    R.color.e
                }
            } else {
                if (workOtherOption) {
                    com.example.resources.R.color.c
                } else {
                    R.color.e
                }
            }

            // setOnClickListener marks a view clickable, so these isClickable writes only hold if
            // they run after bottomSheetClickListener has attached the listeners.
            binding.bottomnavigation.bottomMove.isClickable = workOtherOption
            binding.bottomnavigation.bottomMoveImg.setColorFilter(
                ResourcesCompat.getColor(resources, forWhite, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomMoveTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forWhite))

            binding.bottomnavigation.bottomRename.isClickable = workOtherOption
            binding.bottomnavigation.bottomRenameImg.setColorFilter(
                ResourcesCompat.getColor(resources, forWhite, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomRenameTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forWhite))

            binding.bottomnavigation.bottomCopyto.isClickable = workOtherOption
            binding.bottomnavigation.bottomCopytoImg.setColorFilter(
                ResourcesCompat.getColor(resources, forWhite, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomCopytoTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forWhite))

            binding.bottomnavigation.bottomCopyPath.isClickable = workOtherOption
            binding.bottomnavigation.bottomCopyPathImg.setColorFilter(
                ResourcesCompat.getColor(resources, forOtherColor, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomCopyPathTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forOtherColor))

            binding.bottomnavigation.bottomHide.isClickable = workOtherOption
            binding.bottomnavigation.bottomHideImg.setColorFilter(
                ResourcesCompat.getColor(resources, forOtherColor, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomHideTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forOtherColor))

            binding.bottomnavigation.bottomUnhide.isClickable = workOtherOption
            binding.bottomnavigation.bottomUnhideImg.setColorFilter(
                ResourcesCompat.getColor(resources, forOtherColor, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomUnhideTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forOtherColor))

            binding.bottomnavigation.bottomCompress.isClickable = workOtherOption
            binding.bottomnavigation.bottomCompressImg.setColorFilter(
                ResourcesCompat.getColor(resources, forOtherColor, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomCompressTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forOtherColor))

            binding.bottomnavigation.bottomDecompress.isClickable = workOtherOption
            binding.bottomnavigation.bottomDecompressImg.setColorFilter(
                ResourcesCompat.getColor(resources, forOtherColor, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomDecompressTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forOtherColor))

            binding.bottomnavigation.bottomOpenwith.isClickable = workOtherOption
            binding.bottomnavigation.bottomOpenwithImg.setColorFilter(
                ResourcesCompat.getColor(resources, forOtherColor, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomOpenwithTxt.setTextColor(
                ContextCompat.getColor(
                    this@RecentAddedFilesNotificationActivity, forOtherColor
                )
            )

            binding.bottomnavigation.bottomDelete.isClickable = workOtherOption
            binding.bottomnavigation.bottomDeleteImg.setColorFilter(
                ResourcesCompat.getColor(resources, forWhite, null), PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomDeleteTxt.setTextColor(ContextCompat.getColor(this@RecentAddedFilesNotificationActivity, forWhite))
        }
    }

    /**
     * Tracks whether the extra action layer is open; btmVisible(false) resets it together with the
     * icon and the layer so all three stay in step.
     */
    var isBottomMoreExpanded = false
    /**
     * The more button flips isBottomMoreExpanded and switches between drawable L with
     * firstlayerBtmsheet shown and drawable K with it hidden; every other button forwards to the
     * matching ItemsListFragment action.
     */
    fun bottomSheetClickListener() {
        binding.bottomnavigation.bottomMore.setOnClickListener {
            isBottomMoreExpanded = !isBottomMoreExpanded
            if (isBottomMoreExpanded) {
                binding.bottomnavigation.bottomMoreImg.setImageDrawable(getDrawable(R.drawable.L))
                binding.bottomnavigation.firstlayerBtmsheet.showView()
            } else {
                binding.bottomnavigation.bottomMoreImg.setImageDrawable(getDrawable(R.drawable.K))
                binding.bottomnavigation.firstlayerBtmsheet.hideView()
            }
        }
        binding.bottomnavigation.bottomSend.setOnClickListener {
            itemsListFragtment?.send()
        }
        binding.bottomnavigation.bottomMove.setOnClickListener {
            itemsListFragtment?.move()
        }
        binding.bottomnavigation.bottomRename.setOnClickListener {
            itemsListFragtment?.rename()
        }
        binding.bottomnavigation.bottomCopyto.setOnClickListener {
            itemsListFragtment?.copy_to()
        }
        binding.bottomnavigation.bottomCopyPath.setOnClickListener {
            itemsListFragtment?.copy_path()
        }
        binding.bottomnavigation.bottomHide.setOnClickListener {
            itemsListFragtment?.hide()
        }
        binding.bottomnavigation.bottomUnhide.setOnClickListener {
            itemsListFragtment?.unhide()
        }
        binding.bottomnavigation.bottomCompress.setOnClickListener {
            itemsListFragtment?.compress()
        }
        binding.bottomnavigation.bottomDecompress.setOnClickListener {
            itemsListFragtment?.decompress()
        }
        binding.bottomnavigation.bottomOpenwith.setOnClickListener {
            itemsListFragtment?.openWith()
        }
        binding.bottomnavigation.bottomDelete.setOnClickListener {
            itemsListFragtment?.delete()
        }
        binding.bottomnavigation.bottomDetails.setOnClickListener {
            itemsListFragtment?.details()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so whatever it sets on the theme is in
        // place before any view inflates.
        ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The extra is matched with contains, so any value holding COMING_FROM_WIDGET counts as
        // the widget entry; a missing extra takes the notification path.
        val comingFrom = intent.getStringExtra("COMING_FROM")

        if (comingFrom?.contains("COMING_FROM_WIDGET") == true) {
            AnalyticsLogger.logEvent(
                this, "Notification", "opened", "widget"
            )

            AnalyticsLogger.logEvent(
                this, "Notification_opened", "type", "widget"
            )
            // The remote-config check runs on IO; the widget path loads the interstitial with
            // AdConfig's id, while the notification path below fetches a separate notification ad
            // id from remote config first.
            lifecycleScope.launch {
                val isAdsEnabled = withContext(Dispatchers.IO) {
                    !RemoteConfigUtils.isDisabled(this@RecentAddedFilesNotificationActivity)
                }
                if (isAdsEnabled) {
                    loadInterstitialAd(this@RecentAddedFilesNotificationActivity,
                        AdConfig.getAdId(), null
                    )
                }
            }
        } else {
            lifecycleScope.launch {
                val isAdsEnabled = withContext(Dispatchers.IO) {
                    !RemoteConfigUtils.isDisabled(this@RecentAddedFilesNotificationActivity)
                }
                if (isAdsEnabled) {
                    val adId = withContext(Dispatchers.IO) {
                        RemoteConfigUtils.getNotificationAdId(this@RecentAddedFilesNotificationActivity)
                    }
                    loadInterstitialAd(this@RecentAddedFilesNotificationActivity,
                        adId, null
                    )
                }
            }

            AnalyticsLogger.logEvent(
                this, "Notification", "opened", "check_recent"
            )

            AnalyticsLogger.logEvent(
                this, "Notification_opened", "type", "check_recent"
            )
        }

        // Only the widget entry refetches recent media; the result comes back through
        // onDataFetched.
        if (comingFrom?.contains("COMING_FROM_WIDGET") == true) {
            FetchRecentVideoOrPhoto(this@RecentAddedFilesNotificationActivity, this).execute()
        }

        // Builds the fragment only when none exists or it is not attached, registers this activity
        // in each of its four listener setters and passes true to setRecentNotification before
        // adding it.
        if (itemsListFragtment == null || !itemsListFragtment!!.isAdded) {
            itemsListFragtment = ItemsListFragment.newInstance(16, "")
            itemsListFragtment?.setListener(this)
            itemsListFragtment?.setListenerUpdate(this)
            itemsListFragtment?.setRecentNotification(true)
            itemsListFragtment?.setListenerWidgetRecent(this)
            if (itemsListFragtment != null && !itemsListFragtment!!.isAdded) {
                try {
                    val itemTransaction = supportFragmentManager.beginTransaction()
                    // replace puts the fragment into fragment_holder_notification with a
                    // back-stack entry; an exception while building or committing the transaction
                    // is caught, so onCreate goes on.
                    itemTransaction.replace(com.simplemobiletools.filemanager.pro.R.id.fragment_holder_notification, itemsListFragtment!!).addToBackStack(/* name = */ "")
                    itemTransaction.commit()
                } catch (e: Exception) {
                }
            }
        }

        binding.backMainNotification.setOnClickListener {
            onBackPressed()
        }
        pathList.add("Newly Added Files")


        // Tapping anywhere on the search container expands the SearchView and hides the hint text.
        binding.searchContainerNotification.setOnClickListener {
            binding.searchDfNotification.isIconified = false
            if (binding.myhintNotification.visibility == View.VISIBLE) {
                binding.myhintNotification.visibility = View.GONE
            }
        }

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        binding.searchDfNotification.apply {
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            isSubmitButtonEnabled = false
            queryHint = getString(com.example.resources.R.string.M0)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Counts the fragment adapter's rows at submit time, 0 if the fragment or
                    // adapter is missing, and logs that with the query length; returning false
                    // leaves the SearchView's default submit handling in place.
                    val resultCount = itemsListFragtment?.mainAdapter?.itemCount ?: 0
                    AdEventLogger.logEvent(this@RecentAddedFilesNotificationActivity, "search_used", mapOf(
                        "keyword_length" to query.length.toString(),
                        "result_count" to resultCount.toString()
                    ))
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    // Empty text calls hideZrp and searchTextIsEmpty on the fragment; any other
                    // text goes to searchInFolder, so filtering follows each keystroke. Returning
                    // true marks the change as handled.
                    if (isSearchOpen) {
                        if (TextUtils.isEmpty(newText)) {
                            itemsListFragtment?.hideZrp()
                            itemsListFragtment?.searchTextIsEmpty()
                        } else {
                            itemsListFragtment?.searchInFolder(newText)
                        }
                    }
                    return true
                }
            })
        }

        bottomSheetClickListener()
    }

    /**
     * Opens ImageViewer at the given position with request code 420. When
     * RemoteConfigUtils.isDisabled returns false the viewer starts at once; when it returns true
     * the start is passed as the callback to AdShowGate.showAdIfEligible.
     */
    fun loadPhotoViewerFragment(position: Int) {
        val intent = Intent(this@RecentAddedFilesNotificationActivity, ImageViewer::class.java)
        intent.putExtra("pos", position)
        if (!RemoteConfigUtils.isDisabled(this@RecentAddedFilesNotificationActivity)) {
            startActivityForResult(intent, 420)
        } else {
            AdShowGate.showAdIfEligible(this@RecentAddedFilesNotificationActivity) {
                startActivityForResult(intent, 420)
            }
        }

    }

    /**
     * Starts CommonPlayerMainActivity at the given position with the same isDisabled branching as
     * loadPhotoViewerFragment, but without waiting for a result.
     */
    fun startVideoPlayer(position: Int) {
        val intent = Intent(this@RecentAddedFilesNotificationActivity, CommonPlayerMainActivity::class.java)
        intent.putExtra("pos", position)
        if (!RemoteConfigUtils.isDisabled(this@RecentAddedFilesNotificationActivity)) {
            startActivity(intent)
        } else {
            AdShowGate.showAdIfEligible(this@RecentAddedFilesNotificationActivity) { startActivity(intent) }
        }
    }

    override fun changeLayout(isVisible: Boolean) {
    }

    /**
     * INVISIBLE hides the decompress button but keeps its slot in the layout, unlike GONE.
     */
    override fun zipFile(yes: Boolean) {
        if (yes) {
            binding.bottomnavigation.bottomDecompress.visibility = View.VISIBLE
        } else {
            binding.bottomnavigation.bottomDecompress.visibility = View.INVISIBLE
        }
    }

    override fun sortByVisibility(isVisible: Boolean) {
    }

    override fun threedotVisibility(isVisible: Boolean) {
    }

    override fun updateDatabase(isChanged: Boolean) {
    }

    /**
     * The default back handling runs first, then SplashScreen is started and this activity is
     * finished whatever that handling did.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        startActivity(Intent(this@RecentAddedFilesNotificationActivity, SplashScreen::class.java))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)

        // Only an OK result from the viewer started with code 420, while the holder still shows an
        // ItemsListFragment, calls renamedone on the fragment.
        if (requestCode == 420 && resultCode == Activity.RESULT_OK) {
            if (supportFragmentManager.findFragmentById(com.simplemobiletools.filemanager.pro.R.id.fragment_holder_notification) is ItemsListFragment) {

                itemsListFragtment?.renamedone()
            }
        }
    }

    override fun infoVisibility(isVisible: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * The fetched list itself is not used; widgetFetchRecentAgain is called on the fragment
     * instead.
     */
    override fun onDataFetched(list: ArrayList<FileItem>?) {
        itemsListFragtment?.widgetFetchRecentAgain()
    }

    /**
     * true runs doOtherOptionWork(false), disabling the secondary actions; false enables them
     * again.
     */
    override fun showOnlyShareOption(onlyShare: Boolean) {
        if (onlyShare) {
            doOtherOptionWork(false)
        } else {
            doOtherOptionWork(true)
        }
    }

    /**
     * Hiding the bar also collapses the extra layer and resets its icon and flag, so the bar
     * reappears collapsed; showDownload is not used here.
     */
    override fun btmVisible(yes: Boolean, showDownload: Boolean) {
        if (yes) {
            binding.bottomnavigation.root.visibility = View.VISIBLE
        } else {
            isBottomMoreExpanded = false
            binding.bottomnavigation.bottomMoreImg.setImageDrawable(getDrawable(R.drawable.K))
            binding.bottomnavigation.firstlayerBtmsheet.hideView()
            binding.bottomnavigation.root.visibility = View.GONE
        }
    }

}
