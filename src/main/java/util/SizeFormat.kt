package util

import helpers.DisplayFormat

/** This byte count as a short size text, e.g. 1536 gives "1.5 KB". */
fun Long.formatSize(): String = DisplayFormat.formatSize(this)
