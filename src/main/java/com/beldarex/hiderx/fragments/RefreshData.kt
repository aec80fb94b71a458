/*
 * Refreshes screens after their data changes. refreshData reloads the audio list for currentPath,
 * then on the main thread sets atRoot and titles the screen with the folder name. It builds the
 * adapter on the first non-empty load, otherwise it passes the list to the existing adapter.
 * refreshAfterLoad updates the file manager screen from children that are already loaded.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.util.FileMover
import app.util.setVisible
import com.beldarex.hiderx.adapters.AdapterForAudios
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import com.beldarex.hiderx.dataclass.FileDataClass

internal suspend fun HiddenAudiosFragment.refreshData() {
    reloadAudioList()
    withContext(Dispatchers.Main) {
        // atRoot is true only when currentPath equals the Audios folder.
        atRoot = currentPath == FileMover.getAudiosPath()

        // Throws if currentPath is null, so a path must be set before this runs.
        binding.tvTitle.text = File(currentPath!!).name

        // A first load that finds no audios creates no adapter and leaves the views as they were.
        if (audioAdapter == null) {
            if (audioFiles.size > 0 && context != null) {
                binding.layoutEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.btnUpload.setVisible()
                binding.audioStrip.setVisible()
                audioAdapter = AdapterForAudios(
                    audioFiles,
                    requireContext(),
                    this@refreshData,
                    this@refreshData,
                    true
                )
                binding.recyclerView.adapter = audioAdapter
            }
        } else {
            audioAdapter?.audios = audioFiles

            if (audioFiles.isNotEmpty()) {
                binding.layoutEmpty.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.btnUpload.setVisible()
                binding.audioStrip.setVisible()
            } else if (audioFiles.isEmpty()) {
                binding.layoutEmpty.visibility = View.VISIBLE

                onRefreshAd()
            }
            audioAdapter?.notifyDataSetChanged()
        }
    }
}

fun HiddenFilesFragment.refreshAfterLoad(loadedChildren : ArrayList<FileDataClass>?) {
    if (currentPath != null) {
        binding.titleText.text = File(currentPath!!).name
    }
    // Null means nothing was loaded, and the adapter is left untouched.
    if (loadedChildren != null) {
        updateFiles(loadedChildren)
        fileAdapter?.setFiles(files!!)
        fileAdapter?.notifyDataSetChanged()
    }
    if (loadedChildren != null) {
        // An empty folder shows the zrp view; this method never hides it again.
        if (loadedChildren.isEmpty()) {
            binding.zrpHiderxFilemanager.setVisible()
        }
    }
}
