package com.simplemobiletools.filemanager.pro

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import com.example.resources.ThemeUtils
import com.example.resources.feedbackEmail
import com.simplemobiletools.filemanager.pro.databinding.ActivityLegalBinding
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager

class  Legal : BaseParentActivityFileManager() {
    private val binding by lazy { ActivityLegalBinding.inflate(layoutInflater) }
    private var mIntent : Intent? = null
    private var homePressed = true
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        loadBannerAd(35)
        resumeAndShowAd()
        binding.textHolder.movementMethod = LinkMovementMethod.getInstance()
        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            startActivity(Intent(this, ActivityForPrivacyPolicy::class.java))
        }
        binding.tvFeedback.setOnClickListener {
            try {
                val version = ThemeUtils.getVersionCode(this)

                // SENDTO with a mailto URI limits the chooser to email apps. Any failure is
                // swallowed, so with no email app the tap does nothing.
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.fromParts(
                    "mailto", feedbackEmail, null
                )
                intent.putExtra(Intent.EXTRA_SUBJECT, "File Manager feedback")
                intent.putExtra(Intent.EXTRA_TEXT, ("App Version $version"))
                startActivity(Intent.createChooser(intent, "Send email..."))

            } catch (ignored: Exception) {
            }
        }
    }

    override fun onResume() {
        super.onResume()
        homePressed = true
        // A pending intent is launched at most once: it is cleared before finish.
        if (mIntent != null) {
            startActivity(mIntent)
            mIntent = null
            finish()
        }
    }

}
