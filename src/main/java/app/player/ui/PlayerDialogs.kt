/*
 * Builds two AlertDialogs in code, each a vertical column with a centred value label above a
 * SeekBar. Speed is a whole percent from 25 to 200, mapped onto a 0..175 bar. Brightness is 0..100
 * percent, seeded from the window's screenBrightness. Only the user's drags reach the change
 * callbacks, and every way of closing a dialog ends in its dismiss callback.
 */
package app.player.ui

import android.app.Activity
import android.app.AlertDialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import player.BrightnessChangeListener
import player.SpeedChangeListener

/**
 * The speed and brightness pickers of the player screen. Both report every change as it happens
 * and tell their listener when they close.
 */
object PlayerDialogs {
    /**
     * The speed limits are percents of normal speed, where 100 means 1.0X.
     */
    private const val MIN_SPEED = 25
    private const val MAX_SPEED = 200

    @JvmStatic
    fun showSpeedDialog(activity: Activity, listener: SpeedChangeListener, currentSpeed: Int) {
        // Nothing opens for a finishing or destroyed activity, and in that case the listener gets
        // no dismiss call either.
        if (activity.isFinishing || activity.isDestroyed) return
        val label = TextView(activity).apply { gravity = Gravity.CENTER }
        val seekBar = SeekBar(activity).apply {
            // A SeekBar starts at 0, so the bar is offset by MIN_SPEED: its max of 175 stands for
            // 200%.
            max = MAX_SPEED - MIN_SPEED
            // Out-of-range speeds are clamped first. Example: a currentSpeed of 300 gives progress
            // 175 (2.00X), and 10 gives 0 (0.25X).
            progress = currentSpeed.coerceIn(MIN_SPEED, MAX_SPEED) - MIN_SPEED
        }
        label.text = formatSpeed(seekBar.progress + MIN_SPEED)
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                val speed = progress + MIN_SPEED
                label.text = formatSpeed(speed)
                // Changes made in code only update the label; only the user's drags report a
                // speed.
                if (fromUser) listener.onSpeedChanged(speed)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        // The 1.0X button calls the listener with 100 directly, leaving the bar and label where
        // they were, and the dialog then closes.
        AlertDialog.Builder(activity)
            .setView(column(activity, label, seekBar))
            .setNeutralButton("1.0X") { _, _ -> listener.onSpeedChanged(100) }
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener.onDialogDismissed() }
            .show()
    }

    @JvmStatic
    fun showBrightnessDialog(activity: Activity, listener: BrightnessChangeListener) {
        if (activity.isFinishing || activity.isDestroyed) return
        // A negative screenBrightness means the window follows the system setting, and then 50 is
        // shown. Otherwise the 0.0..1.0 value becomes 0..100, so 0.5 gives 50.
        val current = activity.window.attributes.screenBrightness
        val label = TextView(activity).apply { gravity = Gravity.CENTER }
        val seekBar = SeekBar(activity).apply {
            max = 100
            progress = if (current < 0f) 50 else (current * 100).toInt()
        }
        label.text = "${seekBar.progress}"
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {
                label.text = "$progress"
                // The listener receives a 0..100 percent, not the 0..1 window value, and this
                // dialog never changes the window itself.
                if (fromUser) listener.onBrightnessChanged(progress)
            }

            override fun onStartTrackingTouch(bar: SeekBar?) {}
            override fun onStopTrackingTouch(bar: SeekBar?) {}
        })
        AlertDialog.Builder(activity)
            .setView(column(activity, label, seekBar))
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { listener.onBrightnessDialogDismissed() }
            .show()
    }

    /**
     * String.format uses the default locale, so the decimal separator may be a comma. Example: 150
     * gives 1.50X.
     */
    private fun formatSpeed(percent: Int): String = String.format("%.2fX", percent / 100f)

    private fun column(activity: Activity, label: TextView, seekBar: SeekBar): LinearLayout {
        // This is 16dp converted to pixels.
        val padding = (16 * activity.resources.displayMetrics.density).toInt()
        return LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(label)
            addView(seekBar)
        }
    }
}
