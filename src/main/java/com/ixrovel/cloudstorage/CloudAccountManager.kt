/*
 * Stores which accounts are signed in and which one is active, all in one private preferences file
 * that is opened only on first use. Every public call runs on the IO dispatcher. addAccount and
 * removeAccount read, change and write the account set inside one Mutex, so two overlapping
 * updates cannot drop each other's changes. setActiveAccount and the connection setters write
 * without that lock. The account and active-account methods log failures and swallow them, but
 * rethrow CancellationException so coroutine cancellation still reaches the caller.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Manages the registry of signed-in accounts and the active account.
 * Uses dedicated SharedPreferences holding a string set of signed-in emails,
 * the active account email, and per-account connection names and descriptions.
 */
class CloudAccountManager(context: Context) {

    private val context: Context = context.applicationContext
    /**
     * Deferring getSharedPreferences keeps the file from loading at construction time; the first
     * access happens inside an IO-dispatched call.
     */
    private val prefsLazy = lazy {
        this.context.getSharedPreferences("cloud_storage_accounts_prefs", Context.MODE_PRIVATE)
    }
    private val prefs: SharedPreferences get() = prefsLazy.value
    private val mutex = Mutex()



    suspend fun getAccounts(): List<String> = withContext(Dispatchers.IO) {
        try {
            // The copy keeps callers away from the set instance that SharedPreferences owns. The
            // list order follows the set's iteration order, not the order in which accounts were
            // added.
            prefs.getStringSet(KEY_SIGNED_IN_ACCOUNTS, emptySet())?.toSet()?.toList() ?: emptyList()
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Error getting signed-in accounts list", e)
            emptyList()
        }
    }

    suspend fun getActiveAccount(): String? = withContext(Dispatchers.IO) {
        try {
            prefs.getString(KEY_ACTIVE_ACCOUNT_EMAIL, null)
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Error retrieving active account email", e)
            null
        }
    }

    suspend fun addAccount(email: String) = withContext(Dispatchers.IO) {
        try {
            // A blank email throws IllegalArgumentException, which the catch below logs and
            // swallows, so the caller sees no error and nothing is saved.
            require(email.isNotBlank()) { "Account email cannot be empty" }
            mutex.withLock {
                // The stored set is copied before it is changed because the instance returned by
                // getStringSet must not be modified in place. Adding an email that is already
                // present leaves the set the same but still makes that email active.
                val currentSet = prefs.getStringSet(KEY_SIGNED_IN_ACCOUNTS, emptySet())?.toMutableSet()
                    ?: mutableSetOf()
                currentSet.add(email)
                prefs.edit()
                    .putStringSet(KEY_SIGNED_IN_ACCOUNTS, currentSet)
                    .putString(KEY_ACTIVE_ACCOUNT_EMAIL, email)
                    .apply()
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Error adding account: $email", e)
        }
    }

    suspend fun removeAccount(email: String): String? = withContext(Dispatchers.IO) {
        try {
            mutex.withLock {
                val currentSet = prefs.getStringSet(KEY_SIGNED_IN_ACCOUNTS, emptySet())?.toMutableSet()
                    ?: mutableSetOf()
                currentSet.remove(email)
                val currentActive = prefs.getString(KEY_ACTIVE_ACCOUNT_EMAIL, null)
                // Removing the active account promotes whichever email the remaining set yields
                // first. For example, with {a, b} active a, removing a makes b active; removing
                // the last account yields null, and the key is deleted.
                val newActive = if (currentActive == email) {
                    currentSet.toList().firstOrNull()
                } else {
                    currentActive
                }
                val editor = prefs.edit().putStringSet(KEY_SIGNED_IN_ACCOUNTS, currentSet)
                    .remove("${email}_$KEY_SUFFIX_CONNECTION_NAME")
                    .remove("${email}_$KEY_SUFFIX_CONNECTION_DESC")
                if (newActive == null) {
                    editor.remove(KEY_ACTIVE_ACCOUNT_EMAIL)
                } else {
                    editor.putString(KEY_ACTIVE_ACCOUNT_EMAIL, newActive)
                }
                editor.apply()
                // The caller gets the new active email. A caught failure falls through to the null
                // below, so null can mean either no accounts are left or the removal failed.
                return@withContext newActive
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Error removing account: $email", e)
        }
        null
    }

    /**
     * The email is not checked against the signed-in set, and the mutex is not taken.
     */
    suspend fun setActiveAccount(email: String?) = withContext(Dispatchers.IO) {
        try {
            if (email == null) {
                prefs.edit().remove(KEY_ACTIVE_ACCOUNT_EMAIL).apply()
            } else {
                prefs.edit().putString(KEY_ACTIVE_ACCOUNT_EMAIL, email).apply()
            }
        } catch (e: Exception) {
            if (e is kotlinx.coroutines.CancellationException) throw e
            Log.e(TAG, "Error setting active account to: $email", e)
        }
    }

    suspend fun getConnectionName(accountEmail: String): String = withContext(Dispatchers.IO) {
        // The string resource is the fallback whenever no name has been saved for this account.
        val defaultName = context.getString(R.string.p0)
        prefs.getString("${accountEmail}_$KEY_SUFFIX_CONNECTION_NAME", defaultName) ?: defaultName
    }

    suspend fun setConnectionName(accountEmail: String, name: String) = withContext(Dispatchers.IO) {
        prefs.edit().putString("${accountEmail}_$KEY_SUFFIX_CONNECTION_NAME", name).apply()
    }

    suspend fun setConnectionDesc(accountEmail: String, desc: String) = withContext(Dispatchers.IO) {
        prefs.edit().putString("${accountEmail}_$KEY_SUFFIX_CONNECTION_DESC", desc).apply()
    }

    companion object {
        private const val TAG = "CloudAccountManager"
        private const val KEY_SIGNED_IN_ACCOUNTS = "signed_in_accounts_set"
        private const val KEY_ACTIVE_ACCOUNT_EMAIL = "active_account_email"
        private const val KEY_SUFFIX_CONNECTION_NAME = "connection_name"
        private const val KEY_SUFFIX_CONNECTION_DESC = "connection_desc"
    }

    suspend fun getProviderName(accountEmail: String): String = withContext(Dispatchers.IO) {
        context.getString(R.string.cloud_provider_google_drive)
    }
}
