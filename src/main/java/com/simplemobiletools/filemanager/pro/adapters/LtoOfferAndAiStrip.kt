/*
 * Shows a remote-configured offer banner on a storage card, or else wires up the AI strip. Flag
 * reads run on Dispatchers.IO and view changes resume on the caller's context. Closing the banner
 * stores false, so later binds fall through to the AI strip branch.
 */
package com.simplemobiletools.filemanager.pro.adapters

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util3.ViewUtils
import com.example.resources.AnalyticsEvents
import com.example.resources.EventTracker
import com.example.resources.PrefsStore
import com.example.resources.RemoteConfigUtils
import com.example.resources.goToTextRecApp
import app.media3.loadImage

suspend fun bindLtoOfferAndAiStrip(holder: AdapterForRecentFiles.StorageCardViewHolder, files: AdapterForRecentFiles) {
    val url = RemoteConfigUtils.getEnableLtoOfferAndUrl()
    val offerViewKey = "lto_home_tuple"
    // An empty URL skips the flag read and goes straight to the AI strip branch.
    val showLtoOffer = if (url.isNotEmpty()) {
        withContext(Dispatchers.IO) {
            // Defaults to true, so the banner shows until it has been closed once.
            PrefsStore.getBoolean(files.activity, offerViewKey, true)
        }
    } else {
        false
    }
    if (showLtoOffer) {
        ViewUtils.show(holder.binding.ltoOffer)
        loadImage(holder.binding.ltoOfferImage, url)
        holder.binding.closeOffer.setOnClickListener {
            // The click returns at once; the banner hides before this write finishes.
            files.activity.lifecycleScope.launch(Dispatchers.IO) {
                PrefsStore.putBoolean(files.activity, offerViewKey, false)
            }
            ViewUtils.hide(holder.binding.ltoOffer)
        }
    } else {
        ViewUtils.hide(holder.binding.ltoOffer)
        val showAiStrip = withContext(Dispatchers.IO) {
            // Defaults to true and stays true until setNewFeatureTrHomeTupleFlag stores false.
            PrefsStore.getBoolean(files.activity, "new_feature_tr_home_tuple", true)
        }
        if (showAiStrip){
            holder.binding.aiStrip.setOnClickListener {
                files.activity.goToTextRecApp()
                EventTracker.getInstance(files.activity).logEvent("hp_event", mapOf("action" to "ai_strip"))
                AnalyticsEvents.logSplashFirstAction(files.activity.baseContext, "ai_strip")
            }
        }
        
    }
}
