/*
 * Adds SD-card figures to the storage card only when an SD card is reported and its configured
 * path exists. In every other case the card is left as it was. The card is measured on the
 * caller's dispatcher, and then all internal and external numbers go to updateStorageCards on the
 * main dispatcher.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.StorageSizeHelper
import com.simplemobiletools.filemanager.pro.extensions.config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import utils.hasSdCard
import java.io.File

internal suspend fun bindSdStorage(
  holder: AdapterForRecentFiles.StorageCardViewHolder,
  files: AdapterForRecentFiles,
  usedInternal: Long,
  totalSizeInternal: Long,
  arcPercent: Int
) {
  if (hasSdCard(holder.mContext)) {
    val sdCard = holder.mContext.config.sdCardPath
    val isSdExist = File(sdCard).exists()
    if (isSdExist) {
      // A null size becomes 0, so an unreadable card shows 0 used and a percent of 0.0 without
      // dividing by zero.
      val totalSpace = StorageSizeHelper.getTotalSpace(sdCard) ?: 0L
      val freeSpace = StorageSizeHelper.getFreeSpace(sdCard) ?: 0L
      // Example: with a total of 64 GB and 16 GB free, used is 48 GB and the percent is 100*48/64
      // = 75.0. Multiplying before dividing keeps the integer result from dropping to 0.
      val usedSpace = totalSpace - freeSpace
      // whole-number percentage, computed with integer division
      val percent =
        if (totalSpace > 0) (100 * usedSpace / totalSpace).toDouble()
        else 0.0
      withContext(Dispatchers.Main) {
        updateStorageCards(
          holder = holder,
          files = files,
          usedInternal = usedInternal,
          totalSizeInternal = totalSizeInternal,
          arcPercent = arcPercent,
          usedExternal = usedSpace,
          totalSizeExternal = totalSpace,
          arcPercentExternal = percent
        )
      }
    }
  }
}
