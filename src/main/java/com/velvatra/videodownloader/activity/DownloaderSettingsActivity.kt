/*
 * Hosts a preference screen whose three clear actions, for cookies, browser history and cache, are
 * wired in onCreatePreferences through registerClickListner. onCreate inflates the binding, turns
 * on isShowMediumRectangle and requests a banner ad, then swaps SettingsFragment into the content
 * container. Leaving through the system back action turns the flag off again. Cookies and history
 * both open a confirmation bottom sheet that differs only in its boolean argument, while the cache
 * is cleared at once without asking.
 */
package com.velvatra.videodownloader.activity

import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.fragment.app.FragmentActivity
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat

import com.velvatra.videodownloader.BaseParentActivityVideoDownloader
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.databinding.DownloaderSettingActivityBinding
import com.velvatra.videodownloader.utils.Utils

class DownloaderSettingsActivity : BaseParentActivityVideoDownloader() {
    private lateinit var binding: DownloaderSettingActivityBinding

    override fun onBackPressed() {
        super.onBackPressed()
        isShowMediumRectangle = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = DownloaderSettingActivityBinding.inflate(layoutInflater)
        binding = inflate
        setContentView(inflate.root)

        isShowMediumRectangle = true
        loadBannerAd(16)

        // Calls the parent's onBackPressed directly instead of this class's override, so leaving
        // by this image leaves isShowMediumRectangle true.
        binding.imgBackSettings.setOnClickListener {
            super.onBackPressed()
        }

        val fragmentManager = supportFragmentManager
        // commitAllowingStateLoss does not throw when the activity state has already been saved,
        // though the fragment swap can then be lost on restore.
        fragmentManager.beginTransaction().replace(R.id.content, SettingsFragment()).commitAllowingStateLoss()

        supportActionBar?.setTitle(com.example.resources.R.string.t)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    class SettingsFragment : PreferenceFragmentCompat() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setHasOptionsMenu(true)
        }

        override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
            setPreferencesFromResource(R.xml.downloader_setting_preference, rootKey)
            // A key missing from the preference XML gives null here, and that preference then
            // keeps its default click behaviour.
            val clearCachePreference = findPreference<Preference>(getString(R.string.clear_cache_key))
            if (clearCachePreference != null) {
                registerClickListner(clearCachePreference, activity)
            }
            val clearClickListener = findPreference<Preference>(getString(R.string.clear_browser_history_key))
            if (clearClickListener != null) {
                registerClickListner(clearClickListener, activity)
            }
            val clearCookiePreference = findPreference<Preference>(getString(R.string.clear_cookies_key))
            if (clearCookiePreference != null) {
                registerClickListner(clearCookiePreference, activity)
            }
        }

        override fun setDivider(divider: Drawable?) {
            super.setDivider(divider)
        }


    }

    companion object {
        /**
         * Each preference key is compared case-insensitively with the three key strings in
         * separate if tests, so a key matching none is left untouched. Each listener returns true,
         * which marks the click as handled. A null activity, as when the fragment is detached,
         * registers nothing.
         */
        private fun registerClickListner(
            preference: Preference,
            activity: FragmentActivity?
        ) {
            if (activity != null) {
                if (preference.key.equals(activity.getString(R.string.clear_cookies_key), true)) {
                    preference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {

                            Utils.showDialogConfirmBottomSheet(activity, false, R.id.parent_layout)
                            true
                        }
                }
                if (preference.key.equals(
                        activity.getString(R.string.clear_browser_history_key),
                        true
                    )
                ) {
                    preference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {

                            Utils.showDialogConfirmBottomSheet(activity, true, R.id.parent_layout)
                            true
                        }
                }
                if (preference.key.equals(activity.getString(R.string.clear_cache_key), true)) {
                    preference.onPreferenceClickListener =
                        Preference.OnPreferenceClickListener {
                            Utils.clearCache(activity, R.id.parent_layout)
                            true
                        }
                }
            }
        }
    }
}
