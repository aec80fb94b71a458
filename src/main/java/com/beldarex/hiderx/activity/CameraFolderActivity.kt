/*
 * Shows a paged folder of hidden files in a secure window. It sends image taps to an in-activity
 * photo pager, video taps to an external player, and upload clicks from the main fragment to
 * upload screens, all stacked in one fragment container. The shared navigatingInternally flag
 * decides what happens on pause. When it is false, onPause queues a CalculatorActivity relaunch,
 * which onResume starts once. Each path that navigates inside the app sets the flag first. When
 * RemoteConfigUtils.isDisabled returns true, each navigation waits for the AdShowGate callback.
 * Returning from the player, an upload screen or the photo pager refreshes the current
 * PlaceholderFragment page.
 */
package com.beldarex.hiderx.activity

import app.ui.binding2.CameraFolderBinding
import strings.StringUtils
import pager.MainPagerFragment
import listeners.OnUploadClickListener
import player.ActivityStarter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import app.ui.AnalyticsLogger
import app.ui.FileHelper
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.fragments.PhotoPagerFragment
import com.beldarex.hiderx.fragments.PlaceholderFragment
import com.beldarex.hiderx.fragments.UploadPhotosFragment
import com.beldarex.hiderx.fragments.UploadVideosFragment
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo

class CameraFolderActivity : AppCompatActivity(), OnUploadClickListener {
    /**
     * Assigned in onCreate before any other use, so every later reference depends on onCreate
     * having run.
     */
    private lateinit var binding: CameraFolderBinding

    /**
     * Queued only by onPause and consumed at most once by onResume, which nulls it after starting
     * it.
     */
    private var pendingIntent: Intent? = null
    /**
     * True while this activity is leaving the foreground for its own navigation. onPause reads it,
     * and onResume always resets it to false.
     */
    var navigatingInternally = false

    /**
     * Kept so onActivityResult and onBackPressed can reach the pager's current page even when
     * another fragment sits on top.
     */
    private var mainFragment: MainPagerFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = CameraFolderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides its content
        // in the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )

