/*
 * Hosts the shortcuts screen, which has three lists: fixed category folders the user has added,
 * fixed categories and tools not yet added, and folder paths the user saved earlier. The
 * fixed-folder names are stored as a JSON array under "SHORTCUT_FIXED_FOLDERS_NEW2" and the saved
 * paths as a string set under "SHORTCUT_FOLDERS", both in the private preferences file named by
 * sharedPrefFile. onCreate builds these lists on background threads and attaches their adapters on
 * the UI thread. createFolderListFirst must run before createFolderListSecond and createToolsList,
 * because it fills the name lists those two read. Browsing happens in an ItemsListFragment placed
 * in mfragment_holder; pathList acts as its navigation stack, and the bottom bar forwards file
 * actions to that fragment. Most user actions first ask RemoteConfigUtils.shouldShowAdBeforeAction
 * and, when it returns true, run through InterstitialAdHelper.showAdThen.
 */
package com.simplemobiletools.filemanager.pro

import ads.AdManager
import analytics.logAnalyticsEvent
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.beldarex.hiderx.HiderUtils
import com.example.common_player.activity.CommonPlayerMainActivity
import com.example.resources.AppSession
import com.example.resources.InterstitialAdHelper
import com.example.resources.NativeAdStore
import com.example.resources.R as ResourcesR
import com.example.resources.RemoteConfigUtils
import com.example.resources.getAudioCount
import com.example.resources.getPhotoCount
import com.example.resources.getVideoCount
import com.example.resources.loadInterstitialAd
import com.example.resources.runInBackground
import com.example.resources.showInterstitialAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadNativeAd
import com.rajat.pdfviewer.PdfViewerActivity
import com.rajat.pdfviewer.util.saveTo
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.R as CommonsR
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.commons.activities.ImageViewer
import com.simplemobiletools.commons.beGone
import com.simplemobiletools.commons.beVisible
import com.simplemobiletools.filemanager.pro.databinding.ActivityAddShortcutBinding
import com.simplemobiletools.filemanager.pro.dialogs.CreateNewItemDialog
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.extensions.tryOpenPathIntent
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import com.simplemobiletools.commons.ConfirmationDialog
import app.ads.AdEventLogger
import fileutils.doesFilePathExist
import extensions.getChildrenCount as getItemCount
import extensions.getFilenameFromPath
import extensions.getInternalStoragePath
import extensions.getTotalSize as getItemSize
import extensions.hideView
import extensions.showToast
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.CrashLogger
import app.filemanager.model.FolderItem
import org.json.JSONArray
import shareit.sharekar.midrop.easyshare.copydata.HomeActivity
import app.core.AdConfig
import app.core.PdfRendererHolder
import storage.ConfigHelper

/**
 * Delegating CoroutineScope to MainScope() makes the bare launch in onAddShortcutClicked run on
 * the main dispatcher; that scope is cancelled in onDestroy, separately from lifecycleScope.
 */
