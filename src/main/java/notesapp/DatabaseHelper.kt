/*
 * Reads and writes SharedPreferences values on the IO dispatcher, so every call must come from a
 * coroutine. The long and string getters and setters all share one fixed preference file, while
 * the Hider getter lets the caller choose the file. A list of TopButton values is stored as a
 * single JSON string under notes_list in notes_prefs. saveListToSharedPreferences writes that
 * string, and the top-level getSharedListFromPreferences reads it back. Both use a Json instance
 * set to ignore unknown keys, which only matters when decoding.
 */
package notesapp

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

object DatabaseHelper {

    //shared prefrences
    suspend fun getHiderSharedPreference(name : String, applicationContext: Context,key:String,defaultValue:String?):String?= withContext(Dispatchers.IO) {
        // The caller-supplied name picks the preference file, so different names read separate
        // stores.
        val sharedPreferences = applicationContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        if (sharedPreferences.contains(key)) {
            sharedPreferences.getString(key, defaultValue)
        } else {
            return@withContext defaultValue
        }
    }


    /**
     * Returns defaultValue when the key is absent, and reads the same fixed file that
     * setLongSharedPreference writes.
     */
    suspend fun getLongSharedPreference(applicationContext: Context, key: String, defaultValue: Long):Long= withContext(Dispatchers.IO) {
        val sharedPreferences = applicationContext.getSharedPreferences("com.ixrovel.crosspromotion", Context.MODE_PRIVATE)
        if (sharedPreferences.contains(key)) {
            sharedPreferences.getLong(key, defaultValue)
        } else {
            return@withContext defaultValue
        }
    }

    suspend fun getStringSharedPreference(applicationContext: Context, key: String, defaultValue: String?):String?= withContext(Dispatchers.IO) {
        val sharedPreferences: SharedPreferences? = applicationContext.getSharedPreferences("com.ixrovel.crosspromotion", Context.MODE_PRIVATE)
        if (sharedPreferences!!.contains(key)) {
            sharedPreferences.getString(key, defaultValue)
        } else {
            return@withContext defaultValue
        }
    }

    suspend fun saveListToSharedPreferences(context: Context, list: List<TopButton>): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val sharedPreferences = context.getSharedPreferences("notes_prefs", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            val jsonString = Json { ignoreUnknownKeys = true }.encodeToString(list)
            editor.putString("notes_list", jsonString)
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a success result does not mean the data is on disk; only encoding or
            // editor failures become Result.failure.
            editor.apply()
        }
    }
    suspend fun setLongSharedPreference(context: Context, Key: String, Value: Long?):Unit= withContext(Dispatchers.IO) {
        val sharedPreferences: SharedPreferences? = context.getSharedPreferences("com.ixrovel.crosspromotion", Context.MODE_PRIVATE)
        val editor = sharedPreferences!!.edit()
        // Value must be non-null, or the !! throws inside the coroutine.
        editor.putLong(Key, Value!!)
        editor.apply()
    }

    suspend fun setStringSharedPreference(context: Context, Key: String, Value: String?):Unit= withContext(Dispatchers.IO) {
        val sharedPreferences: SharedPreferences? = context.getSharedPreferences("com.ixrovel.crosspromotion", Context.MODE_PRIVATE)
        val editor = sharedPreferences!!.edit()
        // Passing a null Value to putString removes the key, so a later getStringSharedPreference
        // returns its default.
        editor.putString(Key, Value)
        editor.apply()
    }
}

// Any failure while reading or decoding yields an empty list
suspend fun getSharedListFromPreferences(context: Context): List<TopButton>? = withContext(Dispatchers.IO) {
    // The elvis after getOrNull means the result is never null, even though the return type is
    // nullable.
    runCatching {
        val sharedPreferences = context.getSharedPreferences("notes_prefs", Context.MODE_PRIVATE)
        val jsonString = sharedPreferences.getString("notes_list", null)
        if (jsonString != null) {
            Json { ignoreUnknownKeys = true }.decodeFromString<Array<TopButton>>(jsonString).toList()
        } else {
            ArrayList<TopButton>()
        }
    }.getOrNull() ?: ArrayList<TopButton>()
}
