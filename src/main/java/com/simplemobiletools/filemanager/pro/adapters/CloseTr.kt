package com.simplemobiletools.filemanager.pro.adapters

import app.util3.ViewUtils
import com.example.resources.PrefsStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Dismisses the text recognizer strip of the storage card for good: the flag that
 * bindLtoOfferAndAiStrip reads is cleared, then the strip hides.
 */
internal suspend fun AdapterForRecentFiles.StorageCardViewHolder.closeTr(files: AdapterForRecentFiles) {
    runCatching { PrefsStore.putBoolean(files.activity, "new_feature_tr_home_tuple", false) }
    withContext(Dispatchers.Main) {
        ViewUtils.hide(binding.aiStrip)
    }
}
