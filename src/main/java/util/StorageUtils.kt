/*
 * Answers storage questions through Android system services. getStorageDirectories reports its
 * result through a callback that runs before it returns.
 */
package util

import android.content.Context
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.storage.StorageManager

/** Finds the storage volumes mounted on the device, including USB (OTG) drives. */
object StorageUtils {
    /**
     * True when any USB device is attached, or when a removable volume's description mentions USB.
     */
    fun isOtgConnected(context: Context): Boolean {
        val usbManager = context.getSystemService(Context.USB_SERVICE) as? UsbManager
        if (usbManager?.deviceList?.isNotEmpty() == true) return true
        val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager ?: return false
        return storageManager.storageVolumes.any { volume ->
            volume.isRemovable && volume.getDescription(context).contains("USB", ignoreCase = true)
        }
    }

    fun getStorageDirectories(context: Context, callback: (List<String>) -> Unit) {
        val paths = LinkedHashSet<String>()
        context.getExternalFilesDirs(null).filterNotNull().forEach {
            // Cuts each app-specific folder back to its volume root. The LinkedHashSet drops
            // repeats and keeps first-seen order.
            paths.add(it.absolutePath.substringBefore("/Android/data"))
        }
        // From API 30 on, volume directories are added as well; a root already listed is not
        // repeated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val storageManager = context.getSystemService(Context.STORAGE_SERVICE) as? StorageManager
            storageManager?.storageVolumes?.forEach { volume ->
                volume.directory?.absolutePath?.let { paths.add(it) }
            }
        }
        callback(paths.toList())
    }
}
