package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The name a new document gets when the user gives none: "Doc_<date>_<time>".
 */
fun defaultFileName(timeMillis: Long = System.currentTimeMillis()): String =
    "Doc_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date(timeMillis))
