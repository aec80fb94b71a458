/*
 * Removes the selected audios from the list and shows the empty state when none remain. It then
 * ends action mode, clears busy and dismisses the dialog.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import app.core.ProgressDialogHelper
import utils.hide

fun HiddenAudiosFragment.removeUnhiddenFiles(dialog: ProgressDialogHelper) {
    for (audio in selectedAudios) {
        audios.remove(audio)
    }
    selectedAudios.clear()

    audioAdapter?.setItems(audios)

    if (audios.isEmpty()) {
        binding.emptyView.visibility = View.VISIBLE
        binding.btnUpload.visibility = View.GONE
        binding.audioStrip.hide()
        binding.contentLayout.visibility = View.GONE
        onRefreshAd()
    }

    // This comes after setItems so the adapter redraws the shortened list.
    audioAdapter?.notifyDataSetChanged()
    setActionMode(false)
    busy = false
    dialog.dismissDelayed()
}
