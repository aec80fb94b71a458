/*
 * Actions a menu dialog forwards for a downloaded item: play, share, copy link and delete.
 */
package com.velvatra.videodownloader.listeners

import com.velvatra.videodownloader.datamodel.DownloadVideo

interface MenuDialogListener
{
    fun onPlayClicked()
    fun onShareClicked(file_path: String, isImage: Boolean)
    fun onCopyLink(link: String, isImage: Boolean)
    fun onDeleteClicked(downloadVideo: DownloadVideo)
}
