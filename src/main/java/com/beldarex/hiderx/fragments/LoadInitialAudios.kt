/*
 * Loads the root Audios folder into a fresh list. It then sets the title on the main thread and
 * either builds the audio adapter or shows the empty state.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.util.FileMover
import app.util.setInvisible
import com.beldarex.hiderx.R
import com.beldarex.hiderx.adapters.AdapterForAudios
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HiddenAudiosFragment.loadInitialAudios() {
    // Resets to the Audios folder and an empty list before reloading, so any previous folder is dropped.
    currentPath = FileMover.getAudiosPath()
    audioFiles = arrayListOf()

    reloadAudioList()

    withContext(Dispatchers.Main) {
        binding.tvTitle.text = getString(R.string.audios)
        if (audioFiles.isNotEmpty()) {
            // If the fragment has lost its context by the time of the switch, no adapter is made
            // and the list stays unset.
            if (context != null) {
                audioAdapter = AdapterForAudios(
                    audioFiles,
                    requireContext(),
                    this@loadInitialAudios,
                    this@loadInitialAudios,
                    true
                )
                binding.recyclerView.adapter = audioAdapter
            }
        } else {
            // The empty state hides the list, the upload button and the strip, and refreshes the
            // ad.
            binding.layoutEmpty.visibility = View.VISIBLE
            binding.btnUpload.visibility = View.GONE
            binding.audioStrip.setInvisible()
            binding.recyclerView.visibility = View.GONE
            onRefreshAd()
        }
    }
}
