package app.helpers

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.common_player.activity.CommonPlayerMainActivity
import com.zenrera.textrecognizer.textrec.Translation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Translates a video's subtitle text (SRT) line by line through the translation service (Translation) and hands
 * the translated subtitle to the player.
 */
object ShareHelper {
    /**
     * Translates [srtText] for the video at [index] into [target] (by default the last picked
     * language); the result is applied only if that video is still the one playing.
     */
    fun startTranslation(
        srtText: String,
        index: Int,
        activity: CommonPlayerMainActivity,
        target: String = CalculatorBinding.getString("last_selected", activity).ifEmpty { "en" }
    ) {
        activity.translatingIndex = index
        activity.lifecycleScope.launch {
            val translated = withContext(Dispatchers.IO) {
                runCatching { translate(srtText, target) }.getOrNull()
            }
            if (translated == null) {
                Toast.makeText(activity, "Translation failed", Toast.LENGTH_SHORT).show()
            } else if (activity.translatingIndex == activity.currentVideoIndex) {
                activity.onSubtitleSelectedWithPath(translated, srtText)
            }
        }
    }

    /** Sends the cue text lines (not numbers, times or blank lines) in one request and puts the answers in their place. */
    private fun translate(srtText: String, target: String): String {
        val lines = srtText.lines().toMutableList()
        val textLines = lines.indices.filter { i ->
            val line = lines[i].trim()
            line.isNotEmpty() && !line.all { it.isDigit() } && !line.contains("-->")
        }
        if (textLines.isEmpty()) return srtText
        Translation.translateAll(textLines.map { lines[it] }, target).forEachIndexed { n, translated ->
            lines[textLines[n]] = translated
        }
        return lines.joinToString("\n")
    }
}
