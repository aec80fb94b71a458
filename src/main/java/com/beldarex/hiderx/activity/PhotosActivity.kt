/*
 * Shows three fragments in the _hidden_files_holder container: the hidden list at the bottom, with
 * the picker and the viewer added on top as back-stack entries. bypassLock marks moves inside
 * these pages. When it is false and AdConfig.isEnabled() is false, onPause queues a
 * CalculatorActivity intent, and onResume starts it, so coming back after leaving goes through
 * CalculatorActivity first. onBackPressed acts according to the fragment on top, and a back-stack
 * listener refreshes the list when it is on top again. Launched with FROM_HOME_SCREEN, the screen
 * opens straight on the picker for the default photos path.
 */
package com.beldarex.hiderx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.fragments.HiddenPhotosFragment
import com.beldarex.hiderx.fragments.PhotoPagerFragment
import com.beldarex.hiderx.fragments.UploadPhotosFragment
import com.example.resources.ThemeUtils
import com.example.resources.showInterstitialAd
import kotlinx.coroutines.launch
import listeners.FolderCallback

/**
 * Hosts the hidden-photos list, the photo picker that hides more photos and the photo viewer in
 * one container. Leaving the screen for anything but its own pages locks the vault again.
 */
class PhotosActivity : AppCompatActivity(), FolderCallback {
    /**
     * True while a move between this screen's own pages is under way; onResume resets it to false.
     */
    private var bypassLock = false
    private var fromHomeScreen = false
    /**
     * Set in onPause and consumed in onResume, so the calculator starts only when the user comes
     * back, not at the moment of leaving.
     */
    private var pendingIntent: Intent? = null
    private var hiddenFragment: HiddenPhotosFragment? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    fun getFromHomeScreen(): Boolean = fromHomeScreen

    fun setBypassLock(bypass: Boolean) {
        bypassLock = bypass
    }

    private fun showHiddenPhotos() {
        // The activity becomes the callback so the list's upload-path choice reaches
        // onUploadPathSelected; onCreate sets it again on a restored fragment.
        hiddenFragment = HiddenPhotosFragment().apply { callback = this@PhotosActivity }
        supportFragmentManager.beginTransaction()
            .add(R.id._hidden_files_holder, hiddenFragment!!)
            .commitAllowingStateLoss()
    }

    override fun onUploadPathSelected(path: String) {
        addUploadFragment(path)
    }

    private fun addUploadFragment(path: String) {
        bypassLock = true
        supportFragmentManager.beginTransaction()
            .add(R.id._hidden_files_holder, UploadPhotosFragment.newInstance(path))
            .addToBackStack(null)
            .commit()
    }

    /** Opens the viewer on [position] of [hiddenPhotos]. */
    fun openPhotoViewer(hiddenPhotos: List<HiddenFiles>, position: Int) {
        bypassLock = true
        supportFragmentManager.beginTransaction()
            .add(R.id._hidden_files_holder, PhotoPagerFragment.newInstance(ArrayList(hiddenPhotos), position, null))
            .addToBackStack(null)
            .commit()
    }

    override fun onBackPressed() {
        when (val current = supportFragmentManager.findFragmentById(R.id._hidden_files_holder)) {
            is UploadPhotosFragment -> {
                // With nothing selected, back leaves the picker: from the home screen it closes
                // the activity after an interstitial, otherwise it pops back to the list. With a
                // selection, back only clears it.
                if (current.selectedItems.isEmpty()) {
                    if (fromHomeScreen) {
                        showInterstitialAd(this) { finish() }
                    } else {
                        bypassLock = true
                        super.onBackPressed()
                    }
                } else {
                    current.clearSelection()
                }
            }
            is PhotoPagerFragment -> {
                bypassLock = true
                super.onBackPressed()
            }
            is HiddenPhotosFragment -> {
                // Back leaves with RESULT_OK only at the list's root with no selection; in every
                // other case navigateUp handles it.
                if (current.atRoot && current.selectedPhotos.isEmpty()) {
                    setResult(RESULT_OK)
                    super.onBackPressed()
                } else {
                    current.navigateUp()
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)
        // FLAG_SECURE keeps the window out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        fromHomeScreen = intent.getBooleanExtra("FROM_HOME_SCREEN", false)
        // Once the picker or the viewer closes (back, or the picker after hiding), the list shows what is there now.
        supportFragmentManager.addOnBackStackChangedListener {
            // The identity check against the kept list fragment refreshes the list only when it is
            // on top again, not on every push.
            if (supportFragmentManager.findFragmentById(R.id._hidden_files_holder) === hiddenFragment) hiddenFragment?.refreshData(true)
        }
        if (savedInstanceState != null) {
            // After recreation the fragment manager restores the fragments itself, so the list is
            // looked up rather than added a second time.
            hiddenFragment = supportFragmentManager.fragments.filterIsInstance<HiddenPhotosFragment>().firstOrNull()
                ?.apply { callback = this@PhotosActivity }
        } else if (fromHomeScreen) {
            // In this branch the picker is the first page and no list lies beneath it, so
            // hiddenFragment stays null.
            lifecycleScope.launch { addUploadFragment(FileManager.getDefaultPhotosPath()) }
        } else {
            showHiddenPhotos()
        }
    }

    override fun onPause() {
        super.onPause()
        // The lock is queued only for a pause not caused by the screen's own pages, and only while
        // ads are off.
        if (!bypassLock && !AdConfig.isEnabled()) {
            pendingIntent = Intent(this, CalculatorActivity::class.java).apply {
                putExtra("SET_PASS_WORD_EXTRA", true)
                putExtra("FROM_PAUSE", true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        bypassLock = false
        pendingIntent?.let {
            // bypassLock is set so the pause caused by starting the calculator does not queue
            // another lock.
            bypassLock = true
            startActivity(it)
            pendingIntent = null
        }
    }
}
