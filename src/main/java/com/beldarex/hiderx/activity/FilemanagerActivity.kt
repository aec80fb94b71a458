/*
 * Hosts a file vault screen in which one container, R.id.fragment_container, holds a hidden-files
 * list plus photo, audio, video and generic upload pickers, and opens vault files by MIME type in
 * a pager, video player, audio intent or PDF viewer. onCreate picks the first fragment from intent
 * extras. onPathSelected routes a chosen folder to the matching picker, and onBackPressed
 * dispatches on whichever fragment is on top of the container. The public skipLock flag links the
 * launchers with onPause and onResume: every launcher sets it before leaving, and when it is false
 * onPause queues a CalculatorActivity intent that onResume starts once.
 */
package com.beldarex.hiderx.activity

import app.ads.AdEventLogger
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import callback.FolderCallback
import com.beldarex.hiderx.R
import com.beldarex.hiderx.UploadFilesFragment
import com.beldarex.hiderx.dataclass.FileDataClass
import com.beldarex.hiderx.fragments.HiddenFilesFragment
import com.beldarex.hiderx.fragments.PhotoPagerFragment
import com.beldarex.hiderx.fragments.UploadAudiosFragment
import com.beldarex.hiderx.fragments.UploadPhotosFragment
import com.beldarex.hiderx.fragments.UploadVideosFragment
import com.example.resources.AdShowGate
import com.example.resources.R as ResourcesR
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import app.core.AdConfig
import app.core.MessageDialog
import app.core.PdfRendererHolder
import player.ActivityStarter
import logging.AppLogger
import player.FileOpener
import app.ui.AnalyticsLogger
import app.ui.FileHelper
import app.ui.FileManager
import java.io.File

/**
 * Receives folder picks from HiddenFilesFragment through FolderCallback. The nullable fragment
 * fields only mirror fragments owned by supportFragmentManager, so each may be null while its
 * fragment is absent.
 */
class FilemanagerActivity : AppCompatActivity(), FolderCallback {

    private var hiddenFilesFragment: HiddenFilesFragment? = null
    private var uploadPhotosFragment: UploadPhotosFragment? = null
    private var uploadAudiosFragment: UploadAudiosFragment? = null
    private var uploadVideosFragment: UploadVideosFragment? = null
    private var uploadFilesFragment: UploadFilesFragment? = null
    /**
     * Read from OPEN_OTHERS; when true, the hidden list opens in move mode filtered by pathToOpen,
     * both on first creation and again after recreation.
     */
    private var openOthers = false
    private var pathToOpen: String? = ""
    /**
     * Set to true before any navigation that pauses this activity on purpose, so onPause does not
     * queue the CalculatorActivity intent; onResume clears it on every return.
     */
    var skipLock = false
    /**
     * Built in onPause and consumed by the next onResume, which starts it at most once and then
     * nulls it.
     */
    private var passwordIntent: Intent? = null
    /**
     * When true, backing out of an upload picker finishes the activity instead of returning to the
     * hidden list, since no hidden list was ever added in that mode.
     */
    private var fromHomeScreen = false

