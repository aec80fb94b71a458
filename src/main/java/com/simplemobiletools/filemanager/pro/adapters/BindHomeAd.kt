/*
 * Shows or hides the home native ad slot in a storage card row. The disabled check runs on the IO
 * dispatcher, and the views are then changed back on the caller's dispatcher, which must be the
 * main thread. The ad is inserted only when the row's context is an Activity. With any other
 * context the slot is made visible but left unfilled.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.app.Activity
import com.example.resources.insertAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util3.ViewUtils

internal suspend fun bindHomeAd(holder: AdapterForRecentFiles.StorageCardViewHolder) {
  val context = holder.itemView.context
  val enabled = withContext(Dispatchers.IO) {
    !isHomeTupleAdDisabled(holder)
  }
  if (enabled) {
    ViewUtils.show(holder.binding.nativeAdHome)
    (context as? Activity)?.let { activity ->
      activity.insertAd(true, holder.binding.nativeAdHome)
    }
  } else {
    ViewUtils.hide(holder.binding.nativeAdHome)
  }
}
