/*
 * Turns a shared post link into lists of video items, emitted through a Flow that runs on the IO
 * dispatcher. getVideoData picks the source from the form flag and the tag: JSON carried in the
 * url field, the Facebook extractor, or one of four API endpoints whose JSON reply goes through
 * parseTwitterApiResponse. When an endpoint path ends empty or throws for a non-Twitter tag, it
 * falls back to the Instagram extractor using cookies the WebView stored. Both extractor helpers
 * map their results into the same ApiVideoModelItem and Variant shape.
 */
package com.velvatra.videodownloader.downloaderapi

import android.webkit.CookieManager
import androidx.lifecycle.ViewModel
import com.velvatra.videodownloader.extractKit.extractor.Facebook
import com.velvatra.videodownloader.extractKit.extractor.Instagram
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONArray
import org.json.JSONObject

class DownloadApiViewModel: ViewModel() {

    /**
     * Any exception from the extractor is swallowed, so callers get an empty list or the items
     * converted before the failure. Each variant gets bitrate 0 and an empty content type, and
     * each item gets type "video" with no duration.
     */
    private suspend fun fetchFb(urlBody: UrlBody): MutableList<ApiVideoModelItem> {
        val list = ArrayList<ApiVideoModelItem>()
        runCatching {
            val data = Facebook(urlBody.url).startWithSuspend()
            for (item in data) {
                val videoVariants = ArrayList<Variant>()
                item.videoData.forEach {
                    videoVariants.add(
                        Variant(
                            bitrate = 0,
                            content_type = "",
                            url = it.url,
                            quality = it.quality
                        )
                    )
                }
                list.add(ApiVideoModelItem(duration = null, thumb = item.src, type = "video", variants = videoVariants))
            }
        }
        return list
    }

    /**
     * Reads the cookies the shared WebView CookieManager holds for the Instagram login page and
     * hands them to the extractor, so setCookies must run before startWithSuspend. Errors are
     * swallowed as in fetchFb.
     */
    private suspend fun fetchInstagramCookies(urlBody: UrlBody): MutableList<ApiVideoModelItem> {
        val list = ArrayList<ApiVideoModelItem>()
        runCatching {
            val instaInstance = Instagram(urlBody.url)
            val cookieManager = CookieManager.getInstance()
            val cookie = cookieManager.getCookie("https://www.instagram.com/accounts/login/")
            instaInstance.setCookies(cookie)

            val data = instaInstance.startWithSuspend()
            for (item in data) {
                val videoVariants = ArrayList<Variant>()
                item.videoData.forEach {
                    videoVariants.add(
                        Variant(
                            bitrate = 0,
                            content_type = "",
                            url = it.url,
                            quality = it.quality
                        )
                    )
                }
                list.add(ApiVideoModelItem(duration = null, thumb = item.src, type = "video", variants = videoVariants))
            }
        }
        return list
    }

    /**
     * Expects a top-level JSON array: other input makes the JSONArray constructor throw, and an
     * empty array yields null rather than an empty model.
     */
    private fun parseTwitterApiResponse(json: String): ApiVideoModel? {
        val jsonArray=JSONArray(json)
        if (jsonArray.length()>0) {
            val list=ApiVideoModel()
            for (i in 0 until jsonArray.length()){
                val videoData= mutableListOf<Variant?>()
                // The cast throws when an entry is not an object, which aborts the whole parse.
                val item=jsonArray.get(i) as JSONObject
                val urlType=item.optString("type")
                val thumbImg=item.optString("thumb")
                // optLong gives 0 when the key is absent, so a missing duration becomes the string
                // "0" rather than null.
                var duration=item.optLong("duration")
                val variantsArray=item.optJSONArray("variants")
                // Missing or empty variants still add the item, with an empty variant list.
                if (variantsArray!=null && variantsArray.length()>0){
                    for (j in 0 until variantsArray.length()){
                        val variant=variantsArray.get(j) as JSONObject
                        val videoUrl=variant.optString("url")
                        val quality=variant.optString("quality")
                        val bitRate=variant.optLong("bitrate")
                        val contentType=variant.optString("content_type")

                        videoData.add(Variant(bitRate.toInt(),contentType,videoUrl,quality))
                    }
                }
                list.add(
                    ApiVideoModelItem(
                    duration =duration.toString(),
                    thumb =thumbImg,
                    type =urlType,
                    variants=videoData.toMutableList()
                )
                )
            }
            return list
        }else{
            return  null
        }
    }

    /**
     * Tag tests use contains and run in order, so a tag holding both FACEBOOK and TIKTOK goes to
     * the Facebook extractor. A null tag reaches the Instagram endpoint but never the cookie
     * fallback.
     */
    fun getVideoData(urlBody: UrlBody, tag: String?): Flow<List<ApiVideoModelItem>> = flow {
        var videoList: MutableList<ApiVideoModelItem> = ArrayList()
        runCatching {
            if (urlBody.formJson) {
                // A parse failure is caught by this inner block, so the outer onFailure does not
                // run; the inner handler emits the empty list instead.
                runCatching {
                    // Here the url field holds the JSON text itself, not a link.
                    val list: MutableList<ApiVideoModelItem> = parseTwitterApiResponse(urlBody.url)?.toMutableList() ?: ArrayList()
                    videoList = list
                    emit(list)
                }.onFailure { emit(videoList) }
            } else if (tag?.contains("FACEBOOK") == true) {
                emit(fetchFb(urlBody))
            } else {
                val jsonRes = if (tag?.contains("TWITTER") == true) {
                    ApiClient.apiService.getTwitterPostData(RequestBody.getBody(urlBody = urlBody))
                } else if (tag?.contains("SNAP_CHAT") == true) {
                    ApiClient.apiService.getSnapChatPostData(RequestBody.getBody(urlBody = urlBody))
                } else if (tag?.contains("TIKTOK") == true) {
                    ApiClient.apiService.getTikTokChatPostData(RequestBody.getBody(urlBody = urlBody))
                } else {
                    ApiClient.apiService.getInstagramPostData(RequestBody.getBody(urlBody = urlBody))
                }
                // Example: with tag "TIKTOK" and a reply of "[]", this gives null and videoList
                // stays empty. The check below then calls fetchInstagramCookies.
                parseTwitterApiResponse(jsonRes)?.forEach {
                    videoList.add(it)
                }

                // Fall back to the Instagram extractor when the API gave nothing for a non-Twitter link
                if (tag == null || tag.contains("TWITTER") || videoList.isNotEmpty()) {
                    emit(videoList)
                } else {
                    videoList = fetchInstagramCookies(urlBody)
                    emit(videoList)
                }
            }
        }.onFailure {
            // Items appended before the failure are kept, so a partial list can still be emitted
            // under the same fallback rule. If the fallback itself throws, this runCatching
            // catches it and nothing is emitted.
            runCatching {
                if (tag == null || tag.contains("TWITTER") || videoList.isNotEmpty()) {
                    emit(videoList)
                } else {
                    videoList = fetchInstagramCookies(urlBody)
                    emit(videoList)
                }
            }
        }
    }.flowOn(Dispatchers.IO)

}
