/*
 * Hosts an in-app web browser. Its tabs live both in browserLists, indexed by selectedPosition,
 * and in BrowserTabsDatabase, while one BrowserFragment renders the selected tab. Start-up and
 * each new intent turn shared text, a data URI or the URL extra into a tab through addTab, which
 * writes the row first and then updates the list, the counter and the fragment on the main thread.
 * The tab manager, bookmarks, downloads, screenshot and ad screens are stacked over the browser in
 * video_tab_frames, and onBackPressed restores the toolbars according to whichever of them is on
 * top. A history drawer, find-in-page, a download strip fed by a broadcast, a status-saver sheet
 * and native ads share the same binding.
 */
package com.velvatra.videodownloader

import ads.NativeAdManager
import android.app.Dialog
import android.app.SearchManager
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.AdShowGate
import com.example.resources.GameWebViewActivity
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.showInterstitialAd
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.adapters.VideoStreamingSitesList
import com.velvatra.videodownloader.databinding.DownloaderContainerLayoutBinding
import com.velvatra.videodownloader.databinding.StatusSaverBottomSheetVideoDownloaderBinding
import com.velvatra.videodownloader.datamodel.VisitedPage
import com.velvatra.videodownloader.fragments.BrowserFragment
import com.velvatra.videodownloader.fragments.DownloadsFragment
import com.velvatra.videodownloader.listeners.BrowserActivityFragmentListener
import com.velvatra.videodownloader.listeners.MainFragmentInteractionListener
import com.velvatra.videodownloader.listeners.WindowAdapterListener
import com.velvatra.videodownloader.utils.AddBookmarkDialog
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.Utils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.next.gen.sdk.loadNativeAd
import app.core.AdConfig
import app.core.AnalyticsLogger
import app.core.ReceiverRegistrar
import app.core.StatusFileFilter
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.hide
import app.ui.isVisible
import app.ui.show

/**
 * Implements the fragment, tab-window and site-list callbacks itself, so fragments and adapters
 * call back into this activity directly. Because it is a CoroutineScope through MainScope, its
 * bare launch calls run on the main dispatcher and are stopped by cancel() in onDestroy, apart
 * from the work started in lifecycleScope.
 */
