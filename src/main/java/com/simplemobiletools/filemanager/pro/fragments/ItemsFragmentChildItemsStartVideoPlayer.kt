/*
 * Starts the video player at a position via the main activity; other hosts are ignored.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsFragment.startVideoPlayerAt(newPosition: Int) {
    (activity as? FileManagerMainActivity)?.startVideoPlayer(newPosition)
}
