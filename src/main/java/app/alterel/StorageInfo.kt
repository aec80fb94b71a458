/*
 * Reports free and total bytes of the data partition by multiplying the StatFs block size by the
 * block counts, and each call samples the filesystem again.
 */
package app.alterel

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.os.StatFs

open class StorageInfo(val context: Context) {

    val prefs: SharedPreferences = context.getPrefs()

    fun getAvailableBytes(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.blockSizeLong * stat.availableBlocksLong
    }

    fun getTotalBytes(): Long {
        val stat = StatFs(Environment.getDataDirectory().path)
        return stat.blockSizeLong * stat.blockCountLong
    }

    companion object
}
