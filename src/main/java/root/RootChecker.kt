package root

import java.io.File

/** Tells whether the device is rooted, by looking for an su binary in the usual places. */
object RootChecker {
    private val suPaths = arrayOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
        "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su",
        "/su/bin/su", "/system/app/Superuser.apk"
    )

    fun isRootAvailable(): Boolean = suPaths.any { File(it).exists() }
}
