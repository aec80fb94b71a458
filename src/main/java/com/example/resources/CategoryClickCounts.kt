package com.example.resources

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** How often each home category (by its stored name, such as "Photos") was opened in this process. */
object CategoryClickCounts {
    private val counts = ConcurrentHashMap<String, AtomicLong>()

    fun of(category: String): Long = counts[category]?.get() ?: 0L

    fun record(category: String) {
        counts.getOrPut(category) { AtomicLong() }.incrementAndGet()
    }
}

fun getPhotoCount(): Long = CategoryClickCounts.of("Photos")

fun getVideoCount(): Long = CategoryClickCounts.of("Videos")

fun getAudioCount(): Long = CategoryClickCounts.of("Audio")

fun getLastAdShownTime(): Long = getPhotoCount()

fun getAdRetryDelay(): Long = getVideoCount()

fun getAdCooldown(): Long = getAudioCount()

fun getAdTimeout(): Long = CategoryClickCounts.of("Apks")

fun getAdFetchInterval(): Long = CategoryClickCounts.of("Zip files")

fun getAdMaxAge(): Long = CategoryClickCounts.of("Documents")

fun getAdStartupDelay(): Long = CategoryClickCounts.of("Download")
