package com.velvatra.videodownloader.downloaderapi

import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.databinding.VideoModelItemApiBinding

/**
 * Holds the bound views for one API media item row.
 */
class DownloadApiHolder(val mBinding: VideoModelItemApiBinding) : RecyclerView.ViewHolder(mBinding.root) {

}
