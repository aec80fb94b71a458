/*
 * The camera runs on a private HandlerThread: startPreview starts it, then resumes the preview,
 * opens the camera at once or waits for the surface listener to report the texture ready.
 * openCamera picks a lens and sizes a JPEG ImageReader to the largest output. When the device
 * opens, it builds a session with both the preview and reader surfaces, and repeatPreview streams
 * to the texture. takePicture sends a still request to the reader, whose listener hands the bytes
 * to onFrameCaptured on the background thread. cameraDevice, session and imageReader are shared by
 * the main and background threads and are reset together by closeCamera.
 */
package docs.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.view.Surface
import android.view.TextureView
import android.widget.FrameLayout
import com.torvefen.docskanner.AutoFitTextureViewDocScanner
import java.io.File
import java.io.FileOutputStream

/**
 * Runs the camera on the screen's preview and keeps the pages it captures: each shot is written
 * as a JPEG into the cache's scan folder and its path appended to [capturedFiles]. A frame that
 * comes from elsewhere (a picked image, a test) goes the same way through [onFrameCaptured].
 */
class CapturedFilesHolder(
    private val activity: Activity,
    private val textureView: AutoFitTextureViewDocScanner,
    var canCapture: Boolean
) : FrameLayout(activity), CameraView {

    /**
     * Written from the reader's background thread under a lock on the list itself. Its size at
     * write time also goes into each file name.
     */
    val capturedFiles: ArrayList<String> = ArrayList()

    /**
     * Null when the activity is not a CameraHost, which turns every host notification into a
     * no-op.
     */
    private val host: CameraHost? get() = activity as? CameraHost
    /**
     * Used to move host and view updates off the camera's background thread onto the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A getter, so mkdirs runs on every access and recreates the folder if the cache was cleared.
     */
    private val outputFolder: File get() = File(activity.cacheDir, SCAN_FOLDER).apply { mkdirs() }

    private var cameraDevice: CameraDevice? = null
    private var session: CameraCaptureSession? = null
    /**
     * Volatile because closeCamera and openCamera replace it on the calling thread, while onOpened
     * reads it on the background handler to detect a stale opening.
     */
    @Volatile
    private var imageReader: ImageReader? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null
    private var useFrontCamera = false
    private var flashState = FLASH_OFF
    private var hasFlash = false
    private var imageCaptureIntent = false

    /**
     * Installed by startPreview when the texture is not yet available, so the camera opens as soon
     * as it is. Returning true from onSurfaceTextureDestroyed lets the system release the texture.
     */
    private val surfaceListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()
        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = true
        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
    }

    /**
     * True only from onOpened until closeCamera, onDisconnected or onError clears the device.
     */
    override val isCameraOpen: Boolean get() = cameraDevice != null

    /**
     * There are three cases: a camera that is still open only restarts the repeating preview, a
     * ready texture opens the camera now, and otherwise opening waits for the surface listener.
     */
    override fun startPreview() {
        startBackgroundThread()
        if (cameraDevice != null) {
            repeatPreview()
        } else if (textureView.isAvailable) {
            openCamera()
        } else {
            textureView.surfaceTextureListener = surfaceListener
        }
    }

    /**
     * Stops frames only; the device and session stay open, so startPreview can resume through
     * repeatPreview. Failures on an already-closed session are swallowed.
     */
    override fun stopPreview() {
        runCatching { session?.stopRepeating() }
    }

    override fun releaseCamera() {
        closeCamera()
        stopBackgroundThread()
    }

    /**
     * Each close is wrapped separately, so one failure does not skip the rest. Clearing
     * imageReader also makes any pending onOpened close its device. The background thread is left
     * running.
     */
    override fun closeCamera() {
        runCatching { session?.close() }
        runCatching { cameraDevice?.close() }
        runCatching { imageReader?.close() }
        session = null
        cameraDevice = null
        imageReader = null
    }

    /**
     * The flag flips before reopening, so pickCamera looks for the other facing. The host hears
     * the new value even if opening fails.
     */
    override fun switchCamera() {
        useFrontCamera = !useFrontCamera
        closeCamera()
        openCamera()
        host?.onFrontCameraChanged(useFrontCamera)
    }

    /**
     * The host is given the state actually stored. For example, with an open camera that lacks a
     * flash, a request for FLASH_ON is stored as FLASH_OFF and the icon shows off.
     */
    override fun toggleFlash() {
        setFlashlightState(if (flashState == FLASH_OFF) FLASH_ON else FLASH_OFF)
        host?.updateFlashIcon(flashState)
    }

    override fun setFlashlightState(state: Int) {
        // While no device is open, hasFlash is not known yet, so the requested state is kept as
        // given.
        flashState = if (hasFlash || cameraDevice == null) state else FLASH_OFF
        // Rebuilding the preview request applies the torch change immediately.
        if (session != null) repeatPreview()
    }

    override fun setIsImageCaptureIntent(isImageCaptureIntent: Boolean) {
        imageCaptureIntent = isImageCaptureIntent
    }

    /**
     * Fields are copied to locals because background callbacks may clear them meanwhile. Any early
     * return or exception asks the host to show its controls again.
     */
    override fun takePicture() {
        val device = cameraDevice
        val reader = imageReader
        val captureSession = session
        if (!canCapture || device == null || reader == null || captureSession == null) {
            mainHandler.post { host?.setControlsHidden(false) }
            return
        }
        try {
            // The still request targets only the reader surface. FLASH_MODE_SINGLE fires once for
            // this shot, while the preview uses TORCH.
            val request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
                addTarget(reader.surface)
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(
                    CaptureRequest.FLASH_MODE,
                    if (flashState == FLASH_OFF) CameraMetadata.FLASH_MODE_OFF else CameraMetadata.FLASH_MODE_SINGLE
                )
                set(CaptureRequest.JPEG_ORIENTATION, jpegOrientation())
            }.build()
            // No capture callback is passed, so success is only seen when the reader's image
            // reaches onFrameCaptured, which restores the controls.
            captureSession.capture(request, null, backgroundHandler)
        } catch (e: Exception) {
            mainHandler.post { host?.setControlsHidden(false) }
        }
    }

    /**
     * Keeps one captured page given as JPEG bytes and tells the screen; returns the page's path,
     * or null when capturing is off or the page cannot be written.
     */
    fun onFrameCaptured(jpeg: ByteArray): String? {
        // Returns before writing or notifying the host.
        if (!canCapture) return null
        // For example, with two pages already kept the name is page_<millis>_2.jpg.
        val file = File(outputFolder, "page_${System.currentTimeMillis()}_${capturedFiles.size}.jpg")
        val written = runCatching { FileOutputStream(file).use { it.write(jpeg) } }.isSuccess
        // A partial file is removed, and nothing is added to the list or sent to the host.
        if (!written) {
            file.delete()
            return null
        }
        // The path is added only after every byte has been written.
        synchronized(capturedFiles) { capturedFiles.add(file.absolutePath) }
        mainHandler.post { host?.setControlsHidden(false) }
        return file.absolutePath
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // Without a camera service this returns without telling the host.
        val manager = activity.getSystemService(Context.CAMERA_SERVICE) as? CameraManager ?: return
        try {
            // Null only when the device lists no cameras at all.
            val cameraId = pickCamera(manager) ?: run {
                host?.setIsCameraAvailable(false)
                return
            }
            val characteristics = manager.getCameraCharacteristics(cameraId)
            // Read per chosen camera, so switching lenses refreshes it.
            hasFlash = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true
            mainHandler.post { host?.updateFlashAvailability(hasFlash) }
            val sizes = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
                ?.getOutputSizes(ImageFormat.JPEG)
            // Chosen by pixel area computed as Long. For example, 4032x3024 (12,192,768 pixels)
            // beats 3840x2160 (8,294,400). With no sizes, the reader falls back to 1920x1080.
            val largest = sizes?.maxByOrNull { it.width.toLong() * it.height }
            // maxImages is 2, and acquireLatestImage drops any older frame still queued.
            val openReader = ImageReader.newInstance(largest?.width ?: 1920, largest?.height ?: 1080, ImageFormat.JPEG, 2).apply {
                setOnImageAvailableListener({ reader ->
                    reader.acquireLatestImage()?.use { image ->
                        val buffer = image.planes[0].buffer
                        // The JPEG lies in plane 0. It is copied out before use closes the image.
                        val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
                        // Runs on backgroundHandler, so the file write stays off the main thread.
                        onFrameCaptured(bytes)
                    }
                }, backgroundHandler)
            }
            // Stored before opening so onOpened can tell whether this attempt is still current.
            imageReader = openReader
            if (largest != null) {
                // Width and height are passed swapped; for example, 4032x3024 gives
                // setAspectRatio(3024, 4032).
                mainHandler.post { textureView.setAspectRatio(largest.height, largest.width) }
            }
            manager.openCamera(cameraId, object : CameraDevice.StateCallback() {
                override fun onOpened(camera: CameraDevice) {
                    // If closeCamera or a newer openCamera replaced the reader meanwhile (for
                    // example, a quick switchCamera), this device is closed instead of kept.
                    if (imageReader !== openReader) {
                        camera.close()
                        return
                    }
                    cameraDevice = camera
                    mainHandler.post { host?.setIsCameraAvailable(true) }
                    createSession(camera)
                }

                // Clears only the device; the session and the host's availability are left as they
                // are.
                override fun onDisconnected(camera: CameraDevice) {
                    camera.close()
                    cameraDevice = null
                }

                override fun onError(camera: CameraDevice, error: Int) {
                    camera.close()
                    cameraDevice = null
                    mainHandler.post { host?.setIsCameraAvailable(false) }
                }
            }, backgroundHandler)
        } catch (e: SecurityException) {
            host?.setIsCameraAvailable(false)
        } catch (e: CameraAccessException) {
            host?.setIsCameraAvailable(false)
        }
    }

    /**
     * Takes the first camera with the wanted facing, else the first camera listed. For example, a
     * phone with only a back lens opens it even when useFrontCamera is true.
     */
    private fun pickCamera(manager: CameraManager): String? {
        val wanted = if (useFrontCamera) CameraCharacteristics.LENS_FACING_FRONT else CameraCharacteristics.LENS_FACING_BACK
        val ids = manager.cameraIdList
        return ids.firstOrNull { manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == wanted }
            ?: ids.firstOrNull()
    }

    /**
     * Returns silently if the texture or reader is gone. Both surfaces are registered so later
     * still requests may target the reader.
     */
    private fun createSession(camera: CameraDevice) {
        val texture = textureView.surfaceTexture ?: return
        val reader = imageReader ?: return
        val previewSurface = Surface(texture)
        @Suppress("DEPRECATION")
        camera.createCaptureSession(listOf(previewSurface, reader.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(captureSession: CameraCaptureSession) {
                // Stored only once configured, so takePicture refuses until this point.
                session = captureSession
                repeatPreview()
            }

            override fun onConfigureFailed(captureSession: CameraCaptureSession) {
                mainHandler.post { host?.setIsCameraAvailable(false) }
            }
        }, backgroundHandler)
    }

    /**
     * Needs device, session and texture; if any is missing it does nothing. Errors are swallowed.
     */
    private fun repeatPreview() {
        val camera = cameraDevice ?: return
        val captureSession = session ?: return
        val texture = textureView.surfaceTexture ?: return
        runCatching {
            val request = camera.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
                addTarget(Surface(texture))
                set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
                set(
                    CaptureRequest.FLASH_MODE,
                    if (flashState == FLASH_OFF) CameraMetadata.FLASH_MODE_OFF else CameraMetadata.FLASH_MODE_TORCH
                )
            }.build()
            captureSession.setRepeatingRequest(request, null, backgroundHandler)
        }
    }

    @Suppress("DEPRECATION")
    private fun jpegOrientation(): Int {
        val rotation = activity.windowManager.defaultDisplay.rotation
        val degrees = when (rotation) {
            Surface.ROTATION_90 -> 0
            Surface.ROTATION_180 -> 270
            Surface.ROTATION_270 -> 180
            else -> 90
        }
        return if (useFrontCamera) (360 - degrees) % 360 else degrees
    }

    /**
     * Does nothing if a thread already exists, so repeated startPreview calls reuse it.
     */
    private fun startBackgroundThread() {
        if (backgroundThread != null) return
        backgroundThread = HandlerThread("DocScannerCamera").also {
            it.start()
            backgroundHandler = Handler(it.looper)
        }
    }

    private fun stopBackgroundThread() {
        // quitSafely lets already-queued messages finish. Afterwards camera calls receive a null
        // handler.
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }

    companion object {
        const val FLASH_OFF = 0
        const val FLASH_ON = 1
        const val SCAN_FOLDER = "scan_pages"
    }
}
