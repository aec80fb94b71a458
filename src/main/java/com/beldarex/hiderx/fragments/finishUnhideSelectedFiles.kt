/*
 * Removes the just-unhidden selection from the audio list, hands the list to the adapter and, if
 * nothing remains, shows the empty view in place of the upload and options controls.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.files.ProgressDialogHelper
import util.setGone

internal fun HiddenAudiosFragment.finishUnhideSelectedFiles(progressHelper: ProgressDialogHelper) {
    for (selectedAudio in selectedFiles) {
        audioFiles.remove(selectedAudio)
    }
    selectedFiles.clear()
    audioAdapter?.audios = audioFiles
    if (audioFiles.isEmpty()) {
        binding.emptyView.visibility = View.VISIBLE
        binding.btnUpload.visibility = View.GONE
        setGone(binding.audioStrip)
        binding.optionsView.visibility = View.GONE
        onRefreshAd()
    }
    audioAdapter?.notifyDataSetChanged()
    // Both modes are cleared only after the adapter is notified.
    setActionMode(false)
    setActionPending(false)
    progressHelper.postDismiss()
}