    /**
     * Registered as a field so registration happens before the activity is STARTED, as the
     * Activity Result API requires; the PDF viewer returns through it, and only RESULT_OK clears
     * the shared PDF renderer and reloads the listing.
     */
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            PdfRendererHolder.getInstance().setRenderer(null)
            hiddenFilesFragment?.refreshData()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context so resources resolve with the app-chosen locale before any view
        // is inflated.
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate so it is in force when the layout is
        // inflated.
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filemanager)
        // FLAG_SECURE keeps the window out of screenshots, screen recordings and the recent-apps
        // thumbnail.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // Get intent extras
        fromHomeScreen = intent.getBooleanExtra("FROM_HOME_SCREEN", false)
        openOthers = intent.getBooleanExtra("OPEN_OTHERS", false)
        pathToOpen = intent.getStringExtra("PATH_TO_OPEN")

        // After recreation the FragmentManager has already restored its fragments, so only the
        // references are re-bound; adding new ones here would stack duplicates in the container.
        if (savedInstanceState != null) {
            restoreFragments()
        } else if (openOthers) {
            hiddenFilesFragment = HiddenFilesFragment().apply {
                setPickerCallback(this@FilemanagerActivity)
            }
            hiddenFilesFragment?.setMoveMode(true)
            hiddenFilesFragment?.setFilterText(pathToOpen)

            // Added without a back-stack entry so this list is the base of the container, and back
            // on it falls through to onBackPressed's other branches.
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, hiddenFilesFragment!!)
                .commitAllowingStateLoss()
        } else if (fromHomeScreen) {
            // An empty path with isFromCreatedFolder false opens the generic upload picker
            // directly, and hiddenFilesFragment stays null.
            showFileUploadFragment("", false)
        } else {
            showHiddenFilesFragment()
        }
    }

    /**
     * Callbacks and move-mode settings are not kept across recreation, so they are applied again
     * to the restored HiddenFilesFragment; the upload fragments only need their fields re-bound.
     */
    private fun restoreFragments() {
        supportFragmentManager.fragments.forEach {
            when (it) {
                is HiddenFilesFragment -> {
                    hiddenFilesFragment = it
                    it.setPickerCallback(this)
                    if (openOthers) {
                        it.setMoveMode(true)
                        it.setFilterText(pathToOpen)
                    }
                }
                is UploadFilesFragment -> uploadFilesFragment = it
                is UploadPhotosFragment -> uploadPhotosFragment = it
                is UploadAudiosFragment -> uploadAudiosFragment = it
                is UploadVideosFragment -> uploadVideosFragment = it
            }
        }
    }

    /**
     * Adds a fresh HiddenFilesFragment as the base of the container, without a back-stack entry.
     */
    fun showHiddenFilesFragment() {
        hiddenFilesFragment = HiddenFilesFragment().apply {
            setPickerCallback(this@FilemanagerActivity)
        }

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, hiddenFilesFragment!!)
            .commitAllowingStateLoss()
    }

    /**
     * The pager is pushed onto the back stack, so back pops it and onBackPressed's
     * PhotoPagerFragment branch refreshes the list underneath.
     */
    fun showFileViewer(hiddenFiles: ArrayList<FileDataClass>?, position: Int) {
        fun showFileViewerFragment() {
            supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragment_container,
                    PhotoPagerFragment.newInstance(null, position, hiddenFiles)
                )
                .addToBackStack(null)
                .commit()
        }

        // When RemoteConfigUtils.isDisabled returns false the pager opens at once; otherwise
        // opening is deferred to AdShowGate's callback.
        if (!RemoteConfigUtils.isDisabled(this)) {
            showFileViewerFragment()
        } else {
            AdShowGate.showAdIfEligible(this) { showFileViewerFragment() }
        }
    }

    /**
     * 7654 is the request code passed to ActivityStarter.start for the video player, so returning
     * from it keeps skipLock set and reloads the listing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 7654) {
            skipLock = true
            hiddenFilesFragment?.refreshData()
        }
    }

    fun onFileItemClicked(fileDataClass: FileDataClass?) {
    }

    /**
     * Chooses a viewer by substring match on the clicked item's mimeType, checked in order image,
     * video, audio, application/pdf, with anything else going to onFileItemClicked. getOrNull
     * keeps the analytics call from throwing, but the later listOfFiles[position] reads throw on a
     * bad index, and the outer catch shows a toast and logs it. For example, with [a.jpg
     * image/jpeg, b.mp4 video/mp4, c.png image/png] and position 2, photosList is [a.jpg, c.png]
     * and the pager opens at index 1.
     */
    fun openFile(listOfFiles: ArrayList<FileDataClass>, position: Int) {
        val fileDataClass = listOfFiles.getOrNull(position)

        AdEventLogger.logEvent(
            this, "vault_file_opened",
            mapOf(
                "file_type" to FileHelper.normalizeExtension(fileDataClass?.path)
            )
        )

        try {
            if (listOfFiles[position].mimeType?.contains("image") == true) {

                val photosList = ArrayList<FileDataClass>()
                ArrayList<FileDataClass>().apply { addAll(listOfFiles) }
                    .filter { it.mimeType?.startsWith("image") == true }
                    .forEach { photosList.add(it) }

                showFileViewer(photosList, photosList.indexOf(listOfFiles[position]))

            } else if (listOfFiles[position].mimeType?.contains("video") == true) {
                // Set before the player activity is launched, because that launch pauses this
                // activity.
                skipLock = true

                val videosList = ArrayList<FileDataClass>()
                ArrayList<FileDataClass>().apply { addAll(listOfFiles) }
                    .filter { it.mimeType?.startsWith("video") == true }
                    .forEach { videosList.add(it) }

                // Found by comparing paths, so it indexes videosList and list, which share the
                // same order. For example, with [x.mp4, y.jpg, z.mp4] and position 2, videosList
                // is [x.mp4, z.mp4] and clickedPosition is 1; it stays 0 if nothing matches.
                var clickedPosition = 0
                val list = ArrayList<VideoFileInfo>()
                videosList.forEach {
                    if (position < listOfFiles.size && position >= 0 && listOfFiles[position].path == it.path) {
                        clickedPosition = videosList.indexOf(it)
                    }

                    val fileInfo = VideoFileInfo()
                    fileInfo.file_path = it.path
                    fileInfo.file_name = it.name

                    list.add(fileInfo)
                }

                ExoPlayerDataHolder.e(list)
                VideoDataHolder.setFullVideoControllers(true)

                // The request code 7654 routes the player's return to onActivityResult.
                fun startVideoPlayer(index: Int) {
                    ActivityStarter.start(
                        this,
                        0L,
                        index,
                        7654
                    )
                }

                if (!RemoteConfigUtils.isDisabled(this)) {
                    startVideoPlayer(clickedPosition)
                } else {
                    AdShowGate.showAdIfEligible(this) {
                        startVideoPlayer(clickedPosition)
                    }
                }

            } else if (listOfFiles[position].mimeType?.contains("audio") == true) {
                skipLock = true

                val audiosList = ArrayList<FileDataClass>()
                ArrayList<FileDataClass>().apply { addAll(listOfFiles) }
                    .filter { it.mimeType?.startsWith("audio") == true }
                    .forEach { audiosList.add(it) }

                var clickedPosition = 0
                // Paths are added in audiosList order, so clickedPosition, matched by path as in
                // the video branch, indexes this list.
                val list = ArrayList<String>().apply {
                    audiosList.forEach {
                        if (position < listOfFiles.size && position >= 0 && listOfFiles[position].path == it.path) {
                            clickedPosition = audiosList.indexOf(it)
                        }
                        add(it.path)
                    }
                }

                // Failures while building the intent or starting it in the direct path show a
                // toast here instead of reaching the outer catch.
                try {
                    FileOpener.setFileList(list, clickedPosition)
                    val intent = FileOpener.createIntent(this, true)

                    fun startIntentActivity() {
                        startActivity(intent)
                    }

                    if (!RemoteConfigUtils.isDisabled(this)) {
                        startIntentActivity()
                    } else {
                        AdShowGate.showAdIfEligible(this) {
                            startIntentActivity()
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(this, "No Apps found to open this file", Toast.LENGTH_LONG)
                        .show()
                }

            } else if (listOfFiles[position].mimeType?.contains("application/pdf") == true) {
                openPdfFile(listOfFiles[position])
            } else {
                onFileItemClicked(listOfFiles[position])
            }
        } catch (e: Exception) {
            Toast.makeText(this@FilemanagerActivity, "No Apps found to open this file", Toast.LENGTH_LONG).show()
            AppLogger.getLogger().logError(e.toString())
            AppLogger.getLogger().logException(e)
        }
    }

    /**
     * Launches the PDF viewer through a custom intent action via fileLauncher, so a RESULT_OK
     * return reloads the listing. The file's existence is checked first, and the launch goes
     * through the same remote-config and ad gate as the other viewers.
     */
    fun openPdfFile(item: FileDataClass) {
        fun openPdfViewer() {
            val intent = Intent("ZX_OPEN_PDF_VIEWER_FROM_FILE_MANAGER_SCANDOC")
            intent.putExtra("pdf_file_url", item.path)
            intent.putExtra("pdf_file_title", item.name)
            intent.putExtra("pdf_file_directory", "dir")
            intent.putExtra("enable_download", true)
            intent.putExtra("from_assests", false)
            intent.putExtra("FROM_PATH", true)
            fileLauncher.launch(intent)
        }

        fun retryOpenFile() {
            runOnUiThread { onFileItemClicked(item) }
        }

        try {
            // Set before the existence check; the catch clears it again so a failed launch does
            // not leave onPause skipping its intent.
            skipLock = true
            if (!File(item.path).exists()) {
                Toast.makeText(this, "file does not exist", Toast.LENGTH_LONG).show()
                return
            }

            if (!RemoteConfigUtils.isDisabled(this)) {
                openPdfViewer()
            } else {
                AdShowGate.showAdIfEligible(this) { openPdfViewer() }
            }
        } catch (e: Exception) {
            skipLock = false
            // Only a SecurityException gets a dialog, whose confirm action goes through
            // retryOpenFile on the UI thread; other exceptions are just printed.
            if (e is SecurityException) {
                MessageDialog(
                    this,
                    getString(ResourcesR.string.security_dialog_message),
                    ResourcesR.string.security_dialog_label,
                    onConfirm = { retryOpenFile() }
                )
            }
            e.printStackTrace()
        }
    }

    /**
     * The first matching branch wins, so a path containing both the photos path and the documents
     * path opens the photo picker. Documents and downloads use the generic picker with
     * isFromCreatedFolder false, and any other path uses it with true.
     */
    override fun onPathSelected(path: String) {
        when {
            path.contains(FileManager.photosPath()) -> {
                showPhotoUploadFragment(path)
            }
            path.contains(FileManager.audioPath()) -> {
                showAudioUploadFragment(path)
            }
            path.contains(FileManager.videoPath()) -> {
                showVideoUploadFragment(path)
            }
            path.contains(FileManager.documentsPath()) -> {
                showFileUploadFragment(path, false)
            }
            path.contains(FileManager.downloadsPath()) -> {
                showFileUploadFragment(path, false)
            }
            else -> {
                showFileUploadFragment(path, true)
            }
        }
    }

    /**
     * Pushed onto the back stack above the current list; a null path becomes an empty string.
     */
    fun showFileUploadFragment(path: String?, isFromCreatedFolder: Boolean) {
        AnalyticsLogger.logEvent(
            this,
            "BTN_Floating_Add",
            "Coming_From",
            "Callock_File_Manager_Files"
        )
        uploadFilesFragment = UploadFilesFragment.newInstance(path ?: "", isFromCreatedFolder)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, uploadFilesFragment!!)
            .addToBackStack(null)
            .commit()
    }

    private fun showPhotoUploadFragment(path: String) {
        AnalyticsLogger.logEvent(
            this,
            "BTN_Floating_Add",
            "Coming_From",
            "Callock_File_Manager_Photos"
        )
        uploadPhotosFragment = UploadPhotosFragment.newInstance(path)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, uploadPhotosFragment!!)
            .addToBackStack(null)
            .commit()
    }

    private fun showAudioUploadFragment(path: String) {
        AnalyticsLogger.logEvent(
            this,
            "BTN_Floating_Add",
            "Coming_From",
            "Callock_File_Manager_Audios"
        )
        uploadAudiosFragment = UploadAudiosFragment.newInstance(path)

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, uploadAudiosFragment!!)
            .addToBackStack(null)
            .commit()
    }

    fun showVideoUploadFragment(path: String?) {
        AnalyticsLogger.logEvent(
            this,
            "BTN_Floating_Add",
            "Coming_From",
            "Callock_File_Manager_Videos"
        )
        uploadVideosFragment = UploadVideosFragment.newInstance(path ?: "")

        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, uploadVideosFragment!!)
            .addToBackStack(null)
            .commit()
    }

    /**
     * findFragmentById returns the fragment most recently added to the container, so the branch
     * follows whichever screen is on top. Each picker branch clears its selection on the first
     * back press; once nothing is selected, the next press leaves the picker.
     */
    override fun onBackPressed() {
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        when {
            // Multi-level back inside HiddenFilesFragment
            currentFragment is HiddenFilesFragment && !hiddenFilesFragment?.isAtRoot()!! -> {
                (currentFragment).loadDirectoryContents()
                return
            }

            // File pickup: deselect selected items first, then navigate up
            currentFragment is UploadFilesFragment -> {
                // When canRefresh is false, the fragment handles back on its own through
                // onPressedBack.
                if (currentFragment.selectedFiles.isEmpty()) {
                    val canRefresh = uploadFilesFragment?.canRefresh!!
                    if (canRefresh) {
                        if (fromHomeScreen) {
                            finish()
                        } else {
                            // Before the pop, the hidden list is pointed at the picker's
                            // destination directory and reloaded so it shows that folder's
                            // contents.
                            uploadFilesFragment?.clearResult()
                            hiddenFilesFragment?.setCurrentPath(currentFragment.getDestinationDir())
                            hiddenFilesFragment?.refreshData()
                            currentFragment.cancelActionMode()
                            super.onBackPressed()
                        }
                    } else {
                        currentFragment.onPressedBack()
                    }
                } else {
                    // Clear selection instead of leaving
                    currentFragment.cancelActionMode()
                }
            }

            // Photo pickup: deselect selected items first, then navigate up
            currentFragment is UploadPhotosFragment -> {
                if (currentFragment.selectedItems.isEmpty()) {
                    if (fromHomeScreen) {
                        finish()
                    } else {
                        // Same order as the file picker: point and refresh the hidden list, clear
                        // the selection, drop the stale reference, then pop.
                        hiddenFilesFragment?.setCurrentPath(uploadPhotosFragment?.currentPath)
                        hiddenFilesFragment?.refreshData()
                        uploadPhotosFragment?.clearSelection()
                        uploadPhotosFragment = null
                        super.onBackPressed()
                    }
                } else {
                    // Clear selection instead of leaving
                    uploadPhotosFragment?.clearSelection()
                }
            }

            // Audio pickup: deselect selected items first, then navigate up
            currentFragment is UploadAudiosFragment -> {
                if (currentFragment.selectedAudios.isEmpty()) {
                    if (fromHomeScreen) {
                        finish()
                    } else {
                        hiddenFilesFragment?.setCurrentPath(uploadAudiosFragment?.hiderDirectory)
                        hiddenFilesFragment?.refreshData()
                        uploadAudiosFragment?.clearSelection()
                        uploadAudiosFragment = null
                        super.onBackPressed()
                    }
                } else {
                    // Clear selection instead of leaving
                    uploadAudiosFragment?.clearSelection()
                }
            }

            // Video pickup: deselect selected items first, then navigate up
            currentFragment is UploadVideosFragment -> {
                if (currentFragment.selectedVideos.isEmpty()) {
                    if (fromHomeScreen) {
                        finish()
                    } else {
                        hiddenFilesFragment?.setCurrentPath(uploadVideosFragment?.currentPath)
                        hiddenFilesFragment?.refreshData()
                        uploadVideosFragment?.clearSelection()
                        uploadVideosFragment = null
                        super.onBackPressed()
                    }
                } else {
                    // Clear selection instead of leaving
                    uploadVideosFragment?.clearSelection()
                }
            }
            // The pager is popped first, then the list under it is reloaded.
            currentFragment is PhotoPagerFragment -> {
                skipLock = true
                super.onBackPressed()
                hiddenFilesFragment?.refreshData()
            }
            else -> {
                // Set to true because this back press may finish the activity when the back stack
                // is empty, and the resulting onPause should not queue the intent.
                skipLock = true
                super.onBackPressed()
            }
        }
    }


    /**
     * skipLock is reset on every resume, then set again when a queued intent is about to start, so
     * the pause that this launch causes does not queue a second one.
     */
    override fun onResume() {
        super.onResume()
        skipLock = false
        passwordIntent?.let {
            skipLock = true
            startActivity(it)
            passwordIntent = null
        }
    }

    /**
     * The intent is queued only when skipLock is false and AdConfig.isEnabled() returns false; it
     * is started in the next onResume.
     */
    override fun onPause() {
        super.onPause()
        if (!skipLock) {
            if (!AdConfig.isEnabled()) {
                passwordIntent = Intent(this, CalculatorActivity::class.java)
                    .putExtra("SET_PASS_WORD_EXTRA",true)
                passwordIntent?.putExtra("FROM_PAUSE", true)
            }
        }
    }

}
