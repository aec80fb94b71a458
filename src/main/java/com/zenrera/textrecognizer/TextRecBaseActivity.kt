/*
 * Base activity that applies the saved app language to each subclass's context and shows a banner,
 * either through AdSwapController or a directly loaded banner view, releasing both in onDestroy.
 * The language is read from shared preferences and then cached in cachedLanguageTextRec.
 */
package com.zenrera.textrecognizer

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.banner.AdView as BannerAdView
import com.zenrera.textrecognizer.theme.cachedLanguageTextRec
import com.next.gen.sdk.loadAdBannerAd
import kotlinx.coroutines.launch
import java.util.Locale

open class TextRecBaseActivity : AppCompatActivity() {

    private var mAdView: BannerAdView? = null
    var adSwapController: AdSwapController? = null
    var adContainer: FrameLayout? = null

    // Applies the selected app language

    override fun attachBaseContext(newBase: Context) {
        // Wrapping newBase before super receives it makes this activity's resources and layout
        // direction follow the chosen locale.
        super.attachBaseContext(setLocale(newBase))
    }

    fun setLocale(context: Context): Context {
        val config = Configuration()
        try {
            // Preferences are read only while the cache is null; a missing key leaves it null, so
            // the read repeats on the next call.
            if (cachedLanguageTextRec == null) {
                cachedLanguageTextRec = getSharedPreference(context, "APP_LANGAUGE")
            }
            val language = cachedLanguageTextRec
            // With no saved language, an empty Configuration overrides nothing and the system
            // locale stays in effect.
            if (language.isNullOrEmpty()) {
                return context.createConfigurationContext(config)
            }
            // For example "pt_br" becomes Locale("pt", "BR"), while "fr" with no underscore
            // becomes Locale("fr").
            val locale = if (language.contains("_")) {
                val parts = language.split("_")
                Locale(parts[0], parts[1].uppercase())
            } else {
                Locale(language)
            }
            // This changes the process-wide default locale, not just this context.
            Locale.setDefault(locale)
            config.setLocale(locale)
            config.setLayoutDirection(locale)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                config.setLocales(LocaleList(locale))
            }
        } catch (_: Throwable) { }
        return context.createConfigurationContext(config)
    }

    fun getSharedPreference(
        ctx: Context,
        PREF_NAME: String?
    ): String? {

        val preferences: SharedPreferences =
            ctx.getSharedPreferences("com.example.new_file_manager", Context.MODE_PRIVATE)
        // Checking contains first lets callers tell a missing key, returned as null, from a stored
        // value.
        return if (preferences.contains(PREF_NAME)) {
            preferences.getString(PREF_NAME, "")
        } else {
            null
        }
    }


    //For Banner Ad----------------------------------------------

    fun loadBannerAd(screenType: Int) {
        // Premium users get no banner and adContainer stays unset.
        if (AdsHasMap.isPremium()) return
        adContainer = findViewById(R.id.ad_container)
        lifecycleScope.launch {
            // The check runs inside lifecycleScope, so the work is cancelled if the activity is
            // destroyed first.
            if (NativeAdCacheText.getInstance().enabled) {
                val controller = AdSwapController(this@TextRecBaseActivity, screenType = screenType)
                adContainer?.let { controller.loadAndShowInto(it) }
                adSwapController = controller
            } else {
                val bannerAdId = AdsHasMap.get(AdType.Banner) ?: ""
                mAdView = loadAdBannerAd(
                    this@TextRecBaseActivity,
                    bannerAdId,
                    adSize = screenType,
                    onResult = { })

                adContainer?.visibility = View.VISIBLE
                // Clearing first keeps repeated calls from stacking banners in the container.
                adContainer?.removeAllViews()
                adContainer?.addView(mAdView)
            }
        }
    }

    override fun onDestroy() {
        // Both ads are destroyed and their references dropped before super; any error is swallowed
        // so super.onDestroy still runs.
        try { mAdView?.destroy(); adSwapController?.destroy(); mAdView = null; adSwapController = null } catch (_: Throwable) {}
        super.onDestroy()
    }
}
