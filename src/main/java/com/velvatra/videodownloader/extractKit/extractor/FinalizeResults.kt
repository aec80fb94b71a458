/*
 * Fills in sizes for each format's video, audio and image entries, then publishes filtered copies
 * with cookies attached through onProgress. Formats are handled one after another, with each
 * format's three size lookups running concurrently inside coroutineScope.
 */
package com.velvatra.videodownloader.extractKit.extractor

import com.velvatra.videodownloader.extractKit.dataholders.Formats
import com.velvatra.videodownloader.extractKit.dataholders.Result
import io.ktor.http.Url
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

private suspend fun Extractor.finalize() = coroutineScope{

    for (format in videoFormats) {
        // The three lookups are started before any await, so they overlap.
        val video = async { getVideoSize(format) }
        val audio = async { getAudioSize(format) }
        val image = async { getImageSize(format) }

        val videoSizes = video.await()
        val audioSizes = audio.await()
        val imageSizes = image.await()

        // Sizes are matched to entries by position, so each returned list must have the same order
        // and length as its data list.
        format.videoData.forEachIndexed { i, it ->
            it.size = videoSizes[i]
        }

        format.audioData.forEachIndexed { i, it ->
            it.size = audioSizes[i]
        }

        format.imageData.forEachIndexed { i, it ->
            it.size = imageSizes[i]
        }
    }

    // Copy the formats, keeping only audio and image resources with a size > 0
    val formatsCopy = videoFormats.map { Formats(it.title, it.url, it.src).apply {
        videoData.addAll(it.videoData.toList())
        // Video entries are kept even at size 0, while audio and image entries with size 0 or less
        // are dropped.
        audioData.addAll(it.audioData.filter { it.size > 0 }.toList())
        imageData.addAll(it.imageData.filter { it.size > 0 }.toList())
    } }

    // Every copy gets the same cookies stored for the input URL.
    formatsCopy.forEach { it.cookies.addAll(store.get(Url(inputUrl))) }

    // This runs after all size requests have been awaited, so closing cannot cut any of them
    // short.
    if (closeClient) {
        httpRequestService.close()
    }

    onProgress(Result.Success(formatsCopy))
}
