/*
 * Shows the home screen that counts the stored photos, videos and audio files and opens those
 * lists, the file manager, the camera and settings. Every in-app navigation first sets shouldLock
 * to false. If the activity pauses while shouldLock is still true and ads are not disabled,
 * onPause stores a CalculatorActivity intent in pendingIntent, and the next onResume launches it.
 * The counts are gathered in coroutines on the activity's MainScope: each lists a directory on IO
 * and updates its badge and label on Main, and onDestroy cancels the scope. Content screens open
 * either directly or through AdShowGate, depending on RemoteConfigUtils.isDisabled, and the camera
 * opens only after a runtime permission check.
 */
package com.beldarex.hiderx.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.core.AdConfig
import app.ui.AnalyticsLogger
import app.ui.FileManager
import app.ui.binding2.IncludeContainerBinding
import databinding.SheetMoreBinding
import ui.hide
import ui.show
import com.beldarex.hiderx.BaseParentActivityHiderx
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeScreen : BaseParentActivityHiderx(), CoroutineScope {

    /**
     * The class implements CoroutineScope by delegating to this MainScope, so the bare launch
     * calls in the count methods run on the main thread and are cancelled together in onDestroy.
     */
    private val coroutineScope = MainScope()
    override val coroutineContext : CoroutineContext
        get() = coroutineScope.coroutineContext

    /**
     * Inflated on first access, which happens in setContentView in onCreate; every later view
     * lookup uses this same binding.
     */
    private val binding by lazy { IncludeContainerBinding.inflate(layoutInflater) }
    /**
     * True means the next pause is treated as leaving the app. onResume sets it to true each time,
     * and each in-app navigation sets it to false just before or while it starts; onPause reads
     * it.
     */
    private var shouldLock = true
    /**
     * Filled by onPause and consumed by the next onResume. Granting the camera permission also
     * clears it so that no lock screen is queued.
     */
    private var pendingIntent: Intent? = null
    private var cameraGranted = false
    /**
     * Set after the first denied request, after which a camera tap opens the system app-details
     * page instead of asking again. Nothing in this class sets it back to false.
     */
    private var permissionDenied = false
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadBannerAd(22)

        // FLAG_SECURE stops screenshots and hides this window's content in the recent-apps
        // thumbnail.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        var fromSetUpPassword = intent?.getBooleanExtra("fromSetUpPassword", false)
        setListeners()

        HiderUtils.refreshSdCardPathAsync(this)
        HiderUtils.checkOTGPath(this)
        binding.includedContent.iconOne.setOnClickListener {
            onBackPressed()
        }
        val question = HiderUtils.getString(this, "hider_recovery_q")
        // With no recovery question saved, the prompt that leads to SecurityQuestion is shown;
        // otherwise it is hidden.
        if (question == null || question.length == 0) {
            show(binding.includedContent.secuQuestion)
        } else {
            hide(binding.includedContent.secuQuestion)
        }
        val lastViewed = HiderUtils.getLong(this, "lastFileViewedTime")
        val lastInsert = HiderUtils.getLong(this, "lastFileInsertTime")
        // For example, if lastViewed is 1000 and lastInsert is 2000, this is true because files
        // were added since the file manager was last opened. Opening the file manager saves a new
        // viewed time, which keeps this false until the next insert.
        val shouldShowDialog = lastViewed < lastInsert
        if (shouldShowDialog && fromSetUpPassword != null && fromSetUpPassword) {
            HiderUtils.showCloseDialog(this)
        }

        // onResume runs right after onCreate and starts these three counts again.
        setPhotoCount()
        setVideoCount()
        setAudioCount()
    }

    private fun setListeners() {
        binding.includedContent.apply {
            secuQuestion.setOnClickListener {
                shouldLock = false
                startActivity(Intent(this@HomeScreen, SecurityQuestion::class.java))
            }
            iconTwo.setOnClickListener { showMoreSheet() }
            layoutOne.setOnClickListener {
                // When isDisabled returns false, the screen opens at once. Otherwise the launch is
                // passed to AdShowGate as a callback, so it happens, and shouldLock is cleared,
                // only when the gate invokes it.
                if (!RemoteConfigUtils.isDisabled(this@HomeScreen)){
                    shouldLock = false
                    // Request code 86 makes onActivityResult refresh the photo count when this
                    // screen returns.
                    startActivityForResult(Intent(this@HomeScreen, PhotosActivity::class.java), 86)
                } else {
                    AdShowGate.showAdIfEligible(this@HomeScreen) {
                        shouldLock = false
                        startActivityForResult(Intent(this@HomeScreen, PhotosActivity::class.java), 86)
                    }
                }
                // The event is logged on every tap, whichever branch was taken.
                AnalyticsLogger.logEvent(this@HomeScreen, "Callock", "Photos", "Photos")
            }
            layoutTwo.setOnClickListener {
                if (!RemoteConfigUtils.isDisabled(this@HomeScreen)){
                    shouldLock = false
                    startActivityForResult(Intent(this@HomeScreen, VideosActivity::class.java), 87)
                }else {
                    AdShowGate.showAdIfEligible(this@HomeScreen) {
                        shouldLock = false
                        startActivityForResult(Intent(this@HomeScreen, VideosActivity::class.java), 87)
                    }
                }
                AnalyticsLogger.logEvent(this@HomeScreen, "Callock", "Videos", "Videos")
            }
            detailBinding.root.setOnClickListener {
                if (!RemoteConfigUtils.isDisabled(this@HomeScreen)){
                    shouldLock = false
                    startActivityForResult(Intent(this@HomeScreen, AudiosActivity::class.java), 88)
                } else {
                    AdShowGate.showAdIfEligible(this@HomeScreen) {
                        shouldLock = false
                        startActivityForResult(Intent(this@HomeScreen, AudiosActivity::class.java), 88)
                    }
                }
                AnalyticsLogger.logEvent(this@HomeScreen, "Callock", "Audio", "Audio")
            }
            secondBarBinding.root.setOnClickListener {
                if (!RemoteConfigUtils.isDisabled(this@HomeScreen)){
                    HiderUtils.saveLong(this@HomeScreen, "lastFileViewedTime", System.currentTimeMillis())
                    shouldLock = false
                    startActivity(Intent(this@HomeScreen, FilemanagerActivity::class.java))
                } else {
                    AdShowGate.showAdIfEligible(this@HomeScreen) {
                        HiderUtils.saveLong(this@HomeScreen, "lastFileViewedTime", System.currentTimeMillis())
                        shouldLock = false
                        startActivity(Intent(this@HomeScreen, FilemanagerActivity::class.java))
                    }
                }
                AnalyticsLogger.logEvent(this@HomeScreen, "Callock", "File_Manager", "File_Manager")

            }
            firstBarBinding.root.setOnClickListener {
                AnalyticsLogger.logEvent(this@HomeScreen, "Callock", "Camera", "Camera")
                // This is cleared before the permission dialog or the settings page appears,
                // because those also pause this activity and would otherwise queue the lock
                // screen.
                shouldLock = false
                // The permission is checked again on each tap, so a grant made outside the app is
                // picked up.
                cameraGranted = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                if (cameraGranted) {
                    if (!RemoteConfigUtils.isDisabled(this@HomeScreen)) {
                        startActivity(Intent(this@HomeScreen, CameraActivity::class.java))
                    } else {
                        AdShowGate.showAdIfEligible(this@HomeScreen) {
                            startActivity(Intent(this@HomeScreen, CameraActivity::class.java))
                        }
                    }
                } else {
                    if (permissionDenied) {
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package URI points the settings page at this app's own details.
                        // Request code 300 is handled in onActivityResult.
                        val uri = Uri.parse("package:" + getPackageName())
                        intent.data = uri
                        startActivityForResult(intent, 300)
                    } else {
                        ActivityCompat.requestPermissions(this@HomeScreen, cameraPermissions, 34)
                    }

                }
            }

            iconThree.setOnClickListener {
                openSettings()

            }
        }
    }

    override fun onDestroy() {
        coroutineScope.cancel()
        super.onDestroy()
    }

    /**
     * Leaving by back counts as navigation, so no relock intent is queued on the way out.
     */
    override fun onBackPressed() {
        shouldLock = false
        super.onBackPressed()
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 34) {
            cameraGranted = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            if (cameraGranted) {
                shouldLock= false
                pendingIntent = null
                startActivity(Intent(this@HomeScreen, CameraActivity::class.java))
            } else {
                permissionDenied = true
                Toast.makeText(this@HomeScreen, "Permission required", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun openSettings() : Unit {
        shouldLock = false
        val intent = Intent(this@HomeScreen, SettingsActivity::class.java)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On return from system settings, resultCode is ignored and only the current camera
        // permission decides whether the camera opens.
        if (requestCode == 300) {
            cameraGranted = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
            if (cameraGranted) {
                shouldLock = false
                pendingIntent = null
                startActivity(Intent(this@HomeScreen,  CameraActivity::class.java))
            }
        }

        // resultCode is not checked, so returning from a content screen in any way refreshes its
        // count and resets the badge background.
        if (requestCode == 86) {
            setPhotoCount()
            binding.includedContent.photosCount.setBackgroundResource(R.drawable.count_background)
        }

        if (requestCode == 87) {
            setVideoCount()
            binding.includedContent.videosCount.setBackgroundResource(R.drawable.count_background)
        }

        if (requestCode == 88) {
            setAudioCount()
            binding.includedContent.detailBinding.audiosCount.setBackgroundResource(R.drawable.count_background)
        }
    }

    override fun onResume() {
        super.onResume()
        // Resetting this on every resume means only navigations started after this point skip the
        // relock.
        shouldLock = true
        setPhotoCount()
        setVideoCount()
        setAudioCount()

        pendingIntent?.let {
            // Clearing shouldLock first keeps the pause caused by opening the lock screen from
            // queuing another lock intent.
            shouldLock = false
            startActivity(it)
            pendingIntent = null   // clear AFTER launch
        }
    }

    override fun onPause() {
        super.onPause()
        // The lock intent is queued only when the pause did not come from in-app navigation and
        // AdConfig.isAdsDisabled() returns false. It carries the SET_PASS_WORD_EXTRA and
        // FROM_PAUSE extras.
        if (shouldLock && !AdConfig.isAdsDisabled()) {
            pendingIntent =
                Intent(this, CalculatorActivity::class.java)
                    .putExtra("SET_PASS_WORD_EXTRA", true)

            pendingIntent?.putExtra("FROM_PAUSE", true)
        }
    }

    /**
     * Counts the entries in the photo directory that have a non-zero length. When listFiles
     * returns null, as it does for a missing directory, the count stays 0. count is written on IO
     * and read on Main only after that block finishes, so the two blocks run one after the other.
     */
    private fun setPhotoCount() {
        launch {
            var count = 0
            withContext(Dispatchers.IO) {
                File(FileManager.photoPath()).listFiles()?.forEach { file ->
                    if (file != null && file.length() > 0) count++
                }
            }
            withContext(Dispatchers.Main) {
                // With a count of 0 the badge is hidden, but the label below still shows the
                // number through items_count.
                if (count == 0) {
                    hide(binding.includedContent.photosCount)
                } else {
                    show(binding.includedContent.photosCount)
                    binding.includedContent.photosCount.text = formatCount(count)
                }
                binding.includedContent.textOne.text = getString(R.string.items_count, count)
            }
        }
    }

    /**
     * Works the same way as setPhotoCount, but for the video directory and its badge and label.
     */
    private fun setVideoCount() {
        launch {
            var count = 0
            withContext(Dispatchers.IO) {
                File(FileManager.videoPath()).listFiles()?.forEach { file ->
                    if (file != null && file.length() > 0) count++
                }
            }
            withContext(Dispatchers.Main) {
                if (count == 0) {
                    hide(binding.includedContent.videosCount)
                } else {
                    show(binding.includedContent.videosCount)
                    binding.includedContent.videosCount.text = formatCount(count)
                }
                binding.includedContent.textFive.text = getString(R.string.items_count, count)
            }

        }
    }

    /**
     * Unlike the photo and video counts, every entry that listFiles returns is counted, with no
     * length check.
     */
    private fun setAudioCount() {
        launch {
            var count = 0
            withContext(Dispatchers.IO) {
                File(FileManager.audioPath()).listFiles()?.forEach { file ->
                    count++
                }
            }
            withContext(Dispatchers.Main) {
                if (count == 0) {
                    hide(binding.includedContent.detailBinding.audiosCount)
                } else {
                    show(binding.includedContent.detailBinding.audiosCount)
                    binding.includedContent.detailBinding.audiosCount.text = formatCount(count)
                }
                binding.includedContent.detailBinding.audiosLabel.text =
                    getString(R.string.items_count, count)
            }
        }
    }

    /**
     * The badge is capped so that 150 shows as "99+" and 99 as "99". The text label receives the
     * full count.
     */
    private fun formatCount(count: Int): String {
        return if (count > 99) "99+" else count.toString()
    }


    /**
     * A new sheet and binding are built on every call. The content options reuse the ad-gate
     * choice through dismissSheetThen.
     */
    private fun showMoreSheet() {
        val sheetBinding = SheetMoreBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this@HomeScreen,R.style.BottomSheetTheme)

        dialog.setContentView(sheetBinding.root)
        dialog.setCanceledOnTouchOutside(true)

        sheetBinding.photosOption.setOnClickListener {
            dismissSheetThen(dialog) {
                // Inside these listener lambdas, this still refers to HomeScreen, because the
                // lambdas have no receiver of their own.
                if (!RemoteConfigUtils.isDisabled(this)){
                    launchPhotos()
                } else {
                    AdShowGate.showAdIfEligible(this) {
                        launchPhotos()
                    }
                }
            }
        }

        sheetBinding.videosOption.setOnClickListener {
            dismissSheetThen(dialog) {
                if (!RemoteConfigUtils.isDisabled(this)){
                    launchVideos()
                } else {
                    AdShowGate.showAdIfEligible(this) {
                        launchVideos()
                    }
                }
            }
        }

        sheetBinding.audiosOption.setOnClickListener {
            dismissSheetThen(dialog) {
                if (!RemoteConfigUtils.isDisabled(this)){
                    launchAudios()
                } else {
                    AdShowGate.showAdIfEligible(this) {
                        launchAudios()
                    }
                }

            }
        }
        sheetBinding.fileManagerOption.setOnClickListener {
            dismissSheetThen(dialog) {
                if (!RemoteConfigUtils.isDisabled(this)){
                    launchFileManager()
                } else {
                    AdShowGate.showAdIfEligible(this) {
                        launchFileManager()
                    }
                }
            }
        }
        // Clicking the home camera tile from here reuses its analytics, permission and settings
        // flow unchanged.
        sheetBinding.cameraOption.setOnClickListener {
            dialog.dismiss()
            binding.includedContent.firstBarBinding.root.performClick()
        }

        dialog.show()
    }

    /**
     * The sheet opens screens with startActivity, not for a result, so their counts refresh only
     * through onResume.
     */
    private fun launchVideos() {
        startActivity(
            Intent(this, VideosActivity::class.java).putExtra("FROM_HOME_SCREEN", true))
    }
    private fun launchAudios() {
        startActivity(
            Intent(this, AudiosActivity::class.java).putExtra("FROM_HOME_SCREEN", true))
    }

    /**
     * The sheet is dismissed first and shouldLock is cleared before the action runs. That action
     * may be an ad gate, so the flag is cleared even if the gate never launches anything.
     */
    private fun dismissSheetThen(dialog: BottomSheetDialog, action: () -> Unit) {
        dialog.dismiss()
        shouldLock = false
        action()
    }

    /**
     * Like the file manager tile, this saves the viewed time first, which clears the close-dialog
     * condition for later launches.
     */
    private fun launchFileManager() {
        HiderUtils.saveLong(this, "lastFileViewedTime", System.currentTimeMillis())
        startActivity(
            Intent(this, FilemanagerActivity::class.java).putExtra("FROM_HOME_SCREEN", true)
        )
    }

    private fun launchPhotos() {
        startActivity(
            Intent(this, PhotosActivity::class.java).putExtra("FROM_HOME_SCREEN", true)
        )
    }

}
