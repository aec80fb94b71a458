/*
 * Lists what the controller can tell the player screen's view to show or react to. This covers
 * controls visibility and lock state, aspect and zoom labels, volume and brightness changes, seek
 * feedback, screenshots, UI state and release. Calls go from controller to view, and isPlaying is
 * the only method that returns a value.
 */
package controller

import android.graphics.Bitmap

/**
 * View side of the player screen, told by the controller view model what to show.
 */
interface ViewCallback {
    fun isPlaying(): Boolean
    fun setPlayPauseVisibility(visibility: Int)
    fun setControlsMode(mode: Int)
    fun setLocked(locked: Boolean)
    fun setAspectText(text: String?)
    fun setZoomText(zoom: String, totalTime: String)
    fun setVolume(volume: Float, startVolume: Int)
    fun applyOrientation(orientation: Int)
    fun notifyAspectChanged()
    fun onControlsHidden()
    fun onControlsToggled()
    fun onMoreOptionsClick()
    fun onCastClick()
    fun onNextAction()
    fun onPreviousAction()
    fun onSpeedHint()
    fun onExo()
    fun onReset()
    fun onSeekStep(forward: Boolean, seconds: Int)
    fun onSeekPreviewStart()
    fun onBrightnessChange(delta: Float)
    fun onBrightnessEnd()
    fun showScreenshot(path: String?, bitmap: Bitmap?)
    fun onUiUpdate(state: Int)
    fun onRelease()
}
