package listeners

import com.beldarex.hiderx.database.HiddenFiles

/** Requests from the hidden camera folder's pages: add photos or videos to a folder, open files. */
interface OnUploadClickListener {
    fun onPhotoUpload(path: String) = onUploadPhotosClick(path)

    fun onUploadPhotosClick(path: String) {}

    fun onVideoUpload(path: String) = onUploadVideosClick(path)

    fun onUploadVideosClick(path: String) {}

    fun onShareFiles(files: List<HiddenFiles>, position: Int) = onHiddenFileClick(files, position)

    fun onHiddenFileClick(hiddenFiles: List<HiddenFiles>, position: Int) {}
}
