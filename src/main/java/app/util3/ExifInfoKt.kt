/*
 * Turns an image's EXIF tags into display strings: camera make and model, the date taken in the
 * device's date and time format, and one line of shooting details. Missing tags give empty strings
 * or are left out.
 */
package app.util3

import android.content.Context
import android.media.ExifInterface
import android.text.format.DateFormat
import java.util.Date
import java.text.SimpleDateFormat
import java.util.Locale

fun ExifInterface.getMakeModel(): String {
    val make = getAttribute(ExifInterface.TAG_MAKE)
    // Model is shown only when make is present; make "Canon" with no model gives "Canon".
    return if (!make.isNullOrEmpty()) {
        "$make ${getAttribute(ExifInterface.TAG_MODEL) ?: ""}".trim()
    } else ""
}

/**
 * @return Date and time the picture was taken, formatted for display, or an empty string.
 */
fun ExifInterface.getDateTaken(context: Context): String {
    // Prefers the original capture time and falls back to TAG_DATETIME.
    val dateTakenString = getAttribute(ExifInterface.TAG_DATETIME_ORIGINAL) ?: getAttribute(ExifInterface.TAG_DATETIME)
    if (!dateTakenString.isNullOrEmpty()) {
        try {
            // Uses the EXIF colon-separated layout with an English locale; kk is hour 1-24. Parse
            // failures fall through to an empty string.
            val formatter0 = SimpleDateFormat("yyyy:MM:dd kk:mm:ss", Locale.ENGLISH)
            val dateParsed = formatter0.parse(dateTakenString)
            return dateParsed.time.formatDate(context).trim()
        } catch (e0: Exception) {}
    }
    return ""
}

/**
 * @return Shooting details formatted like F/1.8  2.8mm  1/400s  ISO-50.
 */
fun ExifInterface.getShootingInfo(): String {
    var shootingInfo = ""
    run {
        val fNumber = getAttribute(ExifInterface.TAG_F_NUMBER)
        if (!fNumber.isNullOrEmpty()) {
            // Trailing zeros and a bare dot are dropped: "2.80" becomes "F/2.8", and "2.0" becomes
            // "F/2".
            shootingInfo = "F/${fNumber.trimEnd('0').trimEnd('.')}  "
        }
    }
    run {
        // convert given 28/10 format string to human legible format like 2.8mm
        val focalLength = getAttribute(ExifInterface.TAG_FOCAL_LENGTH)
        if (!focalLength.isNullOrEmpty()) {
            // A rational "28/10" gives 2.8, printed as a Double.
            val fl = focalLength.split('/')
                .let { it[0].toDouble() / it[1].toDouble() }
            shootingInfo += "${fl}mm  "
        }
    }
    run {
        // show the exposure time like 1/400s (< 1sec)
        // and 2s ( > 1sec).
        val exposureTimeS = getAttribute(ExifInterface.TAG_EXPOSURE_TIME)
        if (!exposureTimeS.isNullOrEmpty()) {
            val exposureTimeF = exposureTimeS.toFloat()
            // 0.0025 gives 1/400s; 2.0 gives 2.0s, since the Float keeps its decimal.
            shootingInfo += if (exposureTimeF > 1) "${exposureTimeF}s  "
            else "1/${Math.round(1 / exposureTimeF)}s  "
        }
    }
    run {
        val isoSpeed = getAttribute(ExifInterface.TAG_ISO_SPEED_RATINGS)
        if (!isoSpeed.isNullOrEmpty()) {
            shootingInfo += "ISO-$isoSpeed"
        }
    }
    return shootingInfo.trim()
}

private fun Long.formatDate(context: Context): String {
    val date = Date(this)
    return "${DateFormat.getDateFormat(context).format(date)} ${DateFormat.getTimeFormat(context).format(date)}"
}
