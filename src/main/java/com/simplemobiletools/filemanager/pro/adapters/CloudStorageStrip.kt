package com.simplemobiletools.filemanager.pro.adapters

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util3.ViewUtils
import com.example.resources.RemoteConfigUtils

suspend fun bindCloudStorageStrip(holder: AdapterForRecentFiles.StorageCardViewHolder) {
    // The lookup runs in the Dispatchers.IO context; show and hide run after it returns, back on the
    // caller's context.
    val enabled = withContext(Dispatchers.IO) {
        RemoteConfigUtils.isCloudStorageEnabled(holder.mContext)
    }
    if (enabled) {
        ViewUtils.show(holder.binding.cloudStorageStrip)
    } else {
        ViewUtils.hide(holder.binding.cloudStorageStrip)
    }
}
