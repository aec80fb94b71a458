package timeformat

import java.util.Locale

/**
 * Player time labels: "m:ss" under an hour, "h:mm:ss" from an hour on. Negative values show as 0.
 */
object DurationFormatter {
    @JvmStatic
    fun formatTime(timeMs: Long): String {
        val totalSeconds = timeMs.coerceAtLeast(0L) / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) {
            String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format(Locale.getDefault(), "%d:%02d", minutes, seconds)
        }
    }

    @JvmStatic
    fun formatDuration(timeMs: Int): String = formatTime(timeMs.toLong())

    @JvmStatic
    fun formatDuration(timeMs: Long): String = formatTime(timeMs)
}
