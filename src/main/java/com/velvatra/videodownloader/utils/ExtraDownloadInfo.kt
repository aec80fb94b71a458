/*
 * Keeps a map from video URL to extra request details (audio URL, referer, user agent) and
 * persists it as JSON in the app's files directory. addInfo, getInfo and removeInfo each lock the
 * object, call load to read the file the first time, and then read or change the in-memory map.
 * Any change is written back as a whole file by save. addInfo and getInfo switch to the IO
 * dispatcher, while removeInfo runs on the caller's thread.
 */
package com.velvatra.videodownloader.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object ExtraDownloadInfo {

    data class Info(
        val audioUrl : String? = null,
        val referer : String? = null,
        val ua : String? = null
    )

    private var cache : MutableMap<String, Info> = mutableMapOf()
    private const val FILENAME = "extra_download_info.json"
    /**
     * load sets this even when reading or parsing fails, so a bad file leaves the cache empty and
     * is not read again in this process.
     */
    private var isLoaded : Boolean = false //true once the cache has been read from disk

    internal fun load(context: Context) {
        if (isLoaded){
            return
        }

        val file = File(context.filesDir, FILENAME)
        if (file.exists()) {
            try {
                val jsonString = file.readText()
                val type = object : TypeToken<Map<String, Info>>(){}.type
                // Gson may return null, for example for an empty file, so the elvis operator falls
                // back to an empty map.
                cache = Gson().fromJson<MutableMap<String, Info>>(jsonString, type) ?: mutableMapOf()
            } catch (e: Exception) { e.printStackTrace() }
        }

        isLoaded = true
    }

    internal fun save(context: Context) {
        val file = File(context.filesDir, FILENAME)
        try {
            val jsonString = Gson().toJson(cache)
            file.writeText(jsonString)
        } catch (e: Exception) { e.printStackTrace() }
    }

    suspend fun addInfo(context: Context, videoUrl: String, audioUrl: String, referer: String, ua : String)=
        withContext(Dispatchers.IO) {
            synchronized(this@ExtraDownloadInfo) {
                load(context)
                cache[videoUrl] = Info(audioUrl, referer, ua)
                save(context)
            }
        }

    suspend fun getInfo(context : Context,videoUrl: String): Info? =
        withContext(Dispatchers.IO){
            synchronized(this@ExtraDownloadInfo) {
                load(context)
                return@withContext  cache[videoUrl]
            }
        }

    fun removeInfo(context : Context, videoUrl : String){

        synchronized(this) {
            load(context)

            // Rewrites the file only when a key was actually removed.
            if (cache.remove(videoUrl) != null){
              save(context)
            }
        }
    }
}
