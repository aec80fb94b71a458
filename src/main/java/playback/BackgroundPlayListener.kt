package playback

import com.velvodor.fenster.model.VideoFileInfo

/** Receives the state changes of the background player service. */
interface BackgroundPlayListener {
    fun onPlayVideo()
    fun onPauseVideo()
    fun onVideoChanged(videoItem: VideoFileInfo?, isLastVideo: Boolean)
    fun onDestroyBackgroundService()
    fun updateVideoTuple()
}
