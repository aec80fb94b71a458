package extensions

import java.io.File

/** The number of entries directly inside this folder, leaving out dot-files unless [countHidden]. */
fun File.getChildrenCount(countHidden: Boolean): Int {
    val names = list() ?: return 0
    return if (countHidden) names.size else names.count { !it.startsWith(".") }
}
