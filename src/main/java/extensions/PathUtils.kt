/*
 * Plain-function forms of the path extensions; they give the same results.
 */
package extensions

fun getFilename(path: String): String = path.getFilenameFromPath()

fun getParentPath(path: String): String = path.getParentPath()