class AddShortcutActivity : BaseParentActivityFileManager(),
    CallbacksFromFragmentToMainActivity, DeleteShortcutFolders, ItemsListListener, ItemClickListener,
    ActivityUpdateListener, LongPressOnShortcut, CoroutineScope by MainScope() {

    /**
     * Created on demand by the add-shortcut button or by fixedFolderClick, and replaced only when
     * it is null or no longer added, so a fragment already on screen is reused.
     */
    var itemsListFragtment: ItemsListFragment? = null;
    /**
     * Inflated on first access; onCreate touches it before any view lookup by passing binding.root
     * to setContentView.
     */
    val binding by lazy {
        ActivityAddShortcutBinding.inflate(layoutInflater)
    }
    /**
     * Read by the done button handler, which returns early while this is true, so one tap starts
     * at most one save.
     */
    internal var isDoneActionInProgress = false
    /**
     * Shows folderItems, the fixed folders the user has added; rearrangeLauncher and addFolder
     * reassign its folderList.
     */
    var mainAdapter: AdapterForShortcutFolders? = null
    /**
     * True while edit mode is open; onBackPressed then closes edit mode instead of leaving the
     * screen.
     */
    var isSelecting = false
    /**
     * Set when a fixed folder opens the browsing fragment; the next back press clears it and calls
     * super.onBackPressed directly, skipping the pathList handling.
     */
    var fixedFolderClk = false
    /**
     * Shows folderItemsSecondList, the fixed categories not yet added (created with the extra true
     * flag).
     */
    var secondAdapter: AdapterForShortcutFolders? = null
    /**
     * Preferences file that holds both the fixed-folder JSON array and the saved path set.
     */
    internal val sharedPrefFile = "com.example.new_file_manager"
    /**
     * Added fixed folders in stored order; createFolderListFirst and addItemInList append to it
     * and never clear it themselves.
     */
    var folderItems = ArrayList<FolderItem>()
    /**
     * Built from folderListSecond; createFolderListSecond only appends, so each call adds to
     * whatever is already here.
     */
    var folderItemsSecondList = ArrayList<FolderItem>()
    /**
     * Names of fixed folders currently offered for adding; addFolder removes a name and
     * mdeleteFolder puts it back, and the "more" section is hidden whenever it becomes empty.
     */
    var tempNotAddedFoldersList = ArrayList<String>()
    /**
     * Input for createFolderListSecond. After createFolderListFirst it holds every missing
     * category; mdeleteFolder replaces it with one name, so only that item is appended.
     */
    var folderListSecond = ArrayList<String>()
    /**
     * Set when the user confirms a folder from the browser; onBackPressed then reopens edit mode
     * instead of closing it.
     */
    var isTempFolderSelected = false
    /**
     * Tracks whether the first layer of the bottom sheet is open; btmVisible resets it to false
     * when the bar is hidden.
     */
    var isBottomMoreExpanded = false
    var nightmode = false
    /**
     * Tool names not yet added; createToolsList builds tool items from it, and addFolder and
     * mdeleteFolder keep it in step with the tools list.
     */
    var toolsListTemp = ArrayList<String>()
    /**
     * Category names that createFolderListFirst accepts from storage; a stored name outside this
     * list is ignored, and a name here missing from storage goes to folderListSecond.
     */
    var folderListFirst = arrayListOf<String>("Photos", "Videos", "Audio", "Apks", "Zip files", "Documents", "Download", "PDF Reader", "InstalledApps","Notes")
    /**
     * Navigation stack of browsed paths, with the last entry treated as the current folder by
     * createNewItem, resultLauncher, setupShowHidden and onBackPressed.
     */
    var pathList: ArrayList<String> = arrayListOf()
    /**
     * Compared with "Documents", "Internal Storage", "Sdcard" and "Download" to choose how a
     * refresh is done.
     */
    var pathText: String? = ""
    /**
     * Tool names whose absence from the stored JSON text puts them into toolsListTemp.
     */
    var toolsListToCheck = arrayListOf<String>( "Notes")
    /**
     * Tool items shown by toolsShortcutAdapter; createToolsList and addTool append to it.
     */
    var tools_ShortcutList = ArrayList<FolderItem>()
    var toolsShortcutAdapter: AdapterForTools? = null
    var listener: DeleteShortcutFolders? = null
    /**
     * FileItems for saved paths that still exist on disk, shown by thirdAdapter.
     */
    var finalAdapterList: ArrayList<FileItem> = ArrayList()
    /**
     * Adapter for the saved folder paths; onCreate creates it once createFolderListThird has
     * finished.
     */
    var thirdAdapter: FinalAdapter? = null
    /**
     * Cached result of darkThemeCheck, refreshed on every doOtherOptionWork call.
     */
    var darktheme = false
    /**
     * Every saved path, including ones that no longer exist; deleteFolder counts this list to
     * decide when to show the empty state.
     */
    var tempListFinalFolders = ArrayList<String>()

    var showAdd = false

    /**
     * Created in onCreate; resultLauncher uses it to refetch documents after the PDF viewer
     * returns.
     */
    var viewModel: DataViewModel? = null

    /**
     * Rebuilds the added-folder list after RearrangeActivity returns; the result code is not
     * checked, so a cancelled rearrange also reloads from preferences.
     */
    var rearrangeLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            folderItems = ArrayList()
            // These lists are cleared because createFolderListFirst appends to them; without this
            // the missing categories and tools would appear twice.
            folderListSecond.clear()
            tempNotAddedFoldersList.clear()
            toolsListTemp.clear()
            // The list is read from preferences off the main thread, and the adapter is swapped
            // and notified only on the UI thread.
            runInBackground {
                createFolderListFirst()
                runOnUiThread {
                    mainAdapter?.folderList = folderItems
                    mainAdapter?.notifyDataSetChanged()
                }
            }
        }

    /**
     * Runs after the PDF viewer closes; the refresh below happens only on RESULT_OK.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Clears the renderer held by PdfRendererHolder before the list is reloaded.
                PdfRendererHolder.getInstance().setRenderer(null)
                // Example: with pathText "Download" and pathList [root, root/Download], the
                // fragment reopens root/Download; with pathText "Documents" or an empty stack, the
                // documents are fetched again through the view model.
                if (pathText != "Documents" && pathList.size > 0) {
                    itemsListFragtment?.openPath(pathList.get(pathList.size - 1))
                } else {
                    viewModel?.fetchDocuments(this@AddShortcutActivity)
                    viewModel?.fetchHiddenDocuments(this@AddShortcutActivity)
                }
                updateDatabase(true)
            }
        }


    /**
     * Opens a PDF in PdfViewerActivity through resultLauncher, so a return with RESULT_OK
     * refreshes the list. A missing file shows a toast instead, and the viewer is started either
     * at once or after an interstitial, depending on remote config.
     */
    fun launchPdf(item: FileItem) {
        try {
            val file = File(item.path)
            if (file.exists()) {
                if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                    val intent = PdfViewerActivity.launchPdfFromPath(
                        this,
                        item.path,
                        item.name,
                        saveTo.ASK_EVERYTIME,
                        false
                    )
                    resultLauncher.launch(intent)
                } else {
                    InterstitialAdHelper.showAdThen(this) {
                        val intent = PdfViewerActivity.launchPdfFromPath(
                            this@AddShortcutActivity,
                            item.path,
                            item.name,
                            saveTo.ASK_EVERYTIME,
                            false
                        )
                        resultLauncher.launch(intent)
                    }
                }
            } else Toast.makeText(
                this,
                getString(R.string.file_does_not_exist),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            // Only a SecurityException gets a dialog, whose confirm action opens the path with
            // tryOpenPathIntent; any other exception is only printed.
            if (e is SecurityException) {
                ConfirmationDialog(this, "", ResourcesR.string.B0, ResourcesR.string.v0) {
                    runOnUiThread {
                        tryOpenPathIntent(item.path, false)
                    }
                }
            }
            e.printStackTrace()
        }
    }

    private fun showDialog() {
    }

    private fun dismissDialog() {
    }

    /**
     * Wires the bottom bar; each action forwards to itemsListFragtment and does nothing while no
     * fragment exists.
     */
    private fun bottomSheetClickListener() {
        // Toggles the first layer of the sheet and swaps the arrow drawable so the icon matches
        // the state.
        binding.bottomnavigation.bottomMore.setOnClickListener {
            if (!isBottomMoreExpanded) {
                isBottomMoreExpanded = true
                binding.bottomnavigation.bottomMoreImg.setImageDrawable(getDrawable(com.simplemobiletools.commons.R.drawable.L))
                binding.bottomnavigation.firstlayerBtmsheet.beVisible()
            } else {
                isBottomMoreExpanded = false
                binding.bottomnavigation.bottomMoreImg.setImageDrawable(getDrawable(com.simplemobiletools.commons.R.drawable.K))
                binding.bottomnavigation.firstlayerBtmsheet.beGone()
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

    /**
     * Enables or disables the bottom actions and tints them to match. The dark-theme check runs on
     * the IO dispatcher, and the rest continues on the main thread inside lifecycleScope.
     */
    private fun doOtherOptionWork(workOtherOption: Boolean) {

        lifecycleScope.launch {
            val withContext = withContext(Dispatchers.IO) {
                darkThemeCheck(this@AddShortcutActivity)
            }
            darktheme = withContext
            // Colour for move, rename, copy-to and delete: white when enabled, CommonsR.color.e
            // when disabled, whatever the theme.
            val nightColor = if (workOtherOption) R.color.white else CommonsR.color.e

            // Colour for copy-path, hide, unhide, compress, decompress and open-with. Every branch
            // below overwrites this start value. Example: enabled in a light theme gives
            // ResourcesR color c, enabled in a dark theme gives white, and disabled gives color.e
            // in both.
            var dayColor = CommonsR.color.e
            if (!darktheme) {
                if (workOtherOption) {
                    dayColor = com.example.resources.R.color.c
                } else {
                    dayColor = CommonsR.color.e
                }
            } else {
                if (workOtherOption) {
                    dayColor = R.color.white
                } else {
                    dayColor = CommonsR.color.e
                }
            }

            // Send, details and more are not touched here, so they keep working when
            // workOtherOption is false.
            binding.bottomnavigation.bottomMove.isClickable = workOtherOption
            // MULTIPLY multiplies each icon pixel by the tint, so the chosen colour darkens the
            // drawable rather than replacing it.
            binding.bottomnavigation.bottomMoveImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    nightColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomMoveTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    nightColor
                )
            )

            binding.bottomnavigation.bottomRename.isClickable = workOtherOption
            binding.bottomnavigation.bottomRenameImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    nightColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomRenameTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    nightColor
                )
            )

            binding.bottomnavigation.bottomCopyto.isClickable = workOtherOption
            binding.bottomnavigation.bottomCopytoImg?.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    nightColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomCopytoTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    nightColor
                )
            )

            binding.bottomnavigation.bottomCopyPath.isClickable = workOtherOption
            binding.bottomnavigation.bottomCopyPathImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    dayColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomCopyPathTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    dayColor
                )
            )

            binding.bottomnavigation.bottomHide.isClickable = workOtherOption
            binding.bottomnavigation.bottomHideImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    dayColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomHideTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    dayColor
                )
            )
            binding.bottomnavigation.bottomUnhide.isClickable = workOtherOption
            binding.bottomnavigation.bottomUnhideImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    dayColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomUnhideTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    dayColor
                )
            )
            binding.bottomnavigation.bottomCompress.isClickable = workOtherOption
            binding.bottomnavigation.bottomCompressImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    dayColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomCompressTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    dayColor
                )
            )
            binding.bottomnavigation.bottomDecompress.isClickable = workOtherOption
            binding.bottomnavigation.bottomDecompressImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    dayColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomDecompressTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    dayColor
                )
            )
            binding.bottomnavigation.bottomOpenwith.isClickable = workOtherOption
            binding.bottomnavigation.bottomOpenwithImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    dayColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )
            binding.bottomnavigation.bottomOpenwithTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    dayColor
                )
            )

            binding.bottomnavigation.bottomDelete.isClickable = workOtherOption
            binding.bottomnavigation.bottomDeleteImg.setColorFilter(
                ResourcesCompat.getColor(
                    resources,
                    nightColor, null
                ),
                PorterDuff.Mode.MULTIPLY
            )

            binding.bottomnavigation.bottomDeleteTxt?.setTextColor(
                ContextCompat.getColor(
                    this@AddShortcutActivity,
                    nightColor
                )
            )
        }
    }

    /**
     * Appends the FolderItem for one category name to folderItems; a null name or a name without a
     * case here (for example "Transfer Files") adds nothing. The numeric id becomes the folder id
     * that fixedFolderClick passes to ItemsListFragment.newInstance.
     */
    private fun addItemInList(item: String?) {
        if (item != null) {
            when (item) {
                "Photos" -> {
                    // Item counts come from the count helpers at the time of the call, so a newly
                    // added shortcut shows the current count.
                    folderItems.add(
                        FolderItem(
                            1,
                            "Photos",
                            ResourcesR.drawable.w,
                            getDrawable(CommonsR.drawable.U)!!,
                            resources.getColor(CommonsR.color.h),
                            getPhotoCount(),
                            showName = getString(ResourcesR.string.z0)
                        )
                    )
                }

                "Videos" -> {
                    folderItems.add(
                        FolderItem(
                            2, "Videos",
                            ResourcesR.drawable.z, getDrawable(CommonsR.drawable.V)!!,
                            resources.getColor(CommonsR.color.h),
                            getVideoCount(),
                            showName = getString(ResourcesR.string.X0)
                        )
                    )
                }

                "Documents" -> {
                    folderItems.add(
                        FolderItem(
                            7, "Documents",
                            R.drawable.ic_file_manager_doc,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getDocumentCount(),
                            showName = getString(ResourcesR.string.M)
                        )
                    )
                }

                "InstalledApps" -> {
                    folderItems.add(
                        FolderItem(
                            196,
                            "InstalledApps",
                            ResourcesR.drawable.x,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getDownloadCount(),
                            showName = "Apps"
                        )
                    )
                }

                "Apks" -> {
                    folderItems.add(
                        FolderItem(
                            5, "Apks",
                            R.drawable.ic_file_manager_app,
                            getDrawable(CommonsR.drawable.W)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getApkCount(),
                            showName = getString(ResourcesR.string.o)
                        )
                    )
                }

                "Audio" -> {
                    folderItems.add(
                        FolderItem(
                            3, "Audio",
                            ResourcesR.drawable.y, getDrawable(CommonsR.drawable.S)!!,
                            resources.getColor(CommonsR.color.h),
                            getAudioCount(),
                            showName = getString(ResourcesR.string.r)
                        )
                    )
                }

                "Notes" -> {
                    folderItems.add(
                        FolderItem(
                            99, "Notes",
                            ResourcesR.drawable.A, getDrawable(CommonsR.drawable.U)!!,
                            resources.getColor(CommonsR.color.h),
                            getPhotoCount(),
                            showName = "Notes"
                        )
                    )
                }

                "Zip files" -> {
                    folderItems.add(
                        FolderItem(
                            6,
                            "Zip files",
                            R.drawable.ic_file_manager_zip,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getZipCount(),
                            showName = getString(ResourcesR.string.a1)
                        )
                    )
                }

                "PDF Reader" -> {
                    folderItems.add(
                        FolderItem(
                            98, "PDF Reader",
                            ResourcesR.drawable.D, getDrawable(CommonsR.drawable.U)!!,
                            resources.getColor(CommonsR.color.h),
                            getPhotoCount(),
                            showName = getString(ResourcesR.string.y0)
                        )
                    )
                }

                "Download" -> {
                    folderItems.add(
                        FolderItem(
                            8,
                            "Download",
                            R.drawable.ic_file_manager_download,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getDownloadCount(),
                            showName = getString(ResourcesR.string.O)
                        )
                    )
                }
            }
        }
    }


    /**
     * Adds a tool entry back to tools_ShortcutList; only "Notes" produces an item, and any other
     * name is ignored.
     */
    private fun addTool(item: String?) {
        if (item == "Notes") {
            tools_ShortcutList.add(
                FolderItem(
                    99, "Notes",
                    ResourcesR.drawable.A, getDrawable(CommonsR.drawable.U)!!,
                    resources.getColor(CommonsR.color.h),
                    getPhotoCount(),
                    showName = "Notes"
                )
            )
        }

    }

    /**
     * Sets up the screen in a fixed order. The theme is applied before super.onCreate so the views
     * are inflated with it, and the progress view stays visible until the saved-path list has been
     * built.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setupShortcutNativeAd()
        resumeAndShowAd()
        showDialog()

        binding.mProgressDialog?.visibility = View.VISIBLE

        // An interstitial is preloaded only when the IO check returns true and AppSession has no
        // adState yet.
        lifecycleScope.launch {
            val withContext = withContext(Dispatchers.IO) {
                onCreateDarkTheme(this@AddShortcutActivity)
            }
            if (withContext) {
                val adstate = AppSession.getOrCreateInstance().adState
                if (adstate == null) {
                    loadInterstitialAd(
                        this@AddShortcutActivity,
                        AdConfig.interstitialAdId(),
                        null
                    )
                }
            }
        }
        viewModel = ViewModelProvider(this).get(DataViewModel::class.java)
        bottomSheetClickListener()
        // The first list is built first because it fills folderListSecond and toolsListTemp; the
        // second list and the tools list are built afterwards in the same background task, and
        // each adapter is attached on the UI thread.
        runInBackground {
            createFolderListFirst()
            runOnUiThread {
                mainAdapter = AdapterForShortcutFolders(
                    { folder -> fixedFolderClick(folder) },
                    this, folderItems, this, this
                )
                binding.folderListOne.adapter = mainAdapter
                runInBackground {
                    createFolderListSecond()
                    runOnUiThread {
                        secondAdapter = AdapterForShortcutFolders(
                            { folder -> fixedFolderClick(folder) },
                            this, folderItemsSecondList, this, this, true
                        )
                        binding.folderListSecond.adapter = secondAdapter
                        // With nothing left to add, the whole "more" section is hidden.
                        if (folderItemsSecondList.isEmpty()) {
                            binding.more.beGone()
                        }
                    }
                    createToolsList()
                    runOnUiThread {
                        toolsShortcutAdapter = AdapterForTools(
                            { folder -> openTools(folder) },
                            this, tools_ShortcutList, this, true
                        )
                        binding.toolsList.adapter = toolsShortcutAdapter
                        // The tools headline is hidden when no tool remains to be added.
                        if (tools_ShortcutList.isEmpty()) {
                            binding.headlineTxt.beGone()
                        }
                    }
                }
            }
        }
        // Runs in parallel with the chain above, and only this task hides the progress view; so
        // the progress view can disappear before the first two lists are attached.
        runInBackground {
            createFolderListThird()
            runOnUiThread {
                // The empty state depends on paths that still exist; saved paths that are missing
                // on disk do not count here.
                if (finalAdapterList.isEmpty()) {
                    binding.emptyShortcutState.visibility = View.VISIBLE
                }
                thirdAdapter = FinalAdapter(finalAdapterList, this, this)
                binding.folderListThird.adapter = thirdAdapter
                dismissDialog()
                binding.mProgressDialog?.visibility = View.GONE
            }
        }

        // Enters edit mode, either at once or after an interstitial, depending on remote config.
        binding.editTxt.setOnClickListener {
            logAnalyticsEvent(
                this, "BTN_Shortcut_Plus_Edit", "BTN_Shortcut_Plus_Edit", "BTN_Shortcut_Plus_Edit"
            )
            if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                openShortcutEditMode()
            } else {
                InterstitialAdHelper.showAdThen(this) {
                    openShortcutEditMode()
                }
            }
        }
        binding.rearrangeTxt.setOnClickListener {
            logAnalyticsEvent(
                this,
                "BTN_Shortcut_Plus_Rearrange",
                "BTN_Shortcut_Plus_Rearrange",
                "BTN_Shortcut_Plus_Rearrange"
            )

            // With no added fixed folders there is nothing to rearrange, so a toast is shown and
            // RearrangeActivity is not started.
            if (mainAdapter?.folderList?.isEmpty() == true) {
                Toast.makeText(this, getString(R.string.no_shortcut_added), Toast.LENGTH_SHORT)
                    .show()
            } else {
                if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                    val intent = Intent(this, RearrangeActivity::class.java)
                    rearrangeLauncher.launch(intent)
                } else {
                    InterstitialAdHelper.showAdThen(this) {
                        val intent = Intent(this@AddShortcutActivity, RearrangeActivity::class.java)
                        rearrangeLauncher.launch(intent)
                    }
                }
            }
        }

        binding.backk.setOnClickListener {
            onBackPressed()
        }

        // Saves the edited shortcuts off the main thread. The button is disabled and the
        // in-progress flag is set before any work starts, so a second tap returns early.
        binding.done.setOnClickListener {
            if (isDoneActionInProgress) return@setOnClickListener

            isDoneActionInProgress = true
            binding.done.isEnabled = false // Disable the button to prevent double click

            // Here the interstitial is shown directly only when shouldShowAdBeforeAction is false;
            // the save below runs in both cases without waiting for the ad.
            if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                showInterstitialAd(null)
            }

            logAnalyticsEvent(
                this, "BTN_Shortcut_Plus_Done", "BTN_Shortcut_Plus_Done", "BTN_Shortcut_Plus_Done"
            )

            lifecycleScope.launch(Dispatchers.IO) {
                saveShortcutsAsync(this@AddShortcutActivity)
            }
        }

        binding.closeCross.setOnClickListener {
            selectingClosed()
        }

        // Opens the browsing fragment at the storage root so the user can pick a folder. The
        // replace is added to the back stack, so a back press removes it, and a failed commit is
        // only logged to CrashLogger.
        binding.adddSortcut.setOnClickListener {
            logAnalyticsEvent(
                this, "BTN_Shortcut_Plus_Plus", "BTN_Shortcut_Plus_Plus", "BTN_Shortcut_Plus_Plus"
            )
            if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                val fragmentManager = supportFragmentManager
                // Unlike fixedFolderClick, this path does not set listener, listenerUpdate or
                // comingFromFixedFoldersAddActivity and leaves fixedFolderClk false, so back
                // presses go through the pathList branch of onBackPressed.
                if (itemsListFragtment == null || itemsListFragtment?.isAdded == false) {
                    itemsListFragtment = ItemsListFragment.newInstance(0, "/storage/emulated/0")
                    if (itemsListFragtment != null && itemsListFragtment?.isAdded == false) {
                        try {
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(R.id.mfragment_holder, itemsListFragtment!!).addToBackStack("")
                            transaction.commit()
                        } catch (e: Exception) {
                            CrashLogger.getInstance().log(e.toString())
                        }
                    }
                }
            } else {
                InterstitialAdHelper.showAdThen(this) {
                    val fragmentManager = supportFragmentManager
                    if (itemsListFragtment == null || itemsListFragtment?.isAdded == false) {
                        itemsListFragtment = ItemsListFragment.newInstance(0, "/storage/emulated/0")
                        if (itemsListFragtment != null && itemsListFragtment?.isAdded == false) {
                            try {
                                val transaction = fragmentManager.beginTransaction()
                                transaction.replace(R.id.mfragment_holder, itemsListFragtment!!).addToBackStack("")
                                transaction.commit()
                            } catch (e: Exception) {
                                CrashLogger.getInstance().log(e.toString())
                            }
                        }
                    }
                }
            }
        }

        // Confirms the folder shown in the browser as a new shortcut, then leaves the browser
        // through onBackPressed. Because isTempFolderSelected is now true, that back press reopens
        // edit mode.
        binding.addTheFolder.setOnClickListener {
            logAnalyticsEvent(
                this,
                "BTN_Shortcut_Add",
                "BTN_Shortcut_Add",
                "BTN_Shortcut_Add"
            )

            isTempFolderSelected = true
            itemsListFragtment?.addShortcut()
            binding.addTheFolder.visibility = View.GONE
            onBackPressed()
        }
    }

    /**
     * Redraws all four shortcut adapters, for example after their edit flag changes.
     */
    private fun notifyShortcutAdapters() {
        mainAdapter?.notifyDataSetChanged()
        secondAdapter?.notifyDataSetChanged()
        thirdAdapter?.notifyDataSetChanged()
        toolsShortcutAdapter?.notifyDataSetChanged()
    }

    /**
     * Normalises a path before the fragment opens it. Example: an existing file "/a/b/c.txt"
     * becomes "/a/b", and a path that neither File.exists nor doesFilePathExist confirms falls
     * back to internal storage.
     */
    private fun openPath(path: String, forceRefresh: Boolean = false) {
        var currentPath = path
        val file = File(currentPath)
        // A path equal to the OTG path (trailing slashes trimmed) skips both adjustments and is
        // opened unchanged.
        if (config.OTGPath.isEmpty() || config.OTGPath != currentPath.trimEnd('/')) {
            if (file.exists() && !file.isDirectory) {
                currentPath = file.parent
            } else if (!file.exists() && !doesFilePathExist(currentPath)) {
                currentPath = getInternalStoragePath()
            }
        }
        itemsListFragtment?.openPath(currentPath)
    }

    /**
     * Switches every shortcut list into edit mode: the header text changes, close and done replace
     * back and edit/rearrange, and each adapter's isSelextClicked is set before redrawing.
     */
    private fun openShortcutEditMode() {
        isSelecting = true
        binding.textSortcut.text = getString(R.string.edit)
        binding.backkIcon.visibility = View.GONE
        binding.closeCross.visibility = View.VISIBLE
        binding.editRearrangeView.visibility = View.GONE
        binding.done.visibility = View.VISIBLE
        mainAdapter?.isSelextClicked = true
        secondAdapter?.isSelextClicked = true
        thirdAdapter?.isSelextClicked = true
        toolsShortcutAdapter?.isSelextClicked = true
        notifyShortcutAdapters()
    }

    /**
     * Opens a tool by substring match on its name. The two checks are separate ifs, so a name
     * containing both strings would trigger both actions.
     */
    private fun openTools(folder: String) {
        if (folder.contains("Notes")) {
            logAnalyticsEvent(this, "Notes_app", "from_shortcutscreen", "shown")
            if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                ThemeUtils.openNotes(this)
            } else {
                InterstitialAdHelper.showAdThen(this) {
                    ThemeUtils.openNotes(this)
                }
            }
        }
        if (folder.contains("Transfer Files")) {
            logAnalyticsEvent(this, "BTN_ShareOn", "action", "from_shortcutscreen")
            if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                InterstitialAdHelper.showAdThen(this) {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
            }
        }
    }

    /**
     * Handles a tap on a fixed folder. Names containing "Notes" or "Transfer Files" act as tools,
     * and any other folder opens the browsing fragment at folder.id and folder.path.
     */
    fun fixedFolderClick(folder: FolderItem) {
        if (folder.folderName.contains("Notes")) {
            logAnalyticsEvent(this, "Notes_app", "from_shortcutscreen", "shown")
            if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                ThemeUtils.openNotes(this)
            } else {
                InterstitialAdHelper.showAdThen(this) {
                    ThemeUtils.openNotes(this)
                }
            }
        } else if (folder.folderName.contains("Transfer Files")) {
            logAnalyticsEvent(this, "BTN_ShareOn", "action", "from_shortcutscreen")
            if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                InterstitialAdHelper.showAdThen(this) {
                    startActivity(Intent(this, HomeActivity::class.java))
                }
            }
        } else if (!RemoteConfigUtils.shouldShowAdBeforeAction(this)) {
            // fixedFolderClk is set even when the fragment is already added and no new one is
            // created.
            fixedFolderClk = true
            val fragmentManager = supportFragmentManager
            if (itemsListFragtment == null || itemsListFragtment?.isAdded == false) {
                // folder.path!! throws when a FolderItem has no path, and the exception is not
                // caught here.
                itemsListFragtment = ItemsListFragment.newInstance(folder.id, folder.path!!)
                // The fragment reports back through listener and listenerUpdate, which is how
                // btmVisible, showOnlyShareOption and updateDatabase reach this activity.
                itemsListFragtment?.listener = this
                itemsListFragtment?.listenerUpdate = this
                itemsListFragtment?.comingFromFixedFoldersAddActivity = true
                if (itemsListFragtment != null && itemsListFragtment?.isAdded == false) {
                    try {
                        val transaction = fragmentManager.beginTransaction()
                        transaction.replace(R.id.mfragment_holder, itemsListFragtment!!).addToBackStack("")
                        transaction.commit()
                    } catch (e: Exception) {
                    }
                }
            }
        } else {
            InterstitialAdHelper.showAdThen(this) {
                fixedFolderClk = true
                val fragmentManager = supportFragmentManager
                if (itemsListFragtment == null || itemsListFragtment?.isAdded == false) {
                    itemsListFragtment = ItemsListFragment.newInstance(folder.id, folder.path!!)
                    itemsListFragtment?.listener = this
                    itemsListFragtment?.listenerUpdate = this
                    itemsListFragtment?.comingFromFixedFoldersAddActivity = true
                    if (itemsListFragtment != null && itemsListFragtment?.isAdded == false) {
                        try {
                            val transaction = fragmentManager.beginTransaction()
                            transaction.replace(R.id.mfragment_holder, itemsListFragtment!!).addToBackStack("")
                            transaction.commit()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Creates a new item in the current browsing folder. It does nothing unless the fragment
     * exists and has a currentPath, and it seeds pathList with the storage root when the stack is
     * empty so the last entry below is always present.
     */
    fun createNewItem() {
        logAnalyticsEvent(this, "BTN_Create_NewFolder", "BTN_Create_NewFolder", "BTN_Create_NewFolder")
        if (itemsListFragtment != null && itemsListFragtment?.currentPath != null) {
            if (pathList.isEmpty()) {
                pathList.add("/storage/emulated/0")
            }
            CreateNewItemDialog(
                this, "Create", "Cancel",
                pathList.get(pathList.size - 1)
            ) { success, it1 ->
                if (success) {
                    // On success the folder is reopened so the new entry appears, and if the
                    // empty-folder view was showing, it is swapped for the list.
                    itemsListFragtment?.openPath(pathList.get(pathList.size - 1))
                    if (itemsListFragtment?.binding?.zrpFile?.visibility == View.VISIBLE) {
                        itemsListFragtment?.binding?.zrpFile?.hideView()
                        itemsListFragtment?.binding?.itemListRv?.beVisible()
                    }
                    updateDatabase(true)
                    showToast(R.string.folder_created)
                } else {
                    showToast(ResourcesR.string.T0)
                }
            }
        }
    }

    /**
     * Shows a cached native ad at once, taking AdManager's ad first and NativeAdStore's otherwise,
     * and then requests a fresh one. A fresh ad replaces the shown one and is stored in both
     * caches; a failed request hides the container only when no cached ad was shown.
     */
    private fun setupShortcutNativeAd() {
        if (AppUtils.isAdFree()) {
            binding.shortcutNativeAdContainer.visibility = View.GONE
            return
        }

        val preloadedAd = AdManager.getInstance().nativeAd
        val cachedAd = preloadedAd ?: NativeAdStore.getOrCreate().nativeAd
        if (cachedAd != null) {
            showShortcutNativeAd(cachedAd)
        }

        loadNativeAd(
            AdConfig.nativeAdId(),
            { nativeAd ->
                NativeAdStore.getOrCreate().nativeAd = nativeAd
                AdManager.getInstance().nativeAd = nativeAd
                runOnUiThread { showShortcutNativeAd(nativeAd) }
            },
            {
                if (cachedAd == null) {
                    runOnUiThread {
                        binding.shortcutNativeAdContainer.visibility = View.GONE
                    }
                }
            }
        )
    }

    /**
     * Inserts a native ad view into the container, unless the activity is finishing, destroyed or
     * ad-free. The view is inflated with attachToRoot false and added after removeAllViews, so the
     * container holds a single ad.
     */
    private fun showShortcutNativeAd(nativeAd: NativeAd) {
        if (isFinishing || isDestroyed || AppUtils.isAdFree()) {
            return
        }

        val adView = layoutInflater.inflate(
            R.layout.item_native_ad_list,
            binding.shortcutNativeAdContainer,
            false
        ) as NativeAdView
        HiderUtils.populateAdViewWithIcon(nativeAd, adView)
        binding.shortcutNativeAdContainer.removeAllViews()
        binding.shortcutNativeAdContainer.addView(adView)
        binding.shortcutNativeAdContainer.visibility = View.VISIBLE
    }

    /**
     * Logs one "shortcut_created" event whose shortcut_type is the given string ("tool" or
     * "fixed_folder" from addFolder).
     */
    internal fun trackShortcutCreated(shortcutType: String) {
        AdEventLogger.logEvent(
            this,
            "shortcut_created",
            mapOf("shortcut_type" to shortcutType)
        )
    }

    /**
     * Reverses openShortcutEditMode: restores the header, back icon and edit/rearrange row, hides
     * done, and clears isSelextClicked on all four adapters.
     */
    fun selectingClosed() {
        isSelecting = false
        binding.backkIcon.visibility = View.VISIBLE
        binding.closeCross.visibility = View.GONE
        binding.textSortcut.text = getString(R.string.shortcuts)
        binding.done.visibility = View.GONE
        binding.editRearrangeView.visibility = View.VISIBLE
        mainAdapter?.isSelextClicked = false
        secondAdapter?.isSelextClicked = false
        thirdAdapter?.isSelextClicked = false
        toolsShortcutAdapter?.isSelextClicked = false
        notifyShortcutAdapters()
    }

    /**
     * Called when the user adds an entry from the not-yet-added lists. It appends the item to the
     * added list, logs its type, and removes the name from the matching pending list. Example:
     * "Videos" is logged as "fixed_folder" and removed from tempNotAddedFoldersList, and the
     * "more" section disappears once that list is empty.
     */
    override fun addFolder(item: String?) {
        addItemInList(item)
        val shortcutType = if ((item != null && item.contains("Notes")) ||
            (item != null && item.contains("Transfer Files"))
        ) "tool" else "fixed_folder"
        trackShortcutCreated(shortcutType)
        mainAdapter?.folderList = folderItems
        mainAdapter?.notifyDataSetChanged()
        // Tools are removed from toolsListTemp and categories from tempNotAddedFoldersList,
        // matching how mdeleteFolder puts them back.
        if ((item != null && item.contains("Notes")) || (item != null && item.contains("Transfer Files"))) {
            toolsListTemp.remove(item)
        } else {
            tempNotAddedFoldersList.remove(item)
        }
        if (toolsListTemp.isEmpty()) {
            binding.headlineTxt.beGone()
        }
        if (tempNotAddedFoldersList.isEmpty()) {
            binding.more.beGone()
        }
    }

    /**
     * Drops a saved path from tempListFinalFolders and shows the empty state once no saved path
     * remains.
     */
    override fun deleteFolder(item: String?) {
        tempListFinalFolders.remove(item)
        if (tempListFinalFolders.size == 0) {
            binding.emptyShortcutState.visibility = View.VISIBLE
        }
    }

    /**
     * Called when an added fixed folder or tool is removed: the name goes back to the matching
     * pending list, and the second list or the tools list is extended. item!! throws on a null
     * name.
     */
    override fun mdeleteFolder(item: String?) {
        // Replacing the input with this single name makes createFolderListSecond append only the
        // removed category; a tool name has no case there, so it adds nothing to that list.
        folderListSecond.clear()
        folderListSecond.add(item!!)
        createFolderListSecond()
        if (item.contains("Notes") || item.contains("Transfer Files")) {
            toolsListTemp.add(item)
        } else {
            tempNotAddedFoldersList.add(item)
        }
        // For "Notes" this restores the tool item; for any other name addTool adds nothing.
        addTool(item)
        toolsShortcutAdapter?.folderList = tools_ShortcutList
        toolsShortcutAdapter?.notifyDataSetChanged()
        secondAdapter?.folderList = folderItemsSecondList
        secondAdapter?.notifyDataSetChanged()
        if (toolsListTemp.isNotEmpty()) {
            binding.headlineTxt.beVisible()
        }
        if (tempNotAddedFoldersList.isNotEmpty()) {
            binding.more.beVisible()
        }
    }

    /**
     * Cancels MainScope, which stops work started with the bare launch, such as addShortcutsAsync;
     * lifecycleScope is cancelled by the lifecycle itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    override fun changeLayout(isVisible: Boolean) {

    }

    override fun threedotVisibility(isVisible: Boolean) {

    }

    override fun infoVisibility(isVisible: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Shows or hides the bottom action bar. Hiding also collapses the first layer and resets its
     * arrow, so the bar reappears collapsed. showDownload is not read here.
     */
    override fun btmVisible(yes: Boolean, showDownload: Boolean) {
        if (yes) {
            binding.bottomnavigation.root.visibility = View.VISIBLE
        } else {
            isBottomMoreExpanded = false
            binding.bottomnavigation.bottomMoreImg.setImageDrawable(getDrawable(com.simplemobiletools.commons.R.drawable.K))
            binding.bottomnavigation.firstlayerBtmsheet.beGone()
            binding.bottomnavigation.root.visibility = View.GONE
        }
    }

    /**
     * INVISIBLE keeps the decompress button's space in the layout, so the other actions do not
     * shift when it is hidden.
     */
    override fun zipFile(yes: Boolean) {
        if (yes) binding.bottomnavigation.bottomDecompress.visibility =
            View.VISIBLE else binding.bottomnavigation.bottomDecompress.visibility = View.INVISIBLE
    }

    override fun sortByVisibility(isVisible: Boolean) {

    }


    /**
     * Request code 1069 matches loadPhotoViewerFragment; on RESULT_OK with the browsing fragment
     * on screen, the fragment finishes its rename handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, resultData: Intent?) {
        super.onActivityResult(requestCode, resultCode, resultData)
        if (requestCode == 1069 && resultCode == RESULT_OK) {
            if (supportFragmentManager.findFragmentById(R.id.mfragment_holder) is ItemsListFragment) {
                itemsListFragtment?.renamedone()
            }
        }
    }

    /**
     * Adds the given paths as saved shortcuts. A null list does nothing, and a non-empty list
     * hides the empty state before addShortcutsAsync runs in this activity's MainScope.
     */
    fun onAddShortcutClicked(itm: ArrayList<String>?, delete: String?) {
        if (itm != null) {
            if (itm.size >= 1) {
                binding.emptyShortcutState.visibility = View.GONE
            }
            launch {
                addShortcutsAsync(itm, this@AddShortcutActivity)
            }
        }
    }

    /**
     * Back handling in order: after a fixed-folder open, the fragment is simply popped; while
     * browsing, pathList is unwound; in edit mode, edit mode is closed; otherwise the activity
     * handles back as usual.
     */
    override fun onBackPressed() {
        if (fixedFolderClk) {
            fixedFolderClk = false
            super.onBackPressed()
        } else {
            if (supportFragmentManager.findFragmentById(R.id.mfragment_holder) is ItemsListFragment) {
                // Example: with pathList [root, root/DCIM], the top entry is removed and root is
                // reopened through openPath; with one entry or none, the stack is cleared and
                // super pops the fragment.
                if (pathList.size > 1) {
                    binding.addTheFolder.visibility = View.GONE
                    pathList.removeAt(pathList.size - 1)
                    val lastPathList = pathList[pathList.size - 1]
                    itemsListFragtment?.hideZrp()
                    openPath(lastPathList, false)
                } else {
                    binding.addTheFolder.visibility = View.GONE
                    pathList.clear()
                    itemsListFragtment?.hideOnlyZrp()
                    super.onBackPressed()
                }
                binding.addTheFolder.visibility = View.GONE
                itemsListFragtment?.hideSelectAllIcon()
                // A folder confirmed from the browser returns the user to edit mode; otherwise any
                // edit mode is closed.
                if (isTempFolderSelected) {
                    openShortcutEditMode()
                } else {
                    selectingClosed()
                }
            } else if (isSelecting) {
                selectingClosed()
            } else {
                super.onBackPressed()
            }
        }

    }

    /**
     * Builds the tools list from toolsListTemp; only "Notes" has an item, so other tool names add
     * nothing here.
     */
    fun createToolsList() {
        toolsListTemp.forEach {
            if (it == "Notes") {
                tools_ShortcutList.add(
                    FolderItem(
                        99, "Notes",
                        ResourcesR.drawable.A, getDrawable(CommonsR.drawable.U)!!,
                        resources.getColor(CommonsR.color.h),
                        getPhotoCount(),
                        showName = getString(ResourcesR.string.t0)
                    )
                )
            }
        }
    }

    /**
     * Fills folderItems from preferences and works out which categories and tools are not added
     * yet. With no stored value it writes a default list, and JSONArray throws JSONException on
     * stored text that is not a JSON array.
     */
    fun createFolderListFirst() {
        val sharedPref = getSharedPreferences(sharedPrefFile, MODE_PRIVATE)
        val storedFoldersPaths = sharedPref?.getString("SHORTCUT_FIXED_FOLDERS_NEW2", null)
        if (storedFoldersPaths != null) {
            val foldersNames = JSONArray(storedFoldersPaths)
            val foldersLength = foldersNames.length()
            // Items are appended in stored order, so the JSON order is the display order that
            // RearrangeActivity edits.
            for (i in 0 until foldersLength) {
                if (folderListFirst.contains(foldersNames[i].toString())) {
                    when (foldersNames[i].toString()) {
                        "Photos" -> {
                            folderItems.add(
                                FolderItem(
                                    1,
                                    "Photos",
                                    ResourcesR.drawable.w,
                                    getDrawable(CommonsR.drawable.U)!!,
                                    resources.getColor(CommonsR.color.h),
                                    getPhotoCount(),
                                    showName = getString(ResourcesR.string.z0)
                                )
                            )
                        }

                        "Notes" -> {
                            folderItems.add(
                                FolderItem(
                                    99, "Notes",
                                    ResourcesR.drawable.A,
                                    getDrawable(CommonsR.drawable.U)!!,
                                    resources.getColor(CommonsR.color.h),
                                    getPhotoCount(),
                                    showName = "Notes"
                                )
                            )
                        }

                        "Transfer Files" -> {
                            folderItems.add(
                                FolderItem(
                                    100, "Transfer Files",
                                    ResourcesR.drawable.B,
                                    getDrawable(CommonsR.drawable.U)!!,
                                    resources.getColor(CommonsR.color.h),
                                    getPhotoCount(),
                                    showName = "Transfer Files"
                                )
                            )
                        }

                        "PDF Reader" -> {
                            folderItems.add(
                                FolderItem(
                                    98, "PDF Reader",
                                    ResourcesR.drawable.D,
                                    getDrawable(CommonsR.drawable.U)!!,
                                    resources.getColor(CommonsR.color.h),
                                    getPhotoCount(),
                                    showName = getString(ResourcesR.string.y0)
                                )
                            )
                        }

                        "Videos" -> {
                            folderItems.add(
                                FolderItem(
                                    2, "Videos",
                                    ResourcesR.drawable.z,
                                    getDrawable(CommonsR.drawable.V)!!,
                                    resources.getColor(CommonsR.color.h),
                                    getVideoCount(),
                                    showName = getString(ResourcesR.string.X0)
                                )
                            )
                        }

                        "Audio" -> {
                            folderItems.add(
                                FolderItem(
                                    3, "Audio",
                                    ResourcesR.drawable.y,
                                    getDrawable(CommonsR.drawable.S)!!,
                                    resources.getColor(CommonsR.color.h),
                                    getAudioCount(),
                                    showName = getString(ResourcesR.string.r)
                                )
                            )
                        }

                        "Apks" -> {
                            folderItems.add(
                                FolderItem(
                                    5, "Apks",
                                    R.drawable.ic_file_manager_app,
                                    getDrawable(CommonsR.drawable.W)!!,
                                    resources.getColor(CommonsR.color.h),
                                    ConfigHelper.getApkCount(),
                                    showName = getString(ResourcesR.string.o)
                                )
                            )
                        }

                        "Zip files" -> {
                            folderItems.add(
                                FolderItem(
                                    6,
                                    "Zip files",
                                    R.drawable.ic_file_manager_zip,
                                    getDrawable(CommonsR.drawable.T)!!,
                                    resources.getColor(CommonsR.color.h),
                                    ConfigHelper.getZipCount(),
                                    showName = getString(ResourcesR.string.a1)
                                )
                            )
                        }

                        "Documents" -> {
                            folderItems.add(
                                FolderItem(
                                    7, "Documents",
                                    R.drawable.ic_file_manager_doc,
                                    getDrawable(CommonsR.drawable.T)!!,
                                    resources.getColor(CommonsR.color.h),
                                    ConfigHelper.getDocumentCount(),
                                    showName = getString(ResourcesR.string.M)
                                )
                            )
                        }

                        "Download" -> {
                            folderItems.add(
                                FolderItem(
                                    8,
                                    "Download",
                                    R.drawable.ic_file_manager_download,
                                    getDrawable(CommonsR.drawable.T)!!,
                                    resources.getColor(CommonsR.color.h),
                                    ConfigHelper.getDownloadCount(),
                                    showName = getString(ResourcesR.string.O)
                                )
                            )
                        }

                        "InstalledApps" -> {
                            folderItems.add(
                                FolderItem(
                                    196,
                                    "InstalledApps",
                                    ResourcesR.drawable.x,
                                    getDrawable(CommonsR.drawable.T)!!,
                                    resources.getColor(CommonsR.color.h),
                                    ConfigHelper.getDownloadCount(),
                                    showName = "Apps"
                                )
                            )
                        }
                    }
                }
            }
            // This uses String.contains on the raw JSON text, not on array elements. Example:
            // stored text ["Photos","Notes"] contains "Notes", so Notes is not offered as a tool.
            for (e in toolsListToCheck) {
                if (!storedFoldersPaths.contains(e)) {
                    toolsListTemp.add(e)
                }
            }
            // Collects each known category missing from the stored array. Example: stored
            // ["Photos","Videos"] puts Audio, Apks, Zip files, Documents, Download, PDF Reader and
            // InstalledApps into folderListSecond.
            for (j in folderListFirst) {
                var isPresent = false
                for (k in 0 until foldersLength) {
                    if (foldersNames[k].toString() == j) {
                        isPresent = true
                    }
                    // This exemption sits inside the inner loop, so with an empty stored array the
                    // loop never runs and "Notes" is also added to folderListSecond.
                    if (j == "Notes" || j == "Transfer Files") {
                        isPresent = true
                    }
                }

                if (!isPresent) {
                    folderListSecond.add(j)
                }
            }
            // The pending list starts as a copy of the missing names; addFolder and mdeleteFolder
            // then change it.
            tempNotAddedFoldersList.addAll(folderListSecond)
        } else {
            // First run: nine default categories are stored and shown, so folderListSecond stays
            // empty and the "more" section is hidden.
            val sharedPref = getSharedPreferences(sharedPrefFile, MODE_PRIVATE)
            val storedFoldersPathsCreated = arrayListOf<String>(
                "Photos",
                "Videos",
                "Audio",
                "Apks",
                "Zip files",
                "Documents",
                "Download",
                "PDF Reader",
                "InstalledApps"
            )
            // Both tools start as not added, and they are kept out of the stored JSON.
            toolsListTemp.add("Notes")
            toolsListTemp.add("Transfer Files")
            val foldersNamesCreated = JSONArray(storedFoldersPathsCreated)
            // apply() writes asynchronously; items built for this run do not wait for the write.
            sharedPref?.edit()?.putString("SHORTCUT_FIXED_FOLDERS_NEW2", foldersNamesCreated.toString())
                ?.apply()
            // Items are added in a different order from the stored array (PDF Reader second here,
            // last in storage), so the next launch shows the stored order.
            folderItems.add(
                FolderItem(
                    1, "Photos",
                    ResourcesR.drawable.w, getDrawable(CommonsR.drawable.U)!!,
                    resources.getColor(CommonsR.color.h),
                    getPhotoCount(),
                    showName = getString(ResourcesR.string.z0)
                )
            )
            folderItems.add(
                FolderItem(
                    98, "PDF Reader",
                    ResourcesR.drawable.D, getDrawable(CommonsR.drawable.U)!!,
                    resources.getColor(CommonsR.color.h),
                    getPhotoCount(),
                    showName = getString(ResourcesR.string.y0)
                )
            )
            folderItems.add(
                FolderItem(
                    2, "Videos",
                    ResourcesR.drawable.z, getDrawable(CommonsR.drawable.V)!!,
                    resources.getColor(CommonsR.color.h),
                    getVideoCount(),
                    showName = getString(ResourcesR.string.X0)
                )
            )
            folderItems.add(
                FolderItem(
                    3, "Audio",
                    ResourcesR.drawable.y, getDrawable(CommonsR.drawable.S)!!,
                    resources.getColor(CommonsR.color.h),
                    getAudioCount(),
                    showName = getString(ResourcesR.string.r)
                )
            )
            folderItems.add(
                FolderItem(
                    5, "Apks",
                    R.drawable.ic_file_manager_app, getDrawable(CommonsR.drawable.W)!!,
                    resources.getColor(CommonsR.color.h),
                    ConfigHelper.getApkCount(),
                    showName = getString(ResourcesR.string.o)
                )
            )
            folderItems.add(
                FolderItem(
                    6, "Zip files",
                    R.drawable.ic_file_manager_zip,
                    getDrawable(CommonsR.drawable.T)!!,
                    resources.getColor(CommonsR.color.h),
                    ConfigHelper.getZipCount(),
                    showName = getString(ResourcesR.string.a1)
                )
            )
            folderItems.add(
                FolderItem(
                    7, "Documents",
                    R.drawable.ic_file_manager_doc,
                    getDrawable(CommonsR.drawable.T)!!,
                    resources.getColor(CommonsR.color.h),
                    ConfigHelper.getDocumentCount(),
                    showName = getString(ResourcesR.string.M)
                )
            )
            folderItems.add(
                FolderItem(
                    8, "Download",
                    R.drawable.ic_file_manager_download,
                    getDrawable(CommonsR.drawable.T)!!,
                    resources.getColor(CommonsR.color.h),
                    ConfigHelper.getDownloadCount(),
                    showName = getString(ResourcesR.string.O)
                )
            )
            folderItems.add(
                FolderItem(
                    196,
                    "InstalledApps",
                    ResourcesR.drawable.x,
                    getDrawable(CommonsR.drawable.T)!!,
                    resources.getColor(CommonsR.color.h),
                    ConfigHelper.getDownloadCount(),
                    showName = "Apps"
                )
            )
        }
    }

    /**
     * Appends one FolderItem to folderItemsSecondList for each name in folderListSecond, without
     * clearing the list first; names without a case, such as "Notes" and "Transfer Files", add
     * nothing.
     */
    fun createFolderListSecond() {
        folderListSecond.forEach {
            when (it) {
                "Photos" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            1,
                            "Photos",
                            ResourcesR.drawable.w,
                            getDrawable(CommonsR.drawable.U)!!,
                            resources.getColor(CommonsR.color.h),
                            getPhotoCount(),
                            showName = getString(ResourcesR.string.z0)
                        )
                    )
                }

                "Videos" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            2, "Videos",
                            ResourcesR.drawable.z, getDrawable(CommonsR.drawable.V)!!,
                            resources.getColor(CommonsR.color.h),
                            getVideoCount(),
                            showName = getString(ResourcesR.string.X0)
                        )
                    )
                }

                "Documents" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            7, "Documents",
                            R.drawable.ic_file_manager_doc,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getDocumentCount(),
                            showName = getString(ResourcesR.string.M)
                        )
                    )
                }

                "InstalledApps" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            196,
                            "InstalledApps",
                            ResourcesR.drawable.x,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getDownloadCount(),
                            showName = getString(ResourcesR.string.p)
                        )
                    )
                }

                "Apks" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            5, "Apks",
                            R.drawable.ic_file_manager_app,
                            getDrawable(CommonsR.drawable.W)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getApkCount(),
                            showName = getString(ResourcesR.string.o)
                        )
                    )
                }

                "Audio" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            3, "Audio",
                            ResourcesR.drawable.y, getDrawable(CommonsR.drawable.S)!!,
                            resources.getColor(CommonsR.color.h),
                            getAudioCount(),
                            showName = getString(ResourcesR.string.r)
                        )
                    )
                }

                "Zip files" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            6,
                            "Zip files",
                            R.drawable.ic_file_manager_zip,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getZipCount(),
                            showName = getString(ResourcesR.string.a1)
                        )
                    )
                }

                "PDF Reader" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            98, "PDF Reader",
                            ResourcesR.drawable.D, getDrawable(CommonsR.drawable.U)!!,
                            resources.getColor(CommonsR.color.h),
                            getPhotoCount(),
                            showName = getString(ResourcesR.string.y0)
                        )
                    )
                }

                "Download" -> {
                    folderItemsSecondList.add(
                        FolderItem(
                            8,
                            "Download",
                            R.drawable.ic_file_manager_download,
                            getDrawable(CommonsR.drawable.T)!!,
                            resources.getColor(CommonsR.color.h),
                            ConfigHelper.getDownloadCount(),
                            showName = getString(ResourcesR.string.O)
                        )
                    )
                }
            }
        }
    }

    /**
     * Loads the saved folder paths. Every path goes to tempListFinalFolders, but only paths that
     * still exist become FileItems, each with its child count, total size and last-modified time.
     * The set from SharedPreferences has no defined order, so the display order is not fixed.
     */
    fun createFolderListThird() {

        val sharedPref = getSharedPreferences(sharedPrefFile, MODE_PRIVATE)
        val uniqueList = sharedPref?.getStringSet("SHORTCUT_FOLDERS", null)
        uniqueList?.forEach {
            tempListFinalFolders.add(it)
        }
        uniqueList?.forEach {
            val file = File(it)
            if (file.exists()) {

                val fileItem = FileItem(
                    it,
                    it.getFilenameFromPath(),
                    true,
                    file.getItemCount(false),
                    file.getItemSize(false),
                    file.lastModified(),
                    false, Uri.EMPTY, "", "",
                    contentUri = null,
                    drawableResId = null,
                    isHeader = false
                )
                // initialize() runs before the item is added, so the adapter receives fully
                // prepared items.
                fileItem.initialize()
                finalAdapterList.add(fileItem)
            }
        }
    }


    /**
     * Runs on a new IO scope that is not tied to this activity, so the update continues even if
     * the screen is closed meanwhile.
     */
    override fun updateDatabase(isChanged: Boolean) {
        CoroutineScope(Dispatchers.IO).launch {
            updateDatabaseAsync(isChanged, this@AddShortcutActivity)
        }
    }


    /**
     * Opens ImageViewer at the given position with request code 1069, so onActivityResult can
     * finish a rename; runCatching drops any exception thrown while starting it.
     */
    fun loadPhotoViewerFragment(position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                val activity = this@AddShortcutActivity
                val viewImage = Intent(this@AddShortcutActivity, ImageViewer::class.java)
                viewImage.putExtra("pos", position)
                if (!RemoteConfigUtils.shouldShowAdBeforeAction(activity)) {
                    activity.startActivityForResult(
                        viewImage,
                        1069
                    )
                } else {
                    InterstitialAdHelper.showAdThen(activity) {
                        activity.startActivityForResult(
                            viewImage,
                            1069
                        )
                    }
                }
            }
        }
    }

    /**
     * Starts the player at the given position, either at once or after an interstitial; no result
     * is awaited, and runCatching drops any exception.
     */
    fun startVideoPlayer(position: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            runCatching {
                val activity = this@AddShortcutActivity
                val intent =
                    Intent(this@AddShortcutActivity, CommonPlayerMainActivity::class.java)
                intent.putExtra("pos", position)
                if (!RemoteConfigUtils.shouldShowAdBeforeAction(activity)) {
                    activity.startActivity(intent)
                } else {
                    InterstitialAdHelper.showAdThen(activity) {
                        activity.startActivity(intent)
                    }
                }
            }
        }
    }


    /**
     * onlyShare true disables every action except send, details and more; false enables them
     * again.
     */
    override fun showOnlyShareOption(onlyShare: Boolean) {
        if (onlyShare) doOtherOptionWork(false) else doOtherOptionWork(true)
    }

    /**
     * A long press on a shortcut shows the "more" section and enters edit mode.
     */
    override fun longPress() {
        binding.more.beVisible()
        openShortcutEditMode()
    }

    /**
     * Toggles the show-hidden setting and refreshes the browser. Example: with showHidden false,
     * the menu item becomes checked, the config becomes true, and either the fragment reopens the
     * current path (for internal storage, sdcard or download) or Hidden(true) is called.
     */
    fun setupShowHidden(item: MenuItem) {
        logAnalyticsEvent(
            this,
            "BTN_Show_Hidden_Items",
            "BTN_Show_Hidden_Items",
            "BTN_Show_Hidden_Items"
        )

        val showHidden = config.showHidden
        item.isChecked = !showHidden
        config.showHidden = !showHidden
        if (pathText == "Internal Storage" || pathText == "Sdcard" || pathText == "Download") {
            itemsListFragtment?.setShowHidInternal(true)
            // The reopen happens only when pathList has an entry; with an empty stack, only the
            // fragment flag changes.
            if (pathList.size > 0) itemsListFragtment?.openPath(pathList.get(pathList.size - 1))
        } else {
            itemsListFragtment?.Hidden(!showHidden)
        }
    }

}
