package listeners

import com.beldarex.hiderx.database.HiddenFiles
import com.beldarex.hiderx.dataclass.FileDataClass

/** A page of the viewer removed its file (unhidden or deleted), so the pager drops the page. */
interface FileRemovalListener {
    fun onHiddenFileRemoved(hiddenFile: HiddenFiles)

    fun onFileDataRemoved(fileData: FileDataClass)
}
