/*
 * Gathers media listings for the app's screens and publishes them through LiveData. The sources
 * are hidden photos and videos under the app's own directories, device-wide audio, images and
 * videos from MediaStore, per-folder groupings from recursive directory walks, and the contents of
 * the camera folder. Public load and refresh methods launch coroutines on the main-thread scope
 * and move file and database work to Dispatchers.IO. Results are published with postValue, or with
 * setValue back on Main for the hidden lists. Each walk writes into a shared field (imageFolders,
 * audioFolders, videoFolders, cameraFolders, hiddenPhotoList, hiddenVideoList) that its caller
 * first replaces with an empty collection, so the walk has to run after that reset. Hidden photo
 * and video scans are serialized by one mutex per kind, and internal invoke wrappers expose the
 * private helpers to other code in the module.
 */
package com.beldarex.hiderx

import android.app.Application
import android.content.Context
import android.database.Cursor
import android.os.Environment
import android.provider.MediaStore
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.database.HiddenFilesDatabase
import com.beldarex.hiderx.dataclass.FileDataClass
import com.beldarex.hiderx.dataclass.SimpleDataClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import logging.AppLogger
import app.ui.FileManager
import java.io.File
import java.util.Locale

/**
 * Delegating to MainScope makes every launch here start on Dispatchers.Main under a SupervisorJob
 * of its own, separate from viewModelScope.
 */
class DataViewModel(app: Application) : AndroidViewModel(app), CoroutineScope by MainScope() {

    /**
     * Used as the Context for MediaStore queries and the hidden-files database, so the load
     * methods need no context from the caller.
     */
    val mApplication: Application = app
    /**
     * Receives the list passed to publishHiddenPhotos; it is typed Any, so observers cast it to
     * the list type.
     */
    val hiddenPhotos = MutableLiveData<Any>()
    /**
     * Receives the list passed to publishHiddenVideos, under the same Any typing as hiddenPhotos.
     */
    val hiddenVideos = MutableLiveData<Any>()
    private val hiddenAudios = MutableLiveData<Any>()
    /**
     * allAudios, allPhotos and allVideos carry MediaStore results; a failed query publishes an
     * empty list rather than leaving the old value.
     */
    val allAudios = MutableLiveData<Any>()
    /**
     * Holds the imageFolders map, from folder key to its images, after postImageFolderData walks
     * photoPath.
     */
    val folderData = MutableLiveData<Any>()
    val allPhotos = MutableLiveData<Any>()
    val allVideos = MutableLiveData<Any>()
    /**
     * Holds the audioFolders map built by postAudioFolderData.
     */
    val audioFolderData = MutableLiveData<Any>()
    /**
     * Holds the videoFolders map built by postVideoFolderData.
     */
    val videoFolderData = MutableLiveData<Any>()
    val myPhotosFolders = MutableLiveData<Any>()
    val myFoldersAll = MutableLiveData<Any>()
    val myOthersFolders = MutableLiveData<Any>()
    /**
     * Holds the cameraFolders map from loadCameraFolders; myPhotos returns this same LiveData.
     */
    val cameraFolderData = MutableLiveData<Any>()
    val myVideosFolders = MutableLiveData<Any>()
    val rootFolders = MutableLiveData<Any>()
    val myAudiosFolders = MutableLiveData<Any>()
    private val myMiscFolders = MutableLiveData<Any>()
    val myDocumentsFolders = MutableLiveData<Any>()
    private val folderLiveUpdates = MutableLiveData<Any>()

    /**
     * The walkers fill these folder maps. Each key is a SimpleDataClass built from the parent
     * directory's path and its last segment, so files of one directory share a list as long as
     * equal keys compare equal.
     */
    var imageFolders = HashMap<SimpleDataClass, ArrayList<SimpleDataClass>>()
    var audioFolders = HashMap<SimpleDataClass, ArrayList<HiddenFiles>>()
    var videoFolders = HashMap<SimpleDataClass, MutableList<SimpleDataClass>>()
    /**
     * Can be set to null through cameraFolderMap; collectCameraFolder then records nothing because
     * of its safe call.
     */
    var cameraFolders: HashMap<FileDataClass, ArrayList<SimpleDataClass>>? = HashMap()

