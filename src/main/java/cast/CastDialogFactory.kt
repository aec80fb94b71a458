/*
 * Supplies the media-route library with a controller dialog built in code. The factory copies the
 * screen's CastControls and volume flag into each new fragment. The fragment then creates plain
 * views, lets CastControls wire them, and returns an AlertDialog whose button ends the cast.
 */
package cast

import android.app.Dialog
import android.os.Bundle
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.mediarouter.app.MediaRouteControllerDialogFragment
import androidx.mediarouter.app.MediaRouteDialogFactory

/**
 * Route dialogs of a cast button: the library's route chooser, and for the connected route a
 * controller dialog whose play/pause, title, mute and progress views the screen binds through
 * [CastControls], with (if [showVolume]) a volume bar and a button that stops casting.
 */
class CastDialogFactory(private val controls: CastControls, private val showVolume: Boolean) : MediaRouteDialogFactory() {

    /**
     * The fragment is created with no arguments, so the controls and flag are set as properties
     * right after construction.
     */
    override fun onCreateControllerDialogFragment(): MediaRouteControllerDialogFragment =
        ControllerFragment().also {
            it.controls = controls
            it.showVolume = showVolume
        }

    class ControllerFragment : MediaRouteControllerDialogFragment() {
        var controls: CastControls? = null
        var showVolume = false

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            // When the fragment is recreated by the system these properties are not restored, and
            // the library's default dialog is shown instead.
            val controls = controls ?: return super.onCreateDialog(savedInstanceState)
            val context = requireContext()
            val playPause = ImageButton(context)
            val name = TextView(context)
            val mute = ImageView(context)
            // The volume bar spans 0..100, the range CastControls.setVolume expects, and it exists
            // only when showVolume is set.
            val volume = if (showVolume) SeekBar(context).apply {
                max = 100
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // Only user drags are forwarded; progress set from code is not.
                        if (fromUser) controls.setVolume(progress)
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            } else null
            val progress = SeekBar(context)
            // The views are handed over before they are placed in the layout. The volume bar is
            // not among them and is driven only by its own listener.
            controls.bindControllerViews(playPause, name, mute, progress)
            val layout = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(LinearLayout(context).apply {
                    addView(playPause)
                    addView(name)
                    addView(mute)
                })
                addView(progress)
                volume?.let { addView(it) }
            }
            return AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton("Stop casting") { _, _ -> controls.stopCasting() }
                .create()
        }
    }
}
