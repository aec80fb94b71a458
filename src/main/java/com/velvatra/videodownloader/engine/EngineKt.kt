@file:JvmName("EngineKt")

package com.velvatra.videodownloader.engine

import android.util.Patterns
import java.net.URLEncoder

fun connectReloadUrl(url: String?): String {
    var tempUrl = url
    // Null input is treated as an empty string.
    if (tempUrl == null){
        tempUrl = ""
    }
    val searchEngine = returnSearchEngine()
    tempUrl =
        if (tempUrl.startsWith("http://") || tempUrl.startsWith("https://")) {
            tempUrl
        } else if (Patterns.WEB_URL.matcher(tempUrl).matches()) {
            if (!tempUrl.startsWith("http://", true) && !tempUrl.startsWith("https://", true))
                "http://$tempUrl"
            else
                tempUrl
        } else {
            "https://${searchEngine.engineName}${getQuery(searchEngine)}${URLEncoder.encode(tempUrl, "UTF-8")}"
        }
    return tempUrl
}
fun getQuery(searchEngine: SearchEngine):String{
    return when(searchEngine){
        SearchEngine.DUCK_DUCK_GO -> "/?q="
        SearchEngine.YANDEX -> "/search?text="
        SearchEngine.BAIDU -> "/s?wd="
        SearchEngine.COCO_COCO -> "/search?query="
        else -> "/search?q="
    }
}
fun returnSearchEngine():SearchEngine{
    return Engine.engine

}
