package verifiers

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the device has any camera to scan with.
 */
open class CameraPresenceVerifier(private val context: Context) {
    open fun isCameraPresent(): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
}
