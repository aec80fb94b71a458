/*
 * Base activity that applies a stored app language to the context it attaches and shows a banner
 * ad in the layout's ad_container. The language is read from one of two preference files, picked
 * by fromVideoDownloader, and is kept in cachedLanguageNote after a read that finds a value.
 * loadBannerAd either hands the container to an AdSwapController when the native ad cache is
 * enabled, or loads a plain banner. onDestroy releases whichever was created.
 */
package notesapp

import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.zenrera.notelib.R
import com.next.gen.sdk.loadAdBannerAd

import java.util.Locale

import kotlinx.coroutines.launch

open class BaseParentActivityNotes : AppCompatActivity() {
    private var mAdView: BannerAdView? = null
    var adSwapController: AdSwapController? = null
    var adContainer: FrameLayout? = null


    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(setLocale(newBase))
    }

    /**
     * Starts from an empty Configuration, so if anything in runCatching throws, the returned
     * context overrides nothing and the system locale stays in effect.
     */
    fun setLocale(context: Context): Context {
        val config = Configuration()
        runCatching {
            // A missing key yields null, which leaves the cache empty, so preferences are read
            // again on the next call; a stored empty string is cached.
            val language = cachedLanguageNote ?: run {
                if (fromVideoDownloader()) {
                    getSharedPreferenceDownloader(context, "APP_LANGAUGE").also {
                        cachedLanguageNote = it
                    }
                } else
                    getSharedPreference(context, "APP_LANGAUGE").also {
                        cachedLanguageNote = it
                    }
            }
            // In the downloader setup with the default-language flag on, an empty language returns
            // the original context rather than an empty-config copy.
            if (fromVideoDownloader() && AdsHasMap.defaultLanguageEnabled) {
                if (language.isNullOrEmpty())
                    return context
            }
            if (language.isNullOrEmpty()) {
                return context.createConfigurationContext(config)
            }
            // "pt_br" splits into language "pt" and country "BR"; a value without an underscore is
            // used as the language alone.
            val locale = if (language.contains("_")) {
                val locales = language.split("_")
                Locale(locales[0], locales[1].uppercase())
            } else {
                Locale(language)
            }
            Locale.setDefault(locale)
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            // On Android 13 and above, the locale list is also set explicitly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                config.setLocales(LocaleList(locale))
            }
        }
        return context.createConfigurationContext(config)
    }

    fun loadBannerAd(screenType: Int) {
        // Premium users get no banner, and the container is not even looked up.
        if (AdsHasMap.isPremium) return
        adContainer = findViewById(R.id.ad_container)
        lifecycleScope.launch {
            // With the native ad cache enabled, the swap controller fills the container and the
            // plain banner path is skipped.
            when(NativeAdCacheNote.instance.enabled) {
                true -> {
                    adSwapController = AdSwapController(
                        activity = this@BaseParentActivityNotes,
                        adType = screenType
                    ).also {
                        adContainer?.let(it::loadAndShowInto)
                    }
                    return@launch
                }
                false -> {}
            }
            mAdView = loadAdBannerAd(
                AdsHasMap.get(AdType.Banner) ?: "",
                screenType,
                callback = {
                }
            )
            // Errors while attaching the banner are swallowed; with no ad_container, the
            // null-checked calls simply do nothing.
            try {
                adContainer?.visibility = View.VISIBLE
                adContainer?.removeAllViews()
                adContainer?.addView(mAdView)
            } catch (_: Throwable) {
            }
        }
    }

    override fun onDestroy() {
        try {
            // The banner and the swap controller are released before super.onDestroy, and any
            // error is ignored.
            mAdView?.destroy()
            adSwapController?.destroy()
            mAdView = null
            adSwapController = null
        } catch (_: Throwable) {
        }
        super.onDestroy()
    }

    /**
     * Returns null when the key is absent, which is distinct from an empty stored value; setLocale
     * relies on this to decide whether to cache.
     */
    fun getSharedPreference(ctx: Context, settingName: String?): String? {
        val pref = ctx.getSharedPreferences("com.example.new_file_manager", 0)
        return if (pref.contains(settingName)) pref.getString(settingName, "")
        else null
    }

    /**
     * Same lookup against the other preference file, used when fromVideoDownloader is true.
     */
    fun getSharedPreferenceDownloader(ctx: Context, settingName: String?): String? {
        val pref = ctx.getSharedPreferences("com.music.rockes", 0)
        return if (pref.contains(settingName)) pref.getString(settingName, "")
        else null
    }

    fun whiteBar() {
        window.statusBarColor = ContextCompat.getColor(this, R.color.white)
        window.navigationBarColor = (ContextCompat.getColor(this, R.color.white))
    }
}
