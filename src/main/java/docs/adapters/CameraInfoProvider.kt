/*
 * Reports fixed front and back camera ids and asks the system camera service how many cameras the
 * device has.
 */
package docs.adapters

import android.content.Context
import android.hardware.camera2.CameraManager

class CameraInfoProvider(private val context: Context) {

    val frontCameraId: Int get() {
        return 1
    }

    val backCameraId: Int get() {
        return 0
    }

    /**
     * Null when the camera service lookup, the cast or the id listing throws.
     */
    val cameraCount: Int? get() {
        return try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            cameraManager.cameraIdList.size
        } catch (e: Exception) {
            null
        }
    }
}
