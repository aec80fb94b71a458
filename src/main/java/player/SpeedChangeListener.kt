/*
 * Callbacks from a speed control: each new speed value, then the dialog's dismissal.
 */
package player

interface SpeedChangeListener {
    fun onSpeedChanged(updatedSpeed: Int)
    fun onDialogDismissed()
}
