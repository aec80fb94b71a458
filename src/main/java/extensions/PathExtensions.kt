/*
 * Splits paths on slashes. For example, "/a/b/" gives the name "b" and the parent "/a", "/a" has
 * the parent "/", and "a" has the parent "".
 */
package extensions

fun String.getFilenameFromPath(): String = trimEnd('/').substringAfterLast('/')

fun String.getParentPath(): String {
    val trimmed = trimEnd('/')
    val index = trimmed.lastIndexOf('/')
    return when {
        index > 0 -> trimmed.substring(0, index)
        index == 0 -> "/"
        else -> ""
    }
}
