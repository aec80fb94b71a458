/*
 * Holds one cloud file's metadata; modified time and thumbnail link are optional.
 */
package cloudstorage.ui

data class CloudFile(
    val id: String,
    val folder: String,
    val name: String,
    val sizeBytes: Long,
    val mimeType: String,
    val modifiedTimeMillis: Long? = null,
    val thumbnailLink: String? = null,
)
