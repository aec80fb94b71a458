/*
 * Checks through ContextCompat whether the app holds a given runtime permission.
 */
package app.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

object ContextInflater {
    /**
     * Returns true only for PERMISSION_GRANTED and can be called statically from Java.
     */
    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
