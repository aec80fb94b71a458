/*
 * Reads a DataStore preference, returning the given default when the key has no value.
 */
package app.prefs

import androidx.datastore.preferences.core.Preferences

fun <T> Preferences.getOrDefault(key: Preferences.Key<T>, default: T): T{
    return get(key) ?: default
}
