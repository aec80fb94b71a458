package com.velvatra.videodownloader.downloaderapi

import android.util.ArrayMap
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object RequestBody {
    /**
     * Builds the JSON object {"url": ...} from urlBody.url and sends it as UTF-8 JSON. The fully
     * qualified name keeps okhttp3's RequestBody apart from this object.
     */
    fun getBody(urlBody: UrlBody): okhttp3.RequestBody {
        val map = ArrayMap<String, String?>()
        map["url"] = urlBody.url
        val strJson = JSONObject(map).toString()
        return strJson.toRequestBody("application/json; charset=utf-8".toMediaType())
    }
}
