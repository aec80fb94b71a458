package util

import android.content.Context
import extensions.getMimeType
import utils.hasSdCard
import java.io.File

/** Whether a removable SD card is mounted. */
fun Context.isSdCardMounted(): Boolean = hasSdCard(this)

/** The MIME type for this file's extension, or an empty string when it is unknown. */
fun File.getMimeType(): String = path.getMimeType()
