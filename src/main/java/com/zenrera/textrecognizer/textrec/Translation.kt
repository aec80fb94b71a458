/*
 * Translates text through an HTTP JSON service. translateAll builds a POST request with the key
 * and the format as query parameters and the texts as a JSON body. It runs the request
 * synchronously on one lazily built OkHttp client and turns the reply into one string per input.
 * translateText wraps that call for coroutines: the blocking work runs on the IO dispatcher and
 * the TextRecResult is delivered on the main dispatcher. translateUrl is read on every call, so a
 * change only affects requests made after it.
 */
package com.zenrera.textrecognizer.textrec

import com.google.gson.Gson
import com.zenrera.textrecognizer.AdType
import com.zenrera.textrecognizer.AdsHasMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.concurrent.TimeUnit

object Translation {

    private const val TRANSLATE_URL = "https://translation.googleapis.com/language/translate/v2"

    /** The translation endpoint; a setting, so a run can point it at another server. */
    @JvmStatic
    var translateUrl: String = TRANSLATE_URL

    /**
     * Language code to display name. The order is the order of the language list, and dialogs
     * refer to a language by its index in it.
     */
    val languageMap: Map<String, String> = linkedMapOf(
        "af" to "Afrikaans",
        "sq" to "Albanian",
        "ar" to "Arabic",
        "hy" to "Armenian",
        "az" to "Azerbaijani",
        "eu" to "Basque",
        "be" to "Belarusian",
        "bn" to "Bengali",
        "bs" to "Bosnian",
        "bg" to "Bulgarian",
        "ca" to "Catalan",
        "zh-CN" to "Chinese (Simplified)",
        "zh-TW" to "Chinese (Traditional)",
        "hr" to "Croatian",
        "cs" to "Czech",
        "da" to "Danish",
        "nl" to "Dutch",
        "en" to "English",
        "eo" to "Esperanto",
        "et" to "Estonian",
        "fil" to "Filipino",
        "fi" to "Finnish",
        "fr" to "French",
        "gl" to "Galician",
        "ka" to "Georgian",
        "de" to "German",
        "el" to "Greek",
        "gu" to "Gujarati",
        "ht" to "Haitian Creole",
        "iw" to "Hebrew",
        "hi" to "Hindi",
        "hu" to "Hungarian",
        "is" to "Icelandic",
        "id" to "Indonesian",
        "ga" to "Irish",
        "it" to "Italian",
        "ja" to "Japanese",
        "kn" to "Kannada",
        "kk" to "Kazakh",
        "km" to "Khmer",
        "ko" to "Korean",
        "lo" to "Lao",
        "lv" to "Latvian",
        "lt" to "Lithuanian",
        "mk" to "Macedonian",
        "ms" to "Malay",
        "ml" to "Malayalam",
        "mt" to "Maltese",
        "mr" to "Marathi",
        "mn" to "Mongolian",
        "my" to "Myanmar (Burmese)",
        "ne" to "Nepali",
        "no" to "Norwegian",
        "fa" to "Persian",
        "pl" to "Polish",
        "pt" to "Portuguese",
        "pa" to "Punjabi",
        "ro" to "Romanian",
        "ru" to "Russian",
        "sr" to "Serbian",
        "si" to "Sinhala",
        "sk" to "Slovak",
        "sl" to "Slovenian",
        "es" to "Spanish",
        "sw" to "Swahili",
        "sv" to "Swedish",
        "ta" to "Tamil",
        "te" to "Telugu",
        "th" to "Thai",
        "tr" to "Turkish",
        "uk" to "Ukrainian",
        "ur" to "Urdu",
        "uz" to "Uzbek",
        "vi" to "Vietnamese",
        "cy" to "Welsh",
        "zu" to "Zulu"
    )

    /**
     * Built on first use and shared by every call. A connect taking over 20 s or a read taking
     * over 30 s makes execute throw, which translateText reports as OnFailure.
     */
    private val client by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
    }
    /**
     * A single Gson instance, created on first use, serializes every request and parses every
     * reply.
     */
    private val gson by lazy { Gson() }

    /**
     * Sends [texts] to the translation service in one request, with the key held in AdsHasMap under
     * [AdType.TranslateKey], and returns their translations in the same order; throws when it fails.
     */
    fun translateAll(texts: List<String>, targetLanguage: String): List<String> {
        val key = AdsHasMap[AdType.TranslateKey].orEmpty()
        // toHttpUrl throws IllegalArgumentException for a malformed translateUrl, before any
        // network work starts.
        val url = translateUrl.toHttpUrl().newBuilder()
            .addQueryParameter("key", key)
            .addQueryParameter("format", "text")
            .build()
        val body = gson.toJson(TranslateRequest(texts, targetLanguage))
            .toRequestBody("application/json; charset=utf-8".toMediaType())
        // use closes the response on every path, including when a check below throws.
        client.newCall(Request.Builder().url(url).post(body).build()).execute().use { response ->
            val json = response.body?.string()
            // The body is read once. A non-2xx reply or an empty body throws
            // IllegalStateException; for example, a 403 gives the message "Translation failed
            // (403)".
            check(response.isSuccessful && !json.isNullOrEmpty()) { "Translation failed (${response.code})" }
            // The safe calls turn a JSON null, a missing data field or a missing translations
            // field into null, which the next check rejects.
            val translations = gson.fromJson(json, TranslateResponse::class.java)?.data?.translations
            // Fewer results than inputs is a failure. With more results, only the first texts.size
            // are kept, so 3 texts against 4 entries return the first 3.
            check(translations != null && translations.size >= texts.size) { "Translation failed" }
            return translations.take(texts.size).map { it.translatedText }
        }
    }

    /**
     * Sends [text] to the translation service (translateAll). The callback gets OnSuccess with the
     * translated text, or OnFailure.
     */
    suspend fun translateText(
        text: String,
        targetLanguage: String,
        callback: (TextRecognitionHelper.TextRecResult) -> Unit
    ) {
        // execute blocks the thread, so it runs on the IO dispatcher.
        val result = withContext(Dispatchers.IO) {
            try {
                // first() cannot fail here, because the check in translateAll guarantees at least
                // one result for the one text sent.
                TextRecognitionHelper.TextRecResult.OnSuccess(translateAll(listOf(text), targetLanguage).first())
            } catch (e: Throwable) {
                // Catching Throwable turns any error, including the check messages above, into
                // OnFailure.
                TextRecognitionHelper.TextRecResult.OnFailure(e.message ?: "Translation failed")
            }
        }
        // The callback runs on the main thread, so it may update views directly.
        withContext(Dispatchers.Main) { callback(result) }
    }
}
