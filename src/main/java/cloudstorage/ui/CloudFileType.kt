/*
 * Kind of entry in a cloud listing: a folder or a file.
 */
package cloudstorage.ui

enum class CloudFileType {
    FOLDER,
    FILE,
}
