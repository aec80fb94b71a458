package com.velvatra.videodownloader.threads

import java.util.concurrent.Executors

/**
 * Re-runs detection for the current page: [initiate] inspects again, off the main thread, the
 * links that did not turn out to be media (a server may answer only once the page is ready);
 * [clear] forgets the page's links when another page opens.
 */
class VideoDetectionInitiator(private val search: VideoContentSearch) {

    private val executor = Executors.newSingleThreadExecutor()
    @Volatile
    private var page: String = ""
    @Volatile
    private var title: String = ""

    fun setPage(page: String?, title: String?) {
        this.page = page ?: ""
        this.title = title ?: ""
    }

    fun initiate() {
        val pending = synchronized(search.inspected) {
            search.inspected.filterValues { !it }.keys.toList()
        }
        if (pending.isEmpty()) return
        val page = this.page
        val title = this.title
        executor.execute {
            pending.forEach { search.inspect(it, page, title) }
        }
    }

    fun clear() {
        search.inspected.clear()
    }
}
