/*
 * Saves shortcut folders into two preference entries: the mainAdapter folder names as a JSON array
 * string, and tempListFinalFolders as the SHORTCUT_FOLDERS string set. Hidden and repeated paths
 * are then dropped from tempListFinalFolders. Last, on the background context, it closes selection
 * and re-enables the done button.
 */
package com.simplemobiletools.filemanager.pro

import app.ui.AnalyticsLogger
import android.content.Context
import android.content.SharedPreferences
import com.example.resources.withBackgroundContext
import extensions.getFilenameFromPath
import kotlinx.coroutines.CoroutineScope
import org.json.JSONArray

suspend fun AddShortcutActivity.saveShortcutFolders(): suspend CoroutineScope.() -> Unit = {
    val listt = ArrayList<String>()
    val sharedPrefs = getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)

    mainAdapter?.apply {
        folderList.forEach {
            listt.add(it.folderName)


        }
    }

    val numberOfShort = JSONArray(listt)

    val editor: SharedPreferences.Editor? = sharedPrefs?.edit()
    editor?.putString("SHORTCUT_FIXED_FOLDERS_NEW2", numberOfShort.toString())
    editor?.apply()
    AnalyticsLogger.logEvent(applicationContext, "No_Of_Shortcuts", "No_Of_Shortcuts", listt.size.toString())

    val sharedPref =
        getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)


    var sharedMutableData: Set<String>? = sharedPref?.getStringSet("SHORTCUT_FOLDERS", null)

    sharedMutableData?.forEach {
        // Subtracting every stored entry leaves an empty set, so the saved set is replaced rather
        // than merged.
        sharedMutableData = sharedMutableData?.minus(it)
    }

    val tempList = arrayListOf<String>()
    if (sharedMutableData == null)
        sharedMutableData = hashSetOf()
    // Hidden folders and folders already saved are dropped from the temporary list
    tempListFinalFolders.forEach {
        // The set starts empty, so the contains check only catches repeats within
        // tempListFinalFolders. For [a, .b, a], the set {a} is written, and removeAll drops .b and
        // both a entries.
        if (it.getFilenameFromPath().startsWith("."))
            tempList.add(it)
        else if (sharedMutableData?.contains(it) == false)
            sharedMutableData = sharedMutableData?.plus(it)
        else {
            tempList.add(it)
        }

    }

    tempListFinalFolders.removeAll(tempList)

    val editor2: SharedPreferences.Editor? = sharedPref?.edit()
    editor2?.putStringSet("SHORTCUT_FOLDERS", sharedMutableData)
    editor2?.apply()
    withBackgroundContext {
        // Failures from selectingClosed are swallowed, so the flag reset and the button re-enable
        // below still run.
        runCatching {
            selectingClosed()
        }

        isDoneActionInProgress = false
        binding.done.isEnabled = true
    }

}
