/*
 * Creates the RecyclerView row holder for a recently downloaded video by inflating its item layout
 * against the parent.
 */
package com.velvatra.videodownloader

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecentDownloadedVideoHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        fun from(parent: ViewGroup): RecentDownloadedVideoHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Passing false leaves attaching to the RecyclerView, which adds the row itself.
            val view = layoutInflater.inflate(R.layout.recent_video_item, parent, false)
            return RecentDownloadedVideoHolder(view)
        }
    }
}
