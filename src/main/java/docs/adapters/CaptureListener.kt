package docs.adapters

interface CaptureListener {
    fun onPhotoDeleted(name: String)

    fun onImageClick(path: String) {
        onPhotoDeleted(path)
    }
}
