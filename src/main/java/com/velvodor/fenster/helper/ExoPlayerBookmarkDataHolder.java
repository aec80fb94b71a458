/*
 * Caches a map of string keys to long values in an enum singleton and stores it as one JSON string
 * in the private shared preferences named after the package. getBookmarks serves the cached map
 * and loads it from preferences on first use. updateBookmarks writes to both storage and cache,
 * while setBookmarks changes only the cache.
 */
package com.velvodor.fenster.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.velvodor.fenster.activity.MyApplication;
import com.ixrovel.themelibrary.ExtensionKt;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public enum ExoPlayerBookmarkDataHolder
{
    INSTANCE;

    public HashMap bookmarks;

    public static HashMap getBookmarks() {
        ExoPlayerBookmarkDataHolder holder = INSTANCE;
        // An empty cached map counts as not loaded, so each call made while the map is empty reads
        // preferences again.
        if (holder.bookmarks != null && holder.bookmarks.size() > 0) {
            return holder.bookmarks;
        }
        holder.bookmarks = loadBookmarks();
        return holder.bookmarks;
    }

    public static HashMap loadBookmarks() {
        try {
            String resumeMapString = MyApplication.getAppContext().getSharedPreferences(MyApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE).getString("RESUME_HASH_MAP", "");
            HashMap hashMap=  new HashMap();
            if (resumeMapString != null && !resumeMapString.isEmpty()) {
                JSONObject jsonObject = new JSONObject(resumeMapString);
                Iterator<String> keys = jsonObject.keys();
                while(keys.hasNext()) {
                    String key = keys.next();
                    // Every value must parse as a long. For example, the stored string {"a":1500}
                    // yields key a mapped to 1500L, while a non-numeric value throws and the catch
                    // below returns an empty map.
                    hashMap.put(key, jsonObject.getLong(key));
                }
            }
            return hashMap;

        }catch (Exception e){
            ExtensionKt.logMessage("Fetching Error Resume hashMap From SharedPreference  "+ e.getMessage());

        }
        return new HashMap();
    }

    public static void saveBookmarks(HashMap resumeMap) {
        try {

            Context context = MyApplication.getAppContext();
            SharedPreferences sharedPreference = context.getSharedPreferences(MyApplication.getAppContext().getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor sharedPreferenceEditor = sharedPreference.edit();
            sharedPreferenceEditor.putString("RESUME_HASH_MAP",new JSONObject(resumeMap).toString());
            // apply() updates the in-memory preferences at once and writes the file
            // asynchronously; any exception in this method is dropped without logging.
            sharedPreferenceEditor.apply();

        }catch (Exception ignored){}


    }

    public static void setBookmarks(HashMap bookmarks) {
        INSTANCE.bookmarks = bookmarks;
    }

    public static void updateBookmarks(HashMap bookmarks) {
        saveBookmarks(bookmarks);
        INSTANCE.bookmarks = bookmarks;
    }


}
