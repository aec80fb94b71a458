/*
 * Closes the dialog, refreshes the video adapter outside mode 2, reloads the video folders, clears
 * the moving flag and confirms with a toast.
 */
package com.beldarex.hiderx.fragments

import android.widget.Toast

internal suspend fun PlaceholderFragment.setVideosDirectoryToDefaultUi() {

    dismissDialog()
    if(currentMode() != 2){
        videosAdapter()?.updateList(videoList())
        videosAdapter()?.notifyDataSetChanged()
    }
    viewModel()?.loadMyVideosFolders()

    setMoving(false)

    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()

}