    /**
     * Each fetchPhotos run replaces this list and scanHiddenFiles appends to it; observers of
     * hiddenPhotos hold whichever instance was published last.
     */
    var hiddenPhotoList = ArrayList<HiddenFiles>()
    private val photoItems = ArrayList<Any>()
    var hiddenVideoList = ArrayList<HiddenFiles>()
    /**
     * These mutexes make overlapping refreshes of one kind run one after the other instead of
     * appending into the same list.
     */
    private val photoScan = Mutex()
    private val videoScan = Mutex()
    private val videoItems = ArrayList<Any>()

    /**
     * Each My-folders loader starts on Main, creates an empty list and, on Dispatchers.IO, hands
     * it with this view model to its scan function; the postMy...Folders methods below publish
     * lists of that type.
     */
    fun loadMyDocumentsFolders() {
        launch {
            val finalMap = ArrayList<String>()
            withContext(Dispatchers.IO) {
                scanMyDocumentsFolders(finalMap, this@DataViewModel)
            }
        }
    }

    fun loadMyOthersFolders() {
        launch {
            val finalMap = ArrayList<String>()
            withContext(Dispatchers.IO) {
                scanMyOthersFolders(finalMap, this@DataViewModel)
            }
        }
    }

    /**
     * Unlike its siblings, the audio scan is called with the list only, without the view model.
     */
    fun loadMyAudiosFolders() {
        launch {
            val finalMap = ArrayList<String>()
            withContext(Dispatchers.IO) {
                collectMyAudiosFolders(finalMap)
            }
        }
    }

    fun loadMyPhotosFolders() {
        launch {
            val finalMap = ArrayList<String>()
            withContext(Dispatchers.IO) {
                scanMyPhotosFolders(finalMap, this@DataViewModel)
            }
        }
    }

    fun loadMyVideosFolders() {
        launch {
            val finalMap = ArrayList<String>()
            withContext(Dispatchers.IO) {
                scanMyVideosFolders(finalMap, this@DataViewModel)
            }
        }
    }

    fun loadRootFolders() {
        launch {
            val finalMap = ArrayList<String>()
            withContext(Dispatchers.IO) {
                scanRootFolders(finalMap, this@DataViewModel)
            }
        }
    }

    /**
     * Launches a separate coroutine just to post, so the value is queued after this call returns;
     * postValue delivers on the main thread and keeps only the latest of several quick posts.
     */
    private fun postAllAudios(finalMap: ArrayList<HiddenFiles>) {
        launch {
            withContext(Dispatchers.Main) {
                allAudios.postValue(finalMap)
            }
        }
    }

    private fun postAllPhotos(finalMap: ArrayList<SimpleDataClass>) {
        launch {
            withContext(Dispatchers.Main) {
                allPhotos.postValue(finalMap)
            }
        }
    }

    /**
     * Replaces imageFolders, walks FileManager.photoPath on IO and posts the filled map; a null
     * photoPath throws at the !! before anything is posted.
     */
    private fun postImageFolderData() {
        launch {
            withContext(Dispatchers.IO) {
                val allPhotos = FileManager.photoPath
                imageFolders = HashMap()
                collectImageFiles(File(allPhotos!!))
                folderData.postValue(imageFolders)
            }
        }
    }

