/*
 * Callbacks a progress adapter fires for item moves, the empty state, and starting or pausing
 * downloads.
 */
package com.velvatra.videodownloader.adapters

interface ProgressAdapterListener {
    fun showZrp()
    fun onMoveClick(position: Int, downloadItem: DownloadListAdapter.DownloadItem)
    fun startDownload()
    fun pauseDownload()
    fun startDownloadWithIndex(adapterPosition: Int)
}
