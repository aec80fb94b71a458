/*
 * Callback pairs for loading media lists, each reporting either the loaded list or that nothing
 * was found. They cover audios, videos, images, zip files and history groups, and videos reuse
 * SongData.
 */
package callbacks

import app.model2.FileData
import app.model2.HistoryMetaData
import app.model2.ImageData
import app.model2.SongData

interface ListCallback {
    fun onAudiosLoaded(dataClassList: ArrayList<SongData>)

    fun onAudiosEmpty()
}

interface LoadCallback2 {
    fun onVideosLoaded(dataClassList: ArrayList<SongData>)

    fun onVideosEmpty()
}

interface ResetCallback {
    fun onImagesLoaded(dataClassList: ArrayList<ImageData>)

    fun onImagesEmpty()
}

interface ItemsCallback {
    fun onZipsLoaded(dataClassList: ArrayList<FileData>)

    fun onZipsEmpty()
}

interface ItemSelectCallback {
    fun onHistoryLoaded(list: ArrayList<MutableList<HistoryMetaData>>)

    fun onHistoryEmpty()
}
