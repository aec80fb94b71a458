package com.ixrovel.addownplayer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride

/**
 * Picks the audio or subtitle track of the player. The first row of each kind lets the player
 * choose again on its own; subtitles can also be switched off.
 */
class TrackSelectionDialog : DialogFragment() {
    private var trackSelector: DefaultTrackSelector? = null
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    private var allowAdaptiveSelections = false

    private class Choice(val label: String, val apply: (DefaultTrackSelector) -> Unit)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recreated by the system (after a rotation), the dialog has lost its selector and
        // listener, which belonged to the old screen's player: it closes instead of showing no
        // tracks, and the track button opens it again.
        if (trackSelector == null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selector = trackSelector
        val choices = if (selector != null) buildChoices(selector) else emptyList()
        return AlertDialog.Builder(requireContext())
            .setItems(choices.map { it.label }.toTypedArray()) { _, which ->
                selector?.let { choices[which].apply(it) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    private fun buildChoices(selector: DefaultTrackSelector): List<Choice> {
        val info = selector.currentMappedTrackInfo ?: return emptyList()
        val choices = ArrayList<Choice>()
        for (renderer in 0 until info.rendererCount) {
            val type = info.getRendererType(renderer)
            if (type != C.TRACK_TYPE_AUDIO && type != C.TRACK_TYPE_TEXT) continue
            val kind = if (type == C.TRACK_TYPE_AUDIO) "Audio" else "Subtitles"
            val groups = info.getTrackGroups(renderer)
            if (groups.length == 0) continue
            choices.add(Choice("$kind: Auto") {
                it.setParameters(
                    it.buildUponParameters().clearOverridesOfType(type).setRendererDisabled(renderer, false)
                )
            })
            if (type == C.TRACK_TYPE_TEXT) {
                choices.add(Choice("$kind: Off") {
                    it.setParameters(it.buildUponParameters().setRendererDisabled(renderer, true))
                })
            }
            for (groupIndex in 0 until groups.length) {
                val group = groups.get(groupIndex)
                for (track in 0 until group.length) {
                    val format = group.getFormat(track)
                    val name = format.label ?: format.language ?: "Track ${choices.size}"
                    choices.add(Choice("$kind: $name") {
                        it.setParameters(
                            it.buildUponParameters()
                                .setRendererDisabled(renderer, false)
                                .setOverrideForType(TrackSelectionOverride(group, track))
                        )
                    })
                }
            }
        }
        return choices
    }

    companion object {
        @JvmStatic
        fun hasTracks(trackSelector: DefaultTrackSelector?): Boolean {
            val info = trackSelector?.currentMappedTrackInfo ?: return false
            for (renderer in 0 until info.rendererCount) {
                val type = info.getRendererType(renderer)
                if ((type == C.TRACK_TYPE_AUDIO || type == C.TRACK_TYPE_TEXT) &&
                    info.getTrackGroups(renderer).length > 0
                ) return true
            }
            return false
        }

        @JvmStatic
        fun create(
            trackSelector: DefaultTrackSelector?,
            onDismissListener: DialogInterface.OnDismissListener,
            allowAdaptiveSelections: Boolean
        ): TrackSelectionDialog = TrackSelectionDialog().also {
            it.trackSelector = trackSelector
            it.onDismissListener = onDismissListener
            it.allowAdaptiveSelections = allowAdaptiveSelections
        }
    }
}
