package listeners

/** The vault screen asks its activity to add files to the folder at the given path. */
interface FolderCallback {
    fun onPathSelected(path: String) = onUploadPathSelected(path)

    fun onAddPhoto(path: String) = onUploadPathSelected(path)

    fun addFiles(path: String) = onUploadPathSelected(path)

    fun onUploadPathSelected(path: String) {}
}
