package app.util3

import com.simplemobiletools.commons.StorageSizeHelper

object FileFormatter {
    /** A byte count as a readable size, such as "1.5 MB". */
    fun formatFileSize(bytes: Long): String = StorageSizeHelper.formatSize(bytes)
}
