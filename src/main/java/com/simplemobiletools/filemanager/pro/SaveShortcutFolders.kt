/*
 * Stores the main adapter's folder names as a JSON array and logs how many there are. It then
 * merges newly added paths into the SHORTCUT_FOLDERS string set and closes the screen.
 */
package com.simplemobiletools.filemanager.pro

import app.util.AnalyticsLogger
import android.content.Context
import com.example.resources.withIoContext
import extensions.getFilename
import org.json.JSONArray

suspend fun AddShortcutActivity.saveShortcutFolders() {
    val pref=getSharedPreferences(sharedPrefFile,Context.MODE_PRIVATE)
    val folderList = ArrayList<String>()
    mainAdapter?.folderList?.forEach { itm ->
        folderList.add(itm.folderName)
    }
    // For example, names [A, B] are stored as the JSON text ["A","B"] under
    // SHORTCUT_FIXED_FOLDERS_NEW2.
    val jsonArr = JSONArray(folderList)
    pref?.edit()?.putString("SHORTCUT_FIXED_FOLDERS_NEW2", jsonArr.toString())?.apply()
    val noOfShortcuts = folderList.size
    AnalyticsLogger.logEvent(applicationContext,"No_Of_Shortcuts","No_Of_Shortcuts",noOfShortcuts.toString())
    val prefs = getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
    // toMutableSet copies the stored set, so adding to it does not modify the instance that
    // SharedPreferences returned.
    var addD = prefs?.getStringSet("SHORTCUT_FOLDERS", null)?.toMutableSet()
    val dontDeleteList = ArrayList<String>()
    if (addD == null) addD= HashSet()
    // Only new folders without a dot in their name are stored and stay pending
    for(path in tempListFinalFolders) {
        if(getFilename(path).contains(".")) {
            dontDeleteList.add(path)
        } else {
            if (addD?.contains(path)==false) {
                addD.add(path)
            } else {
                dontDeleteList.add(path)
            }
        }
    }
    // For example, [/a/x, /a/.y, /a/z] with /a/z already stored leaves only /a/x pending.
    tempListFinalFolders.removeAll(dontDeleteList)
    prefs?.edit()?.putStringSet("SHORTCUT_FOLDERS", addD)?.apply()
    withIoContext { finishDoneAction() }
}
