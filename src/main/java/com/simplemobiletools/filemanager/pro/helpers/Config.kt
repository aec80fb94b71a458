/*
 * Keeps the file manager's settings in one private SharedPreferences file. Each property reads a
 * single key, with a default when the key is absent, and writes it back with apply(), which
 * updates the in-memory values at once and saves to disk in the background. Path setters strip
 * trailing slashes before saving. Folder sortings live under keys that folderKey builds from the
 * path, and every lookup falls back to the general sorting, so reads work before anything has been
 * saved.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import android.text.format.DateUtils

/**
 * The file manager's own settings. Folder sortings are kept per folder path; a blank or null path
 * stands for the sorting used everywhere no folder sorting was saved.
 */
class Config(context: Context) {
    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var showHidden: Boolean
        get() = prefs.getBoolean(SHOW_HIDDEN, false)
        set(value) {
            prefs.edit().putBoolean(SHOW_HIDDEN, value).apply()
            // Turning hidden files on also stamps the time for wasHiddenShownBeforeToday. Turning
            // them off leaves the old stamp in place, which that check ignores because it also
            // requires showHidden.
            if (value) prefs.edit().putLong(SHOW_HIDDEN_SINCE, System.currentTimeMillis()).apply()
        }

    var temporarilyShowHidden: Boolean
        get() = prefs.getBoolean(TEMPORARILY_SHOW_HIDDEN, false)
        set(value) = prefs.edit().putBoolean(TEMPORARILY_SHOW_HIDDEN, value).apply()

    val shouldShowHidden: Boolean get() = showHidden || temporarilyShowHidden

    /**
     * With no saved path this returns the device's external storage root without its trailing
     * slash, worked out on every read and never stored.
     */
    var internalStoragePath: String
        get() = prefs.getString(INTERNAL_STORAGE_PATH, null)
            ?: Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
        set(value) = prefs.edit().putString(INTERNAL_STORAGE_PATH, value.trimEnd('/')).apply()

    /**
     * Falls back to internalStoragePath, so an unset home follows any later change to that path.
     */
    var homeFolder: String
        get() = prefs.getString(HOME_FOLDER, null) ?: internalStoragePath
        set(value) = prefs.edit().putString(HOME_FOLDER, value.trimEnd('/')).apply()

    var sdCardPath: String
        get() = prefs.getString(SD_CARD_PATH, "") ?: ""
        set(value) = prefs.edit().putString(SD_CARD_PATH, value.trimEnd('/')).apply()

    var OTGPath: String
        get() = prefs.getString(OTG_PATH, "") ?: ""
        set(value) = prefs.edit().putString(OTG_PATH, value.trimEnd('/')).apply()

    var wasOTGHandled: Boolean
        get() = prefs.getBoolean(WAS_OTG_HANDLED, false)
        set(value) = prefs.edit().putBoolean(WAS_OTG_HANDLED, value).apply()

    var isRootAvailable: Boolean
        get() = prefs.getBoolean(IS_ROOT_AVAILABLE, false)
        set(value) = prefs.edit().putBoolean(IS_ROOT_AVAILABLE, value).apply()

    var enableRootAccess: Boolean
        get() = prefs.getBoolean(ENABLE_ROOT_ACCESS, false)
        set(value) = prefs.edit().putBoolean(ENABLE_ROOT_ACCESS, value).apply()

    var lastLoadedOpenAd: Long
        get() = prefs.getLong(LAST_LOADED_OPEN_AD, 0L)
        set(value) = prefs.edit().putLong(LAST_LOADED_OPEN_AD, value).apply()

    var sorting: Int
        get() = prefs.getInt(SORT_ORDER, DEFAULT_SORTING)
        set(value) = prefs.edit().putInt(SORT_ORDER, value).apply()

    val isFullFolderView: Boolean get() = prefs.getBoolean(FULL_FOLDER_VIEW, false)

    /**
     * The sorting saved for [path], or the general one when that folder has none.
     */
    fun getFolderSorting(path: String?): Int {
        // Example: "/storage/Music/" becomes key sort_folder_/storage/music and reads that int, or
        // the general sorting if it is absent. Null, blank or "/" (empty after trimming) read the
        // general sorting directly.
        val key = folderKey(path) ?: return sorting
        return prefs.getInt(key, sorting)
    }

    /**
     * A null key gives null from let, and null == true is false, so a blank path never counts as
     * having a custom sorting.
     */
    fun hasCustomSorting(path: String?): Boolean = folderKey(path)?.let { prefs.contains(it) } == true

    /**
     * Saves [value] for [path], or as the general sorting when path is null or blank. A negative
     * value (no choice made yet) is not stored.
     */
    fun saveCustomSorting(path: String?, value: Int) {
        // Returning here also skips setting SORTING_SAVED_BY_USER.
        if (value < 0) return
        val key = folderKey(path)
        if (key == null) {
            sorting = value
        } else {
            prefs.edit().putInt(key, value).apply()
        }
        // Set on both branches, so saving the general sorting also marks the choice as the user's.
        prefs.edit().putBoolean(SORTING_SAVED_BY_USER, true).apply()
    }

    fun removeCustomSorting(path: String?) {
        // A blank or null path does nothing, so the general sorting can't be removed here.
        folderKey(path)?.let { prefs.edit().remove(it).apply() }
    }

    fun wasSortingSavedByUser(): Boolean = prefs.getBoolean(SORTING_SAVED_BY_USER, false)

    /**
     * True when hidden files were switched on before the start of today.
     */
    fun wasHiddenShownBeforeToday(): Boolean {
        val since = prefs.getLong(SHOW_HIDDEN_SINCE, 0L)
        // Example: switched on yesterday gives a positive stamp that isToday rejects, so true.
        // Switched on this morning, or never (stamp 0), gives false.
        return showHidden && since > 0L && !DateUtils.isToday(since) && since < System.currentTimeMillis()
    }

    fun storeFullFolderState(isFolderView: Boolean) {
        prefs.edit().putBoolean(FULL_FOLDER_VIEW, isFolderView).apply()
    }

    /**
     * Paths are lowercased, so folders differing only in letter case share one sorting.
     */
    private fun folderKey(path: String?): String? =
        path?.trimEnd('/')?.takeIf { it.isNotBlank() }?.let { SORT_FOLDER_PREFIX + it.lowercase() }

    companion object {
        private const val PREFS_NAME = "file_manager_config"
        private const val SHOW_HIDDEN = "show_hidden"
        private const val SHOW_HIDDEN_SINCE = "show_hidden_since"
        private const val TEMPORARILY_SHOW_HIDDEN = "temporarily_show_hidden"
        private const val INTERNAL_STORAGE_PATH = "internal_storage_path"
        private const val SD_CARD_PATH = "sd_card_path"
        private const val HOME_FOLDER = "home_folder"
        private const val OTG_PATH = "otg_path"
        private const val WAS_OTG_HANDLED = "was_otg_handled"
        private const val IS_ROOT_AVAILABLE = "is_root_available"
        private const val ENABLE_ROOT_ACCESS = "enable_root_access"
        private const val LAST_LOADED_OPEN_AD = "last_loaded_open_ad"
        private const val SORT_ORDER = "sort_order"
        private const val SORT_FOLDER_PREFIX = "sort_folder_"
        private const val SORTING_SAVED_BY_USER = "sorting_saved_by_user"
        private const val FULL_FOLDER_VIEW = "full_folder_view"

        /** By name, ascending. */
        const val DEFAULT_SORTING = 1

        fun newInstance(context: Context) = Config(context)
    }
}
