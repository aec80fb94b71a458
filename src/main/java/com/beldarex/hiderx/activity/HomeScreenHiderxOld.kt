/*
 * Runs the app's main screen: a grid of buttons that open the photo, video, audio, file manager
 * and camera screens, and a right-side drawer whose header shows the user name, a native ad slot
 * and account actions. Most navigation handlers follow the same shape. When
 * RemoteConfigUtils.isDisabled is false, the handler launches the target at once. Otherwise it
 * goes through AdShowGate.showAdIfEligible with an ...AfterAd callback that does the same launch.
 * The lockOnPause and pendingIntent pair, filled in onPause and consumed in onResume, sends the
 * user back to CalculatorActivity after the screen is left other than through one of its own
 * handlers, and camera access adds a permission round-trip through the system dialog or the app
 * settings page.
 */
package com.beldarex.hiderx.activity

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.ui.AnalyticsLogger
import app.ui.binding2.DrawerMainBinding
import app.ui.binding2.ScrollViewBinding
import app.ui.hide
import app.ui.show
import com.UninstallPrevention
import com.beldarex.hiderx.BaseParentActivityHiderx
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.beldarex.hiderx.loadAd
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import logging.AppLogger

class HomeScreenHiderxOld : BaseParentActivityHiderx() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; headerBinding reads
     * from it, so this must be built first.
     */
    private val binding: DrawerMainBinding by lazy { DrawerMainBinding.inflate(layoutInflater) }

    // Header (scrollView) binding
    private val headerBinding: ScrollViewBinding by lazy {
        // Binds rather than inflates, wrapping the first header view that the NavigationView
        // already holds from the layout.
        ScrollViewBinding.bind(binding.navigationView.getHeaderView(0))
    }

    /**
     * While true, the next onPause queues the lock screen. Handlers set it false before starting
     * another screen of this app, so that trip is not treated as leaving. onResume sets it back to
     * true.
     */
    private var lockOnPause = true

    /**
     * Lock-screen intent built in onPause and started on the next onResume, then cleared; null
     * means no lock is owed.
     */
    private var pendingIntent: Intent? = null

    /**
     * Holds only the latest permission check; every use recomputes it first.
     */
    private var cameraPermissionGranted = false

    /**
     * Set after the system dialog reports a denial and never reset here, so from then on each
     * camera tap without the permission opens the app settings page instead of asking again.
     */
    private var cameraPermissionDenied = false

    private val cameraPermissions = arrayOf(
        Manifest.permission.CAMERA
    )

    /* -------------------------------------------------
     * Lifecycle
     * ------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        loadBannerAd(23)

        // Prevent screenshots and screen recording
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        // getBooleanExtra already yields false when the extra is missing; the safe call only makes
        // this null if there is no intent, and the == true test below treats null as false.
        val fromSetUpPassword = intent?.getBooleanExtra("fromSetUpPassword", false)

        // Side menu width (50% of screen)
        val screenWidth = Resources.getSystem().displayMetrics.widthPixels
        // For example, a 1080 px wide display gives a 540 px drawer; the width comes from the
        // system display metrics, and requestLayout applies the changed params.
        binding.navigationView.layoutParams.width = (screenWidth * 0.5).toInt()
        binding.navigationView.requestLayout()

        // Set user name in header
        val userName = HiderUtils.getStringOrDefault(
            this,
            "USER_NAME",
            getString(com.example.resources.R.string.S0)
        )
        headerBinding.titleText.text = userName

        setListeners()

        HiderUtils.refreshSdCardPathAsync(this)
        HiderUtils.checkOTGPath(this)
        // A stored non-empty recovery question hides the button; null or empty shows it so the
        // user can set one.
        if (!HiderUtils.getString(this, "hider_recovery_q").isNullOrEmpty()) {
            binding.includedMenu.secuQuestionOld.hide()
        } else {
            binding.includedMenu.secuQuestionOld.show()
        }


        // The close dialog appears only when arriving from password setup and a file was inserted
        // after the file manager was last opened; for example, viewed at 1000 and inserted at 2000
        // gives 1000 < 2000, so it shows.
        if (HiderUtils.getLong(this, "lastFileViewedTime")
            < HiderUtils.getLong(this, "lastFileInsertTime")
            && fromSetUpPassword == true
        ) {
            HiderUtils.showCloseDialog(this)
        }

        loadNativeAd(showVideo = true)
    }

    // Load ADS
    private fun loadNativeAd(showVideo: Boolean) {
        // The request runs in lifecycleScope, tying it to this activity's lifecycle; on success
        // the callback places the loaded NativeAd in the drawer header.
        loadAd(
            lifecycleScope,
            this@HomeScreenHiderxOld,
            AdConfig.nativeAdUnitId()
        ) { ad ->
            addNativeAdView(ad)
        }
    }

    private fun addNativeAdView(ad: NativeAd) {

        // Passing navigationView as parent with attachToRoot false gives the view that parent's
        // layout params without adding it there; it is added to frameContainer below.
        val adView = layoutInflater.inflate(
            R.layout.H,
            binding.navigationView,
            false
        ) as NativeAdView

        HiderUtils.populateAdView(ad, adView)
        // Clearing first means a later loaded ad replaces the previous one instead of stacking
        // under it.
        headerBinding.frameContainer.removeAllViews()
        headerBinding.frameContainer.addView(adView)
        headerBinding.frameContainer.visibility = View.VISIBLE
    }

    override fun onPause() {
        super.onPause()
        // For example, pressing Home leaves the flag true and builds the lock intent; tapping
        // Photos clears the flag first, so nothing is queued.
        if (lockOnPause) {
            pendingIntent = Intent(this, CalculatorActivity::class.java)
            pendingIntent?.putExtra(
                "SET_PASS_WORD_EXTRA",
                true
            )
            pendingIntent?.putExtra("FROM_PAUSE", true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reset so the next pause locks again unless a handler clears it.
        lockOnPause = true
        pendingIntent?.let {
            // Cleared before startActivity because opening the lock screen pauses this activity;
            // with the flag still true, that pause would queue a second lock intent.
            lockOnPause = false
            startActivity(it)
            pendingIntent = null
        }
    }

    /* -------------------------------------------------
     * UI Binding & Listeners
     * ------------------------------------------------- */

    private fun setListeners() {

        // Top menu buttons
        binding.includedMenu.secuQuestionOld.setOnClickListener {
            // Every handler ignores its View argument; the listeners only route the tap.
            onSecurityQuestionClick(
                it
            )
        }
        binding.includedMenu.photosOld.setOnClickListener { onPhotosClick(it) }
        binding.includedMenu.videosOld.setOnClickListener { onVideosClick(it) }
        binding.includedMenu.audiosOld.setOnClickListener { onAudioClick(it) }
        binding.includedMenu.fileManagerOld.setOnClickListener { onFileManagerClick(it) }
        binding.includedMenu.cameraOld.setOnClickListener { onCameraClick(it) }
        // Hide section buttons
        binding.includedMenu.uploadVideosOld.setOnClickListener { onUploadVideosClick(it) }
        binding.includedMenu.uploadPhotosOld.setOnClickListener { onUploadPhotosClick(it) }
        binding.includedMenu.uploadAudioOld.setOnClickListener { onUploadAudioClick(it) }
        binding.includedMenu.uploadFileOld.setOnClickListener { onUploadFileClick(it) }
        // Drawer toggle
        binding.includedMenu.drawerToggleOld.setOnClickListener { onDrawerToggleClick(it) }

        // Side menu items
        headerBinding.footerLayout.setOnClickListener { onUninstallClick(it) }
        headerBinding.topLayout.setOnClickListener { onChangePasswordClick(it) }
        headerBinding.middleLayout.setOnClickListener { onRateAppClick(it) }
        headerBinding.bottomLayout.setOnClickListener { onSettingsClick(it) }

        headerBinding.iconImage.setOnClickListener { onEditUserNameClick(it) }
    }

    /* -------------------------------------------------
     * Click Handlers
     * ------------------------------------------------- */

    private fun onPhotosClick(view: View) {
        // In the gated branch the flag stays as it is while AdShowGate runs, and photosAfterAd
        // clears it just before launching.
        if (!RemoteConfigUtils.isDisabled(this)) {
            lockOnPause = false
            startActivity(Intent(this, PhotosActivity::class.java))
        } else {
            AdShowGate.showAdIfEligible(this) {
                photosAfterAd()
            }
        }

        // Logged on every tap, in either branch, whether or not the screen ends up opening.
        AnalyticsLogger.logEvent(
            this,
            "Callock", "Photos", "Photos"
        )

    }

    /**
     * Same launch as the direct branch, passed to AdShowGate as its continuation.
     */
    private fun photosAfterAd() {
        lockOnPause = false
        startActivity(Intent(this, PhotosActivity::class.java))
    }

    private fun videosAfterAd() {
        lockOnPause = false
        startActivity(Intent(this, VideosActivity::class.java))
    }

    private fun onVideosClick(view: View) {
        if (!RemoteConfigUtils.isDisabled(this)) {
            lockOnPause = false
            startActivity(Intent(this, VideosActivity::class.java))
        } else {
            AdShowGate.showAdIfEligible(this) {
                videosAfterAd()
            }
        }

        AnalyticsLogger.logEvent(
            this,
            "Callock", "Videos", "Videos"
        )
    }

    private fun audioAfterAd() {
        lockOnPause = false
        startActivity(Intent(this, AudiosActivity::class.java))
    }


    private fun onAudioClick(view: View) {

        if (!RemoteConfigUtils.isDisabled(this)) {
            lockOnPause = false
            startActivity(Intent(this, AudiosActivity::class.java))
        } else {
            AdShowGate.showAdIfEligible(this) {
                audioAfterAd()
            }
        }

        AnalyticsLogger.logEvent(
            this,
            "Callock", "Audio", "Audio"
        )

    }

    private fun fileManagerAfterAd() {
        lockOnPause = false
        // Stamping the view time here feeds the close-dialog check in onCreate, the same as the
        // direct branch does.
        HiderUtils.saveLong(this, "lastFileViewedTime", System.currentTimeMillis())
        startActivity(Intent(this, FilemanagerActivity::class.java))
    }

    private fun onFileManagerClick(view: View) {
        if (!RemoteConfigUtils.isDisabled(this)) {
            HiderUtils.saveLong(this, "lastFileViewedTime", System.currentTimeMillis())
            lockOnPause = false
            startActivity(Intent(this, FilemanagerActivity::class.java))
        } else {
            AdShowGate.showAdIfEligible(this) {
                fileManagerAfterAd()
            }
        }

        AnalyticsLogger.logEvent(
            this,
            "Callock", "File_Manager", "File_Manager"
        )

    }

    /**
     * Does not clear lockOnPause itself; onCameraClick has already set it false before calling the
     * gate.
     */
    private fun cameraAfterAd() {
        startActivity(Intent(this, CameraActivity::class.java))
    }

    private fun onCameraClick(view: View) {
        AnalyticsLogger.logEvent(
            this,
            "Callock", "Camera", "Camera"
        )

        // Cleared up front because every branch below leaves this activity, for the camera, the
        // settings page or the system permission dialog.
        lockOnPause = false
        cameraPermissionGranted = ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED

        if (cameraPermissionGranted) {
            if (!RemoteConfigUtils.isDisabled(this)) {
                startActivity(Intent(this, CameraActivity::class.java))
            } else {
                AdShowGate.showAdIfEligible(this) {
                    cameraAfterAd()
                }
            }
        } else {
            // Before any denial the system dialog is shown (request 34); after one, the app
            // details settings page is opened (request 300), and onActivityResult checks again
            // when it returns.
            if (cameraPermissionDenied) {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                // The package: URI selects this app's own details page.
                val uri = Uri.parse("package:$packageName")
                intent.data = uri
                startActivityForResult(intent, 300)
            } else {
                ActivityCompat.requestPermissions(this, cameraPermissions, 34)
            }
        }


    }

    /**
     * The upload buttons reach the same screens as the top buttons but through the open* helpers,
     * which add FROM_HOME_SCREEN.
     */
    private fun onUploadVideosClick(view: View) {
        if (!RemoteConfigUtils.isDisabled(this)) {
            lockOnPause = false
            openVideos()
        } else {
            AdShowGate.showAdIfEligible(this) {
                uploadVideosAfterAd()
            }
        }

        AnalyticsLogger.logEvent(
            this,
            "Upload_Videos", "Upload_Videos", "Upload_Videos"
        )

    }

    private fun uploadVideosAfterAd() {
        lockOnPause = false
        openVideos()
    }

    private fun onUploadPhotosClick(view: View) {

        if (!RemoteConfigUtils.isDisabled(this)) {
            lockOnPause = false
            openPhotos()
        } else {
            AdShowGate.showAdIfEligible(this) {
                uploadPhotosAfterAd()
            }
        }

        AnalyticsLogger.logEvent(
            this,
            "Upload_Photos", "Upload_Photos", "Upload_Photos"
        )
    }

    private fun uploadPhotosAfterAd() {
        lockOnPause = false
        openPhotos()
    }

    private fun onUploadAudioClick(view: View) {

        if (!RemoteConfigUtils.isDisabled(this)) {
            lockOnPause = false
            openAudios()
        } else {
            AdShowGate.showAdIfEligible(this) {
                uploadAudioAfterAd()
            }
        }

        AnalyticsLogger.logEvent(
            this,
            "Upload_Audio", "Upload_Audio", "Upload_Audio"
        )
    }

    private fun uploadAudioAfterAd() {
        lockOnPause = false
        openAudios()
    }

    private fun uploadFileAfterAd() {
        lockOnPause = false
        openFileManager()
    }

    private fun onUploadFileClick(view: View) {

        if (!RemoteConfigUtils.isDisabled(this)) {
            lockOnPause = false
            openFileManager()
        } else {
            AdShowGate.showAdIfEligible(this) {
                uploadFileAfterAd()
            }
        }

        AnalyticsLogger.logEvent(
            this,
            "Upload_File", "Upload_File", "Upload_File"
        )
    }

    /**
     * The drawer sits at the END edge; its state is read from navigationView, and it is closed or
     * opened by that gravity.
     */
    private fun onDrawerToggleClick(view: View) {
        if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
            binding.drawerLayout.closeDrawer(Gravity.END)
        } else {
            binding.drawerLayout.openDrawer(Gravity.END)
        }
    }

    private fun launchUninstallAfterAd(intent: Intent) {
        startActivity(intent)
    }

    private fun onUninstallClick(view: View) {
        lockOnPause = false
        // Built before the gate so the same intent instance reaches the ad callback.
        val intent = Intent(this, UninstallPrevention::class.java)
        if (!RemoteConfigUtils.isDisabled(this)) {
            startActivity(intent)
        } else {
            AdShowGate.showAdIfEligible(this) {
                launchUninstallAfterAd(intent)
            }
        }
    }

    private fun changePasswordAfterAd(intent: Intent) {
        startActivity(intent)
    }

    private fun onChangePasswordClick(view: View) {
        lockOnPause = false
        // Opens the same CalculatorActivity as the lock screen, but with CHANGE_PASSWORD set
        // instead of the extras onPause adds.
        val intent = Intent(this, CalculatorActivity::class.java)
        intent.putExtra("CHANGE_PASSWORD", true)
        if (!RemoteConfigUtils.isDisabled(this)) {
            startActivity(intent)
        } else {
            AdShowGate.showAdIfEligible(this) {
                changePasswordAfterAd(intent)
            }
        }
    }

    private fun onRateAppClick(view: View) {
        // If no app handles the ACTION_VIEW link, startActivity throws, and the catch shows a
        // toast and logs and records the exception.
        try {
            lockOnPause = false
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000")
            startActivity(intent)
        } catch (e: Exception) {
            Toast.makeText(
                this,
                " This option can not open in your device",
                Toast.LENGTH_LONG
            ).show()
            AppLogger.getInstance().log(e.toString())
            AppLogger.getInstance().recordException(e)
        }
    }


    /**
     * This entry has no ad gate.
     */
    private fun onSecurityQuestionClick(view: View) {
        lockOnPause = false
        startActivity(Intent(this, SecurityQuestion::class.java))
    }

    private fun settingsAfterAd() {
        openSettings()
    }

    private fun onSettingsClick(view: View) {
        lockOnPause = false
        // The flag is cleared before the gate here, so an ad shown by the gate does not queue the
        // lock.
        if (!RemoteConfigUtils.isDisabled(this)) {
            openSettings()
        } else {
            AdShowGate.showAdIfEligible(this) {
                settingsAfterAd()
            }
        }

    }

    private fun onEditUserNameClick(view: View) {
        val builder = AlertDialog.Builder(this)
        val inflater = LayoutInflater.from(this)
        // Inflated with a null root because AlertDialog supplies the parent; the field is
        // prefilled with the stored name or the default string.
        val dialogView = inflater.inflate(R.layout.u, null)
        val editText = dialogView.findViewById<EditText>(R.id.B0)
        editText.setText(HiderUtils.getStringOrDefault(this, "USER_NAME", getString(R.string.I)))

        builder.setView(dialogView)
        builder.setNegativeButton(R.string.g) { di, i -> }
        // Confirming updates the header at once and stores the text under USER_NAME, the key
        // onCreate reads; the other two buttons only dismiss.
        builder.setPositiveButton(R.string.h) { di, i ->
            headerBinding.titleText.text = editText.text
            HiderUtils.saveString(this, "USER_NAME", editText.text?.toString())
        }
        builder.setNeutralButton(R.string.f, null)

        builder.show()
    }

    /* -------------------------------------------------
     * Navigation Helpers
     * ------------------------------------------------- */

    private fun openPhotos() {
        // FROM_HOME_SCREEN is what sets these launches apart from the plain top-menu launches of
        // the same screens.
        val intent = Intent(this, PhotosActivity::class.java)
        intent.putExtra("FROM_HOME_SCREEN", true)
        startActivity(intent)
    }

    private fun openVideos() {
        val intent = Intent(this, VideosActivity::class.java)
        intent.putExtra("FROM_HOME_SCREEN", true)
        startActivity(intent)
    }

    private fun openAudios() {
        val intent = Intent(this, AudiosActivity::class.java)
        intent.putExtra("FROM_HOME_SCREEN", true)
        startActivity(intent)
    }

    private fun openFileManager() {
        val intent = Intent(this, FilemanagerActivity::class.java)
        intent.putExtra("FROM_HOME_SCREEN", true)
        startActivity(intent)
    }

    private fun openSettings() {
        startActivity(Intent(this, SettingsActivity::class.java))
    }

    /* -------------------------------------------------
     * Back Press
     * ------------------------------------------------- */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 300 pairs with the settings launch in onCameraClick; resultCode is ignored and
        // the permission is read again instead.
        if (requestCode == 300) {
            cameraPermissionGranted =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED

            if (cameraPermissionGranted) {
                lockOnPause = false
                // onActivityResult runs before onResume, so clearing pendingIntent here keeps
                // onResume from covering the camera with the lock screen.
                pendingIntent = null
                startActivity(Intent(this, CameraActivity::class.java))
            }
        }
    }


    override fun onBackPressed() {
        // A back press with the drawer open only closes it; a later press leaves, with the flag
        // cleared so no lock intent is built on the way out.
        if (binding.drawerLayout.isDrawerOpen(binding.navigationView)) {
            binding.drawerLayout.closeDrawer(Gravity.END)
        } else {
            lockOnPause = false
            super.onBackPressed()
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request 34 pairs with requestPermissions in onCameraClick; the state is read through
        // checkSelfPermission rather than from grantResults.
        if (requestCode == 34) {
            cameraPermissionGranted =
                ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) ==
                        PackageManager.PERMISSION_GRANTED

            if (cameraPermissionGranted) {
                lockOnPause = false
                pendingIntent = null
                startActivity(Intent(this, CameraActivity::class.java))
            } else {
                // Remembering the denial sends the next camera tap to the settings page.
                cameraPermissionDenied = true
                Toast.makeText(this, "Permission required", Toast.LENGTH_LONG).show()
            }
        }
    }
}
