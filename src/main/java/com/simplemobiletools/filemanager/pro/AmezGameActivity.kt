/*
 * Shows a full-screen WebView that loads a game URL from remote config, or a default URL when none
 * is set. A loading dialog covers the first load and is cleared when a page finishes. A load error
 * swaps the WebView for a retry layout, and its button swaps them back and reloads. Back steps
 * through the WebView history first, then relaunches SplashScreen as a fresh task.
 */
package com.simplemobiletools.filemanager.pro

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.simplemobiletools.filemanager.pro.databinding.ActivityNotificationWvBinding
import app.core.LoadingDialog
import extensions.hide
import extensions.show

class AmezGameActivity : AppCompatActivity() {

    /**
     * Inflated on first access, which is the setContentView call, and every later view lookup uses
     * this same instance.
     */
    private val binding: ActivityNotificationWvBinding by lazy { ActivityNotificationWvBinding.inflate(layoutInflater) }
    /**
     * A null value means no dialog is held, which lets showDialog create one without stacking a
     * second.
     */
    private var mAppProgressDialog: LoadingDialog? = null


    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Reverses what onReceivedError did, then reloads the URL.
        binding.layoutRetry.btnRetry.setOnClickListener {
            binding.layoutRetry.root.hide()
            binding.webViewN.show()
            // A missing, empty or "null" URL falls back to the default, as on the first load.
            val retryUrl = RemoteConfigUtils.getAmezGameUrl(this)
            binding.webViewN.loadUrl(if (retryUrl == null || TextUtils.isEmpty(retryUrl) || retryUrl == "null") "https://games.example/" else retryUrl)
        }

        showDialog()
        val params = binding.imgBack.layoutParams as RelativeLayout.LayoutParams
        // Layout margins are in pixels, so 32 is not scaled by screen density.
        params.topMargin = 32
        binding.imgBack.layoutParams = params

        binding.webViewN.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                dismissDialog()
                // Cleared here even when dismissDialog skipped the dismiss because the activity
                // was not alive, so later page finishes find nothing left to dismiss.
                mAppProgressDialog = null
            }

            override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {

                // The retry layout stays up until its button is pressed.
                binding.layoutRetry.root.show()
                binding.webViewN.hide()
            }
        }
        // Set before loadUrl, so the first page already runs with JavaScript on.
        binding.webViewN.settings.javaScriptEnabled = true
        val baseUrl = RemoteConfigUtils.getAmezGameUrl(this@AmezGameActivity)
        val finalLink =
            if (baseUrl == null || TextUtils.isEmpty(baseUrl) || baseUrl == "null") "https://games.example/" else baseUrl
        binding.webViewN.loadUrl(finalLink)
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    override fun onBackPressed() {
        // Back goes through pages visited inside the WebView before it leaves the activity.
        if (binding.webViewN.canGoBack()) {
            binding.webViewN.goBack()
        } else {
            // Clearing the task together with NEW_TASK removes this activity's stack, so
            // SplashScreen starts alone, with the extra flagging this launch.
            val intent = Intent(this, SplashScreen::class.java).apply {
                putExtra("FROM_NOTIFICATION", true)
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            }
            startActivity(intent)
            finish()
        }
    }

    private fun showDialog() {
        // Creates at most one dialog, and none for an activity that is finishing or gone.
        if (mAppProgressDialog == null && ThemeUtils.isActivityAlive(this)) {
            mAppProgressDialog = LoadingDialog(this)
            mAppProgressDialog!!.apply {
                // The back key can cancel the dialog, but touches outside it cannot.
                setCancelable(true)
                setCanceledOnTouchOutside(false)
                show()
            }
        }
    }

    private fun dismissDialog() {
        // The field is only reset after a real dismiss.
        if (mAppProgressDialog != null && mAppProgressDialog!!.isShowing) {
            if (ThemeUtils.isActivityAlive(this)) {
                mAppProgressDialog!!.dismiss()
                mAppProgressDialog = null
            }
        }
    }
}
