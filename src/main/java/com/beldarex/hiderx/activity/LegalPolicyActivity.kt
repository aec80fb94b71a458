/*
 * Shows the legal and policy screen: linkified title text, a back control, a privacy policy entry,
 * a share action and a banner ad. It uses the same lockOnPause and pendingIntent scheme as the
 * home screen, so after leaving from here CalculatorActivity is shown on return.
 */
package com.beldarex.hiderx.activity

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.ui.FileHelper
import app.ui.ShareHelper
import app.ui.binding2.RelativeImageBinding
import com.beldarex.hiderx.BaseParentActivityHiderx
import com.beldarex.hiderx.PrivacyPolicyActivity
import com.beldarex.hiderx.R

class LegalPolicyActivity : BaseParentActivityHiderx() {

    private var lockOnPause = true

    private var pendingIntent: Intent? = null

    private lateinit var binding: RelativeImageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so the theme is in place before any view is inflated.
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        binding = RelativeImageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loadBannerAd(24)
        // LinkMovementMethod makes links in the title text respond to taps, and their color comes
        // from a color resource.
        binding.title.movementMethod = LinkMovementMethod.getInstance()
        binding.title.setLinkTextColor(
            (ResourcesCompat.getColor(
                resources,
                R.color.b,
                null
            ))
        )
        binding.leftPanel.setOnClickListener { onBackClick(it) }
        binding.caption.setOnClickListener { onPrivacyPolicyClick(it) }
        binding.subtitle.setOnClickListener { onShareClick(it) }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onPrivacyPolicyClick(view: View) {
        // Neither this nor the share action clears lockOnPause, so returning from them shows the
        // lock screen.
        startActivity(Intent(this, PrivacyPolicyActivity::class.java))
    }

    private fun onShareClick(view: View) {
        ShareHelper.share(this)
    }

    override fun onPause() {
        super.onPause()
        if (lockOnPause) {
            pendingIntent = Intent(this, CalculatorActivity::class.java)
            pendingIntent?.putExtra("SET_PASS_WORD_EXTRA", true)
            pendingIntent?.putExtra("FROM_PAUSE", true)
        }
    }

    override fun onResume() {
        super.onResume()
        lockOnPause = true
        pendingIntent?.let {
            // Cleared before launching so the pause caused by opening the lock screen does not
            // queue another one.
            lockOnPause = false
            startActivity(it)
            pendingIntent = null
        }
    }

}
