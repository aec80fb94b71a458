/*
 * A plain-function form of File.getChildrenCount, with the same result.
 */
package extensions

import java.io.File

fun getChildrenCount(file: File, countHidden: Boolean): Int = file.getChildrenCount(countHidden)
