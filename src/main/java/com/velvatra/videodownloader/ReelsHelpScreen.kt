/*
 * Shows a help screen for downloading reels, with a cancel button, a button that opens the
 * Instagram app or offers fallbacks, and six step images taken from remote config. onCreate wires
 * the click handlers, then starts a coroutine that reads the image list on the IO dispatcher and
 * binds it on the main thread. The locale wrap in attachBaseContext and ThemeUtils.prepareContext
 * both run before super.onCreate. resultLauncher is registered when the activity is constructed,
 * so it exists before any click can use it.
 */
package com.velvatra.videodownloader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.databinding.ReelsHelpScreenBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReelsHelpScreen : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context through ThemeUtils before any resources are read, so inflation
        // sees the wrapped context.
        super.attachBaseContext(ThemeUtils.applyLocale(newBase))
    }

    private lateinit var binding: ReelsHelpScreenBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtils.prepareContext(this)
        super.onCreate(savedInstanceState)
        binding = ReelsHelpScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Cancel behaves the same as the system back action.
        binding.cancel.setOnClickListener { onBackPressed() }


        binding.reels.setOnClickListener {
            try {
                // Returns null when no launchable activity for that package is found, which sends
                // control to the fallback sheet below.
                val launchIntent =
                    packageManager?.getLaunchIntentForPackage("com.instagram.android")


                if (launchIntent != null)

                    startActivityForResult(launchIntent, 420)
                else {
                    // The bottom sheet offers three choices: the in-app browser, cancel, or the
                    // Play Store page.
                    val dialog = BottomSheetDialog(this)
                    dialog.setContentView(R.layout.dialog_open_instagram)
                    val openBrowser = dialog.findViewById<View>(R.id.open_browser)
                    openBrowser?.setOnClickListener {
                        val intent = Intent(this, BrowserActivity::class.java)
                        intent.putExtra("URL_EXTRA", "https://www.instagram.com")
                        // Starts BrowserActivity on the web page, then finish() closes this
                        // screen, so back navigation from the browser does not return here.
                        resultLauncher.launch(intent)
                        dialog.dismiss()
                        finish()
                    }
                    val insta_cancel = dialog.findViewById<View>(R.id.insta_cancel)
                    insta_cancel?.setOnClickListener { dialog.dismiss() }
                    val openPlayStore = dialog.findViewById<View>(R.id.open_play_store)
                    openPlayStore?.setOnClickListener {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")
                            )
                        )
                        dialog.dismiss()
                    }
                    dialog.show()
                }
            } catch (error: Exception) {
                // If launching the app or building the sheet throws, the Play Store page opens
                // directly instead; this call has no handler of its own.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")
                    )
                )

            }
        }

        lifecycleScope.launch {
            // withContext switches back to the main dispatcher once the read finishes, so the
            // views below are touched on the UI thread.
            val uriList = withContext(Dispatchers.IO) {
                RemoteConfigUtils.getReelsHelpImages(this@ReelsHelpScreen)
            }

            // One remote image per help step
            if (uriList != null) {
                if (uriList.size > 0) {
                    // Images load only when exactly six URIs arrive, one per step; with null,
                    // empty or five URIs, every step keeps its layout content.
                    if (uriList.size == 6) {
                        binding.step1?.loadUriForVideoDownloader(uriList[0])
                        binding.step2?.loadUriForVideoDownloader(uriList[1])
                        binding.step3?.loadUriForVideoDownloader(uriList[2])
                        binding.step4?.loadUriForVideoDownloader(uriList[3])
                        binding.step5?.loadUriForVideoDownloader(uriList[4])
                        binding.step6?.loadUriForVideoDownloader(uriList[5])
                    }
                }
            }
        }
    }

    /**
     * Registration must happen before the activity reaches STARTED, which a property initializer
     * ensures; the callback ignores the result.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
        }
}
