package fileutils

import android.content.Context
import java.io.File

/** True when a file or folder stands at this path on the device's storage. */
fun Context.doesFilePathExist(path: String): Boolean = path.isNotEmpty() && File(path).exists()
