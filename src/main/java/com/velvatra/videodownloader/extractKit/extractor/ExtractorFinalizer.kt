/*
 * For each format group, fetches video, audio and image sizes concurrently and writes them onto
 * the resources by index. It then builds copies that keep every video but drop audio and images
 * without a positive size. It adds the cookies stored for the input URL, closes the client if
 * asked, and reports the list as success.
 */
package com.velvatra.videodownloader.extractKit.extractor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import com.velvatra.videodownloader.extractKit.dataholders.Formats
import com.velvatra.videodownloader.extractKit.dataholders.Result
import io.ktor.http.Url

internal suspend fun CoroutineScope.finalizeFormats(self: Extractor) {

    for (formats in self.videoFormats) {

        // All three lookups start before any await, so they run in parallel.
        val videoSizes = async { self.getVideoSize(formats) }
        val audioSizes = async { self.getAudioSize(formats) }
        val imageSizes = async { self.getImageSize(formats) }

        val videoSiz = videoSizes.await()
        val audioSize = audioSizes.await()
        val imageSize = imageSizes.await()

        // Each size list must be as long as its resource list and in the same order, or indexing
        // fails.
        formats.videoData.forEachIndexed { index, video ->
            video.size = videoSiz[index]
        }

        formats.audioData.forEachIndexed { index, audio ->
            audio.size = audioSize[index]
        }
        formats.imageData.forEachIndexed { index, image ->
            image.size = imageSize[index]
        }
    }

    val filteredList = arrayListOf<Formats>()

    self.videoFormats.forEach { formats ->

        // Audio and image resources without a known size are dropped
        Formats(formats.title, formats.url, formats.src).let {
            it.videoData.addAll(formats.videoData.toList())
            it.audioData.addAll(formats.audioData.filter { data -> data.size > 0L }.toList())
            it.imageData.addAll(formats.imageData.filter { data -> data.size > 0L }.toList())

            filteredList.add(it)
        }
    }

    filteredList.forEach { formats ->
        formats.cookies.addAll(self.store.get(Url(self.inputUrl)))
    }

    // Closing waits until every size request has finished, since they all use this service.
    if (self.closeClient) {
        self.httpRequestService.close()
    }

    self.onProgress(Result.Success(filteredList))
}
