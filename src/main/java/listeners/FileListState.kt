package listeners

import com.beldarex.hiderx.database.HiddenFiles

/**
 * Events of a hidden-videos list. The adapter calls the `on…` methods; a screen overrides the
 * ones it handles (selection, opening a folder, playing the videos from a position).
 */
interface FileListState {
    fun onVideoSelected(video: HiddenFiles) = selectVideo(video)

    fun selectVideo(video: HiddenFiles) {}

    fun onVideoDeselected(video: HiddenFiles) = deselectVideo(video)

    fun deselectVideo(video: HiddenFiles) {}

    /** A folder row was tapped. */
    fun onVideoClicked(video: HiddenFiles) {
        onVideoFolderClicked(video)
        onVideoActionChanged(video)
    }

    fun onVideoFolderClicked(video: HiddenFiles) {}

    fun onVideoActionChanged(video: HiddenFiles) {}

    /** A video was tapped: [videos] are the files of the list, [position] the tapped one among them. */
    fun onRangeSelected(videos: List<HiddenFiles>, position: Int) {
        playVideos(videos, position)
        onVideosShareRequested(videos, position)
    }

    fun playVideos(videos: List<HiddenFiles>, position: Int) {}

    fun onVideosShareRequested(videos: List<HiddenFiles>, position: Int) {}

    /** Grid span of the item at [position]. */
    fun getSpanSize(position: Int): Int = 1
}
