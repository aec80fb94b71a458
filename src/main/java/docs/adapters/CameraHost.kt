package docs.adapters

/**
 * The scanner screen as the camera sees it: what the camera reports back while it runs.
 */
interface CameraHost {
    fun setControlsHidden(hidden: Boolean)
    fun onFrontCameraChanged(isUsingFrontCamera: Boolean)
    fun updateFlashAvailability(available: Boolean)
    fun setIsCameraAvailable(available: Boolean)
    fun updateFlashIcon(state: Int)
}
