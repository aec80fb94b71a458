package app.helpers

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.example.common_player.activity.CommonPlayerMainActivity
import com.example.common_player.subtitle_translation.TranslateRequest
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zenrera.textrecognizer.AdType
import com.zenrera.textrecognizer.AdsHasMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Translates a video's subtitle text (SRT) line by line through the translation service and hands
 * the translated subtitle to the player.
 */
object ShareHelper {
    private const val TRANSLATE_URL = "https://translation.googleapis.com/language/translate/v2"

    /** The translation endpoint; a setting, so a run can point it at another server. */
    @JvmStatic
    var translateUrl: String = TRANSLATE_URL

    private val client by lazy { OkHttpClient() }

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
        val url = translateUrl.toHttpUrl().newBuilder()
            .addQueryParameter("key", AdsHasMap[AdType.TranslateKey].orEmpty())
            .addQueryParameter("format", "text")
            .build()
        val body = Gson().toJson(TranslateRequest(textLines.map { lines[it] }, target))
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            check(response.isSuccessful) { "Translation failed (${response.code})" }
            val translations = JsonParser.parseString(response.body!!.string()).asJsonObject
                .getAsJsonObject("data").getAsJsonArray("translations")
            textLines.forEachIndexed { n, i ->
                lines[i] = translations[n].asJsonObject.get("translatedText").asString
            }
        }
        return lines.joinToString("\n")
    }
}
