/*
 * Shows a cross-promotion card for another app on an exit screen by fetching one app item in the
 * activity's lifecycle scope, then either filling and revealing the card or hiding it. The enable
 * callback reports which case happened, so the caller can adjust its other views. Tapping the card
 * opens the app's link through the supplied result launcher and logs a click event.
 */
package com.simplemobiletools.commons

import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.layout.binding.ContentDataBinding
import app.media.AnalyticsLogger
import app.media.ImageLoader
import app.extensions.hide
import app.extensions.show
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.ixrovel.crosspromotion.RetrofitUtils
import kotlinx.coroutines.launch

class ExitAdWithHomeAd(
    val activity: AppCompatActivity,
    val binding: ContentDataBinding,
    private val registerResultLauncher: ActivityResultLauncher<Intent>,
    val enableViewCallback: (Boolean) -> Unit
) {
    fun initAd() {
        activity.lifecycleScope.launch {
            val data = RetrofitUtils.getAppItem()

            // Premium users never see the card, even when an item is returned.
            if (data != null && !AppUtils.isPremiumUser()) {
                enableViewCallback(true)
                binding.root.show()
                binding.root.setOnClickListener {
                    // Launch and logging errors are swallowed, and if the launch throws, the click
                    // is not logged.
                    runCatching {
                        registerResultLauncher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(data.appUrl ?: "")))
                        AnalyticsLogger.logEvent(activity, "cp_exit_ad_click", "app_name", data.appName)
                    }
                }
                ImageLoader.loadUrl(binding.appIcon, data.iconUrl ?: "")
                binding.textView2.text = data.appName
                binding.textView1.text = data.appDetail
            } else {
                enableViewCallback(false)
                binding.root.hide()
            }
        }
    }
}
