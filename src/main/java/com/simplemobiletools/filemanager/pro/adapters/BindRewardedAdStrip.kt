/*
 * Shows or hides the rewarded-ad strip of a tools row from the remote ads flag. The flag is read
 * on the IO dispatcher, and the view change runs back on the caller's dispatcher.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util3.ViewUtils

internal suspend fun bindRewardedAdStrip(holder: AdapterForRecentFiles.ToolsViewHolder, mContext: Context) {
    val enabled = withContext(Dispatchers.IO) {
        adsEnabled(mContext)
    }
    if (enabled) {
        ViewUtils.show(holder.binding.rewardedAdStrip)
    } else {
        ViewUtils.hide(holder.binding.rewardedAdStrip)
    }
}
