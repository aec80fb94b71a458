/*
 * A null folder is ignored, and any other goes to onFolderOpened, which does nothing by default.
 */
package listeners

import com.beldarex.hiderx.dataclass.FileDataClass

interface OnFolderClickListener {
    fun onFolderClicked(folder: FileDataClass?) {
        if (folder != null) onFolderOpened(folder)
    }

    fun onFolderOpened(file: FileDataClass) {}
}
