/*
 * Holds the media found on a page in a display-ordered list plus a link-keyed map; addItem, remove
 * and deleteCheckedItems keep the two in step. The inner adapter draws the list into whichever
 * RecyclerView was attached last. Queuing loads the saved download queues, puts the chosen videos
 * at the top, saves them and signals DownloadManager. Row buttons change fields on the Video and
 * refresh that row; the details button fills them in through VideoDetailsFetcher. Subclasses hear
 * about every removal through onItemDeleted.
 */
package com.velvatra.videodownloader

import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.databinding.VideosFoundItemBinding
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.ExtraDownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The media found on the current page, shown in the found-videos sheet. Each row can be checked,
 * renamed, inspected, removed or queued for download on its own.
 */
abstract class VideoList(private val activity: FragmentActivity, private var view: RecyclerView) {

    /**
     * Plain class, so equality is by identity: indexOf and removeAll find the exact instance. size
     * and name are vars because fetched details and renaming change them.
     */
    class Video(
        var size: String,
        val type: String,
        val link: String,
        var name: String,
        val page: String,
        val chunked: Boolean,
        val website: String,
        val audioUrl: String?,
        val fileType: String
    ) {
        /**
         * Row state lives on the model rather than the view, so it survives row recycling and
         * rebinding.
         */
        var checked = false
        var expanded = false
        var details: String? = null
    }

    /**
     * Display order; the adapter reads positions straight from this list.
     */
    private val videos = ArrayList<Video>()

    /** The links already listed, so a page reporting the same media twice adds it once. */
    val exitList: MutableMap<String, Video> = LinkedHashMap()

    val size: Int
        get() = videos.size

    val itemIsChecked: Boolean
        get() = videos.any { it.checked }

    fun isEmpty() = videos.isEmpty()

    fun isNotEmpty() = videos.isNotEmpty()

    /**
     * Returns the live backing list, not a copy, so later additions and removals show through it.
     */
    fun getVideos(): List<Video> = videos

    private val adapter = Adapter()

    /**
     * Runs after adapter at 370 is initialised; Kotlin runs initialisers in declaration order, so
     * moving this block above adapter would attach a null adapter.
     */
    init {
        attach(view)
    }

    abstract fun onItemDeleted(fromDeleted: Boolean)

    /**
     * Re-points the same adapter and data at a new RecyclerView, so the list and its checks are
     * kept when the host view is rebuilt.
     */
    fun recreateVideoList(view: RecyclerView) {
        this.view = view
        attach(view)
    }

    private fun attach(view: RecyclerView) {
        // A fresh LinearLayoutManager each time, because a layout manager can serve only one
        // RecyclerView.
        view.layoutManager = LinearLayoutManager(activity)
        view.adapter = adapter
    }

    suspend fun addItem(
        size: String?,
        type: String?,
        link: String,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        audioUrl: String?,
        fileType: String?,
        context: Context,
        onAdded: () -> Unit
    ) = withContext(Dispatchers.Main) {
        // Runs on the main thread whatever the caller's dispatcher. A link already listed is
        // dropped, and onAdded is not called for it.
        if (exitList.containsKey(link)) return@withContext
        // Missing values get defaults: type "mp4", fileType "video", and a null or blank name
        // becomes "video".
        val video = Video(
            size ?: "", type ?: "mp4", link, name?.takeIf { it.isNotBlank() } ?: "video", page ?: "",
            chunked, website ?: "", audioUrl, fileType ?: "video"
        )
        videos.add(video)
        exitList[link] = video
        // The new video is the last element, so its position is size - 1.
        adapter.notifyItemInserted(videos.size - 1)
        onAdded()
    }

    suspend fun saveCheckedItemsForDownloading() {
        queue(videos.filter { it.checked })
    }

    fun deleteCheckedItems() {
        val removed = videos.filter { it.checked }
        if (removed.isEmpty()) return
        videos.removeAll(removed.toSet())
        removed.forEach { exitList.remove(it.link) }
        // Removed rows can be scattered through the list, so the whole list is redrawn rather than
        // single rows.
        adapter.notifyDataSetChanged()
        // true marks a bulk deletion; removing a single row passes false.
        onItemDeleted(true)
    }

