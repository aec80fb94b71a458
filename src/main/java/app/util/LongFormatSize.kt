package app.util

import com.simplemobiletools.commons.StorageSizeHelper

/** A byte count as a readable size, such as "1.5 MB". */
fun Long.formatSize(): String = StorageSizeHelper.formatSize(this)
