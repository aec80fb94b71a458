/*
 * Keeps the chosen search engine as process-wide state in a single enum instance, backed by
 * SharedPreferences. Reads go through the companion engine property, which loads the stored name
 * once and falls back to GOOGLE. Writes update the in-memory value at once and persist it from a
 * coroutine.
 */
package com.velvatra.videodownloader.engine

import android.content.Context
import android.content.SharedPreferences
import com.velvatra.videodownloader.utils.LMvdApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

enum class Engine {
    INSTANCE;

    private var engine: SearchEngine? = null

    companion object {

        private const val ENGIN_PREFS = "MyPrefs"
        private const val KEY = "Engine"
        private fun getEnumFromPrefs(): SearchEngine? {
            try {
                val sharedPreferences: SharedPreferences? =
                    LMvdApp.instance?.getSharedPreferences(ENGIN_PREFS, Context.MODE_PRIVATE)
                val enumName = sharedPreferences?.getString(KEY, null)
                // The engine is stored by constant name, so an unknown or renamed name makes
                // valueOf throw, and the catch turns that into null.
                return enumName?.let { SearchEngine.valueOf(it) }
            } catch (ignore: Throwable) {
                return null
            }
        }


        private fun saveEnumToPrefs(searchEngine: SearchEngine) {
            try {
                val sharedPreferences: SharedPreferences? =
                    LMvdApp.instance?.getSharedPreferences(ENGIN_PREFS, Context.MODE_PRIVATE)
                val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
                editor?.putString(KEY, searchEngine.name)
                editor?.apply()
            } catch (ignore: Throwable) {
            }
        }


        var engine: SearchEngine
            get() {
                // Loaded from preferences on first access, then kept in memory
                if (INSTANCE.engine == null) {
                    INSTANCE.engine = getEnumFromPrefs()
                }
                // When nothing is stored the cache stays null, so preferences are read again on
                // each access until a value is set.
                return INSTANCE.engine ?: SearchEngine.GOOGLE
            }
            set(engine) {
                // The cache is updated before the save is launched, so the next read sees the new
                // engine even if the write has not run yet.
                INSTANCE.engine = engine
                CoroutineScope(Dispatchers.Main).launch {
                    saveEnumToPrefs(engine)
                }
            }
    }
}
