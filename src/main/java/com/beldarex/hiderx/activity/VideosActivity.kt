/*
 * Hosts the video vault: a HiddenVideosFragment listing hidden videos sits at the base of the
 * _hidden_files_holder container, and an UploadVideosFragment for picking videos is pushed over it
 * on the back stack. When the FROM_HOME_SCREEN extra is set, the picker is shown alone instead.
 * The activity serves as the fragments' FolderCallback, so a chosen upload path comes back to
 * onUploadPathSelected, and it refreshes the list whenever the list is on top again. playVideo
 * hands the chosen videos to the player activity, while skipLock and pendingIntent decide whether
 * returning to the screen first goes through CalculatorActivity.
 */
package com.beldarex.hiderx.activity

import listeners.FolderCallback
import player.ActivityStarter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventLogger
import app.core.AdConfig
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.fragments.HiddenVideosFragment
import com.beldarex.hiderx.fragments.UploadVideosFragment
import com.example.resources.AdShowGate
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.example.resources.showInterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import kotlinx.coroutines.launch

class VideosActivity : AppCompatActivity(), FolderCallback {
    /**
     * Set true before an intended trip out of the activity so the next onPause queues no lock
     * screen; onResume clears it, so each exemption covers one pause only.
     */
    var skipLock: Boolean = false
    var fromHomeScreen = false
    /**
     * Lock-screen intent built in onPause, then started and cleared in the next onResume.
     */
    private var pendingIntent: Intent? = null
    /**
     * Stays null when launched from the home screen, because the list fragment is never added
     * then.
     */
    private var hiddenFragment: HiddenVideosFragment? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    fun showHiddenVideos() {
        // Not added to the back stack, so it stays the base fragment that popping the upload
        // picker returns to.
        hiddenFragment = HiddenVideosFragment().apply { setListener(this@VideosActivity) }
        supportFragmentManager.beginTransaction()
            .add(R.id._hidden_files_holder, hiddenFragment!!)
            .commitAllowingStateLoss()
    }

    override fun onUploadPathSelected(path: String) {
        // While isDisabled returns true, the picker opens only from inside AdShowGate's callback;
        // otherwise it opens at once.
        if (RemoteConfigUtils.isDisabled(this)) {
            AdShowGate.showAdIfEligible(this) {
                addUploadFragment(path)
            }
        } else {
            addUploadFragment(path)
        }
    }

    private fun addUploadFragment(path: String) {
        // Added to the back stack, so a plain back pops it and the back-stack listener then
        // refreshes the list.
        supportFragmentManager.beginTransaction()
            .add(R.id._hidden_files_holder, UploadVideosFragment.newInstance(path))
            .addToBackStack(null)
            .commit()
    }

    fun playVideo(hiddenVideos: List<HiddenFiles>, position: Int) {
        // getOrNull keeps an out-of-range position from throwing here; the extension only feeds
        // the analytics event.
        val ext = FileHelper.normalizeExtension(hiddenVideos.getOrNull(position)?.path)
        AdEventLogger.logEvent(this, "vault_file_opened", mapOf("file_type" to ext))
        // The player activity will pause this one, so the lock is skipped for that pause.
        skipLock = true

        // Only path and name are copied, in list order, so position still points at the chosen
        // video.
        val list = hiddenVideos.mapTo(ArrayList<VideoFileInfo>()) { h ->
            VideoFileInfo().apply {
                file_path = h.path
                file_name = h.name
            }
        }
        ExoPlayerDataHolder.e(list)
        VideoDataHolder.setFlag(true)

        if (!RemoteConfigUtils.isDisabled(this)) {
            ActivityStarter.start(this, 0L, position)
        } else {
            AdShowGate.showAdIfEligible(this) {
                ActivityStarter.start(this@VideosActivity, 0L, position)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results with request code 7654 reload the list.
        if (requestCode == 7654) {
            hiddenFragment?.refreshData()
        }
    }

    override fun onBackPressed() {
        // Handling depends on the topmost fragment in the holder; with neither fragment type
        // there, back does nothing.
        val currentFragment = supportFragmentManager.findFragmentById(R.id._hidden_files_holder)

        if (currentFragment is UploadVideosFragment) {
            val selectedVideos = currentFragment.selectedVideos

            // A non-empty selection is cleared first, so one back press drops the selection and
            // the next one leaves.
            if (selectedVideos.isEmpty()) {
                if (fromHomeScreen) {
                    showInterstitialAd(this) { finish() }
                } else {
                    // Hands the picker's folder to the list and skips the lock for the pause
                    // caused by the ad shown before popping.
                    skipLock = true
                    hiddenFragment?.currentPath = currentFragment.currentPath
                    showInterstitialAd(this) { super.onBackPressed() }
                }
            } else {
                currentFragment.clearSelection()
            }
        } else if (currentFragment is HiddenVideosFragment) {
            // Inside a subfolder or with a selection, the fragment handles back itself.
            if (currentFragment.isAtRoot() && currentFragment.selectedVideos.isEmpty()) {
                super.onBackPressed()
            } else {
                currentFragment.onPressedBack()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate and setContentView so the layout inflates with this theme.
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)
        // FLAG_SECURE keeps the vault out of screenshots and the recent-apps preview.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_SECURE,
            WindowManager.LayoutParams.FLAG_SECURE
        )
        fromHomeScreen = intent.getBooleanExtra("FROM_HOME_SCREEN", false)
        // Once the picker closes (back, or itself after hiding), the list shows what is there now.
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.findFragmentById(R.id._hidden_files_holder) === hiddenFragment) hiddenFragment?.refreshData()
        }

        if (savedInstanceState != null) {
            // After recreation the fragment manager restores fragments itself, so the existing
            // list is found and re-listened rather than added a second time.
            hiddenFragment = supportFragmentManager.fragments.filterIsInstance<HiddenVideosFragment>().firstOrNull()
            hiddenFragment?.setListener(this)
        } else if (fromHomeScreen) {
            // From the home screen the picker opens on the pending upload path with no list
            // beneath it.
            lifecycleScope.launch {
                val path = withContext(Dispatchers.Main) { FileManager.pendingUploadPath() }
                addUploadFragment(path)
            }
        } else {
            showHiddenVideos()
        }
    }

    override fun onPause() {
        super.onPause()
        // The lock is queued only when nothing exempted this pause and AdConfig.isEnabled is
        // false; it is launched on return, not here.
        if (!skipLock && !AdConfig.isEnabled()) {
            pendingIntent = Intent(this, CalculatorActivity::class.java).apply {
                putExtra("SET_PASS_WORD_EXTRA", true)
                putExtra("FROM_PAUSE", true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        skipLock = false
        pendingIntent?.let {
            // Starting the lock screen pauses this activity again; setting skipLock keeps that
            // pause from queuing another lock.
            skipLock = true
            startActivity(it)
            pendingIntent = null
        }
    }

    fun setSharing(sharing: Boolean) {
        // Lets a caller exempt the pause caused by sharing; the next onResume clears it.
        skipLock = sharing
    }

    fun openVideoPlayer(hiddenVideos: List<HiddenFiles>, position: Int) = playVideo(hiddenVideos, position)
}
