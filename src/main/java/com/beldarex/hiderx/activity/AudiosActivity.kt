/*
 * Switches between the hidden-audio list and the audio picker in one container, and routes Back
 * through whichever is showing. The externalLaunch flag marks a deliberate leave, such as for a
 * player, the picker or Back. If it is unset at pause time and AdConfig is not enabled, the next
 * resume opens the calculator's PIN entry. Hidden audios open in an outside player through a
 * FileProvider URI.
 */
package com.beldarex.hiderx.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import android.webkit.MimeTypeMap
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.ui.FileHelper
import app.ui.FileManager
import com.beldarex.hiderx.R
import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.fragments.HiddenAudiosFragment
import com.beldarex.hiderx.fragments.UploadAudiosFragment
import com.example.resources.ThemeUtils
import com.example.resources.showInterstitialAd
import kotlinx.coroutines.launch
import listeners.FolderCallback
import java.io.File
import java.util.Locale

/**
 * Hosts the hidden-audio list and the audio picker. A hidden audio file is played by the player
 * the user picks; its encoded name on disk is kept, the type comes from the decoded name.
 */
class AudiosActivity : AppCompatActivity(), FolderCallback {
    /**
     * Cleared in onResume and set before any deliberate leave, so the pause that follows does not
     * queue the PIN entry.
     */
    private var externalLaunch = false
    private var fromHomeScreen = false
    private var pendingIntent: Intent? = null
    private var hiddenFragment: HiddenAudiosFragment? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    /** Set before this screen starts another app (player, share), so returning does not lock. */
    fun setExternalLaunch(launch: Boolean) {
        externalLaunch = launch
    }

    private fun showHiddenAudios() {
        // The reference is kept so that Back from the picker can refresh this list.
        hiddenFragment = HiddenAudiosFragment().apply { listener = this@AudiosActivity }
        supportFragmentManager.beginTransaction()
            .add(R.id._hidden_files_holder, hiddenFragment!!)
            .commitAllowingStateLoss()
    }

    override fun onUploadPathSelected(path: String) {
        addUploadFragment(path)
    }

    private fun addUploadFragment(path: String) {
        externalLaunch = true
        supportFragmentManager.beginTransaction()
            .add(R.id._hidden_files_holder, UploadAudiosFragment.newInstance(path))
            .addToBackStack(null)
            .commit()
    }

    /** Plays [audios] at [position] in an outside player. */
    fun openFile(audios: List<HiddenFiles>, position: Int) {
        val audio = audios.getOrNull(position) ?: return
        val file = File(audio.path)
        val displayName = audio.name ?: FileManager.getOriginalName(file.name, FileManager.NAME_SHIFT)
        val type = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(displayName.substringAfterLast('.', "").lowercase(Locale.ROOT))
            ?: "audio/*"
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // paths; that case is caught below.
            val uri = FileProvider.getUriForFile(this, "$packageName.provider", file)
            externalLaunch = true
            startActivity(
                Intent(Intent.ACTION_VIEW).setDataAndType(uri, type)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            )
        } catch (e: ActivityNotFoundException) {
            externalLaunch = false
            Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_SHORT).show()
        } catch (e: IllegalArgumentException) {
            externalLaunch = false
            Toast.makeText(this, R.string.no_app_found, Toast.LENGTH_SHORT).show()
        }
    }

    override fun onBackPressed() {
        when (val current = supportFragmentManager.findFragmentById(R.id._hidden_files_holder)) {
            is UploadAudiosFragment -> {
                // If audios are selected, Back clears the selection. Otherwise a picker opened
                // from the home screen ends the activity after an interstitial, and any other
                // picker is popped and the list refreshed.
                if (current.getSelectedAudios().isEmpty()) {
                    if (fromHomeScreen) {
                        showInterstitialAd(this) { finish() }
                    } else {
                        externalLaunch = true
                        super.onBackPressed()
                        hiddenFragment?.refreshData()
                    }
                } else {
                    current.clearSelection()
                }
            }
            is HiddenAudiosFragment -> {
                // At the root with nothing selected, Back leaves with RESULT_OK; in every other
                // case it is handed to navigateToParent.
                if (current.atRootDirectory && current.selectedAudios.isEmpty()) {
                    setResult(RESULT_OK)
                    super.onBackPressed()
                } else {
                    current.navigateToParent()
                }
            }
            else -> super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_videos)
        // FLAG_SECURE keeps the content out of screenshots and the recent-apps preview.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        fromHomeScreen = intent.getBooleanExtra("FROM_HOME_SCREEN", false)
        // After recreation the fragment is already restored, so only the listener is attached
        // again; adding another would stack a second list.
        if (savedInstanceState != null) {
            hiddenFragment = supportFragmentManager.fragments.filterIsInstance<HiddenAudiosFragment>().firstOrNull()
                ?.apply { listener = this@AudiosActivity }
        } else if (fromHomeScreen) {
            // From the home screen the picker opens first, on the default audio folder, with no
            // list under it.
            lifecycleScope.launch { addUploadFragment(FileManager.getDefaultAudioDirectory()) }
        } else {
            showHiddenAudios()
        }
    }

    override fun onPause() {
        super.onPause()
        // The PIN entry is only queued here; starting it waits for onResume.
        if (!externalLaunch && !AdConfig.isEnabled()) {
            pendingIntent = Intent(this, CalculatorActivity::class.java).apply {
                putExtra("SET_PASS_WORD_EXTRA", true)
                putExtra("FROM_PAUSE", true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared first, then set again if the PIN entry is started, because starting
        // it pauses this activity.
        externalLaunch = false
        pendingIntent?.let {
            externalLaunch = true
            startActivity(it)
            pendingIntent = null
        }
    }

    fun isFromHomeScreen(): Boolean = fromHomeScreen
}
