package com.simplemobiletools.commons

object FileSizeFormatter {
    /**
     * 1536 gives "1.5 KB"; zero and negative sizes give "0 B".
     */
    @JvmStatic
    fun formatSize(bytes: Long): String = StorageSizeHelper.formatSize(bytes)
}