    private suspend fun queue(items: List<Video>) {
        if (items.isEmpty()) return
        val context = activity.applicationContext
        val queues = DownloadQueuesNew.load(context)
        DownloadManager.setIsPrivateDownload(false)
        // Walks the items from last to first, inserting each at the top. If each insert goes first
        // in the queue, checked A then B ends as A, B at the head of the queue.
        for (video in items.asReversed()) {
            queues.insertToTop(
                video.size, video.type, video.link, video.name, video.page, video.chunked,
                video.website, "", video.fileType, false, video.audioUrl, null, video.page
            )
            // A separate audio stream is also recorded under the video's link.
            if (!video.audioUrl.isNullOrEmpty()) {
                ExtraDownloadInfo.addInfo(context, video.link, video.audioUrl, video.page, "")
            }
        }
        DownloadQueuesNew.save(context, queues)
        DownloadManager.startIfIdle(context)
    }

    private fun remove(video: Video) {
        val index = videos.indexOf(video)
        // A second click on a row that was already removed finds -1 and does nothing.
        if (index < 0) return
        videos.removeAt(index)
        exitList.remove(video.link)
        adapter.notifyItemRemoved(index)
        onItemDeleted(false)
    }

    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val item: VideosFoundItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(VideosFoundItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = videos.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val video = videos[position]
            val item = holder.item
            item.videoFoundName.text = video.name
            item.videoFoundExt.text = "." + video.type
            val bytes = video.size.toLongOrNull()
            item.videoFoundSize.text = if (bytes != null && bytes > 0) Formatter.formatFileSize(activity, bytes) else ""
            // The old listener is cleared before isChecked is set, so a recycled holder cannot
            // write this state into the video it showed before.
            item.videoFoundCheck.setOnCheckedChangeListener(null)
            item.videoFoundCheck.isChecked = video.checked
            item.videoFoundCheck.setOnCheckedChangeListener { _, checked -> video.checked = checked }
            item.llDetails.visibility = if (video.expanded) View.VISIBLE else View.GONE
            item.videoFoundDetailsText.text = video.details ?: ""
            // Hidden on every bind, so the refresh after a fetch also hides the spinner.
            item.videoFoundExtractDetailsProgress.visibility = View.GONE
            item.videoFoundExpand.setOnClickListener {
                video.expanded = !video.expanded
                // Reads the position at click time, since removals above can shift the row after
                // it was bound.
                notifyItemChanged(holder.bindingAdapterPosition)
            }
            item.videoFoundDelete.setOnClickListener { remove(video) }
            item.videoFoundDownload.setOnClickListener {
                // Runs in the activity's lifecycle scope: the video is queued first, and only
                // afterwards removed from the sheet.
                activity.lifecycleScope.launch {
                    queue(listOf(video))
                    remove(video)
                }
            }
            item.videoFoundRename.setOnClickListener {
                val input = EditText(activity).apply { setText(video.name) }
                AlertDialog.Builder(activity)
                    .setView(input)
                    .setPositiveButton(R.string.ok) { _, _ ->
                        val name = input.text.toString().trim()
                        // Blank input leaves the name as it was.
                        if (name.isNotEmpty()) {
                            video.name = name
                            notifyItemChanged(holder.bindingAdapterPosition)
                        }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }
            item.videoFoundDetailsBtn.setOnClickListener {
                item.videoFoundExtractDetailsProgress.visibility = View.VISIBLE
                VideoDetailsFetcher().fetchDetailsModel(activity.applicationContext, video.link,
                    object : VideoDetailsFetcher.FetchDetailsListenerWithModel {
                        override fun onPreFetch() {}

                        override fun onFetched(videoDetailsModel: VideoDetailsModel?) {
                            // Missing parts are skipped without empty separators; for example,
                            // duration "01:15", 1280 by 720 and "5.2 MB" give "Duration - 01:15 |
                            // 1280x720 | 5.2 MB".
                            video.details = listOfNotNull(
                                videoDetailsModel?.duration?.takeIf { it.isNotEmpty() }?.let { "Duration - $it" },
                                videoDetailsModel?.width?.let { w -> videoDetailsModel.height?.let { h -> "${w}x$h" } },
                                videoDetailsModel?.formatedsize?.takeIf { it.isNotEmpty() }
                            ).joinToString(" | ")
                            // The fetched byte count replaces the size only when the current one
                            // is not a number.
                            if (video.size.toLongOrNull() == null) videoDetailsModel?.size?.let { video.size = it }
                            video.expanded = true
                            // Looks the video up again because its row may have moved while the
                            // fetch ran.
                            notifyItemChanged(videos.indexOf(video))
                        }

                        override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {
                            // The message replaces the details text but does not expand the row,
                            // so it shows only if the row is already open.
                            video.details = message ?: ""
                            notifyItemChanged(videos.indexOf(video))
                        }
                    })
            }
        }
    }
}
