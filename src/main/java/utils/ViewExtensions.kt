package utils

import android.view.View
import java.io.File

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

/** True for files a share target cannot preview as media or text, judged by the extension. */
fun isBinaryFile(path: String?): Boolean {
    val ext = File(path ?: return false).extension.lowercase()
    return ext in BINARY_EXTENSIONS
}

/** True for an Android package (.apk, .apks, .xapk), which is shared as a plain binary. */
fun isPackageFile(path: String?): Boolean {
    val ext = File(path ?: return false).extension.lowercase()
    return ext == "apk" || ext == "apks" || ext == "xapk"
}

private val BINARY_EXTENSIONS = setOf(
    "apk", "apks", "xapk", "bin", "exe", "dll", "so", "dex", "jar", "zip", "rar", "7z", "tar",
    "gz", "obb", "iso", "img", "dat", "db"
)
