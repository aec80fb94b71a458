package com.velvatra.videodownloader.downloaderapi

import androidx.recyclerview.widget.RecyclerView
import app.binding2.CheckableItemBinding

/**
 * Holds the item binding so the adapter can reach its views.
 */
class DownloadApiHolder(val mBinding: CheckableItemBinding) : RecyclerView.ViewHolder(mBinding.root) {

}
