/*
 * Builds the home on view creation: it fills the category and shortcut maps from preferences,
 * hands them with the recent groups to one adapter, then binds count and size observers to the
 * activity's view model and starts the size fetches. updateFolderItems refills these same maps and
 * only notifies the adapter, while refresh passes the adapter the latest recent groups. Opening a
 * folder, the storage card or a recent file always goes through FileManagerMainActivity, and does
 * nothing when the host is another activity. Background size reads run on the view's lifecycle
 * scope and are dropped when there is no view.
 */
package com.simplemobiletools.filemanager.pro.fragments

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.os.Environment
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.filemanager.model.FolderItem
import app.filemanager.model.StorageItem
import com.example.resources.RemoteConfigUtils
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.AppDataHolder
import com.simplemobiletools.filemanager.pro.ChildViewListener
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.adapters.AdapterForRecentFiles
import com.simplemobiletools.filemanager.pro.databinding.ThisIsItBinding
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The file manager's home: one list with the storage card, the category folders with their new
 * file counts and sizes, the user's shortcut folders, the tools card and the recent files grouped
 * by day. Counts and sizes come from the activity's [DataViewModel]; the recent groups from
 * [AppDataHolder], which the activity fills.
 */
class ItemsFragment : Fragment(), ChildViewListener {

    /**
     * Set in onCreateView; touching it earlier throws.
     */
    lateinit var binding: ThisIsItBinding

    /** The home's category folders by category id, in display order. */
    val folderItems = LinkedHashMap<Int, FolderItem>()

    /** Shortcut folders the user pinned, keyed by their order. */
    val variableFolders = HashMap<Int, FolderItem>()

    /**
     * Null until onViewCreated, so refresh calls made earlier do nothing.
     */
    var recent_file_line_adapter: AdapterForRecentFiles? = null
    var viewModel: DataViewModel? = null
    var countAudio: Int = 0
    var categorySize: String = ""
    /**
     * External storage root, which the storage card always opens.
     */
    var currentPath: String = ""
    var isHeaderShow: Boolean = false
    /**
     * Set by addItems to the caller's list itself, not a copy.
     */
    var storedItems: ArrayList<ListItem> = ArrayList()

    /**
     * Read only when the adapter is built, so a listener set after onViewCreated never reaches it.
     */
    private var deleteShortcut: ItemsListListener? = null

    fun setDeleteShortcut(listener: ItemsListListener?) {
        deleteShortcut = listener
    }

    /**
     * Renamed on the JVM so it does not clash with the property's own isHeaderShow getter.
     */
    @JvmName("headerShown")
    fun isHeaderShow(): Boolean = isHeaderShow

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThisIsItBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before the adapter exists because the storage click reads it.
        currentPath = Environment.getExternalStorageDirectory().absolutePath
        // Both maps are filled before the adapter is given them.
        buildFolderItems()
        loadVariableFolders()
        val host = requireActivity()
        recent_file_line_adapter = AdapterForRecentFiles(
            variableFolders = variableFolders,
            activity = host,
            mRecent = AppDataHolder.mfinalValues,
            listener = host as? MoreItemsList ?: object : MoreItemsList {
                override fun moreItemsList(item: List<FileItem>) {}
            },
            folderList = folderItems,
            clickListener = { folder -> openFolder(folder) },
            deleteShortcut = deleteShortcut,
            clickListenerStorage = { item -> openStorage(item) },
            listenerOfChild = this,
            DELETE_SHORTCUT = true,
            onStatusBottomSheetShown = { (host as? FileManagerMainActivity)?.showStatusSaverBottomSheet(true) },
        )
        binding.recentFileLine.layoutManager = LinearLayoutManager(requireContext())
        binding.recentFileLine.adapter = recent_file_line_adapter

