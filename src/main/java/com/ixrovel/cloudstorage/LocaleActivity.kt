/*
 * Base activity that applies a stored app language by wrapping each base context it attaches in
 * one configured for that locale. The language is read from shared preferences into a volatile
 * cache in the companion, and setLanguage can overwrite that cache in memory without writing it
 * back.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.appcompat.app.AppCompatActivity
import java.util.Locale

abstract class LocaleActivity : AppCompatActivity() {

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(wrapContext(newBase))
    }

    fun wrapContext(context: Context): Context {
        val language = getLanguage(context)
        // An empty language leaves the context, and so the system locale, untouched.
        if (language.isEmpty()) return context

        return try {
            val locale = parseLocale(language)
            // This also changes the process-wide default locale, not just the returned context;
            // any failure falls back to the unwrapped context.
            Locale.setDefault(locale)
            context.createConfigurationContext(
                Configuration().apply {
                    setLocale(locale)
                    setLayoutDirection(locale)
                    setLocales(LocaleList(locale))
                }
            )
        } catch (_: Throwable) {
            context
        }
    }

    fun parseLocale(language: String): Locale {
        // Underscore forms such as pt_BR become the tag pt-BR, which parses to language pt and
        // region BR.
        val normalizedLanguage = language.replace('_', '-')
        val parsedLocale = Locale.forLanguageTag(normalizedLanguage)

        return if (parsedLocale.language.isNotEmpty()) {
            parsedLocale
        } else {
            // Fall back to the bare language part when the tag cannot be parsed
            Locale(language.substringBefore('_'))
        }
    }

    companion object LanguageHelper {
        private const val APP_SP_NAME = "com.example.new_file_manager"
        private const val LANGUAGE_KEY = "APP_LANGAUGE"
        private val lock = Any()

        @Volatile
        private var cachedLanguage: String? = null

        private fun getLanguage(context: Context): String {
            // A cached empty string is returned as is, so preferences are not reread until
            // loadLanguage is called again.
            cachedLanguage?.let { return it }
            loadLanguage(context)
            return cachedLanguage.orEmpty()
        }

        fun loadLanguage(context: Context) {
            synchronized(lock) {
                cachedLanguage = runCatching {
                    context.applicationContext
                        .getSharedPreferences(APP_SP_NAME, Context.MODE_PRIVATE)
                        .getString(LANGUAGE_KEY, null)
                        ?.trim()
                        .orEmpty()
                }.getOrDefault("")
            }
        }

        fun setLanguage(language: String?) {
            cachedLanguage = language.orEmpty().trim()
        }
    }
}
