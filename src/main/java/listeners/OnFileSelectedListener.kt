package listeners

import com.beldarex.hiderx.dataclass.FileDataClass

/** Events of a file list: selection, a folder opened, a file opened among the listed ones. */
interface OnFileSelectedListener {
    fun onFileSelected(fileDataClass: FileDataClass)

    fun onFileDeselected(fileDataClass: FileDataClass) = onFileRemoved(fileDataClass)

    fun onFileRemoved(fileDataClass: FileDataClass) {}

    fun onFileClicked(fileDataClass: FileDataClass) = onFolderClicked(fileDataClass)

    fun onFolderClicked(fileDataClass: FileDataClass) {}

    fun onFileOpened(files: ArrayList<FileDataClass>, position: Int) = openFile(files, position)

    fun openFile(fileDataClass: ArrayList<FileDataClass>, position: Int) {}
}
