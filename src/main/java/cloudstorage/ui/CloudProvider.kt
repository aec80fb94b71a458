/*
 * Cloud storage services the UI can name; only Google Drive is listed.
 */
package cloudstorage.ui

enum class CloudProvider {
    GOOGLE_DRIVE,
}
