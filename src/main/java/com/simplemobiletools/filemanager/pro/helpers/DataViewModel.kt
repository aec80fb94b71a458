/*
 * Starts background fetchers and turns their callbacks into LiveData that screens observe. A
 * fetchX call builds a DataFetcher, and its result comes back through onFetchAppsCompleted. That
 * callback posts the file list for its type, then on Dispatchers.Default and under folderLock
 * hands a copy to the folder-grouping helper chosen by type. fetchCount starts one CountFetcher
 * per home category, and onFetchCountCompleted posts each count and formatted size. Coroutines
 * launched here belong to viewModelScope, so they are cancelled when the ViewModel is cleared.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.app.Activity
import android.content.Context
import android.text.format.Formatter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Holds what the file manager's home and category lists show: the files of each category from
 * MediaStore, the same files grouped by folder, the number of new files and the total size of each
 * category, the recent files and the saved statuses.
 *
 * Category types are the ones [DataFetcher] and [CountFetcher] take: 1 images, 2 videos, 3 audio,
 * 5 apps, 6 zip, 7 documents, 98 PDF, 22 all common files; 101..107 are the hidden variants.
 */
class DataViewModel : ViewModel(), DataFetcher.OnFetchDataAsyncCompleteListener,
    CountFetcher.OnFetchDataAsyncCompleteListener {

    var hashMapForFoldersData = HashMap<ListItem, List<ListItem>>()
    var hashMapForImagesFoldersData = HashMap<ListItem, List<ListItem>>()

    val imagesFolderData = MutableLiveData<HashMap<ListItem, List<ListItem>>>()
    val videoFolderData = MutableLiveData<HashMap<ListItem, List<ListItem>>>()
    val audioFolderData = MutableLiveData<HashMap<ListItem, List<ListItem>>>()
    val documentsFolderData = MutableLiveData<HashMap<ListItem, List<ListItem>>>()
    val applicationFolderData = MutableLiveData<HashMap<ListItem, List<ListItem>>>()
    val zipFolderData = MutableLiveData<HashMap<ListItem, List<ListItem>>>()
    val pdfFolderData = MutableLiveData<HashMap<ListItem, List<ListItem>>>()

    val saved_status = MutableLiveData<Int>()
    val business_saved_status = MutableLiveData<Int>()

    /**
     * Keyed by category type. Entries are only ever added, so a type keeps one LiveData for the
     * ViewModel's whole life.
     */
    private val filesByType = HashMap<Int, MutableLiveData<List<ListItem>>>()
    private val countByType = HashMap<Int, MutableLiveData<Int>>()
    private val sizeByType = HashMap<Int, MutableLiveData<String>>()
    private val recentFiles = MutableLiveData<List<ListItem>>()
    /**
     * Keyed by MIME filter string and separate from filesByType, so a filtered Documents list
     * never overwrites the TYPE_DOCUMENTS list.
     */
    private val documentsByMime = HashMap<String, MutableLiveData<List<ListItem>>>()
    /**
     * Lets only one folder-grouping job run at a time, so results for several types that finish
     * together are grouped one after another.
     */
    private val folderLock = Mutex()
    /**
     * Application context from the last fetch. onFetchCountCompleted needs it to format sizes and
     * posts no size while it is null.
     */
    private var appContext: Context? = null

    /**
     * getOrPut makes this getter and onFetchAppsCompleted share one LiveData, whichever runs
     * first.
     */
    fun getFiles(type: Int): LiveData<List<ListItem>> = filesByType.getOrPut(type) { MutableLiveData() }

    /** The files of [type]; documents of one MIME type (a Documents tab) have their own list. */
    fun getFiles(type: Int, docFilterType: String?): LiveData<List<ListItem>> =
        if (docFilterType == null) getFiles(type) else documentsByMime.getOrPut(docFilterType) { MutableLiveData() }

    fun getPhotos(): LiveData<List<ListItem>> = getFiles(TYPE_IMAGES)

    fun getVideos(): LiveData<List<ListItem>> = getFiles(TYPE_VIDEOS)

    fun getAudios(): LiveData<List<ListItem>> = getFiles(TYPE_AUDIO)

    fun getDocuments(): LiveData<List<ListItem>> = getFiles(TYPE_DOCUMENTS)

    fun getRecent(): LiveData<List<ListItem>> = recentFiles

    /** Number of files of [type] added since the last visit. */
    fun getCount(type: Int): LiveData<Int> = countByType.getOrPut(type) { MutableLiveData() }

    /** Total size of the files of [type], formatted for display. */
    fun getCategorySize(type: Int): LiveData<String> = sizeByType.getOrPut(type) { MutableLiveData() }

    fun fetchImages(context: Context) = fetch(context, TYPE_IMAGES)

    fun fetchVideos(context: Context, filterDuplicate: Boolean = false) =
        fetch(context, TYPE_VIDEOS, filterDuplicate = filterDuplicate)

    fun fetchAudios(context: Context, filterDuplicate: Boolean = false) =
        fetch(context, TYPE_AUDIO, filterDuplicate = filterDuplicate)

    fun fetchDocuments(context: Context, docFilterType: String? = null) =
        fetch(context, TYPE_DOCUMENTS, docFilterType = docFilterType)

    fun fetchPdf(context: Context) = fetch(context, TYPE_PDF)

    fun fetchZip(context: Context) = fetch(context, TYPE_ZIP)

    fun fetchApps(context: Context) = fetch(context, TYPE_APPS)

    fun fetchAllFiles(context: Context) = fetch(context, TYPE_ALL)

    fun fetchRecent(activity: Activity) {
        val listener = object : DataFetcher.OnFetchDataAsyncCompleteListener {
            override fun onFetchAppsCompleted(audiosList: ArrayList<FileItem>, type: Int, showHidden: Boolean) {
                // Example: with 45 files, sorting newest first and taking 30 keeps the 30 newest,
                // and fewer than 30 are all kept. The list goes only to recentFiles, not to
                // filesByType.
                recentFiles.value = ArrayList(audiosList.sortedByDescending { it.modified }.take(RECENT_LIMIT))
            }
        }
        // Reads all common types with showHidden false, through its own listener rather than this
        // ViewModel.
        DataFetcher(activity.applicationContext, listener, TYPE_ALL, false).execute(viewModelScope)
        // The home's recent-files card shows them grouped by day (AppDataHolder.mfinalValues).
        (activity as? GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener)?.let { GroupVideoPhotoAsyncTask(activity, it).execute(viewModelScope) }
    }

    fun fetchHiddenVideos(context: Context) = fetch(context, TYPE_HIDDEN_VIDEOS, showHidden = true)

    fun fetchHiddenImages(context: Context) = fetch(context, TYPE_HIDDEN_IMAGES, showHidden = true)

    fun fetchHiddenAudios(context: Context) = fetch(context, TYPE_HIDDEN_AUDIO, showHidden = true)

    fun fetchHiddenApk(context: Context) = fetch(context, TYPE_HIDDEN_APPS, showHidden = true)

    fun fetchHiddenZip(context: Context) = fetch(context, TYPE_HIDDEN_ZIP, showHidden = true)

    fun fetchHiddenDocuments(context: Context) = fetch(context, TYPE_HIDDEN_DOCUMENTS, showHidden = true)

    /** Counts new files and sums the size of every home category. */
    fun fetchCount(activity: Activity) {
        val context = activity.applicationContext
        // Set before any CountFetcher starts so their callbacks can format sizes.
        appContext = context
        // Seven types, none hidden and not TYPE_ALL. Each CountFetcher reports on its own through
        // onFetchCountCompleted.
        for (type in COUNTED_TYPES) {
            CountFetcher(context, this, type).execute(viewModelScope)
        }
    }

    fun fetchSavedStatusCount(activity: Activity) {
        // Runs on Dispatchers.IO inside viewModelScope. The qualified name calls the package-level
        // function of the same name, passing this ViewModel.
        viewModelScope.launch(Dispatchers.IO) { com.simplemobiletools.filemanager.pro.helpers.fetchSavedStatusCount(activity, this@DataViewModel) }
    }

    fun fetchBusinessSavedStatusCount(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) { com.simplemobiletools.filemanager.pro.helpers.fetchBusinessSavedStatusCount(activity, this@DataViewModel) }
    }

    /** Groups [items] by the folder holding each of them; the key is that folder. */
    fun fetchFoldersForItems(items: List<ListItem>): HashMap<ListItem, List<ListItem>?> {
        // LinkedHashMap keeps folders in first-seen order while building, though the returned
        // HashMap does not keep it.
        val byParent = LinkedHashMap<String, MutableList<ListItem>>()
        for (item in items) {
            // A path with no parent folder, such as a bare name, is left out of the result.
            val parent = File(item.path).parent ?: continue
            byParent.getOrPut(parent) { ArrayList() }.add(item)
        }
        val result = HashMap<ListItem, List<ListItem>?>()
        for ((parent, children) in byParent) {
            // Example: /a/x.jpg (10 bytes, modified 5) and /a/y.jpg (20 bytes, modified 9) give a
            // folder item for /a built with children.size 2, modified 9 and size 30. children is
            // never empty here, so maxOf cannot throw.
            val folder = FileItem(parent, File(parent).name, true, children.size)
            folder.modified = children.maxOf { it.modified }
            folder.size = children.sumOf { it.size }
            result[folder] = children
        }
        return result
    }

    fun updateFolderViews(data: HashMap<ListItem, List<ListItem>>) {
        applicationFolderData.value = data
        // Replaces the map with a new empty one rather than clearing it, so code still holding the
        // old map keeps its contents.
        hashMapForImagesFoldersData = HashMap()
    }

    private fun fetch(
        context: Context,
        type: Int,
        showHidden: Boolean = false,
        filterDuplicate: Boolean = false,
        docFilterType: String? = null
    ) {
        // Stored before the fetch starts, so a count callback that arrives later has a context.
        appContext = context.applicationContext
        // With a MIME filter the result goes only to that filter's list, and filesByType and the
        // folder grouping in onFetchAppsCompleted are skipped.
        val listener = if (docFilterType == null) this else object : DataFetcher.OnFetchDataAsyncCompleteListener {
            override fun onFetchAppsCompleted(audiosList: ArrayList<FileItem>, type: Int, showHidden: Boolean) {
                documentsByMime.getOrPut(docFilterType) { MutableLiveData() }.value = audiosList
            }
        }
        DataFetcher(context.applicationContext, listener, type, showHidden, filterDuplicate, docFilterType)
            .execute(viewModelScope)
    }

    /**
     * LiveData.setValue throws off the main thread, so this callback has to arrive there. The flat
     * list is posted before grouping starts, so it can show before its folders.
     */
    override fun onFetchAppsCompleted(audiosList: ArrayList<FileItem>, type: Int, showHidden: Boolean) {
        (filesByType.getOrPut(type) { MutableLiveData() }).value = audiosList
        // Copied before the launch so the grouping works on its own list even if audiosList
        // changes later.
        val list = ArrayList<ListItem>(audiosList)
        viewModelScope.launch(Dispatchers.Default) {
            folderLock.withLock {
                // Types without a branch, such as 22 and the hidden types 101 to 106, get only the
                // flat list.
                when (type) {
                    TYPE_IMAGES -> fetchPhotosCompleted(this@DataViewModel, list)
                    TYPE_VIDEOS -> fetchAppsCompleted(this@DataViewModel, list)
                    TYPE_AUDIO -> {
                        fetchFoldersOnly(this@DataViewModel, list)
                        // Folder data is posted on the main thread while the lock is still held,
                        // so the next grouping waits until posting ends.
                        kotlinx.coroutines.withContext(Dispatchers.Main) { postAudioFolders(this@DataViewModel) }
                    }
                    TYPE_DOCUMENTS -> fetchAndPrepareDocumentsFolders(this@DataViewModel, list)
                    TYPE_APPS -> fetchAndPrepareApplicationFolders(this@DataViewModel, list)
                    TYPE_ZIP -> {
                        fetchZipFoldersOnly(this@DataViewModel, list)
                        kotlinx.coroutines.withContext(Dispatchers.Main) { postZipFolders(this@DataViewModel) }
                    }
                    TYPE_PDF -> {
                        fetchFoldersOnly(this@DataViewModel, list)
                        kotlinx.coroutines.withContext(Dispatchers.Main) { postPdfFoldersData(this@DataViewModel) }
                    }
                }
            }
        }
    }

    override fun onFetchCountCompleted(audiosList: Int?, type: Int, count: Int?, categorySize: Long?) {
        // Example: count null and audiosList 4 gives 4, and both null give 0.
        countByType.getOrPut(type) { MutableLiveData() }.value = count ?: audiosList ?: 0
        val context = appContext ?: return
        // A null size is formatted as zero bytes.
        sizeByType.getOrPut(type) { MutableLiveData() }.value = Formatter.formatShortFileSize(context, categorySize ?: 0L)
    }

    companion object {
        const val TYPE_ZIP_ARCHIVES = 0
        const val TYPE_IMAGES = 1
        const val TYPE_VIDEOS = 2
        const val TYPE_AUDIO = 3
        const val TYPE_APPS = 5
        const val TYPE_ZIP = 6
        const val TYPE_DOCUMENTS = 7
        const val TYPE_ALL = 22
        const val TYPE_PDF = 98
        const val TYPE_HIDDEN_VIDEOS = 101
        const val TYPE_HIDDEN_IMAGES = 102
        const val TYPE_HIDDEN_AUDIO = 103
        const val TYPE_HIDDEN_APPS = 104
        const val TYPE_HIDDEN_ZIP = 105
        const val TYPE_HIDDEN_DOCUMENTS = 106
        const val RECENT_LIMIT = 30
        val COUNTED_TYPES = intArrayOf(TYPE_IMAGES, TYPE_VIDEOS, TYPE_AUDIO, TYPE_PDF, TYPE_APPS, TYPE_ZIP, TYPE_DOCUMENTS)
    }
}
