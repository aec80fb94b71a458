/*
 * Holds the media lists a screen observes, one MutableLiveData per kind, and fills them from
 * background scan tasks. Each load method starts a task on AsyncTask's thread pool with this view
 * model as its listener. The task reports back through one of the callback methods, which stores
 * the list in the matching LiveData. FileFetchTask results are routed by the request code the
 * caller passed in. clearSelections resets the isChecked flag on every loaded item and republishes
 * each list so observers redraw.
 */
package app.media2

import android.app.Application
import android.content.Context
import android.os.AsyncTask
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.media.FileFetchTask
import app.model2.FileData
import app.model2.HistoryMetaData
import app.model2.ImageData
import app.model2.SongData
import media.scan.AudioLoader
import media.scan.ImageLoader
import media.scan.InstalledAppsLoader
import media.scan.TransferredFilesLoader
import media.scan.VideoLoader
import callbacks.ItemSelectCallback
import callbacks.ItemsCallback
import callbacks.ListCallback
import callbacks.LoadCallback2
import callbacks.ResetCallback

class MediaViewModel(app: Application) : AndroidViewModel(app), ListCallback,
    ItemsCallback, ResetCallback, LoadCallback2, ItemSelectCallback, FileFetchTask.FetchListener {


    /**
     * Assigned in init from the constructor argument. loadVideos reads its applicationContext,
     * while the other loaders use context, which holds the same Application.
     */
    private val app: Application
    private val _videos = MutableLiveData<ArrayList<SongData>?>()
    private val _audios = MutableLiveData<ArrayList<SongData>?>()
    private val _folders = MutableLiveData<List<HistoryMetaData>?>()
    private val _documents = MutableLiveData<List<HistoryMetaData>?>()
    private val _zips = MutableLiveData<ArrayList<FileData>?>()
    private val _pdfs = MutableLiveData<ArrayList<FileData>?>()
    private val _apks = MutableLiveData<ArrayList<FileData>?>()
    private val _images = MutableLiveData<ArrayList<ImageData>?>()
    private val context: Context = app

    /**
     * Empty reports for audio, video, images and history leave any earlier list in place; only
     * onZipsEmpty clears its LiveData to null.
     */
    override fun onAudiosEmpty() {}

    override fun onVideosEmpty() {}

    override fun onZipsEmpty() {
        _zips.value = null
    }

    override fun onImagesEmpty() {}

    override fun onHistoryEmpty() {}

    /**
     * These callbacks use setValue, so they must be called on the main thread.
     */
    override fun onVideosLoaded(dataClassList: ArrayList<SongData>) {
        _videos.value = dataClassList
    }

    override fun onZipsLoaded(dataClassList: ArrayList<FileData>) {
        _zips.value = dataClassList
    }

    override fun onAudiosLoaded(dataClassList: ArrayList<SongData>) {
        _audios.value = dataClassList
    }

    /**
     * Expects at least two lists: index 0 goes to folders and index 1 to documents. A shorter list
     * throws IndexOutOfBoundsException.
     */
    override fun onHistoryLoaded(list: ArrayList<MutableList<HistoryMetaData>>) {
        _folders.value = list[0]
        _documents.value = list[1]
    }

    override fun onImagesLoaded(dataClassList: ArrayList<ImageData>) {
        _images.value = dataClassList
    }

    val zips: MutableLiveData<ArrayList<FileData>?>
        get() = _zips

    val apks: MutableLiveData<ArrayList<FileData>?>
        get() = _apks

    val images: MutableLiveData<ArrayList<ImageData>?>
        get() = _images

    val folders: MutableLiveData<List<HistoryMetaData>?>
        get() = _folders

    val documents: MutableLiveData<List<HistoryMetaData>?>
        get() = _documents

    /**
     * Starts InstalledAppsLoader with this view model as its listener; the resulting list arrives
     * through whichever callback that loader invokes.
     */
    fun loadVideos() {
        InstalledAppsLoader(app.applicationContext, this)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun loadImages() {
        VideoLoader(context, this)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun loadAudios() {
        ImageLoader(context, this)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun loadApks() {
        TransferredFilesLoader(context, this)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun loadPdfs() {
        // onFilesFetched matches 2415, so this task's result is stored in _pdfs.
        FileFetchTask(context, this, 2415)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun loadMusic() {
        AudioLoader(context, this)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    fun loadDocuments() {
        // onFilesFetched matches 1524, so this task's result is stored in _apks.
        FileFetchTask(context, this, 1524)
            .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    val pdfs: MutableLiveData<ArrayList<FileData>?>
        get() = _pdfs

    // The request code handed to FileFetchTask decides which list receives the result
    override fun onFilesFetched(dataClassList: ArrayList<FileData>?, type: Int) {
        // Codes other than 1524 and 2415 are ignored. A null list is stored as it is, which clears
        // that LiveData.
        when (type) {
            1524 -> _apks.value = dataClassList
            2415 -> _pdfs.value = dataClassList
        }
    }

    val audios: MutableLiveData<ArrayList<SongData>?>
        get() = _audios

    val videos: MutableLiveData<ArrayList<SongData>?>
        get() = _videos

    fun clearSelections() {
        // Each item is changed in place and the same list instance is posted back, so observers
        // are notified without a new list being built. Null and empty lists are skipped and are
        // not posted.
        val audioList = _audios.value
        if (audioList?.isNotEmpty() == true) {
            for (x in audioList) x.isChecked = false
            _audios.postValue(audioList)
        }
        val pdfList = _pdfs.value
        if (pdfList?.isNotEmpty() == true) {
            for (x in pdfList) x.isChecked = false
            _pdfs.postValue(pdfList)
        }
        val apkList = _apks.value
        if (apkList?.isNotEmpty() == true) {
            for (x in apkList) x.isChecked = false
            _apks.postValue(apkList)
        }
        val zipList = _zips.value
        if (zipList?.isNotEmpty() == true) {
            for (x in zipList) x.isChecked = false
            _zips.postValue(zipList)
        }
        val imageList = _images.value
        if (imageList?.isNotEmpty() == true) {
            for (x in imageList) x.isChecked = false
            _images.postValue(imageList)
        }
        val videoList = _videos.value
        if (videoList?.isNotEmpty() == true) {
            for (x in videoList) x.isChecked = false
            _videos.postValue(videoList)
        }
        val documentList = _documents.value
        if (documentList?.isNotEmpty() == true) {
            for (x in documentList) x.isChecked = false
            _documents.postValue(documentList)
        }
        val folderList = _folders.value
        if (folderList?.isNotEmpty() == true) {
            for (x in folderList) x.isChecked = false
            _folders.postValue(folderList)
        }
    }

    init {
        this.app = app
    }
}
