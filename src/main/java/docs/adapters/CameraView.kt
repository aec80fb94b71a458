package docs.adapters

/**
 * The camera preview the scanner screen drives.
 */
interface CameraView {
    val isCameraOpen: Boolean
    fun startPreview()
    fun stopPreview()
    fun releaseCamera()
    fun closeCamera()
    fun switchCamera()
    fun toggleFlash()
    fun setFlashlightState(state: Int)
    fun takePicture()
    fun setIsImageCaptureIntent(isImageCaptureIntent: Boolean)
}