        initMainFragment()
    }

    override fun onHiddenFileClick(hiddenFiles: List<HiddenFiles>, position: Int) {
        // The comparison with true turns a null mimeType into false, so a file with no mime type,
        // or one that is neither image nor video, does nothing.
        if (hiddenFiles[position].mimeType?.let { StringUtils.startsWith(it, "image") } == true) {
            openFileViewer(hiddenFiles, position)
        } else if (hiddenFiles[position].mimeType?.let { StringUtils.startsWith(it, "video") } == true) {
            // Set before the player starts, so the pause it causes does not queue the calculator
            // relaunch.
            navigatingInternally = true
            // Every file is copied, not just the videos, so position indexes the same entry in
            // this list as in hiddenFiles.
            val arrayList = java.util.ArrayList<VideoFileInfo>()
            for (file in hiddenFiles) {
                val videoFileInfo = VideoFileInfo()
                videoFileInfo.file_path = file.path
                videoFileInfo.file_name = file.name
                arrayList.add(videoFileInfo)
            }
            ExoPlayerDataHolder.e(arrayList)
            VideoDataHolder.isCameraSource = true

            // Request code 7654 is the value onActivityResult matches to refresh the page after
            // playback.
            if (!RemoteConfigUtils.isDisabled(this)) {
                ActivityStarter.startVideoPlayer(this, 0, position, 7654)
            } else {
                AdShowGate.instance.showAdIfEligible(this) {
                    ActivityStarter.startVideoPlayer(
                        this,
                        0,
                        position,
                        7654
                    )
                }
            }
        }
    }

    private fun initMainFragment() {
        // After recreation the fragment manager already holds a restored MainPagerFragment, and
        // reusing it avoids stacking a second copy. The upload listener is set on either instance.
        val restored = supportFragmentManager.fragments.firstOrNull { it is MainPagerFragment } as MainPagerFragment?
        mainFragment = (restored ?: MainPagerFragment()).apply {
            setUploadClickListener(this@CameraFolderActivity)
        }
        // The fragment is added only when it is new. A restored fragment is already attached to
        // the container.
        if (restored == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mainFragment!!)
                .commitAllowingStateLoss()
        }
    }

    private fun openFileViewer(hiddenFiles: List<HiddenFiles>, position: Int) {
        // The photo pager is added over the main fragment with a back-stack entry, so back removes
        // it and reaches the PhotoPagerFragment branch of onBackPressed.
        if (!RemoteConfigUtils.isDisabled(this)) {
            supportFragmentManager
                .beginTransaction()
                .add(
                    R.id.fragment_container,
                    PhotoPagerFragment.newInstance(hiddenFiles as ArrayList<HiddenFiles>, position, null)
                )
                .addToBackStack(null)
                .commit()
        } else {
            // The flag stays true while the ad is showing, and the callback clears it just before
            // committing the fragment.
            navigatingInternally = true
            AdShowGate.instance.showAdIfEligible(this) {
                navigatingInternally = false
                supportFragmentManager
                    .beginTransaction()
                    .add(
                        R.id.fragment_container,
                        PhotoPagerFragment.newInstance(hiddenFiles as ArrayList<HiddenFiles>, position, null)
                    )
                    .addToBackStack(null)
                    .commit()
            }

        }
    }

    private fun showUploadPhotosFragment(path: String) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, UploadPhotosFragment.newInstance(path))
            .addToBackStack(null)
            .commit()
    }

    private fun showUploadVideosFragment(path: String) {
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, UploadVideosFragment.newInstance(path))
            .addToBackStack(null)
            .commit()
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is replaced before anything reads resources, so strings resolve in the
        // locale ThemeUtils supplies.
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))

    }

    override fun onPause() {
        super.onPause()
        // For example, pressing Home leaves the flag false, so an intent with both extras set to
        // true is queued, and returning to the activity launches CalculatorActivity.
        if (!navigatingInternally) {
            pendingIntent = Intent(this, CalculatorActivity::class.java).apply {
                putExtra("SET_PASS_WORD_EXTRA", true)
            }
            pendingIntent?.putExtra("FROM_PAUSE", true)

        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first and set to true again only when a relaunch is pending, so the
        // pause caused by startActivity does not queue another one.
        navigatingInternally = false
        pendingIntent?.let {
            navigatingInternally = true
            startActivity(it)
            pendingIntent = null
        }
    }

    override fun onUploadVideosClick(path: String) {
        // The event is logged before the ad gate, so it records the click even if the fragment is
        // never shown.
        AnalyticsLogger.logEvent(this, "BTN_Floating_Add", "Coming_From", "Camera_GoToFolder_Videos")

        if (!RemoteConfigUtils.isDisabled(this)) {
            showUploadVideosFragment(path)
        } else {
            navigatingInternally = true
            AdShowGate.instance.showAdIfEligible(this) {
                navigatingInternally = false
                showUploadVideosFragment(path)
            }
        }
    }

    override fun onUploadPhotosClick(path: String) {
        // Same flow as onUploadVideosClick, with the photos fragment and label.
        AnalyticsLogger.logEvent(this, "BTN_Floating_Add", "Coming_From", "Camera_GoToFolder_Photos")

        if (!RemoteConfigUtils.isDisabled(this)) {
            showUploadPhotosFragment(path)
        } else {
            navigatingInternally = true
            AdShowGate.instance.showAdIfEligible(this) {
                navigatingInternally = false
                showUploadPhotosFragment(path)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the video player
        if (requestCode == 7654) {
            navigatingInternally = true
            // Asks the pager adapter for the page at the current index and casts it to
            // PlaceholderFragment, then reloads that page's own path. The double-bang throws if
            // mainFragment or its view pager is null.
            val currentItem = mainFragment?.binding?.viewPager?.currentItem!!
            val fragment = mainFragment?.binding?.viewPager?.adapter?.instantiateItem(
                mainFragment?.binding?.viewPager!!,
                currentItem
            ) as PlaceholderFragment
            fragment.refreshData(fragment.currentPath)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // The fragment on top of the container decides which branch handles back.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

        when (currentFragment) {
            is UploadPhotosFragment -> {
                // While items are selected, back only clears the selection. It leaves the screen
                // only once nothing is selected.
                if (currentFragment.selectedItems.isEmpty()) {
                    val currentItem = mainFragment?.binding?.viewPager?.currentItem!!
                    val placeholderFragment = mainFragment?.binding?.viewPager?.adapter?.instantiateItem(
                        mainFragment?.binding?.viewPager!!,
                        currentItem
                    ) as PlaceholderFragment

                    // Reloads the page beneath with the upload fragment's path before popping it,
                    // so it shows the newly added files.
                    placeholderFragment.refreshData(currentFragment.currentPath)
                    super.onBackPressed()
                } else {
                    currentFragment.clearSelection()
                }
            }
            is UploadVideosFragment -> {
                if (currentFragment.selectedVideos.isEmpty()) {
                    val currentItem = mainFragment?.binding?.viewPager?.currentItem!!
                    val placeholderFragment = mainFragment?.binding?.viewPager?.adapter?.instantiateItem(
                        mainFragment?.binding?.viewPager!!,
                        currentItem
                    ) as PlaceholderFragment

                    placeholderFragment.refreshData(currentFragment.currentPath)
                    super.onBackPressed()
                } else {
                    currentFragment.clearSelection()
                }
            }
            is MainPagerFragment -> {
                val currentItem = currentFragment.binding.viewPager.currentItem
                val placeholderFragment = currentFragment.binding.viewPager.adapter?.instantiateItem(
                    currentFragment.binding.viewPager, currentItem
                ) as PlaceholderFragment

                // In action mode back ends the selection instead of leaving. The page index picks
                // the clear method: 0 clears photos, 1 clears videos and 2 clears everything.
                if (placeholderFragment.actionMode) {
                    when (currentItem) {
                        0 -> placeholderFragment.clearPhotoSelection()
                        1 -> placeholderFragment.clearVideoSelection()
                        2 -> placeholderFragment.clearSelection()
                    }
                } else {
                    // Falls through to the activity's default back handling with the flag set, so
                    // the resulting pause does not queue the calculator relaunch.
                    navigatingInternally = true
                    super.onBackPressed()
                }
            }
            is PhotoPagerFragment -> {
                navigatingInternally = true
                // The pager is popped first, and then the page under it reloads its own current
                // path.
                super.onBackPressed()
                val currentItem = mainFragment?.binding?.viewPager?.currentItem!!
                val photoPagerFragment = mainFragment?.binding?.viewPager?.adapter?.instantiateItem(
                    mainFragment?.binding?.viewPager!!,
                    currentItem
                ) as PlaceholderFragment

                photoPagerFragment.refreshData(photoPagerFragment.currentPath)
            }
            else -> {
                // Any other fragment, or an empty container, gets default back handling with the
                // flag set.
                navigatingInternally = true
                super.onBackPressed()
            }
        }
    }

}
