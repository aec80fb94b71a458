/*
 * Mutable record of a moved path, its original path and move time.
 */
package app.core

data class TrashDatabase(
    var movedPath: String,
    val originalPath: String? = "",
    var movedTime: Long = 0,
    var field1: String = "",
    var field2: String = "",
    var field3: String = ""
)
