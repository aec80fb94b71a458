package com.example.resources

/**
 * The playlist handed to the video player, and the mode it was opened in: [flag] is set by
 * the screens that open the player from the private vault and cleared by every other caller.
 */
object VideoDataHolder {
    @JvmStatic
    var urls: List<String?>? = null

    private var vaultMode = false

    var flag: Boolean
        @JvmName("flagValue") get() = vaultMode
        @JvmName("updateFlag") set(value) {
            vaultMode = value
        }

    @JvmStatic
    var isCameraSource: Boolean = false

    private var fullVideoControllers = false
    private var shortenTitle = false

    var mflag: Boolean
        get() = vaultMode
        set(value) {
            vaultMode = value
        }

    @JvmStatic
    fun getVideoList(): List<String?>? = urls

    @JvmStatic
    fun setVideoList(list: List<String?>?) {
        urls = list
    }

    @JvmStatic
    fun setVideoPathList(list: List<String?>?) = setVideoList(list)

    @JvmStatic
    fun setSelectedSource(list: List<String?>?) = setVideoList(list)

    @JvmStatic
    fun setFlag(value: Boolean) {
        vaultMode = value
    }

    @JvmStatic
    fun setValue(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setVideoFlag(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setPlayerFlag(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setPlaybackFlag(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setStreamMode(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setIsStreaming(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setIsLocalFile(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setExternalSource(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setPause(value: Boolean) = setFlag(value)

    @JvmStatic
    fun setFullVideoControllers(value: Boolean) {
        fullVideoControllers = value
    }

    @JvmStatic
    fun hasFullVideoControllers(): Boolean = fullVideoControllers

    @JvmStatic
    fun setShortenTitle(value: Boolean) {
        shortenTitle = value
    }

    @JvmStatic
    fun getShortenTitle(): Boolean = shortenTitle
}
