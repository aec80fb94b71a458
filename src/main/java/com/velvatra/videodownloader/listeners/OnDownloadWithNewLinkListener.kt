/*
 * Single callback that receives a nullable DownloadProgressVideo when a download gets a new link.
 */
package com.velvatra.videodownloader.listeners

import com.velvatra.videodownloader.utils.DownloadProgressVideo

interface OnDownloadWithNewLinkListener
{
    fun onDownloadWithNewLink(download: DownloadProgressVideo?)
}
