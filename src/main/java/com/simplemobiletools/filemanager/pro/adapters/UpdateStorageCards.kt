/*
 * Rebuilds the horizontal storage list with one internal entry and one external entry, and shows
 * it in place of the internal-only view. The entries live in the adapter's storageItems list,
 * which is shared with the StorageAdapter. That adapter is created on the first call and only
 * notified after that, so the list must be changed in place, not replaced.
 */
package com.simplemobiletools.filemanager.pro.adapters

import androidx.recyclerview.widget.LinearLayoutManager
import com.simplemobiletools.commons.StorageSizeHelper
import com.simplemobiletools.filemanager.pro.R
import app.filemanager.model.StorageItem
import storage.StorageAdapter
import app.util3.ViewUtils

internal fun updateStorageCards(
    holder: AdapterForRecentFiles.StorageCardViewHolder,
    files: AdapterForRecentFiles,
    usedInternal: Long,
    totalSizeInternal: Long,
    arcPercent: Int,
    usedExternal: Long,
    totalSizeExternal: Long,
    arcPercentExternal: Double
) {
    ViewUtils.show(holder.binding.rvStorage)
    ViewUtils.hide(holder.binding.onlyInternal)

    // Clearing first keeps the list at exactly two entries across repeated calls.
    files.storageItems.clear()

    files.storageItems.add(
        StorageItem(
            id = 9,
            storageTextView = holder.mContext.getString(R.string.internal_storage),
            storageIcon = R.drawable.ic_file_manager_storage,
            storageSize = "${StorageSizeHelper.formatSize(usedInternal)}/${StorageSizeHelper.formatSize(totalSizeInternal)}",
            arcPercent = arcPercent.toDouble()
        )
    )
    files.storageItems.add(
        StorageItem(
            id = 10,
            storageTextView = holder.mContext.getString(R.string.external_storage),
            storageIcon = R.drawable.ic_file_manager_external_storage,
            storageSize = "${StorageSizeHelper.formatSize(usedExternal)}/${StorageSizeHelper.formatSize(totalSizeExternal)}",
            arcPercent = arcPercentExternal
        )
    )

    if (holder.binding.rvStorage.adapter == null) {
        holder.binding.rvStorage.layoutManager =
            LinearLayoutManager(holder.mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.rvStorage.adapter = StorageAdapter(
            files.storageItems,
            files.clickListenerStorage,
            holder.mContext
        )
    } else {
        // The existing adapter already holds this same list, so a full refresh is enough to show
        // the new entries.
        holder.binding.rvStorage.adapter?.notifyDataSetChanged()
    }
}
