/*
 * Turns a Vimeo player config, or a JSON list scraped from a page, into downloadable quality
 * options and hands them to a download manager or a bottom sheet. fetchVimeoConfig fetches the
 * config on an IO coroutine and stores the duration and thumbnail in shared fields. It then either
 * builds progressive MP4 options or picks an HLS master URL and passes it to resolveHlsToMp4. That
 * method parses the playlist's audio groups and stream variants, sorts them and calls
 * showVimeoHlsQualitySheet, which keeps one option per label and forwards them to
 * VimeoDownloadManager. Duration and thumbnail must be set before those callbacks read them.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.fragments.BrowserFragment
import com.velvatra.videodownloader.fragments.ScriptModel
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.net.URI
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles all Vimeo-specific video detection, config parsing,
 * HLS master resolution, and quality sheet presentation.
 */
class VimeoHandler(
    private val activity: FragmentActivity,
    private var vimeoFabManager: VimeoDownloadManager?,
    private val rootView: View?
) {

    // ── State ───────────────────────────────────────────────────────────────
    private var pendingAudioByGroup: HashMap<String, String> = HashMap()
    /**
     * Deduplicated HLS options from the last showVimeoHlsQualitySheet call; they are replaced on
     * each call and reset leaves them untouched.
     */
    private var pendingQualities: List<HlsQualityOption> = emptyList()
    private var pendingReferer = ""
    private var pendingUa = ""
    /**
     * Written by fetchVimeoConfig before either dispatch path runs, and passed along with the
     * found video to the manager.
     */
    var pendingVimeoThumbUrl = ""
    /**
     * Seconds from the config's video.duration; a config without a "video" object leaves the
     * previous value in place.
     */
    var pendingVideoDurationSecs = 0
    /**
     * Marked volatile so a write made on one thread is visible to reads on another; only reset
     * writes it here.
     */
    @Volatile var vimeoConfigFetched = false
    var capturedVimeoConfigUrl: String? = null

    // ── Attribute extraction helpers ────────────────────────────────────────

    private fun extractAttribute(line: String, key: String): String? {
        // Returns the text between the first `KEY="` and the next quote, e.g.
        // GROUP-ID="audio-1",URI="a.m3u8" with key GROUP-ID gives audio-1. It matches the first
        // occurrence of the text anywhere in the line, and returns null when there is no closing
        // quote.
        val prefix = "$key=\""
        val startIndex = line.indexOf(prefix)
        if (startIndex == -1) return null
        val valueStart = startIndex + prefix.length
        val valueEnd = line.indexOf("\"", valueStart)
        return if (valueEnd == -1) null else line.substring(valueStart, valueEnd)
    }

    private fun parseAttrQuoted(attrs: String, key: String): String? {
        val prefix = "$key=\""
        val start = attrs.indexOf(prefix); if (start == -1) return null
        // A prefix that ends the string yields null, not an empty string.
        val valStart = start + prefix.length; if (valStart >= attrs.length) return null
        val valEnd = attrs.indexOf('"', valStart); if (valEnd == -1) return null
        return attrs.substring(valStart, valEnd)
    }

    private fun parseAttrUnquoted(attrs: String, key: String): String? {
        val prefix = "$key="
        val start = attrs.indexOf(prefix); if (start == -1) return null
        val valStart = start + prefix.length; if (valStart >= attrs.length) return null
        // Unquoted values end at the next comma or at the end of the string, so
        // RESOLUTION=1920x1080,CODECS=... gives "1920x1080".
        val valEnd = attrs.indexOf(',', valStart).let { if (it == -1) attrs.length else it }
        return attrs.substring(valStart, valEnd).trim()
    }

    // ── HLS resolution ─────────────────────────────────────────────────────

    fun resolveHlsToMp4(masterUrl: String, referer: String) {
        try {
            val client = OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build()

            val ua =
                "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

            // The Referer header is fixed here; the referer argument is only handed on to the
            // quality sheet.
            val response = FirebasePerfOkHttpClient.execute(client.newCall(
                Request.Builder()
                    .url(masterUrl)
                    .addHeader("User-Agent", ua)
                    .addHeader("Referer", "https://player.vimeo.com/")
                    .build()))

            if (!response.isSuccessful) {
                Log.e("DM_DEBUG", "Master fetch failed: ${response.code}")
                response.close(); return
            }

            // A missing body becomes an empty string, which parses to no qualities and ends at the
            // empty check below.
            val masterContent = response.body?.string() ?: ""
            response.close()

            val audioUrlsByGroup = HashMap<String, String>()
            val qualities = mutableListOf<HlsQualityOption>()
            val lines = masterContent.split("\n")

            for (i in lines.indices) {
                val line = lines[i].trim()

                if (line.startsWith("#EXT-X-MEDIA:") && line.contains("TYPE=AUDIO")) {
                    val groupId = extractAttribute(line, "GROUP-ID")
                    val uri     = extractAttribute(line, "URI")
                    // Only the first URI seen for each GROUP-ID is kept; later duplicates are
                    // ignored.
                    if (groupId != null && uri != null && !audioUrlsByGroup.containsKey(groupId)) {
                        audioUrlsByGroup[groupId] = resolveUrl(masterUrl, uri)
                    }
                }

                // The variant URI is the next line that is neither blank nor a tag. A stream tag
                // with no such line after it is skipped.
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    var variant: String? = null
                    for (j in i + 1 until lines.size) {
                        val next = lines[j].trim()
                        if (next.isNotEmpty() && !next.startsWith("#")) { variant = next; break }
                    }
                    if (variant == null) continue

                    // Attributes are everything after the first colon of the tag.
                    val attrs = line.substring(line.indexOf(':') + 1)
                    var resolution = parseAttrUnquoted(attrs, "RESOLUTION")
                    val audioGroup = parseAttrQuoted(attrs, "AUDIO")
                    val bandwidth = parseAttrUnquoted(attrs, "BANDWIDTH")?.toIntOrNull() ?: 0

                    // Variants without a RESOLUTION attribute are dropped entirely.
                    if (!resolution.isNullOrEmpty()) {
                        val bitrate = bandwidth
                        // "1920x1080" becomes "1080", which falls in the FHD band and gives the
                        // label "1080P (FHD)"; a non-numeric height becomes 0 and the label "0P".
                        if (resolution.contains("x")) resolution = resolution.split("x")[1]
                        val height = resolution.toIntOrNull() ?: 0
                        val qualityLabel = when {
                            height >= 2160 -> "${height}P (4K)"
                            height >= 1440 -> "${height}P (2K)"
                            height >= 1080 -> "${height}P (FHD)"
                            height >= 720  -> "${height}P (HD)"
                            else -> "${height}P"
                        }
                        val avgBandwidth = parseAttrUnquoted(attrs, "AVERAGE-BANDWIDTH")?.toIntOrNull() ?: 0
                        // The AUDIO group name goes into both audioUrl and audioGroup; the
                        // resolved audio URL lives in audioUrlsByGroup under that name.
                        val finalQuality = HlsQualityOption(
                            qualityLabel, resolveUrl(masterUrl, variant), bitrate, avgBandwidth
                        ).apply { this.audioUrl = audioGroup; this.audioGroup = audioGroup }

                        qualities.add(finalQuality)

                    }
                }
            }

            if (qualities.isEmpty()) return
            // Highest BANDWIDTH comes first, so the label deduplication in the sheet keeps the
            // options in descending order.
            if (qualities.size > 1) qualities.sortByDescending { it.bandwidth }

            // The user-agent passed here is the same string sent on the master request above.
            showVimeoHlsQualitySheet(
                qualities, audioUrlsByGroup, referer,
                "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"
            )

        } catch (e: Exception) {
            Log.e("DM_DEBUG", "resolveHlsToMp4 error: ${e.message}")
        }
    }

    private fun resolveUrl(base: String, relative: String): String = try {
        if (!relative.startsWith("http")) {
            val baseUnit = URI(base)
            baseUnit.resolve(relative).normalize().toString()
        } else relative
    } catch (_: Exception) {
        // If URI parsing throws, the relative part is appended to the base up to and including its
        // last slash.
        base.substring(0, base.lastIndexOf('/') + 1) + relative
    }

    // ── Quality sheet ───────────────────────────────────────────────────────

    private fun showVimeoHlsQualitySheet(
        qualities: List<HlsQualityOption>,
        audioUrls: HashMap<String, String>,
        referer: String, ua: String
    ) {
        if (qualities.isEmpty()) return

        // The audio map, referer and user-agent are kept in fields so they stay with
        // pendingQualities.
        pendingAudioByGroup = audioUrls
        pendingReferer = referer
        pendingUa = ua

        // Deduplicate by label — keep highest bitrate per label
        val seen = run {
            // LinkedHashMap keeps the order in which each label first appears, and replacing a
            // value keeps its slot. Two "1080P (FHD)" entries at 5,000,000 and 4,000,000 bandwidth
            // leave only the 5,000,000 one. Entries with a null label are skipped.
            val map = LinkedHashMap<String, HlsQualityOption>()
            for (q in qualities) {
                val lbl = q.label ?: continue
                val existing = map[lbl]
                if (existing == null || q.bandwidth > existing.bandwidth) {
                    map[lbl] = q
                }
            }
            map.values.toList()
        }
        pendingQualities = seen

        // Without a manager nothing is shown, though the pending fields are still updated. The
        // manager receives a copy of the audio map.
        vimeoFabManager?.let { fab ->
            val videoId = "vimeo_${System.currentTimeMillis()}"
            fab.onVimeoVideoFound(
                pendingQualities, HashMap(pendingAudioByGroup), pendingReferer, pendingUa,
                videoId, pendingVideoDurationSecs, pendingVimeoThumbUrl
            )
        }
    }

    // ── Progressive sheet ───────────────────────────────────────────────────

    fun showVimeoProgressiveSheet(videoOptions: MutableList<ScriptModel>) {
       // An empty list makes videoOptions[0] throw; the Throwable catch logs it and no sheet
       // appears.
       try {
           val videoFound = "vimeo_${System.currentTimeMillis()}"
           rootView?.let { root ->
               BottomSheetUtility.showParseDirectVideo(
                   activity, root, videoOptions[0].str, videoOptions[0].str,
                   videoFound, "mp4", videoOptions
               ) { }
           }
       } catch (e: Throwable) {
           Log.e("DM_DEBUG", "Vimeo progressive sheet error: ${e.message}")
       }
    }

    // ── Vimeo config fetching ───────────────────────────────────────────────

    /**
     * Fetches the Vimeo player config JSON, extracts duration & thumbnail,
     * and dispatches either progressive or HLS quality sheets.
     */
    fun fetchVimeoConfig(configUrl: String, currentUrl: String?) {
        Log.d("DM_DEBUG", "Fetching config: $configUrl")

        // A null or empty page URL falls back to the player host. The value is used only on the
        // HLS path.
        val capturedReferer = currentUrl?.takeIf { it.isNotEmpty() }
            ?: "https://player.vimeo.com"
        val refererForHls = capturedReferer

        (activity).lifecycleScope.launch(Dispatchers.IO) {
            try {
                val client = OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build()

                val ua = "Mozilla/5.0 (Linux; Android 10; Mobile) AppleWebKit/537.36 " +
                        "(KHTML, like Gecko) Chrome/120.0.0.0 Mobile Safari/537.36"

                val response = FirebasePerfOkHttpClient.execute(
                    client.newCall(
                        Request.Builder()
                            .url(configUrl)
                            .addHeader("User-Agent", ua)
                            .addHeader("Referer", "https://player.vimeo.com/")
                            .addHeader("Origin", "https://player.vimeo.com")
                            .addHeader("Accept", "application/json, */*")
                            .build()
                    )
                )

                if (!response.isSuccessful) {
                    Log.e("DM_DEBUG", "Vimeo config request failed: ${response.code}")
                    response.close(); return@launch
                }

                val body = response.body?.string() ?: ""
                response.close()
                // A body that is not a JSON object throws here, and the outer catch logs it
                // without dispatching anything.
                val json = JSONObject(body)

                // Duration
                try { pendingVideoDurationSecs = json.getJSONObject("video").optInt("duration", 0) }
                catch (_: Exception) {}

                // Thumbnail — 1280px preferred, then 960, then base
                pendingVimeoThumbUrl = try {
                    val thumbs = json.getJSONObject("video").optJSONObject("thumbs")
                    if (thumbs == null) {
                        ""
                    } else {
                        when {
                            // The has/isNull pair skips keys that hold JSON null, so a literal
                            // "null" string is never used as the thumbnail.
                            thumbs.has("1280") && !thumbs.isNull("1280") -> thumbs.getString("1280")
                            thumbs.has("960")  && !thumbs.isNull("960")  -> thumbs.getString("960")
                            thumbs.has("base") && !thumbs.isNull("base") -> thumbs.getString("base")
                            else -> ""
                        }
                    }
                } catch (e: Exception) {
                    Log.w("DM_DEBUG", "Thumb extract failed: ${e.message}")
                    ""
                }

                // A config missing request or files throws here and ends in the outer catch.
                val request = json.getJSONObject("request")
                val files   = request.getJSONObject("files")

                // Progressive (non-HLS)
                if (files.has("progressive")) {
                    val progressive = files.getJSONArray("progressive")
                    if (progressive.length() > 0) {
                        val items = mutableListOf<JSONObject>().apply {
                            for (i in 0 until progressive.length())
                                add(progressive.getJSONObject(i))
                        }
                        // Tallest first, so index 0 becomes the selected option; if that first
                        // item has no URL, no option is marked selected.
                        if (items.size > 1) items.sortByDescending { it.optInt("height", 0) }

                        val videoOptions = ArrayList<ScriptModel>()
                        for (i in items.indices) {
                            val obj = items[i]
                            val url = obj.optString("url", "")
                            val h   = obj.optInt("height", 0)
                            var q   = obj.optString("quality", "")
                            if (!TextUtils.isEmpty(url)) {
                                // A positive height overrides the quality text, e.g. height 720
                                // gives "720P".
                                if (h > 0) q = "${h}P"
                                videoOptions.add(ScriptModel(url, q, "KB", i == 0))
                            }
                        }

                        if (videoOptions.isNotEmpty()) {
                            // Use manager if available, else show the sheet directly
                            vimeoFabManager?.let { fab ->
                                val videoId = "vimeo_${System.currentTimeMillis()}"
                                // The manager receives fresh ScriptModel copies; without a manager
                                // the code switches to Main, since the sheet touches views.
                                fab.onVimeoProgressiveFound(
                                    videoOptions.map { ScriptModel(it.str, it.pixel, "KB", it.isSelected) },
                                    videoId, pendingVimeoThumbUrl
                                )
                            } ?: withContext(Dispatchers.Main) { showVimeoProgressiveSheet(videoOptions) }
                        } else {
                            // Reached when every progressive entry lacked a URL; it still returns
                            // below without trying HLS.
                            Log.d("DM_DEBUG", "HLS only video — skipping")
                        }
                        return@launch
                    }
                }

                // HLS only
                Log.d("DM_DEBUG", "No progressive — falling back to HLS")
                if (!files.has("hls")) {
                    Log.e("DM_DEBUG", "No HLS either — video is undownloadable")
                    return@launch
                }

                val cdnsObj = files.getJSONObject("hls").optJSONObject("cdns") ?: run {
                    Log.e("DM_DEBUG", "HLS cdns object missing")
                    return@launch
                }

                // Takes the url of the first CDN entry the key iterator yields that has one.
                val cdnKeys = cdnsObj.keys()
                var masterUrl: String? = null
                while (cdnKeys.hasNext()) {
                    val cdn = cdnsObj.optJSONObject(cdnKeys.next())
                    if (cdn != null && cdn.has("url")) { masterUrl = cdn.getString("url"); break }
                }

                if (TextUtils.isEmpty(masterUrl)) { Log.e("DM_DEBUG", "HLS master URL empty"); return@launch }
                Log.d("DM_DEBUG", "HLS master URL: $masterUrl")
                // Still on the IO thread here, so the manager's HLS callback is invoked from IO,
                // unlike the progressive fallback above.
                resolveHlsToMp4(masterUrl!!, refererForHls)

            } catch (e: Exception) {
                Log.e("DM_DEBUG", "Vimeo config error: ${e.message}")
            }
        }
    }

    // ── Vimeo videos found in page ─────────────────────────────────────────

    fun onVimeoVideosFound(fm: BrowserFragment, json: String?) {
        // Null, empty and "[]" input all return before any coroutine is launched.
        if (TextUtils.isEmpty(json) || json == "[]") {
            Log.d("DM_DEBUG", "Vimeo: no progressive URLs found in page"); return
        }

        fm.lifecycleScope.launch(Dispatchers.Main) {
            val videoOptions = ArrayList<ScriptModel>()
            try {
                // Parsing runs on IO while videoOptions is filled; it is only read on Main after
                // withContext returns.
                withContext(Dispatchers.IO) {
                    // A parse error midway is swallowed, keeping whatever options were added
                    // before it.
                    try {
                        val array = JSONArray(json)
                        for (i in 0 until array.length()) {
                            val obj = array.getJSONObject(i)
                            val url = obj.optString("url", "")
                            val h   = obj.optInt("height", 0)
                            var q   = obj.optString("quality", "")
                            if (!TextUtils.isEmpty(url)) {
                                if (h > 0) q = "${h}P"
                                videoOptions.add(ScriptModel(url, q, "KB", i == 0))
                                Log.d("DM_DEBUG", "Vimeo progressive URL found: $q -> $url")
                            }
                        }
                    } catch (_: Throwable) {}
                }
                val videoFound = "vimeo_${System.currentTimeMillis()}"
                // The sheet is shown only while the activity is still alive, since the fragment
                // scope may outlive it.
                if (videoOptions.isNotEmpty() && ThemeUtils.isActivityAlive(activity)) {
                    rootView?.let { root ->
                        BottomSheetUtility.showParseDirectVideo(
                            activity, root, videoOptions[0].str, videoOptions[0].str,
                            videoFound, "mp4", videoOptions
                        ) { }
                    }
                }
            } catch (e: Throwable) {
                Log.e("DM_DEBUG", "Vimeo JSON parse error: ${e.message}")
            }
        }
    }

    /**
     * Clears the config-capture state and metadata for the next video; pending qualities, audio,
     * referer and user-agent are left for the next sheet call to overwrite.
     */
    fun reset() {
        capturedVimeoConfigUrl = null
        vimeoConfigFetched = false
        pendingVimeoThumbUrl = ""
        pendingVideoDurationSecs = 0
    }
}
