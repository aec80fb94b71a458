package appdata

/** Holds the last file list a screen loaded, so that it can be shown again without a new scan. */
class FileDataCache private constructor() {
    @Volatile
    private var data: Any? = null

    fun getData(): Any? = data

    fun setData(value: Any?) {
        data = value
    }

    companion object {
        private val instance = FileDataCache()

        @JvmStatic
        fun getInstance(): FileDataCache = instance
    }
}
