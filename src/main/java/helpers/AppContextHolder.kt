/*
 * Concurrent per-category counters of bytes and file counts. reportSize and its alias track add to
 * both counters, and reset clears a category back to zero.
 */
package helpers

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * Running byte totals of the files the scanners collect, kept per category.
 */
object AppContextHolder {
    private val totals = ConcurrentHashMap<Int, AtomicLong>()
    private val counts = ConcurrentHashMap<Int, AtomicLong>()

    @JvmStatic
    fun reportSize(bytes: Long, category: Int) {
        // Zero or negative sizes are skipped, so they add to neither the total nor the count.
        if (bytes <= 0L) return
        totals.getOrPut(category) { AtomicLong() }.addAndGet(bytes)
        counts.getOrPut(category) { AtomicLong() }.incrementAndGet()
    }

    @JvmStatic
    fun track(bytes: Long, category: Int) = reportSize(bytes, category)

    @JvmStatic
    fun getTotalSize(category: Int): Long = totals[category]?.get() ?: 0L

    @JvmStatic
    fun getFileCount(category: Int): Long = counts[category]?.get() ?: 0L

    @JvmStatic
    fun reset(category: Int) {
        totals.remove(category)
        counts.remove(category)
    }
}