class BrowserActivity : BaseParentActivityVideoDownloader(),
    BrowserActivityFragmentListener,
    WindowAdapterListener, VideoStreamingSitesList.ItemClickListener,
    MainFragmentInteractionListener, CoroutineScope by MainScope() {
    /**
     * Holds the exit confirmation built in onBackPressed. It ends up as the dialog returned by
     * builder.show(), and actionHome dismisses it before finishing.
     */
    var exitDialog: Dialog? = null
    /**
     * The last history snapshot read by loadHistory. It is null until the first read, and after a
     * row is deleted it is replaced by the adapter's own list.
     */
    internal var visitedPages: List<VisitedPage>? = null
    internal var statusCount = 0
    /**
     * Inflated on first access, which happens in setContentView in onCreate; every view reference
     * in this class goes through it.
     */
    internal val binding: DownloaderContainerLayoutBinding by lazy {
        DownloaderContainerLayoutBinding.inflate(
            layoutInflater
        )
    }

    /**
     * True when the activity is started with TAB_CLICK: the toolbars stay hidden and the saved
     * tabs are restored. Switching or opening a window clears it and shows the bottom bar again.
     */
    private var isForTab: Boolean = false
    /**
     * Set by onWindowClosed when the removed tab is the selected one. Back from the tab manager
     * then reloads the tab at the corrected selectedPosition. Opening or switching a window resets
     * it.
     */
    var onCurrentTabClosed: Boolean = false
    internal var browserManager: BrowserManager? = null
    var screenshotFragment: Screenshot? = null
    /**
     * Set when the tab came from a data URI or shared text. The home button then opens
     * RocksDownloaderMainScreen after finishing, instead of only finishing.
     */
    internal var isFromDeepLink = false
    private var visitedPagesAdapter: VisitedPagesAdapter? = null
    var browserFragment: BrowserFragment? = null
    private var deepLinkUrl: String? = null
    internal var businessStatusCount: Int = 0
    /**
     * Assigned in onCreate only after setListeners succeeds. If that setup throws, it stays null
     * and onDestroy skips unregistering it.
     */
    var receiver: DownloadFinishReceiver? = null
    internal var historySQLite: HistorySQLite? = null
    /**
     * Gates find-in-page queries. It is set when the search view opens and cleared when it closes,
     * so text changes made while it is closed don't reach the page.
     */
    private var isSearchOpen = true
    /**
     * Used as the first tab's address when there is no deep link or shared text.
     */
    var url = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        // When "URL_EXTRA" is absent, url is empty, never null. TYPE_EXTRA's nullable result goes
        // through toString(), so a missing one yields the four-letter text "null".
        url = intent.extras?.getString("URL_EXTRA").orEmpty()
        type = intent.extras?.getString("TYPE_EXTRA").toString()
        // A data URI in the launching intent takes priority over url, and shared text below
        // overrides both.
        deepLinkUrl = intent?.data?.toString()
        // Only a send action that carries EXTRA_TEXT counts. Its text is used as it is, with no
        // check that it is a URL.
        when {
            (intent?.action == Intent.ACTION_SEND || intent?.action == Intent.ACTION_SEND_MULTIPLE) && intent.hasExtra(
                Intent.EXTRA_TEXT
            ) -> {
                deepLinkUrl = intent?.getStringExtra(Intent.EXTRA_TEXT)
            }
        }

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        isForTab = intent.getBooleanExtra("TAB_CLICK", false)

        // Both toolbars start visible, and tab mode hides them again just below.
        binding.llBottom.show()
        binding.imgShowHistory.show()

        if (isForTab) {
            binding.imgShowHistory.hide()
            binding.llBottom.hide()
            onCurrentTabClosed = false

            var savedTabs: ArrayList<BrowserTabEntity> = arrayListOf()

            // The saved tabs are read off the main thread. The branch that follows runs back on
            // Main because it adds fragments and touches views.
            lifecycleScope.launch(Dispatchers.IO) {
                val arrayList =
                    BrowserTabsDatabase.getInstance(this@BrowserActivity)
                        .getBrowserTabsDao()
                        .getAllTabData()
                // A null or empty result leaves savedTabs empty, which sends control to
                // addTab(url) below.
                if (arrayList?.isNotEmpty() == true) {
                    savedTabs = arrayList as ArrayList<BrowserTabEntity>
                }

                withContext(Dispatchers.Main) {

                    // In tab mode a deep link still wins over restoring the saved tabs.
                    if (deepLinkUrl != null) {
                        isFromDeepLink = true
                        addTab(deepLinkUrl!!)
                    } else {
                        if (savedTabs.size > 0) {

                            // The tab manager is built from the list that onTabClicked hands back,
                            // and its selection comes from TAB_POSITION_EXTRA, which defaults to 0
                            // when absent. Nothing is shown while browserFragment is null, and the
                            // transaction is skipped once the fragment manager is destroyed.
                            browserFragment?.onTabClicked { mWindows ->
                                if (application != null) {
                                    if (browserFragment != null) {
                                        val browser = Bundle()
                                        browserLists = mWindows
                                        selectedPosition =
                                            intent.extras?.getInt("TAB_POSITION_EXTRA", 0) ?: 0
                                        browser.putInt("TAB_POSITION_EXTRA", selectedPosition)
                                        browserManager = BrowserManager()
                                        browserManager?.arguments = browser
                                        browserManager?.windowTabListener = this@BrowserActivity
                                        browserManager?.windows = browserLists
                                        if (!supportFragmentManager.isDestroyed) {
                                            browserManager?.let {
                                                supportFragmentManager.beginTransaction()
                                                    .add(
                                                        AppResources.id.video_tab_frames, it
                                                    )
                                                    .addToBackStack(null)
                                                    .commit()
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no saved tabs the URL extra opens a first tab, and an empty url
                            // is passed on unchanged.
                            addTab(url)
                        }
                    }
                }
            }
        } else {
            // Outside tab mode every start opens exactly one tab, from the deep link if there is
            // one.
            if (deepLinkUrl != null) {
                isFromDeepLink = true
                addTab(deepLinkUrl!!)
            } else {
                addTab(url)
            }

        }

        // Any Throwable in this block is dropped silently, so a failure in setListeners also
        // leaves the receiver and the quick-jump list unset.
        try {
            setListeners()

            receiver = DownloadFinishReceiver()
            val intentFilter = IntentFilter()
            // The receiver listens only for this custom action, which marks a finished download.
            intentFilter.addAction("DOWNLOAD_FINISH_ACTION")
            ReceiverRegistrar.register(this, receiver!!, intentFilter)
            loadRecommendedLinkAdapter()
        } catch (_: Throwable) {
        }
        // Posting to the decor view holds the interstitial back until the message queue reaches
        // it, which is after onCreate has returned.
        window.decorView.post {
            showInterstitialAd(null)
        }
    }


    /**
     * Shows the streaming-site shortcuts as one horizontal row. This activity serves as the
     * context and as every listener the adapter takes.
     */
    private fun loadRecommendedLinkAdapter() {
        binding.rvQuickJumps.setLayoutManager(
            LinearLayoutManager(
                this,
                RecyclerView.HORIZONTAL,
                false
            )
        )
        binding.rvQuickJumps.setAdapter(
            VideoStreamingSitesList(
                this,
                this,
                true,
                this
            )
        )
    }


    /**
     * Wires every button of the browser chrome once, from onCreate. Most handlers only change
     * which panels are visible and pass the real work on to browserFragment or to the action
     * methods below.
     */
    private fun setListeners() {
        binding.run {
            // Each time the drawer opens, history is read again, so pages visited since the last
            // read appear. Closing the drawer shows the history button again.
            drawerLayout.setDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerOpened(drawerView: View) {
                    loadHistory()

                }

                override fun onDrawerClosed(drawerView: View) {
                    imgShowHistory.show()
                }

                override fun onDrawerStateChanged(newState: Int) {

                }

                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }
            })

            menuHistoryNav.setOnClickListener {
                val popupMenu = PopupMenu(
                    this@BrowserActivity,
                    menuHistoryNav
                )
                val inflater: MenuInflater = popupMenu.menuInflater
                inflater.inflate(AppResources.menu.menu_clear_history, popupMenu.menu)
                // Only the clear-history item does anything, yet the listener reports every click
                // as handled.
                popupMenu.setOnMenuItemClickListener { item: MenuItem ->

                    if (item.itemId == AppResources.id.item_clear_history) {

                        // Confirming calls clearHistory, which empties the database off the main
                        // thread and then reloads the list.
                        val builder = AlertDialog.Builder(
                            this@BrowserActivity
                        )

                        val mDialog = builder.create()
                        builder.setMessage(AppResources.string.clear_history_confirmation)
                        builder.setPositiveButton(R.string.yes) { _, _ ->
                            clearHistory(mDialog)
                        }
                        builder.setNegativeButton(R.string.cancel) { _, _ ->
                            mDialog.dismiss()
                        }
                        builder.show()

                    }

                    true
                }
                popupMenu.show()
            }

            imgBackHistory.setOnClickListener {
                drawerLayout.closeDrawer(GravityCompat.END)
                imgShowHistory.show()
            }

            // Closing the address bar brings back the bottom view, while hideSearchbar brings back
            // the history button instead.
            closeSearch.setOnClickListener {
                hideAddressBar()
                llBottomView.show()
            }
            imgBookmarkAddressBar.setOnClickListener {
                addBookMark()
            }


            imgClearAddressText.setOnClickListener {
                editTextAddressBar.setText("")
            }

            // Tapping the address bar doesn't edit it in place. It opens HistoryLoadActivity,
            // whose result arrives in launcherHistoryLoadActivity.
            editTextAddressBar.setOnClickListener {
                HistoryLoadActivity.goToActivity(this@BrowserActivity, launcherHistoryLoadActivity, true)
            }

            hideSearchbar.setOnClickListener {
                imgShowHistory.show()
                hideAddressBar()

            }
            // After a deep-link start the activity finishes and launches the main downloader
            // screen with IS_FROM_DEEPLINK set, so that screen opens in its place.
            actionHome.setOnClickListener {
                if (isFromDeepLink) {
                    exitDialog?.dismiss()
                    finish()
                    val intent =
                        Intent(this@BrowserActivity, RocksDownloaderMainScreen::class.java)
                    intent.putExtra("IS_FROM_DEEPLINK", true)
                    downloaderLauncher.launch(intent)
                } else {
                    finish()
                }
            }

            multipleTabs.setOnClickListener {
                imgShowHistory.hide()
                loadBrowserManagerFragment()

            }
            print.setOnClickListener {
                browserFragment?.saveThePdf()
            }
            weblinks.setOnClickListener {
                extraFeatures.hide()
                extraWeblinks.show()
            }
            crossBtmsheet.setOnClickListener {
                extraFeatures.show()
                extraWeblinks.hide()

            }


            // Find in page hides the bottom bars and the more-options panel and opens the search
            // view already expanded. closeFindInPage clears the query and brings the bottom view
            // back.
            findInPage.setOnClickListener {
                findInthePageText.show()
                imgShowHistory.hide()
                llDownloadBottom.hide()
                rlMoreOptions.hide()
                hideMoreOptions.hide()
                llBottomView.hide()
                actionMoreOptions.show()
                searchInpage.setIconified(false)
            }
            searchText.setOnClickListener {
                searchInpage.setIconified(false)
            }
            // Focus leaves the search field before the highlight moves forward (true) or back
            // (false).
            next.setOnClickListener {

                searchInpage.clearFocus()

                browserFragment?.changeHighlightedText(true)
            }
            previous.setOnClickListener {
                searchInpage.clearFocus()

                browserFragment?.changeHighlightedText(false)
            }
            closeFindInPage.setOnClickListener {
                searchInpage.setQuery("", false)
                findInthePageText.hide()
                llBottomView.show()

            }
            // The searchable info comes from this activity's own component. Submit is disabled, so
            // matching is driven mainly by onQueryTextChange.
            val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
            searchInpage.setOnSearchClickListener {
                isSearchOpen = true
            }
            searchInpage.setOnCloseListener {
                isSearchOpen = false
                false
            }
            searchInpage.apply {
                setSearchableInfo(searchManager.getSearchableInfo(componentName))
                setSubmitButtonEnabled(false)
                queryHint = getString(AppResources.string.find_in_page)
                setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                    // this method is called whenever the user presses the submit button
                    override fun onQueryTextSubmit(query: String): Boolean {
                        // Both callbacks return true to mark the query as handled, and pass it to
                        // the page only while isSearchOpen is set. Submit also drops focus first.
                        if (isSearchOpen) {
                            binding.searchInpage.clearFocus()
                            browserFragment?.findInPage(query)
                        }
                        return true
                    }

                    // this method is called whenever the text in search view changes.
                    override fun onQueryTextChange(newText: String): Boolean {
                        if (isSearchOpen) {
                            browserFragment?.findInPage(newText)
                        }
                        return true
                    }
                })
            }

            // Unlike actionScreenshot, this path also hides the history button once the capture is
            // ready. In both paths the bars are hidden first and the capture is posted 200 ms
            // later, on a later main-loop pass than the hide calls.
            screenshot.setOnClickListener {
                llBottom.hide()
                rlMoreOptions.hide()
                hideMoreOptions.hide()
                actionMoreOptions.show()
                Handler(Looper.getMainLooper()).postDelayed({
                    browserFragment?.takeScreenShot { screenshot ->
                        imgShowHistory.hide()
                        // The captured image goes to a new Screenshot fragment pushed onto the
                        // back stack, so back returns to the browser and onBackPressed shows the
                        // bottom bar again.
                        screenshotFragment = Screenshot()
                        screenshotFragment!!.imageToBeCropped = screenshot
                        supportFragmentManager.beginTransaction()
                            .add(AppResources.id.video_tab_frames, screenshotFragment!!)
                            .addToBackStack(null)
                            .commit()
                    }
                }, 200)

            }


            llOptionDownloads.setOnClickListener {
                actionDownload()
            }
            hideDownloadingBottom.setOnClickListener {
                llDownloadBottom.hide()
            }
            llOptionAddBookmark.setOnClickListener {
                addBookMark()
            }
            llDownloadBottom.setOnClickListener {
                onDownloadsClicked()
            }

            // The web view and bottom bar are hidden before either branch runs. The bookmarks list
            // then opens at once, or only inside AdShowGate's callback when
            // RemoteConfigUtils.isDisabled returns true.
            llOptionBookmarks.setOnClickListener {
                hideCurrentWindow()
                llBottom.hide()
                if (RemoteConfigUtils.isDisabled(this@BrowserActivity)) {
                    AdShowGate.showAdIfEligible(this@BrowserActivity) {
                        val bookmarks =
                            Bookmarks()
                        bookmarks.windowListener = this@BrowserActivity
                        supportFragmentManager.beginTransaction()
                            .add(AppResources.id.video_tab_frames, bookmarks)
                            .addToBackStack(null)
                            .commit()
                    }
                } else {
                    val bookmarks =
                        Bookmarks()
                    bookmarks.windowListener = this@BrowserActivity
                    supportFragmentManager.beginTransaction()
                        .add(AppResources.id.video_tab_frames, bookmarks)
                        .addToBackStack(null)
                        .commit()
                }
            }
            // Opening history also refreshes the native ad in the drawer before the list loads.
            imgShowHistory.setOnClickListener {
                imgShowHistory.hide()
                drawerLayout.openDrawer(GravityCompat.END)
                nativeAdHistory.let { refreshAd(false, it) }
                loadHistory()

            }
            actionMoreOptions.setOnClickListener { showPopupMenu(it) }
            hideMoreOptions.setOnClickListener {
                imgShowHistory.show()
                rlMoreOptions.hide()
                hideMoreOptions.hide()
                actionMoreOptions.show()
            }
            // The back arrow goes through onBackPressed with all of its per-fragment handling.
            actionPageLeft.setOnClickListener {
                onBackPressed()
            }
            // Forward acts only when the browser is the top fragment in the container; over any
            // other screen the tap does nothing.
            actionPageRight.setOnClickListener {

                val fragment =
                    supportFragmentManager.findFragmentById(AppResources.id.video_tab_frames)

                if (fragment != null && fragment is BrowserFragment) {
                    fragment.goForwardIfCan()
                }
            }
        }
    }

    /**
     * The keyboard is dismissed only if the address field holds focus. Any failure while doing so
     * is ignored, and the bar is hidden anyway.
     */
    private fun hideAddressBar() {
        if (binding.editTextAddressBar.hasFocus()) {
            try {
                val inputMethodManager =
                    getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                inputMethodManager?.hideSoftInputFromWindow(
                    binding.editTextAddressBar.windowToken,
                    0
                )
            } catch (_: Exception) {

            }
        }
        binding.rlSearch.hide()
        binding.hideSearchbar.hide()
    }

    /**
     * Its result is ignored; actionHome uses it only to launch the main screen.
     */
    internal val downloaderLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Builds the overflow menu with the popupStyle theme. After running the matching action, the
     * listener returns false for every item.
     */
    private fun showPopupMenu(view: View) {
        try {

            val wrapper: Context = ContextThemeWrapper(view.context, AppResources.style.popupStyle)

            val popup = androidx.appcompat.widget.PopupMenu(wrapper, view)
            val inflater: MenuInflater = popup.menuInflater

            //*******make popup menu icons visible*********
            try {
                // The helper is found by the field name mPopup, and its setForceShowIcon(boolean)
                // is called by reflection. The loop stops at the first match, and any failure only
                // prints the trace, so the menu shows without icons.
                val fields = androidx.appcompat.widget.PopupMenu::class.java.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field.get(popup)
                        val classPopupHelper =
                            Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = classPopupHelper.getMethod(
                            "setForceShowIcon",
                            Boolean::class.javaPrimitiveType
                        )
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


            inflater.inflate(AppResources.menu.menu_browser, popup.menu)
            popup.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    AppResources.id.action_copylink -> {
                        actionCopyLink()
                    }

                    // A new tab with no URL falls back to the default start page in newTab.
                    AppResources.id.action_newtab -> {
                        newTab(null)
                    }

                    AppResources.id.action_findinpage -> {
                        actionFindinpage()
                    }

                    AppResources.id.action_Print -> {
                        browserFragment?.saveThePdf()
                    }

                    AppResources.id.action_screenshot -> {
                        actionScreenshot()
                    }

                    AppResources.id.action_bookmark -> {
                        actionBookmark()
                    }

                    AppResources.id.action_history -> {
                        actionHistory()

                    }

                    AppResources.id.action_download -> {
                        actionDownload()
                    }

                    // Clearing history and clearing cookies share one confirmation sheet, told
                    // apart by the boolean. The cache item calls Utils.clearCache directly.
                    AppResources.id.action_clearhistory -> {
                        Utils.showDialogConfirmBottomSheet(
                            this, true, AppResources.id.drawer_layout
                        )
                    }

                    AppResources.id.action_chache -> {
                        Utils.clearCache(this, AppResources.id.drawer_layout)
                    }

                    AppResources.id.action_clearcookies -> {
                        Utils.showDialogConfirmBottomSheet(
                            this, false, AppResources.id.drawer_layout
                        )
                    }
                }
                false
            }
            popup.show() //showing popup menu
        } catch (_: Throwable) {
        }
    }

    /**
     * Does the same as the history button, except that it leaves the button as it is.
     */
    private fun actionHistory() {
        binding.drawerLayout.openDrawer(GravityCompat.END)
        refreshAd(false, binding.nativeAdHistory)
        loadHistory()
    }

    private fun actionBookmark() {
        addBookMark()
    }

    /**
     * Needs a selected tab: while selectedPosition is -1, before the first addTab completes,
     * nothing happens. The url and title come from the live web view and may be null, and the
     * dialog is shown only while the activity is alive.
     */
    private fun addBookMark() {
        try {
            if (selectedPosition >= 0) {
                binding.hideMoreOptions.hide()
                binding.actionMoreOptions.show()
                binding.llDownloadBottom.hide()
                binding.rlMoreOptions.hide()
                val bookmark = Bookmark()
                bookmark.url = browserFragment?.binding?.webView?.url
                bookmark.title = browserFragment?.binding?.webView?.title
                if (ThemeUtils.isActivityAlive(this)) {
                    AddBookmarkDialog(this, bookmark).show()
                }
            }
        } catch (_: Throwable) {
        }
    }

    private fun actionFindinpage() {
        binding.run {
            llBottomView.hide()
            findInthePageText.show()
            rlMoreOptions.hide()
            hideMoreOptions.hide()
            actionMoreOptions.show()
            searchInpage.setIconified(false)
        }
    }

    /**
     * Returns whether the delayed capture was queued, as postDelayed reports it.
     */
    private fun actionScreenshot(): Boolean {
        binding.llBottom.hide()
        binding.rlMoreOptions.hide()
        binding.hideMoreOptions.hide()
        binding.actionMoreOptions.show()
        return Handler(Looper.getMainLooper()).postDelayed({
            browserFragment?.takeScreenShot { screenshot ->
                screenshotFragment = Screenshot()
                screenshotFragment!!.imageToBeCropped = screenshot
                supportFragmentManager.beginTransaction()
                    .add(AppResources.id.video_tab_frames, screenshotFragment!!)
                    .addToBackStack(null)
                    .commit()

            }
        }, 200)

    }

    /**
     * When RemoteConfigUtils.isDisabled is true, the downloads screen opens inside AdShowGate's
     * callback; otherwise it opens at once.
     */
    private fun actionDownload() {
        if (!RemoteConfigUtils.isDisabled(this)) {
            onDownloadsClicked()
        } else {
            AdShowGate.showAdIfEligible(this) {
                onDownloadsClicked()
            }
        }


    }

    /**
     * Copies the address bar text, not the web view's URL, and copies nothing when the bar is
     * empty.
     */
    private fun actionCopyLink() {
        var url: String? = null
        if (binding.editTextAddressBar.text != null && binding.editTextAddressBar.text.length > 0) {
            url = binding.editTextAddressBar.text.toString()
        }
        if (url != null && url.length > 0) {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val myClip: ClipData
            val label = "label"
            myClip = ClipData.newPlainText(label, url)
            clipboard.setPrimaryClip(myClip)
        }
    }

    /**
     * Writes the new tab first so its database id is known, then appends and selects it on Main.
     * For example, with 2 tabs a third lands at index 2, selectedPosition becomes 2 and the
     * counter reads 3. The BrowserFragment is created only once and committed with commitNow, so
     * it is attached before changeCurrentUrl loads the page.
     */
    private fun addTab(url: String?) {
        val tab = BrowserTabEntity(url)
        launch {
            var tabId = 0
            withContext(Dispatchers.IO) {
                // tabId is the inserted row id narrowed to Int and passed along with the url.
                tabId = BrowserTabsDatabase.getInstance(this@BrowserActivity).getBrowserTabsDao()
                    .insert(tab).toInt()
                withContext(Dispatchers.Main) {
                    browserLists.add(tab)
                    selectedPosition = browserLists.size - 1
                    binding.actionViewTabs.text = browserLists.size.toString()
                    if (browserFragment == null) {
                        browserFragment = BrowserFragment()
                        browserFragment?.activityFragmentListener = this@BrowserActivity
                        supportFragmentManager.beginTransaction()
                            .add(AppResources.id.video_tab_frames, browserFragment!!)
                            .commitNow()
                    }
                    browserFragment?.changeCurrentUrl(url, tabId)
                }
            }
        }
    }

    /**
     * Works like addTab but never creates the fragment, so while browserFragment is null the tab
     * is stored and counted but nothing loads.
     */
    private fun addTabToExistingFragment(url: String?) {
        val tab = BrowserTabEntity(url)
        launch {
            var tabId = 0
            withContext(Dispatchers.IO) {
                tabId = BrowserTabsDatabase.getInstance(this@BrowserActivity).getBrowserTabsDao()
                    .insert(tab).toInt()
                withContext(Dispatchers.Main) {
                    browserLists.add(tab)
                    selectedPosition = browserLists.size - 1
                    binding.actionViewTabs.text = browserLists.size.toString()
                    browserFragment?.changeCurrentUrl(url, tabId)
                }
            }
        }
    }

    /**
     * Ignores out-of-range positions and empty URLs. The new address is saved only in the
     * in-memory list here; the database row is written only where switchWindow updates it.
     */
    private fun changeCurrentUrl(newUrl: String?, id: Int?) {
        if (selectedPosition >= 0 && selectedPosition < browserLists.size && !TextUtils.isEmpty(newUrl)) {
            browserLists[selectedPosition].url = newUrl
            browserFragment?.changeCurrentUrl(newUrl, id)
            hideAddressBar()
        }
    }

    /**
     * The deletion runs off the main thread, and no caller waits for it.
     */
    private fun deleteTab(id: Int) {
        launch {
            withContext(Dispatchers.IO) {
                BrowserTabsDatabase.getInstance(this@BrowserActivity).getBrowserTabsDao()
                    .deleteById(id)
            }
        }
    }

    /**
     * Mirrors onNewWindow. If bookmarks are on top, the tab manager is removed and back is pressed
     * first. An empty or null URL opens the default start page and, in tab mode, leaves that mode
     * so the bottom bar comes back.
     */
    private fun newTab(url: String?) {
        onCurrentTabClosed = false
        val fragment = supportFragmentManager
            .findFragmentById(AppResources.id.video_tab_frames)

        if (fragment is Bookmarks) {
            removeBrowserManager()
            onBackPressed()
        }

        if (TextUtils.isEmpty(url)) {
            if (isForTab) {
                isForTab = false
                browserManager = null
                binding.llBottom.show()
            }
            addTab("https://www.google.com")
        } else {
            if (url != null) {
                addTab(url)
            }
        }

    }

    /**
     * This callback and the empty ones after it are required by the listener interfaces but have
     * no effect here.
     */
    override fun onDownloadButtonClicked() {

    }

    override fun onHiderButtonClicked() {

    }

    override fun optionsClicked() {

    }

    override fun onHistoryViewAllClicked() {

    }

    override fun updateUrl(url: String?) {
        settingUrl(url)
    }

    override fun onRecentViewAllClicked() {

    }

    override fun bookmarksClicked() {

    }

    override fun tabClicked() {

    }

    private fun settingUrl(url: String?) {

        try {

            // The "null" check also skips the literal text "null".
            if (!url.isNullOrEmpty() && url != "null") {
                binding.editTextAddressBar.setText(url)

            }

        } catch (_: Throwable) {

        }

    }

    /**
     * Asks the browser fragment for its current window list and pushes BrowserManager over it,
     * with the position of the shown tab. If no entry matches browserFragment's tabId,
     * indexOfFirst gives -1 and the manager receives that. Any exception or error inside is
     * swallowed.
     */
    private fun loadBrowserManagerFragment() {
        binding.llBottom.hide()
        onCurrentTabClosed = false

        browserFragment?.onTabClicked { mWindows ->
            try {
                val browser = Bundle()
                browserLists = mWindows
                // The stored tabs come newest first, not in the order they were opened: the
                // selection follows the shown tab to its place in that list.
                selectedPosition = mWindows.indexOfFirst { it.id == browserFragment?.tabId }
                browser.putInt("TAB_POSITION_EXTRA", selectedPosition)
                browserManager = BrowserManager()
                browserManager!!.arguments = browser
                browserManager?.windowTabListener = this
                browserManager?.windows = browserLists
                if (supportFragmentManager.isDestroyed) {
                    return@onTabClicked
                }
                supportFragmentManager.beginTransaction()
                    .add(AppResources.id.video_tab_frames, browserManager!!)
                    .addToBackStack(null).commit()
            } catch (_: Exception) {
            } catch (_: Error) {
            }


        }
    }

    /**
     * Runs in lifecycleScope so that DownloadQueuesNew.load can suspend. The downloads screen is
     * told whether the queue holds anything; for example, an empty queue gives getInstance(false).
     */
    private fun onDownloadsClicked() {
        lifecycleScope.launch {
            try {
                hideCurrentWindow()
                binding.llBottom.hide()
                binding.imgShowHistory.hide()

                val dqn = DownloadQueuesNew.Companion.load(applicationContext)
                val newInstance =
                    DownloadsFragment.Companion.getInstance(dqn.list.size > 0)
                supportFragmentManager.beginTransaction().add(
                    AppResources.id.video_tab_frames, newInstance
                ).addToBackStack(null).commit()
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Calls the platform back handling directly and skips the per-fragment logic in onBackPressed.
     */
    fun closeAdActivity() {
        super.onBackPressed()
    }

    /**
     * Pushes NativeAdFragment with an empty back-stack name; onBackPressed pops it without
     * touching the toolbars.
     */
    fun loadAdActivity() {
        val fragment = NativeAdFragment()
        supportFragmentManager.beginTransaction()
            .add(AppResources.id.video_tab_frames, fragment).addToBackStack("")
            .commit()

    }

    /**
     * Without a network, only the no-internet sheet is shown. Otherwise the game data is fetched
     * off the main thread. A chromeTab value of "Y", in any letter case, opens gameUrl in a Custom
     * Tab; any other value, null included, opens GameWebViewActivity with it. Launch failures are
     * swallowed.
     */
    fun loadGameUrl() {
        this.lifecycleScope.launch {
            if (!ThemeUtils.isNetworkAvailable(this@BrowserActivity)) {
                ThemeUtils.showBottomSheet(this@BrowserActivity, R.layout.no_internet_sheet)
                return@launch
            }
            AnalyticsLogger.logEvent(
                this@BrowserActivity,
                "game_action",
                "from",
                "downloader"
            )
            val data = withContext(Dispatchers.IO) {
                loadGameQuizUrlData(this@BrowserActivity)
            }
            val finalURL: String? = data?.gameUrl
            try {
                val isCustom: String? = data?.chromeTab
                val url: String? = finalURL
                if (isCustom.equals("Y", ignoreCase = true)) {
                    CustomTabsIntent.Builder().build()
                        .launchUrl(this@BrowserActivity, Uri.parse(url))
                } else {
                    val intent = Intent(
                        this@BrowserActivity,
                        GameWebViewActivity::class.java
                    )
                    intent.putExtra("url", finalURL)
                    startActivity(intent)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Only result code 56 is acted on. The returned data URI, or an empty string when it is
     * missing, is reloaded in the current browser fragment rather than opened as a new tab.
     */
    private val launcherHistoryLoadActivity =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 56) {
                val url = result.data?.data?.toString() ?: ""
                browserFragment?.reload(url)
            }
        }


    /**
     * Pops the top fragment through onBackPressed and clears the reference; while browserManager
     * is null it does nothing.
     */
    internal fun removeBrowserManager() {
        if (browserManager != null) {
            onBackPressed()
            browserManager = null
        }
    }

    /**
     * Decides what to do from the top fragment in video_tab_frames. Branches that return skip
     * showing the history button and the platform pop; the others fall through to both.
     */
    override fun onBackPressed() {

        val fragment = supportFragmentManager.findFragmentById(AppResources.id.video_tab_frames)

        when (fragment) {
            is BrowserManager -> {
                binding.llBottom.show()
                // An empty tab list finishes the activity, and the pop below still runs.
                if (browserLists.size == 0) {
                    finish()
                } else {
                    // If the selected tab was closed in the manager, the tab chosen by
                    // onWindowClosed is loaded. For example, with tabs A, B and C and B selected,
                    // closing B sets selectedPosition to 0, so A loads.
                    if (onCurrentTabClosed) {
                        changeCurrentUrl(
                            browserLists[selectedPosition].url,
                            browserLists[selectedPosition].id
                        )
                    }
                }
            }

            is NativeAdFragment -> {
                // The ad screen is popped directly, and the history button is left as it is.
                super.onBackPressed()
                return
            }

            is Bookmarks, is DownloadsFragment -> {
                // Bookmarks and downloads hid the web view and the bottom bar when they opened,
                // and both come back here.
                binding.llBottom.show()
                unhideCurrentWindow()
            }

            is Screenshot -> {
                binding.llBottom.show()
            }

            is BrowserFragment -> {
                // Inside the browser, back first closes the history drawer and then the
                // more-options panel. Only after that does canExit decide whether the exit
                // confirmation appears.
                if (binding.drawerLayout.isDrawerOpen(binding.historyNav)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.END)
                    return
                }
                if (binding.rlMoreOptions.isVisible()) {
                    binding.rlMoreOptions.hide()
                    binding.actionMoreOptions.show()
                    binding.hideMoreOptions.hide()
                } else {
                    // canExit receives setPageRightButtonState so it can update the forward icon.
                    // When it returns true the exit confirmation is shown; otherwise nothing more
                    // happens here.
                    if (fragment.canExit(setPageRightButtonState)) {
                        val builder = AlertDialog.Builder(
                            this,
                            AppResources.style.AlertDialogTheme
                        )
                        val dialogView = LayoutInflater.from(this)
                            .inflate(
                                AppResources.layout.exit_dialog_new,
                                null
                            )

                        builder.setView(dialogView)
                        exitDialog = builder.create()
                        val wait = dialogView.findViewById<TextView>(AppResources.id.tv_wait)

                        val exit = dialogView.findViewById<TextView>(
                            AppResources.id.tv_exit
                        )

                        wait?.setOnClickListener {
                            exitDialog?.dismiss()
                        }

                        exit?.setOnClickListener {
                            exitDialog?.dismiss()
                            // Exit calls the platform back handling, not this override, so this
                            // dialog logic doesn't run again.
                            lifecycleScope.launch {
                                super@BrowserActivity.onBackPressed()
                            }

                        }
                        // builder.show() creates a second dialog from the same builder and stores
                        // it. The Wait and Exit handlers read exitDialog when tapped, so they
                        // dismiss the dialog on screen.
                        exitDialog = builder.show()
                    }
                }
                return
            }

        }
        // Reached from the manager, bookmarks, downloads and screenshot screens, from any other
        // fragment, or when the container is empty.
        binding.imgShowHistory.show()
        super.onBackPressed()

    }


    /**
     * Hides the browser fragment's view without removing the fragment; unhideCurrentWindow
     * reverses it.
     */
    fun hideCurrentWindow() {
        browserFragment?.mView?.visibility = View.GONE
    }

    fun unhideCurrentWindow() {
        browserFragment?.mView?.show()
    }

    /**
     * Reuses the download strip to report a saved screenshot, which replaces any download count
     * shown there.
     */
    fun screenshotsaved() {
        binding.llDownloadBottom.show()
        binding.tvVideosDownloadingCount.text =
            getString(AppResources.string.screenshot_captured)
    }

    /**
     * Passed to BrowserFragment.canExit so it can switch the forward icon between enabled and
     * disabled. Failures while setting the drawable are ignored.
     */
    var setPageRightButtonState: (Boolean) -> Unit = { enabled: Boolean ->
        try {
            val resId =
                if (enabled) AppResources.drawable.ic_page_right else AppResources.drawable.ic_page_right_disabled
            binding.imgPageRight.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    resId,
                    null
                )
            )
        } catch (_: Throwable) {
        }
    }


    /**
     * A URL chosen from history or elsewhere always opens in a new tab, and the drawer is closed
     * first if it is open.
     */
    override fun openUrlInBrowser(mText: String?) {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.END)) {
            binding.drawerLayout.closeDrawer(GravityCompat.END)
            binding.imgShowHistory.show()
        }
        addTab(mText)

    }


    /**
     * The binding exposes the progress bar as nullable, so these calls do nothing in a layout
     * without it.
     */
    override fun setLoadingProgressValue(value: Int) {
        binding.loadingPageProgress?.progress = value
    }

    override fun showUrlLoadingProgress(showProgress: Boolean) {
        if (showProgress) {

            binding.loadingPageProgress?.show()
        } else {
            binding.loadingPageProgress?.hide()
        }

    }

    /**
     * When the more-options panel is open, the bare count goes to its badge; otherwise the bottom
     * strip shows the formatted message. For example, 3 downloads gives the videos_are_downloading
     * text filled with "3".
     */
    override fun showDownloadingBottomView(count: Int) {
        if (binding.rlMoreOptions.isVisible()) {
            binding.tvVideosDownloadingCount2.show()
            binding.tvVideosDownloadingCount2.text = count.toString()

        } else {
            binding.llDownloadBottom.show()
            binding.tvVideosDownloadingCount.text =
                getString(AppResources.string.videos_are_downloading, "" + count)

        }
    }

    override fun openGame() {
        loadGameUrl()
    }

    override fun onItemClickFromSites() {

    }

    override fun openHowToUseScreen() {

    }

    /**
     * Builds a fresh binding each time and stores it, so the count updates write into the sheet
     * shown most recently. The two toggles only swap which icon group is visible. Each icon
     * launches the same file-manager action with a status type and a numeric source type, then
     * closes the sheet.
     */
    override fun showStatusSaverBottomSheet() {
        statusBottomSheetView =
            StatusSaverBottomSheetVideoDownloaderBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        dialog.setContentView(statusBottomSheetView!!.root)

        statusBottomSheetView!!.run {
            // Each toggle sets the look of both groups, so exactly one group stays visible.
            whatsAppToggle.setOnClickListener {
                statusBottomSheetView?.run {
                    whatsAppToggle.setBackgroundResource(R.drawable.toggle_selected_bg)
                    whatsAppToggleTxt.setTextColor(Color.parseColor("#222222"))
                    waIcons.visibility = View.VISIBLE
                    businessToggle.setBackgroundResource(R.drawable.toggle_unselected_bg)
                    businessToggleTxt.setTextColor(Color.parseColor("#7C7C7C"))
                    businessIcons.visibility = View.GONE
                }
            }

            businessToggle.setOnClickListener {
                statusBottomSheetView?.run {
                    businessToggle.setBackgroundResource(R.drawable.toggle_selected_bg)
                    businessToggleTxt.setTextColor(Color.parseColor("#222222"))
                    businessIcons.visibility = View.VISIBLE
                    whatsAppToggle.setBackgroundResource(R.drawable.toggle_unselected_bg)
                    whatsAppToggleTxt.setTextColor(Color.parseColor("#7C7C7C"))
                    waIcons.visibility = View.GONE
                }
            }

            waVideos.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@BrowserActivity,
                    "BTN_Status_Saver",
                    "action",
                    "vd_wa_videos"
                )
                val intent =
                    Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
                intent.putExtra(
                    "FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA",
                    true
                )
                intent.putExtra(
                    "TYPE_WA_OR_TELEGRAM_EXTRA",
                    901
                )


                intent.putExtra("STATUS_TYPE_EXTRA", "Whatsapp Videos")
                whatsappStatusLauncher.launch(intent)
                dialog.dismiss()
            }

            // The counts start loading as the sheet is built, before it is shown.
            setSavedStatusCount()
            setBusinessSavedStatusCount()

            waPhotos.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@BrowserActivity,
                    "BTN_Status_Saver",
                    "action",
                    "vd_wa_photos"
                )
                val intent =
                    Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
                intent.putExtra(
                    "FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA",
                    true
                )
                intent.putExtra(
                    "TYPE_WA_OR_TELEGRAM_EXTRA",
                    901
                )

                intent.putExtra("STATUS_TYPE_EXTRA", "Whatsapp Photos")
                whatsappStatusLauncher.launch(intent)
                dialog.dismiss()
            }
            waSavedStatus.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@BrowserActivity,
                    "BTN_Status_Saver",
                    "action",
                    "vd_wa_saved_status"
                )
                val intent =
                    Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
                intent.putExtra(
                    "FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA",
                    true
                )
                intent.putExtra(
                    "TYPE_WA_OR_TELEGRAM_EXTRA",
                    901
                )

                intent.putExtra("STATUS_TYPE_EXTRA", "Saved Status")
                whatsappStatusLauncher.launch(intent)
                dialog.dismiss()
            }
            tgSavedStatus.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@BrowserActivity,
                    "BTN_Status_Saver",
                    "action",
                    "vd_tg_saved_status"
                )
                val intent =
                    Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
                intent.putExtra(
                    "FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA",
                    true
                )
                intent.putExtra(
                    "TYPE_WA_OR_TELEGRAM_EXTRA",
                    902
                )

                intent.putExtra("STATUS_TYPE_EXTRA", "Saved Status")
                whatsappStatusLauncher.launch(intent)
                dialog.dismiss()
            }
            tgVideo.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@BrowserActivity,
                    "BTN_Status_Saver",
                    "action",
                    "vd_tg_videos"
                )
                val intent =
                    Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
                intent.putExtra(
                    "FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA",
                    true
                )
                intent.putExtra(
                    "TYPE_WA_OR_TELEGRAM_EXTRA",
                    902
                )

                intent.putExtra("STATUS_TYPE_EXTRA", "Whatsapp Videos")
                whatsappStatusLauncher.launch(intent)
                dialog.dismiss()
            }
            tgPhoto.setOnClickListener {
                AnalyticsLogger.logEvent(
                    this@BrowserActivity,
                    "BTN_Status_Saver",
                    "action",
                    "vd_tg_photos"
                )
                val intent =
                    Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
                intent.putExtra(
                    "FROM_VIDEO_DOWNLOADER_STATUS_SAVER_EXTRA",
                    true
                )
                intent.putExtra(
                    "TYPE_WA_OR_TELEGRAM_EXTRA",
                    902
                )

                intent.putExtra("STATUS_TYPE_EXTRA", "Whatsapp Photos")
                whatsappStatusLauncher.launch(intent)
                dialog.dismiss()
            }
        }

        // No dialog is shown while the activity is finishing, although the counts have already
        // been requested.
        if (!this.isFinishing)
            dialog.show()
    }

    /**
     * Whatever the result, both badges are counted again after the launched screen returns.
     */
    var whatsappStatusLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            setSavedStatusCount()
            setBusinessSavedStatusCount()
        }

    /**
     * Counts the files in the saved-status folder that StatusFileFilter accepts. listFiles returns
     * null for a missing or unreadable folder, which counts as 0 and hides the badge; 4 files show
     * "4".
     */
    private fun setSavedStatusCount() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                val statusList = File(ThemeUtils.getSavedStatusPath(this@BrowserActivity))
                    .listFiles(StatusFileFilter())
                statusCount = statusList?.size ?: 0
            }
            withContext(Dispatchers.Main) {
                statusBottomSheetView?.run {
                    if (statusCount <= 0) {
                        tvStatusCount.hide()
                    } else {
                        tvStatusCount.text = statusCount.toString()
                        tvStatusCount.show()
                    }
                }
            }
        }
    }

    /**
     * Counts the business folder the same way, runs entirely on IO and writes the result to the
     * tgStatusCount badge.
     */
    private fun setBusinessSavedStatusCount() {
        lifecycleScope.launch(Dispatchers.IO) {
            val statusList = File(ThemeUtils.getSavedStatusBusinessPath(this@BrowserActivity))
                .listFiles(StatusFileFilter())
            businessStatusCount = statusList?.size ?: 0
            withContext(Dispatchers.Main) {
                statusBottomSheetView?.run {
                    if (businessStatusCount <= 0) {
                        tgStatusCount.hide()
                    } else {
                        tgStatusCount.text = businessStatusCount.toString()
                        tgStatusCount.show()
                    }
                }
            }
        }
    }


    /**
     * Null until the sheet is first shown; the count coroutines skip their view updates while it
     * is null.
     */
    internal var statusBottomSheetView: StatusSaverBottomSheetVideoDownloaderBinding? = null


    /**
     * In-memory list of the tabs. addTab appends to it, and onTabClicked and onWindowClosed
     * replace it with the list they receive.
     */
    internal var browserLists: ArrayList<BrowserTabEntity> = arrayListOf()
    /**
     * -1 means no tab yet; addTab sets it to the index of each new tab.
     */
    internal var selectedPosition = -1


    /**
     * Keeps the same tab selected when an earlier one closes: for example, selected 3 and removed
     * 1 gives 2. Closing the selected tab moves the selection to the one before it, or to 0 for
     * the first, and sets onCurrentTabClosed. The range check reads the list before mWindows
     * replaces it.
     */
    override fun onWindowClosed(
        mWindows: ArrayList<BrowserTabEntity>,
        removedIndex: Int,
        browser: BrowserTabEntity
    ) {
        if (selectedPosition > removedIndex) {
            selectedPosition -= 1
        } else if (selectedPosition == removedIndex) {
            onCurrentTabClosed = true

            if (selectedPosition <= browserLists.size && selectedPosition > 0) {
                selectedPosition -= 1
            } else
                selectedPosition = 0
        }
        // The database row is removed asynchronously, while the list and counter update at once.
        deleteTab(browser.id)
        browserLists = mWindows
        binding.actionViewTabs.text = browserLists.size.toString()
    }

    /**
     * Called from the tab manager; it behaves as newTab does, including the bookmarks pop and the
     * default start page.
     */
    override fun onNewWindow(url: String?) {
        onCurrentTabClosed = false

        when (supportFragmentManager.findFragmentById(AppResources.id.video_tab_frames)) {
            is Bookmarks -> {
                removeBrowserManager()
                onBackPressed()
            }
        }

        if (TextUtils.isEmpty(url)) {
            if (isForTab) {
                isForTab = false
                browserManager = null
                binding.llBottom.show()
            }
            addTab("https://www.google.com")
        } else {
            if (url != null) {
                addTab(url)
            }
        }
    }

    /**
     * Leaves tab mode or closes the manager, then writes the current tab's entity to its database
     * row if that row still exists. A different, in-range position loads that tab and returns
     * true. An out-of-range position opens webView.url as a new tab in the existing fragment, and
     * picking the position already selected does nothing; both return false.
     */
    override fun switchWindow(
        tabPosition: Int,
        webView: BrowserTabEntity
    ): Boolean {
        onCurrentTabClosed = false

        if (isForTab) {
            isForTab = false


            binding.llBottom.show()
            browserManager = null
        } else {
            removeBrowserManager()
        }

        launch {
            var selectedSavedTabID = 0

            // async with await here only waits for the write to finish before the counter text is
            // refreshed.
            val operation = async(Dispatchers.IO) {
                if (selectedPosition >= 0 && selectedPosition < browserLists.size) {
                    selectedSavedTabID = browserLists[selectedPosition].id
                    val browserTabsDao =
                        BrowserTabsDatabase.getInstance(this@BrowserActivity).getBrowserTabsDao()
                    val data = browserTabsDao.getTabDataById(selectedSavedTabID)
                    if (data != null) {
                        browserTabsDao.update(browserLists[selectedPosition])
                    }
                }
            }
            operation.await()

            withContext(Dispatchers.Main) {
                binding.actionViewTabs.text = browserLists.size.toString()
            }

        }

        val previousSelectedPosition = selectedPosition
        selectedPosition = tabPosition

        if (tabPosition != previousSelectedPosition) {

            if (tabPosition >= 0 && (tabPosition < browserLists.size)) {
                changeCurrentUrl(
                    browserLists[selectedPosition].url,
                    browserLists[selectedPosition].id
                )
                return true
            }
            addTabToExistingFragment(webView.url)
        }

        return false

    }

    override fun onStart() {
        super.onStart()

    }


    /**
     * cancel() stops the coroutines started with a bare launch on this MainScope; the lifecycle
     * cancels the lifecycleScope work separately.
     */
    override fun onDestroy() {

        cancel()
        super.onDestroy()
        receiver?.let {
            unregisterReceiver(it)
        }
    }


    var type = ""

    /**
     * Every new intent opens a tab: the deep link or shared text if present, otherwise url, which
     * is empty when URL_EXTRA is missing.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Parses the intent as onCreate does, except that tab mode plays no part here.
        url = intent.extras?.getString("URL_EXTRA").orEmpty()
        type = intent.extras?.getString("TYPE_EXTRA").toString()
        deepLinkUrl = intent.data?.toString()
        when {
            (intent.action == Intent.ACTION_SEND || intent.action == Intent.ACTION_SEND_MULTIPLE) && intent.hasExtra(
                Intent.EXTRA_TEXT
            ) -> {
                deepLinkUrl = intent.getStringExtra(Intent.EXTRA_TEXT)
            }
        }

        if (deepLinkUrl != null) {
            isFromDeepLink = true
            addTab(deepLinkUrl!!)
        } else {
            addTab(url)
        }
    }


    /**
     * Shows a previously cached native ad at once, if there is one, then requests a fresh ad.
     * After a 200 ms delay the new ad is cached for later calls and replaces the old one, but only
     * while the container is still attached. Nothing is shown when isRefreshAdEnabled is false,
     * and a failed load leaves the cached ad in place.
     */
    fun refreshAd(showVideo: Boolean, adContainer: FrameLayout) {
        lifecycleScope.launch {
            val shouldShowAds = withContext(Dispatchers.IO) {
                isRefreshAdEnabled(this@BrowserActivity)
            }
            if (shouldShowAds) {
                val adLayout =
                    layoutInflater.inflate(
                        R.layout.native_ad_layout,
                        null
                    ) as NativeAdView

                // The cached ad and the fresh ad bind into the same inflated layout, which is
                // removed from the container and added again each time.
                val preLoaded = NativeAdManager.getInstance().getNativeAd()
                adContainer.post {
                    try {
                        preLoaded?.let {
                            RemoteConfigUtils.bindNativeAdView(it, adLayout)
                            adContainer.removeAllViews()
                            adContainer.addView(adLayout)
                            adContainer.visibility = View.VISIBLE
                        }
                    } catch (e: Throwable) {
                    }
                }
                val unityAdId = AdConfig.getNativeAdUnitId()
                loadNativeAd(
                    unityAdId, { nativeAd ->
                        adContainer.postDelayed({
                            try {
                                if (adContainer.isAttachedToWindow) {
                                    NativeAdManager.getInstance().setNativeAd(nativeAd)
                                    RemoteConfigUtils.bindNativeAdView(nativeAd, adLayout)
                                    adContainer.removeAllViews()
                                    adContainer.addView(adLayout)
                                    adContainer.visibility = View.VISIBLE
                                }
                            } catch (_: Throwable) {
                            }
                        }, 200)
                    }, {
                    }
                )
            }
        }
    }

    /**
     * Waits for the database delete to finish before dismissing the dialog and reloading the list
     * on Main.
     */
    private fun clearHistory(mDialog: AlertDialog) {
        launch {
            val task = async(Dispatchers.IO) {
                historySQLite?.clearHistory()
            }
            task.await()

            withContext(Dispatchers.Main) {
                mDialog.dismiss()
                loadHistory()
                if (visitedPages?.size != 0) {
                    visitedPagesAdapter?.updateList(visitedPages)
                } else {
                    binding.run {
                        rvHistory.recycledViewPool.clear()
                        visitedPagesAdapter?.updateList(visitedPages)
                    }
                }

            }
        }
    }


    /**
     * An inner class, so it can reach this activity's binding and lifecycleScope. Each broadcast
     * reloads the queue: an empty queue hides the strip, otherwise the count is shown.
     */
    inner class DownloadFinishReceiver : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            lifecycleScope.launch {
                val dqn = DownloadQueuesNew.Companion.load(this@BrowserActivity)
                val downloadList = dqn.list
                if (downloadList.size <= 0) {
                    this@BrowserActivity.binding.llDownloadBottom.hide()
                } else {
                    showDownloadingBottomView(downloadList.size)
                }
            }
        }
    }


    /**
     * Creates the history database helper lazily on IO and reads all visited pages there. The
     * adapter is built on the first non-empty read and updated after that, with recycled views
     * cleared first; an empty read only updates an existing adapter. A null list throws at the
     * non-null assertion and the catch absorbs it, so the view stays as it was.
     */
    fun loadHistory() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                if (historySQLite == null) {
                    historySQLite = HistorySQLite(this@BrowserActivity)
                }
                visitedPages = historySQLite?.visitedPages
            }


            try {
                if (visitedPages!!.size > 0) {
                    if (visitedPagesAdapter == null) {
                        visitedPagesAdapter = VisitedPagesAdapter(
                            visitedPages,
                            this@BrowserActivity,
                            historySQLite!!, false, this@BrowserActivity
                        )
                        binding.rvHistory.setAdapter(visitedPagesAdapter)
                    } else {
                        binding.rvHistory?.recycledViewPool?.clear()
                        visitedPagesAdapter?.updateList(visitedPages)
                    }
                    // The flag and the delete listener are set again on every load that has pages.
                    // After a delete, the listener takes the adapter's list as the current
                    // snapshot.
                    visitedPagesAdapter?.setABTestingFlag(true)
                    visitedPagesAdapter?.setDeleteListener(object : VisitedPagesAdapter.OnDeleteHistoryListener {
                        override fun onDelete() {
                            visitedPages = visitedPagesAdapter?.visitedPages

                            if (visitedPages?.size == 0) {
                                binding.rvHistory.show()
                                binding.rvHistory.show()
                            }
                        }

                    })
                } else {
                    visitedPagesAdapter?.updateList(visitedPages)
                }
            } catch (_: Throwable) {
            }
        }
    }


}
