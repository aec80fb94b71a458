/*
 * Builds and shows the subtitle chooser sheet for the current video. Its path-change, file-pick,
 * online-search and AI-subtitle callbacks feed one flow: the chosen subtitle becomes the
 * activity's subtitlePath and is also saved per video. Nothing happens if the activity is no
 * longer alive, and any Throwable during setup is swallowed.
 */
package com.example.common_player.activity

import colorpicker.SortOptionsSheet
import app.helpers.AppHelper
import app.toast.Prefs
import com.velvodor.fenster.subtitle.SubtitleController
import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch

internal fun CommonPlayerMainActivity.openSubtitleChooser(subtitlePath: String?, enabled: Boolean, subtitleFiles: List<*>) {
    try {
        if (AppHelper.isActivityAlive(this)) {
            val sheet = SortOptionsSheet(this@openSubtitleChooser, subtitlePath, enabled, subtitleFiles,
                object : CustomBottomSheetListener {
                    override fun onSubtitlePathChanged(subtitlePath: String?, androidData: Int) {
                        this@openSubtitleChooser.subtitlePath = subtitlePath
                        Prefs.putValue(this@openSubtitleChooser, "DEFAULT_SUBTITLE", isHdrFilterOn)
                        messageHelper.show("Subtitle enabled")
                        // The per-video key is the decimal string of file_path's hash code, so a
                        // hash of 12345 gives the key "12345". currentVideoIndex must point at a
                        // valid entry in videoList when this callback runs.
                        val sourceID = "" + videoList[currentVideoIndex].file_path.hashCode()
                        Prefs.putString(sourceID, subtitlePath)
                    }
                })
            // Does the same steps as onSubtitlePathChanged, using the picked file's absolute path.
            // It is kept as a value so the online search result can reuse it.
            val onFileSelected = { file: File ->
                val absolutePath = file.absolutePath
                this@openSubtitleChooser.subtitlePath = absolutePath
                Prefs.putValue(this@openSubtitleChooser, "DEFAULT_SUBTITLE", isHdrFilterOn)
                messageHelper.show("Subtitle enabled")
                val sourceID = "" + videoList[currentVideoIndex].file_path.hashCode()
                Prefs.putString(sourceID, absolutePath)
            }
            sheet.setOnFileSelectedListener(onFileSelected)
            // The online search (SubtitleController) is offered for the playing file; a downloaded
            // subtitle is taken like a picked one.
            sheet.setOnSearchOnlineListener {
                // No search dialog opens when currentFilePath is null.
                currentFilePath?.let { path ->
                    SubtitleController(this@openSubtitleChooser, path) { chosen -> onFileSelected(File(chosen)) }
                        .showSearchDialog(File(path).name)
                }
            }
            // Runs in the activity's lifecycleScope, so the AI subtitle task is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { aiSubtitleTask(this@openSubtitleChooser, sheet.aiSubtitle, sheet, sheet.notSelected) }
            // Shown only after every listener is attached.
            sheet.show()
        }
    } catch (_: Throwable) {
    }
}