        // Scoped to the activity, so the fragment shares the activity's model and its fetched
        // data.
        viewModel = ViewModelProvider(host).get(DataViewModel::class.java)
        observeCategories()
        viewModel?.fetchRecent(host)
        viewModel?.fetchCount(host)
        fetchSizeOfDownloadFolder()
        fetchInstalledAppsSize()
        updateDownloaderVisibility(RemoteConfigUtils.isDownloaderButtonEnabled(host))
        (host as? FileManagerMainActivity)?.let { main -> setBottomNavClicks(main) }
    }

    /**
     * The plain and coloured buttons act the same; share has only the plain one and more tools
     * only the coloured one.
     */
    private fun setBottomNavClicks(main: FileManagerMainActivity) {
        binding.alteRelBtmnav.setOnClickListener { main.openAlteRel() }
        binding.alteRelBtmnavColored.setOnClickListener { main.openAlteRel() }
        binding.downloderBtmnav.setOnClickListener { main.openRocksDownloaderScreen() }
        binding.downloderBtmnavColored.setOnClickListener { main.openRocksDownloaderScreen() }
        binding.scanDoc.setOnClickListener { main.openScanDoc() }
        binding.scanDocColored.setOnClickListener { main.openScanDoc() }
        binding.shareonBtmnav.setOnClickListener { main.openShareOn() }
        binding.moretoolsBtmnavColored.setOnClickListener { main.openExtraTools() }
    }

    private fun observeCategories() {
        val model = viewModel ?: return
        // Counts and sizes are observed for ids 1, 2, 3, 5, 6, 7 and 98; Download, apps and notes
        // get none here, and the apps size comes from fetchInstalledAppsSize.
        val countObservers: Map<Int, (Any?) -> Unit> = mapOf(
            1 to ObserveCountAt1(Ref.ObjectRef(), this),
            2 to ObserveCountAt2(Ref.ObjectRef(), this),
            3 to ObserveCountAudio(Ref.ObjectRef(), this),
            5 to ObserveCountAt5(Ref.ObjectRef(), this),
            6 to ObserveCountAt6(Ref.ObjectRef(), this),
            7 to ObserveCountAt7(Ref.ObjectRef(), this),
            98 to ObserveCountAt98(Ref.ObjectRef(), this),
        )
        val sizeObservers: Map<Int, (Any?) -> Unit> = mapOf(
            1 to ObserveCategorySizeAt1(Ref.ObjectRef(), this),
            2 to ObserveCategorySizeAt2(Ref.ObjectRef(), this),
            3 to ObserveCategorySizeAt3(Ref.ObjectRef(), this),
            5 to ObserveCategorySizeAt5(Ref.ObjectRef(), this),
            6 to ObserveCategorySizeAt6(Ref.ObjectRef(), this),
            7 to UpdateFolderSizeAt7(Ref.ObjectRef(), this),
            98 to ObserveCategorySizeAt98(Ref.ObjectRef(), this),
        )
        // Observers are bound to the view's lifecycle, so they stop when the view is destroyed.
        for ((type, observer) in countObservers) {
            model.getCount(type).observe(viewLifecycleOwner, Observer { observer(it) })
        }
        for ((type, observer) in sizeObservers) {
            model.getCategorySize(type).observe(viewLifecycleOwner, Observer { observer(it) })
        }
    }

    private fun buildFolderItems() {
        val context = requireContext()
        // The order here is the default display order when nothing is saved.
        val all = linkedMapOf(
            "Photos" to folder(context, 1, "Photos", R.drawable.ic_file_image, R.drawable.bg_folder_photos, "Photos", null),
            "Videos" to folder(context, 2, "Videos", R.drawable.ic_file_video, R.drawable.bg_folder_videos, "Videos", null),
            "Audio" to folder(context, 3, "Audio", R.drawable.ic_file_audio, R.drawable.bg_folder_audio, "Audio", null),
            "Documents" to folder(context, 7, "Documents", R.drawable.ic_file_manager_doc, R.drawable.bg_folder_default, "Documents", null),
            "Apks" to folder(context, 5, "Apks", R.drawable.ic_file_manager_app, R.drawable.bg_folder_apks, "Apks", null),
            "Download" to folder(context, 8, "Download", R.drawable.ic_file_manager_download, R.drawable.bg_folder_default, "Download", downloadDir().absolutePath),
            "Zip files" to folder(context, 6, "Zip files", R.drawable.ic_file_manager_zip, R.drawable.bg_folder_default, "Zip files", null),
            "PDF Reader" to folder(context, 98, "PDF Reader", R.drawable.ic_file_pdf, R.drawable.bg_folder_default, "PDF Reader", null),
            "InstalledApps" to folder(context, 196, "InstalledApps", R.drawable.ic_app_placeholder, R.drawable.bg_folder_apks, "Apps", null),
            "Notes" to folder(context, 99, "Notes", R.drawable.ic_doc, R.drawable.bg_folder_default, "Notes", null),
        )
        val chosen = savedFixedFolderNames(context)
        folderItems.clear()
        // Saved names set the order; unknown names are skipped. Example: ["Audio","Photos"] shows
        // only Audio, then Photos.
        val names = chosen ?: all.keys.toList()
        for (name in names) {
            val item = all[name] ?: continue
            // Keyed by id, so a name saved twice keeps its first position.
            folderItems[item.id] = item
        }
    }

    /**
     * Every folder starts with no text colour and a click count of zero.
     */
    private fun folder(context: Context, id: Int, name: String, icon: Int, background: Int, showName: String, path: String?) =
        FolderItem(
            id = id,
            folderName = name,
            folderIcon = icon,
            backgroundColor = ContextCompat.getDrawable(context, background),
            textColor = null,
            ClickCount = 0L,
            path = path,
            showName = showName
        )

    /**
     * Null when nothing is saved or the JSON cannot be read, which makes the caller fall back to
     * all folders.
     */
    private fun savedFixedFolderNames(context: Context): List<String>? {
        val saved = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            .getString(KEY_FIXED_FOLDERS, null) ?: return null
        return runCatching {
            val array = JSONArray(saved)
            (0 until array.length()).map { array.getString(it) }
        }.getOrNull()
    }

    private fun loadVariableFolders() {
        // Without a context, the old shortcuts are kept rather than cleared.
        val context = context ?: return
        val paths = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
            .getStringSet(KEY_SHORTCUT_FOLDERS, null)?.sorted() ?: emptyList()
        variableFolders.clear()
        // Paths are sorted, missing ones dropped, and keys renumbered from 0. Example: "/b", "/a"
        // and a missing "/c" give 0 for "/a" and 1 for "/b".
        paths.filter { File(it).exists() }.forEachIndexed { index, path ->
            variableFolders[index] = FolderItem(
                id = SHORTCUT_FOLDER_ID,
                folderName = path,
                folderIcon = R.drawable.ic_file_folder,
                backgroundColor = ContextCompat.getDrawable(context, R.drawable.bg_folder_default),
                textColor = null,
                ClickCount = 0L,
                path = path,
                isShortcut = false,
                showName = File(path).name
            )
        }
    }

    private fun downloadDir(): File = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    private fun openFolder(folder: FolderItem) {
        val host = activity as? FileManagerMainActivity ?: return
        // Shortcut folders open as category 9 with their own path; a shortcut without a path opens
        // nothing.
        if (folder.id == SHORTCUT_FOLDER_ID) {
            host.onCategoryClick(9, folder.path ?: return, false, null, 9, folder.showName)
        } else {
            host.onCategoryClick(folder.id, folder.path ?: "", false, null, folder.id, folder.showName)
        }
    }

    private fun openStorage(item: StorageItem) {
        val host = activity as? FileManagerMainActivity ?: return
        // Always opens the storage root, labelled with the card's text.
        host.onCategoryClick(9, currentPath, false, null, 9, item.storageTextView)
    }

    override fun childItems(fileItem: FileItem, position: Int, allChildItems: List<FileItem>) {
        when {
            // The index is counted among items of the same kind only. Example: in [video, A, B],
            // tapping image B opens the viewer at 1; an item not found gives 0.
            fileItem.isImage -> {
                val images = allChildItems.filter { it.isImage }
                loadPhotoViewerFragmentAt(images.indexOf(fileItem).coerceAtLeast(0))
            }
            fileItem.isVideo -> {
                val videos = allChildItems.filter { it.isVideo }
                (activity as? FileManagerMainActivity)?.startVideoPlayer(videos.indexOf(fileItem).coerceAtLeast(0))
            }
            // A pdf is matched by extension only after the image and video checks.
            fileItem.path.endsWith(".pdf", true) -> launchPdfForItem(fileItem)
            else -> (activity as? FileManagerMainActivity)?.moreItemsList(listOf(fileItem))
        }
    }

    /** Re-reads the category and shortcut folders the user chose and redraws them. */
    fun updateFolderItems() {
        // Guarded because buildFolderItems needs an attached context.
        if (!isAdded) return
        buildFolderItems()
        loadVariableFolders()
        recent_file_line_adapter?.notifyDataSetChanged()
    }

    /** Shows the recent files the activity last gathered. */
    fun refresh() {
        recent_file_line_adapter?.setRecentFile(AppDataHolder.mfinalValues)
        recent_file_line_adapter?.notifyDataSetChanged()
    }

    fun refreshFiles(reloadFolders: Boolean) {
        // Folders are rebuilt first, then counts and sizes are fetched again.
        if (reloadFolders) updateFolderItems()
        val host = activity ?: return
        viewModel?.fetchRecent(host)
        viewModel?.fetchCount(host)
        fetchSizeOfDownloadFolder()
        fetchInstalledAppsSize()
    }

    fun fetchSizeOfDownloadFolder() {
        if (!isAdded) return
        val context = requireContext().applicationContext
        viewLifecycleOwnerLiveDataSafeScope {
            // The walk runs on the IO dispatcher, and the label is applied back on the main
            // thread.
            val size = withContext(Dispatchers.IO) { folderSize(downloadDir()) }
            applyDownloadFolderSize(Formatter.formatShortFileSize(context, size))
        }
    }

    fun fetchInstalledAppsSize() {
        if (!isAdded) return
        val context = requireContext().applicationContext
        viewLifecycleOwnerLiveDataSafeScope {
            val size = withContext(Dispatchers.IO) {
                runCatching {
                    // Counts user-installed apps only, by the size of each base APK; any failure
                    // gives 0.
                    context.packageManager.getInstalledApplications(0)
                        .filter { it.flags and ApplicationInfo.FLAG_SYSTEM == 0 }
                        .sumOf { File(it.sourceDir).length() }
                }.getOrDefault(0L)
            }
            folderItems[196]?.folderSize = Formatter.formatShortFileSize(context, size)
            // Redraws only adapter position 2, not the whole list.
            recent_file_line_adapter?.notifyItemChanged(2)
        }
    }

    /** The home has no pager of its own, so back always leaves it. */
    fun canExitFromViewPager(): Boolean = true

    /** Opens the first shortcut folder, if the user pinned any. */
    fun openHashMapFolders() {
        // The lowest key is the alphabetically first existing path, after loadVariableFolders.
        variableFolders.keys.minOrNull()?.let { key -> variableFolders[key]?.let { openFolder(it) } }
    }

    fun addItems(items: ArrayList<ListItem>, showHeader: Boolean) {
        isHeaderShow = showHeader
        storedItems = items
        recent_file_line_adapter?.notifyDataSetChanged()
    }

    private fun viewLifecycleOwnerLiveDataSafeScope(block: suspend () -> Unit) {
        // viewLifecycleOwner throws when there is no view, so nothing is launched then.
        if (view == null) return
        // Failures inside the block are swallowed, which leaves the old label shown.
        viewLifecycleOwner.lifecycleScope.launch { runCatching { block() } }
    }

    private fun folderSize(dir: File): Long {
        // A missing folder counts as 0; otherwise the sizes of all files below it are added, at
        // any depth.
        if (!dir.exists()) return 0L
        return dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }
    }

    companion object {
        /**
         * The preference file that holds both the fixed folder names and the shortcut paths.
         */
        const val PREFS_FILE = "com.example.new_file_manager"
        const val KEY_FIXED_FOLDERS = "SHORTCUT_FIXED_FOLDERS_NEW2"
        const val KEY_SHORTCUT_FOLDERS = "SHORTCUT_FOLDERS"
        /**
         * Marks shortcut folders, which openFolder routes as category 9.
         */
        const val SHORTCUT_FOLDER_ID = -1
    }
}