    private fun queryAudioFiles(context: Context): ArrayList<HiddenFiles>? {
        try {
            val audioList = ArrayList<HiddenFiles>()
            val projection: Array<String> = arrayOf(
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.SIZE
            )
            val selection: String? = null
            val selectionArgs: Array<String>? = null
            val sortOrder: String? = MediaStore.Audio.Media.DATE_ADDED + " DESC"
            val cursor: Cursor? = context.contentResolver?.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            // A missing cursor fails here and ends in the catch below
            cursor.use {
                // DISPLAY_NAME must exist because of the OrThrow call, while DATA and SIZE use
                // getColumnIndex, which returns -1 when the column is absent.
                val columnDisplay =
                    cursor?.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)
                val columnPath = cursor?.getColumnIndex(MediaStore.Audio.Media.DATA)!!
                val columnSize = cursor!!.getColumnIndex(MediaStore.Audio.Media.SIZE)
                while (cursor.moveToNext()) {
                    val displayName = cursor.getString(columnDisplay!!)
                    val imagePath: String = cursor.getString(columnPath)
                    // SIZE is read as a number of bytes and formatted by FileManager.formatSize to
                    // 2 decimals.
                    val size = FileManager.formatSize(cursor.getDouble(columnSize), 2)
                    // The empty third field, the true flag and the 0 match the HiddenFiles built
                    // for walked audio in collectAudioFiles.
                    val customFile = HiddenFiles(
                        imagePath,
                        displayName,
                        "",
                        size,
                        "audio/*",
                        System.currentTimeMillis(),
                        false,
                        true,
                        0
                    )
                    audioList.add(customFile)
                }
            }
            return audioList
        } catch (err: Exception) {
            return null
        }
    }

    private fun postAllVideos(finalMap: ArrayList<SimpleDataClass>) {
        launch {
            withContext(Dispatchers.Main) {
                allVideos.postValue(finalMap)
            }
        }
    }

    /**
     * Same shape as the audio query, newest first, but it keeps only path and display name; a
     * failure returns null without logging.
     */
    private fun queryImageFiles(context: Context): ArrayList<SimpleDataClass>? {
        try {
            val imageList = ArrayList<SimpleDataClass>()
            val projection: Array<String> = arrayOf(
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED
            )
            val selection: String? = null
            val selectionArgs: Array<String>? = null
            val sortOrder: String? = MediaStore.Images.Media.DATE_ADDED + " DESC"
            val cursor: Cursor? = context.contentResolver?.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                , projection
                , selection
                , selectionArgs
                , sortOrder
            )
            cursor.use {
                val columnDisplay =
                    cursor?.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val columnPath = cursor?.getColumnIndex(MediaStore.Images.Media.DATA)!!
                while (cursor!!.moveToNext()) {
                    val displayName = cursor.getString(columnDisplay!!)
                    val imagePath: String = cursor.getString(columnPath)
                    val customFile = SimpleDataClass(imagePath, displayName, false)
                    imageList.add(customFile)
                }
            }
            return imageList
        } catch (err: Exception) {
            return null
        }
    }

    /**
     * Like postImageFolderData, but exceptions from a null audioPath or from the walk are recorded
     * and nothing is posted, so audioFolderData keeps its previous value.
     */
    private fun postAudioFolderData() {
        launch {
            withContext(Dispatchers.IO) {
                try {
                    audioFolders = HashMap()
                    collectAudioFiles(
                        File(
                            FileManager.audioPath!!
                        )
                    )
                    audioFolderData.postValue(audioFolders)
                } catch (err: Exception) {
                    AppLogger.getInstance().recordException(err)
                }
            }
        }
    }

    /**
     * Keeps only rows with a positive DURATION. Unlike the image and audio queries, a failure is
     * logged and recorded before null is returned.
     */
    private fun queryVideoFiles(context: Context): ArrayList<SimpleDataClass>? {
        return try {
            val videoList = ArrayList<SimpleDataClass>()
            val projection = arrayOf(
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.DURATION
            )
            val selection: String? = null
            val selectionArgs: Array<String>? = null
            val sortOrder: String = MediaStore.Video.Media.DATE_ADDED + " DESC"
            val cursor: Cursor? = context.contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
            )
            cursor.use {
                val columnDisplay =
                    cursor?.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME)
                val columnPath = cursor?.getColumnIndex(MediaStore.Video.Media.DATA)!!
                val duration = cursor!!.getColumnIndex(MediaStore.Video.Media.DURATION)
                while (cursor.moveToNext()) {
                    val displayName = cursor.getString(columnDisplay!!)
                    val videoPath: String = cursor.getString(columnPath)
                    val videoDuration = cursor.getLong(duration)
                    val customFile = SimpleDataClass(videoPath, displayName, false)
                    // Entries without a positive duration are skipped
                    if (videoDuration > 0) videoList.add(customFile)
                }
            }
            videoList
        } catch (err: Exception) {
            AppLogger.getInstance().log(err.toString())
            AppLogger.getInstance().recordException(err)
            null
        }
    }

    /**
     * Uses setValue, so it must run on the main thread; fetchPhotos calls it from a
     * Dispatchers.Main context.
     */
    internal fun publishHiddenPhotos(finalMap: ArrayList<HiddenFiles>) {
        hiddenPhotos.value = finalMap
    }

    // Groups audio files below dir by their parent folder
    fun collectAudioFiles(dir: File) {
        // listFiles gives null for a path that is not a readable directory, which ends this
        // branch; an empty array reaches a loop that does nothing.
        val child: Array<File> = dir.listFiles() ?: return
        if (!child.isNullOrEmpty()) {
            for (w in child) {
                if (w.isDirectory) collectAudioFiles(w) else {
                    // The extension is lowercased with Locale.US, so MP3 and mp3 both match; files
                    // with other extensions are skipped.
                    when (w.extension.lowercase(Locale.US)) {
                        "mp3", "mp2", "wav", "wma", "ogg", "oga", "m4a", "m4b", "opus", "flac",
                        "aac", "amr", "aiff", "aif", "aifc", "pcm", "alac", "au", "snd",
                        "mid", "midi", "kar", "spx", "3ga", "ac3", "mka" -> {
                            // Example: /sdcard/Music/a.mp3 gives shortenedPath /sdcard/Music,
                            // split into "", sdcard and Music, so the key name is Music.
                            val shortenedPath =
                                w.path.substring(0, w.path.lastIndexOf('/'))
                            val list = shortenedPath.split("/")
                            val simpleClass =
                                SimpleDataClass(
                                    shortenedPath,
                                    list[list.size - 1],
                                    false
                                )
                            // The first file of a folder creates its list and later ones append to
                            // it; the put after add stores the same list instance again.
                            val foldr = audioFolders[simpleClass]
                            if (foldr == null) {
                                val playList =
                                    arrayListOf(
                                        HiddenFiles(
                                            w.path,
                                            w.name,
                                            "",
                                            FileManager.formatSize(
                                                w.length().toDouble(),
                                                2
                                            ),
                                            "audio/*",
                                            System.currentTimeMillis(),
                                            false,
                                            true,
                                            0
                                        )
                                    )
                                audioFolders[simpleClass] = playList
                            } else {
                                try {
                                    foldr.add(
                                        HiddenFiles(
                                            w.path,
                                            w.name,
                                            "",
                                            FileManager.formatSize(
                                                w.length().toDouble(),
                                                2
                                            ),
                                            "audio/*",
                                            System.currentTimeMillis(),
                                            false,
                                            true,
                                            0
                                        )
                                    )
                                    audioFolders[simpleClass] = foldr
                                } catch (err: Exception) {
                                    AppLogger.getInstance().recordException(err)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * setValue again, so it is called from Main, as fetchVideos does.
     */
    internal fun publishHiddenVideos(finalMap: ArrayList<HiddenFiles>) {
        hiddenVideos.value = finalMap
    }

    // Groups image files below dir by their parent folder
    fun collectImageFiles(dir: File) {
        // Names here are matched case-sensitively, so IMG.JPG is not collected, unlike in the
        // lowercased audio check.
        val child: Array<File> = dir.listFiles() ?: return
        if (!child.isNullOrEmpty()) {
            for (w in child) {
                if (w.isDirectory) collectImageFiles(
                    w
                ) else {
                    if (w.name.endsWith(".png") ||
                        w.name.endsWith(".jpg") ||
                        w.name.endsWith(".jpeg") ||
                        w.name.endsWith(".gif") ||
                        w.name.endsWith(".bmp") ||
                        w.name.endsWith(".webp")
                    ) {
                        val shortenedPath =
                            w.path.substring(0, w.path.lastIndexOf('/'))
                        val list = shortenedPath.split("/")
                        val simpleClass =
                            SimpleDataClass(
                                shortenedPath,
                                list[list.size - 1],
                                false
                            )
                        // Grouping works as in collectAudioFiles, but each entry is only a path
                        // and name pair.
                        val foldr = imageFolders[simpleClass]
                        if (foldr == null) {
                            val playList =
                                arrayListOf(SimpleDataClass(w.path, w.name, false))
                            imageFolders[simpleClass] = playList
                        } else {
                            try {
                                foldr.add(
                                    SimpleDataClass(w.path, w.name, false)
                                )
                                imageFolders[simpleClass] = foldr
                            } catch (err: Exception) {
                                AppLogger.getInstance().recordException(err)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces videoFolders, walks FileManager.videoPath on IO and posts the filled map.
     */
    private fun postVideoFolderData() {
        launch {
            withContext(Dispatchers.IO) {
                videoFolders = HashMap()
                collectVideoFiles(
                    File(
                        FileManager.videoPath!!
                    )
                )
                videoFolderData.postValue(videoFolders)
            }
        }
    }

    private fun fetchPhotos(context: Context) {
        launch {
            // photoScan is held for the whole run, including the IO scan and the Main publish, so
            // a second refresh waits until the first has published.
            photoScan.withLock {
                val imageDir = FileManager.photoDirectory()
                // One scan at a time, each into a fresh list: observers keep the list published
                // last, unchanged, until the new one is published.
                hiddenPhotoList = ArrayList()
                // The directory walk and database lookups run on IO; publishing goes back to Main
                // because publishHiddenPhotos uses setValue.
                withContext(Dispatchers.IO) {
                    scanHiddenFiles(imageDir, context)
                    withContext(Dispatchers.Main) {
                        publishHiddenPhotos(hiddenPhotoList)
                    }
                }
            }
        }
    }

    /**
     * postMyAudiosFolders and its sibling post methods below each publish a path list to one
     * My-folders LiveData from a new coroutine.
     */
    internal fun postMyAudiosFolders(finalMap: ArrayList<String>) {
        launch {
            withContext(Dispatchers.Main) {
                myAudiosFolders.postValue(finalMap)
            }
        }
    }

    /**
     * Same grouping as collectImageFiles for .mp4, .mov, .wmv, .avi and .mkv names, matched
     * case-sensitively; a failed append is dropped without being recorded.
     */
    private fun collectVideoFiles(file: File) {
        val child: Array<File> = file.listFiles() ?: return
        if (!child.isNullOrEmpty()) {
            for (w in child) {
                if (w.isDirectory) collectVideoFiles(w) else {
                    if (w.name.endsWith(".mp4") || w.name.endsWith(".mov") ||
                        w.name.endsWith(".wmv") || w.name.endsWith(".avi") ||
                        w.name.endsWith(".mkv")
                    ) {

                        val shortenedPath =
                            w.path.substring(0, w.path.lastIndexOf('/'))
                        val list = shortenedPath.split("/")
                        val simpleClass =
                            SimpleDataClass(
                                shortenedPath,
                                list[list.size - 1],
                                false
                            )
                        val foldr = videoFolders[simpleClass]
                        if (foldr == null) {
                            val playList =
                                arrayListOf(SimpleDataClass(w.path, w.name, false))
                            videoFolders[simpleClass] = playList
                        } else {
                            try {
                                foldr.add(SimpleDataClass(w.path, w.name, false))
                                videoFolders[simpleClass] = foldr
                            } catch (err: Exception) {
                            }
                        }
                    }
                }
            }
        }
    }

    internal fun postMyDocumentsFolders(finalMap: ArrayList<String>) {
        launch {
            withContext(Dispatchers.Main) {

                myDocumentsFolders.postValue(finalMap)
            }
        }
    }

    private fun fetchVideos(context: Context) {
        launch {
            // Mirrors fetchPhotos with videoScan and getHiddenVideosFromStorage; the suspending
            // scan runs inside withContext(IO) while the lock is held.
            videoScan.withLock {
                val videoDir = FileManager.videoDirectory()
                // As with photos, one scan at a time into a fresh list; the list published last
                // stays as observers hold it.
                hiddenVideoList = ArrayList()
                withContext(Dispatchers.IO) {
                    getHiddenVideosFromStorage(videoDir, context)
                    withContext(Dispatchers.Main) {
                        publishHiddenVideos(
                            hiddenVideoList
                        )
                    }
                }
            }
        }
    }

    internal fun postMyOthersFolders(finalMap: ArrayList<String>) {
        launch {
            withContext(Dispatchers.Main) {

                myOthersFolders.postValue(finalMap)
            }
        }
    }

    // Keeps files that still exist; on failure returns the list unfiltered
    private fun filterExistingFilesSafe(list: List<HiddenFiles>?): ArrayList<HiddenFiles> {
        val newList = ArrayList<HiddenFiles>()
        try {
            // Null or empty input returns a new empty list.
            if (!list.isNullOrEmpty()) {
                for (item in list) {
                    // Each item costs one File.exists check on its stored path.
                    if (File(item.path).exists()) {
                        newList.add(item)
                    }
                }
            }

        } catch (ex: Exception) {
            if (!list.isNullOrEmpty()) {
                newList.addAll(list)
            }
        }

        return newList
    }

    internal fun postMyPhotosFolders(finalMap: ArrayList<String>) {
        launch {
            withContext(Dispatchers.Main) {

                myPhotosFolders.postValue(finalMap)
            }
        }
    }

    /**
     * Same filter without the fallback, so any exception reaches the caller; null input gives an
     * empty list.
     */
    private fun filterExistingFiles(list: List<HiddenFiles>?): ArrayList<HiddenFiles> {
        val newList = ArrayList<HiddenFiles>()
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                if (File(item.path).exists()) {
                    newList.add(item)
                }
            }
        }

        return newList
    }

    internal fun postMyRootFolders(finalMap: ArrayList<String>) {
        launch {
            withContext(Dispatchers.Main) {

                rootFolders.postValue(finalMap)
            }
        }
    }

    internal fun postMyVideosFolders(finalMap: ArrayList<String>) {
        launch {
            withContext(Dispatchers.Main) {

                myVideosFolders.postValue(finalMap)
            }
        }
    }

    /**
     * filterExistingFiles has a non-null return type, so the !! holds, and a failed query posts an
     * empty list.
     */
    fun loadAllAudios() {
        launch {
            var allAudios: ArrayList<HiddenFiles>? = null

            withContext(Dispatchers.IO) {
                allAudios = filterExistingFiles(queryAudioFiles(mApplication))
                postAllAudios(allAudios!!)
            }
        }
    }

    fun loadAllPhotos() {
        launch {
            var allPhotos: ArrayList<SimpleDataClass>? = null

            withContext(Dispatchers.IO) {
                // A null result from a failed query becomes an empty list before posting.
                allPhotos = queryImageFiles(mApplication)
                postAllPhotos(allPhotos ?: ArrayList())
            }
        }
    }

    fun loadAllVideos() {
        launch {
            var allVideos: ArrayList<SimpleDataClass>? = null

            withContext(Dispatchers.IO) {
                allVideos = queryVideoFiles(mApplication)
                postAllVideos(allVideos ?: ArrayList())
            }
        }
    }

    fun loadCameraFolders() {
        launch {
            // cameraFolders is replaced on Main before the IO walk, so the walk fills a fresh map.
            // The path is the primary external storage root plus /DCIM/Camera.
            cameraFolders = HashMap()

            withContext(Dispatchers.IO) {
                collectCameraFolder(
                    File(
                        Environment.getExternalStorageDirectory()
                            .absolutePath + "/DCIM/Camera"
                    ), false
                )
                cameraFolderData.postValue(cameraFolders)
            }
        }
    }

    // Records each folder with its non-empty files, file count and total size
    private fun collectCameraFolder(currentFile: File, sub: Boolean) {
        val cameraList: ArrayList<SimpleDataClass> = arrayListOf()
        // A missing or unreadable folder returns at once, and a folder whose listing is empty is
        // not recorded at all.
        val fileList = currentFile.listFiles() ?: return
        if (!fileList.isNullOrEmpty()) {
            var count = 0
            var size = 0L
            for (w in currentFile.listFiles()!!) {
                // A subfolder is recorded by its own recursive call, before this folder's entry,
                // and its files do not count toward this folder's count or size; sub is passed
                // down unchanged.
                if (w.isDirectory) collectCameraFolder(w, sub) else {
                    // Zero-length files are left out of the list, the count and the size.
                    if (w.length() > 0) {
                        cameraList.add(SimpleDataClass(w.path, w.name, false))
                        count++
                        size += w.length()
                    }
                }
            }
            // Example: files of 1024 and 2048 bytes give count 2 and size 3072, formatted to one
            // decimal; a folder holding only subfolders is recorded with count 0 and an empty
            // list.
            cameraFolders?.put(
                FileDataClass(
                    currentFile.path,
                    currentFile.name,
                    FileManager.formatSize(size.toDouble(), 1),
                    false,
                    count,
                    "",
                    false,
                    0L
                ), cameraList
            )
        }
    }

    /**
     * Starts a hidden-photo refresh and returns at once; the result arrives through hiddenPhotos.
     */
    fun refreshPhotos(context: Context) {
        fetchPhotos(context)
    }

    private fun scanHiddenFiles(videoDir: String, context: Context) {
        val dir = File(videoDir)
        val fileList = dir.listFiles() ?: return
        if (!fileList.isNullOrEmpty()) {
            val dao = HiddenFilesDatabase.getDatabase(context).hiddenFilesDao
            for (w in fileList) {
                if (w.isDirectory) scanHiddenFiles(w.path, context) else {
                    val customFiles = HiddenFiles(
                        w.path,
                        FileManager.truncateName(w.name, 17)!!,
                        "",
                        FileManager.formatSize(w.length().toDouble(), 2),
                        "image/*",
                        System.currentTimeMillis(),
                        false,
                        true,
                        0
                    )
                    customFiles.originalPath = dao.getOriginalPath(w.path) ?: ""
                    customFiles.updateTime = dao.getUpdateTime(w.path) ?: 0L
                    // Appends to the shared list, so callers replace hiddenPhotoList first, as
                    // fetchPhotos does under its lock.
                    hiddenPhotoList.add(customFiles)
                }
            }
        }
    }

    fun refreshVideos(context: Context) {
        fetchVideos(context)
    }

    private suspend fun getHiddenVideosFromStorage(videoDir: String, context: Context) {
        val dir = File(videoDir)
        val fileList = dir.listFiles() ?: return
        if (!fileList.isNullOrEmpty()) {
            for (w in fileList) {
                val dao = HiddenFilesDatabase.getDatabase(
                    context
                ).hiddenFilesDao

                if (w.isDirectory) getHiddenVideosFromStorage(w.path, context) else {
                    if (w.length() > 0 && w.exists()) {
                        val customFiles = HiddenFiles(
                            w.path,
                            FileManager.truncateName(w.name, 17)!!,
                            "",
                            FileManager.formatSize((w.length().toDouble()), 2),
                            "video/*",
                            System.currentTimeMillis(),
                            false,
                            true,
                            0
                        )

                        customFiles.updateTime = dao.getUpdateTime(w.path) ?: 0L
                        hiddenVideoList.add(customFiles)
                    }
                }
            }

        }
    }

    /**
     * These are internal aliases over the shared fields. Assigning imageFiles or videoFiles swaps
     * the list that a running scan appends to, and the setter does not take the scan mutex.
     */
    internal var imageFiles: ArrayList<HiddenFiles>
        get() = hiddenPhotoList
        set(value) { hiddenPhotoList = value }
    internal var videoFiles: ArrayList<HiddenFiles>
        get() = hiddenVideoList
        set(value) { hiddenVideoList = value }
    internal var cameraFolderMap: HashMap<FileDataClass, ArrayList<SimpleDataClass>>?
        get() = cameraFolders
        set(value) { cameraFolders = value }
    internal val myPhotos: MutableLiveData<Any> get() = cameraFolderData

    /**
     * These wrappers expose private helpers to other module code; the query wrappers turn a null
     * result into an empty list, and the audio one also drops paths that no longer exist.
     */
    internal fun invokeScanImages(path: String, context: Context) = scanHiddenFiles(path, context)
    internal suspend fun invokeGetHiddenVideosFromStorage(path: String, context: Context) =
        getHiddenVideosFromStorage(path, context)
    internal fun invokeFilterExistingSafe(list: List<HiddenFiles>?) = filterExistingFilesSafe(list)
    internal fun invokeFilterExisting(list: List<HiddenFiles>?) = filterExistingFiles(list)
    internal fun invokeQueryAudios(context: Context): ArrayList<AudioModel> =
        filterExistingFiles(queryAudioFiles(context))
    internal fun invokeQueryImages(context: Context): ArrayList<ImageModel> =
        queryImageFiles(context) ?: ArrayList()
    internal fun invokeQueryVideos(context: Context): ArrayList<VideoModel> =
        queryVideoFiles(context) ?: ArrayList()
    internal fun invokePostAllAudios(list: ArrayList<AudioModel>) = postAllAudios(list)
    internal fun invokePostAllPhotos(list: ArrayList<ImageModel>) = postAllPhotos(list)
    internal fun invokePostAllVideos(list: ArrayList<VideoModel>) = postAllVideos(list)
    internal fun collectAudioFolders(dir: File) = collectAudioFiles(dir)
    internal fun collectImageFolders(dir: File) = collectImageFiles(dir)
    internal fun invokeScanVideos(dir: File) = collectVideoFiles(dir)
    /**
     * These launch their own coroutines and return at once; results come through the matching
     * LiveData.
     */
    internal fun invokePostAudioFolderData() = postAudioFolderData()
    internal fun invokePostImageFolderData() = postImageFolderData()
    internal fun invokePostVideoFolderData() = postVideoFolderData()
    internal fun invokeCollectFolderFiles(dir: File, sub: Boolean) = collectCameraFolder(dir, sub)
    internal fun invokePostMyDocumentsFolders(list: ArrayList<String>) = postMyDocumentsFolders(list)

    /**
     * loadHiddenVideos uses the application context, and loadFolders and getFolders both work on
     * the My-videos folder list.
     */
    fun loadHiddenVideos() = refreshVideos(mApplication)
    fun loadFolders() = loadMyVideosFolders()
    fun getFolders(): MutableLiveData<Any> = myVideosFolders

    /**
     * Updates the stored path of a hidden file from oldPath to newPath with the current time,
     * running the DAO call directly on the caller's thread; no file is moved and no LiveData is
     * updated.
     */
    fun moveToFolder(oldPath: String, newPath: String, bucketId: Int) {
        HiddenFilesDatabase.getDatabase(mApplication).hiddenFilesDao
            .updatePath(oldPath, newPath, System.currentTimeMillis())
    }
}
