package com.beldarex.hiderx

import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity

/**
 * Shows the privacy policy page. Callers may pass "url" and "title"; without them the hider's
 * policy page is shown.
 */
class PrivacyPolicyActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_for_privacy_policy)
        title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.privacy_policy_title)
        val webView = findViewById<WebView>(R.id.webView)
        webView.settings.javaScriptEnabled = false
        webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: POLICY_URL)
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_URL = "url"
        const val POLICY_URL = "https://publisher.example/privacy/hider"
    }
}
