package listeners

import com.beldarex.hiderx.database.HiddenFiles

/**
 * Events of a hidden-photos list. The adapter calls [onItemSelected], [onItemDeselected],
 * [onItemClicked] (a folder) and [onPreview] (a photo, with the photos of the list).
 */
interface ImageSelectionListener {
    fun onItemSelected(photo: HiddenFiles) = onPhotoSelected(photo)

    fun onPhotoSelected(photo: HiddenFiles) {}

    fun onItemDeselected(photo: HiddenFiles) = onPhotoDeselected(photo)

    fun onPhotoDeselected(photo: HiddenFiles) {}

    fun onItemClicked(photo: HiddenFiles) {
        onImageFolderClicked(photo)
        onPhotoActionChanged(photo)
    }

    fun onImageFolderClicked(photo: HiddenFiles) {}

    fun onPhotoActionChanged(photo: HiddenFiles) {}

    fun onPreview(photos: List<HiddenFiles>, position: Int) {
        onPhotoClicked(photos, position)
        onItemClicked(photos, position)
    }

    fun onPhotoClicked(photos: List<HiddenFiles>, position: Int) {}

    fun onItemClicked(listOfFiles: List<HiddenFiles>, position: Int) {}

    fun onPhotosShareRequested(photos: List<HiddenFiles>, position: Int) {}
}
