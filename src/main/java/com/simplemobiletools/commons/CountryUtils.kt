package com.simplemobiletools.commons

import android.content.Context
import java.util.Locale

/**
 * The languages offered in the language screen, in display order.
 */
object CountryUtils {
    private val CODES = listOf(
        "en", "ar", "es", "fr", "hi", "in", "ja", "pt", "pt_br", "th", "ko", "bn", "af", "it", "vi",
        "ur", "zh_CN", "zh_TW", "zh_hk", "ms", "mr", "hu", "nl", "pl", "ro", "sv", "tl", "tr", "cs",
        "el", "uk", "iw", "sw", "zu", "de", "fa", "ta", "te", "pa", "ml", "kn", "gu", "az", "ca",
        "da", "et", "eu", "hr", "lv", "no", "sq", "sk", "sl", "fi", "tk", "be", "bg", "sr", "tt",
        "ku", "ne", "bh", "or", "lo", "my"
    )

    @JvmStatic
    fun getCountries(context: Context?): ArrayList<Country> =
        CODES.mapTo(ArrayList(CODES.size)) { Country(it, displayName(it)) }

    /**
     * "pt_br" gives "Português (Brasil)": the language and region named in the language itself,
     * first letter capitalised. Codes Android does not know come back as given.
     */
    @JvmStatic
    fun displayName(code: String): String {
        val locale = Locale.forLanguageTag(code.replace('_', '-'))
        val name = locale.getDisplayName(locale)
        if (name.isBlank() || name.equals(code, ignoreCase = true)) return code
        return name.replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
    }
}
