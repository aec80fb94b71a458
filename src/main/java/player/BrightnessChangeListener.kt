/*
 * Callbacks from a brightness control: each new level, then the dialog's dismissal.
 */
package player

interface BrightnessChangeListener {
    fun onBrightnessChanged(brightness: Int)
    fun onBrightnessDialogDismissed()
}
