/*
 * Wraps up a video move: it closes the dialog, leaves action mode, refreshes the video list and
 * folders, then shows a short toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

internal suspend fun finishVideoMoveToFolder(fragment: PlaceholderFragment) {
        fragment.dismissDialog()
        fragment.setActionMode(false)

        // The adapter is refilled from hiddenVideos only when pagerPosition is not 2, but the
        // folder reload below runs whatever the position.
        if (fragment.pagerPosition != 2 && fragment.videosAdapter != null) {
            fragment.videosAdapter?.setVideos(fragment.hiddenVideos)
            fragment.videosAdapter?.notifyDataSetChanged()
        }
        if (fragment.dataViewModel != null) {
            fragment.dataViewModel?.loadMyVideosFolders()
        }

        Toast.makeText(fragment.context, "files moved successfully", Toast.LENGTH_SHORT).show()

    }
