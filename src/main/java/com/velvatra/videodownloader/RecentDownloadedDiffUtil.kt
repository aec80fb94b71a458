/*
 * Compares downloaded-video list items so a list differ can match rows by their storage path.
 */
package com.velvatra.videodownloader

import androidx.recyclerview.widget.DiffUtil
import com.velvatra.videodownloader.datamodel.DownloadVideo

class RecentDownloadedDiffUtil : DiffUtil.ItemCallback<DownloadVideo>() {
    override fun areItemsTheSame(oldItem: DownloadVideo, newItem: DownloadVideo): Boolean {
        return oldItem.storagePath == newItem.storagePath
    }

    override fun areContentsTheSame(oldItem: DownloadVideo, newItem: DownloadVideo): Boolean {
        // Relies on DownloadVideo's equals; a false result with matching paths counts as a changed
        // row.
        return oldItem == newItem
    }

}
