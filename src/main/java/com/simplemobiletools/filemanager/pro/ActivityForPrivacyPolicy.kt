/*
 * Shows a privacy policy page in a WebView with JavaScript enabled, after loading a banner ad and
 * starting ad display through the base activity.
 */
package com.simplemobiletools.filemanager.pro

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager

class ActivityForPrivacyPolicy : BaseParentActivityFileManager() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If any step of the setup throws, the ad is hidden and the activity finishes, so the user
        // never sees a half-built screen.
        try {
            setContentView(R.layout.activity_for_privacy_policy)
            loadBannerAd(32)
            resumeAndShowAd()
            val webView = findViewById<WebView>(R.id.webView)
            val webSettings: WebSettings = webView.settings
            webSettings.javaScriptEnabled = true
            webView.loadUrl("https://publisher.example/privacy/file-manager")
        } catch (e: Exception) {
            hideAd()
            finish()
        }
    }
}
