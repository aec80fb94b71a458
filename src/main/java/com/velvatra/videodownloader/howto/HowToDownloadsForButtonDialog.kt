/*
 * Shows a titleless dialog that explains how to download, with a partly highlighted message and a
 * feedback action. The binding is inflated lazily on first use in onCreate. Tapping the root or
 * the confirm button dismisses the dialog. The feedback button also dismisses it, then composes a
 * support email with the app version and device details.
 */
package com.velvatra.videodownloader.howto

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Window

import androidx.core.content.ContextCompat

import com.example.resources.PrefsStore
import com.example.resources.R
import com.example.resources.ThemeUtils
import com.example.resources.feedbackEmail
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.databinding.HowToDownloadForButtonBinding

class HowToDownloadsForButtonDialog(context: Context) : Dialog(context, AppResources.style.Exit_Dialog) {
    private val binding: HowToDownloadForButtonBinding by lazy {
        HowToDownloadForButtonBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.main.setOnClickListener {
            dismiss()
        }
        binding.gotIt.setOnClickListener {
            dismiss()
        }
        val body = SpannableStringBuilder()
        val colorPrimary = ContextCompat.getColor(context, R.color.highlight_text)
        val start = body.length
        val foregroundColorSpan = ForegroundColorSpan(colorPrimary)
        // Both offsets are 0 here, so bold and color cover exactly the first sentence.
        val boldStart = body.length
        body.append("Please first play the video and then")
        // The exclusive end keeps the text appended afterwards unstyled.
        body.setSpan(StyleSpan(Typeface.BOLD), boldStart, body.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        body.setSpan(
            foregroundColorSpan,
            start,
            body.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        body.append(", click on the download button that will be available after the Zx file manager detects the video.")
        binding.message.text = SpannedString(body)

        binding.mFeedBack.setOnClickListener {
            dismiss()
            // Failures reading the version or starting the email are swallowed, leaving the dialog
            // simply closed.
            runCatching {
                val code = PrefsStore.getAppVersionName(context)
                val body = "App version $code" + "\n" + ThemeUtils.getDeviceInfo()
                ThemeUtils.sendEmail(context, "Video downloader- Feedback", feedbackEmail, body)
            }
        }
    }
}
