/*
 * Keeps the cloud-storage settings (security PIN and lock flag, auto-sync, sort criteria and sort
 * order) in one private SharedPreferences file. Each getter and setter is a suspend function that
 * switches to Dispatchers.IO, so it must be called from a coroutine. Writes use apply(), so a
 * setter returns before the value reaches disk.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudSettingsManager(context: Context) {

    /**
     * Holding the application context keeps this object from pinning a shorter-lived context such
     * as an Activity.
     */
    private val appContext=context.applicationContext
    /**
     * The file is first opened on the first get or set, which runs inside
     * withContext(Dispatchers.IO).
     */
    private val prefsLazy= lazy { appContext.getSharedPreferences("cloud_storage_settings", Context.MODE_PRIVATE) }
    private val prefs: SharedPreferences by prefsLazy

    suspend fun getSecurityPin(): String? = withContext(Dispatchers.IO) { prefs.getString("security_pin", null) }

    suspend fun getSortCriteria(): Int  = withContext(Dispatchers.IO) {prefs.getInt("sort_criteria", 0) }

    suspend fun getSortOrder(): Int = withContext(Dispatchers.IO) { prefs.getInt("sort_order", 0) }

    /**
     * Auto-sync counts as on until it is explicitly set.
     */
    suspend fun isAutoSyncEnabled(): Boolean =  withContext(Dispatchers.IO) { prefs.getBoolean("auto_sync", true) }

    suspend fun isSecurityLockEnabled(): Boolean = withContext(Dispatchers.IO) {  prefs.getBoolean("security_lock", false) }

    /**
     * Only the lock flag and PIN are cleared; auto-sync and the sort values stay as they were.
     */
    suspend fun resetSettings() = withContext(Dispatchers.IO) { prefs.edit().putBoolean("security_lock", false).remove("security_pin").apply()}

    suspend fun setAutoSyncEnabled(enabled: Boolean) = withContext(Dispatchers.IO) {prefs.edit().putBoolean("auto_sync", enabled).apply()}

    suspend fun setSecurityLockEnabled(enabled: Boolean) = withContext(Dispatchers.IO) { prefs.edit().putBoolean("security_lock", enabled).apply()}

    suspend fun setSecurityPin(pin: String?) = withContext(Dispatchers.IO) {
        // Passing null removes the key, so getSecurityPin returns null again.
        if (pin == null) prefs.edit().remove("security_pin").apply() else prefs.edit().putString("security_pin", pin).apply()
    }

    suspend fun setSortCriteria(criteria: Int) = withContext(Dispatchers.IO) {
        prefs.edit().putInt("sort_criteria", criteria).apply()
    }

    suspend fun setSortOrder(order: Int) = withContext(Dispatchers.IO) {prefs.edit().putInt("sort_order", order).apply()}
}
