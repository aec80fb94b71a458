package com.velvatra.videodownloader.extractKit.extractor

import com.velvatra.videodownloader.extractKit.dataholders.Formats
import com.velvatra.videodownloader.extractKit.dataholders.ImageResource
import com.velvatra.videodownloader.extractKit.dataholders.VideoResource

/**
 * Reads a Facebook post or reel page: the HD and SD stream urls embedded in its data, falling
 * back to the page's og:video tags; og:image gives the preview.
 */
class Facebook(url: String) : Extractor(url) {

    override suspend fun analyze() {
        val html = fetch(inputUrl) ?: return
        val formats = Formats(
            title = Extractor.metaContent(html, "og:title")?.let(Extractor::decodeEntities) ?: "facebook_${System.currentTimeMillis()}",
            url = inputUrl,
            src = Extractor.metaContent(html, "og:image")?.let(Extractor::decodeEntities) ?: ""
        )
        val seen = HashSet<String>()
        for ((key, quality) in KEYS) {
            Regex("\"$key\"\\s*:\\s*\"([^\"]+)\"").findAll(html).forEach { match ->
                val link = Extractor.unescapeJson(match.groupValues[1])
                if (link.startsWith("http") && seen.add(link)) formats.videoData.add(VideoResource(link, quality = quality))
            }
        }
        if (formats.videoData.isEmpty()) {
            listOf("og:video:secure_url", "og:video:url", "og:video").forEach { tag ->
                Extractor.metaContent(html, tag)?.let(Extractor::decodeEntities)?.let { link ->
                    if (seen.add(link)) formats.videoData.add(VideoResource(link, quality = "SD"))
                }
            }
        }
        if (formats.src.isNotEmpty()) formats.imageData.add(ImageResource(formats.src))
        if (formats.videoData.isNotEmpty()) videoFormats.add(formats)
    }

    private companion object {
        val KEYS = listOf(
            "browser_native_hd_url" to "HD",
            "playable_url_quality_hd" to "HD",
            "hd_src" to "HD",
            "browser_native_sd_url" to "SD",
            "playable_url" to "SD",
            "sd_src" to "SD"
        )
    }
}
