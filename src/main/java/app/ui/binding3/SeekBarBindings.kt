/*
 * Static seek bar adapters for listener and progress; both listener setters do the same, but only
 * the first accepts null to remove the listener.
 */
package app.ui.binding3

import android.widget.SeekBar

object SeekBarBindings {
    @JvmStatic
    fun setOnSeekBarChangeListener(seekBar: SeekBar, listener: SeekBar.OnSeekBarChangeListener?) {
        seekBar.setOnSeekBarChangeListener(listener)
    }
    @JvmStatic
    fun setSeekBarListener(view: SeekBar, listener: SeekBar.OnSeekBarChangeListener) {
        view.setOnSeekBarChangeListener(listener)
    }

    @JvmStatic
    fun setProgress(seekBar: SeekBar, progress: Int) {
        seekBar.progress = progress
    }
}
