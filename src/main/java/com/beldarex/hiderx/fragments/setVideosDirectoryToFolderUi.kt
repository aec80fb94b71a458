package com.beldarex.hiderx.fragments

import android.widget.Toast

/**
 * Does the same as the default-folder UI step but clears the moving flag first, and it is not
 * suspend, so it needs no coroutine.
 */
internal fun PlaceholderFragment.setVideosDirectoryToFolderUi() {

    dismissDialog()
    setMoving(false)
    if(currentMode() != 2){
        videosAdapter()?.updateList(videoList())
        videosAdapter()?.notifyDataSetChanged()
    }
    viewModel()?.loadMyVideosFolders()
    Toast.makeText(context, "files moved successfully", Toast.LENGTH_SHORT).show()

}
