/*
 * Shows media items from an API response as a selectable list, where each row is tied to a
 * Download entry in hasMapOfSelected, keyed by the URL of the item's first variant. Binding a row
 * creates its entry on first sight, fetches the content length in the background and caches it as
 * text. Checkbox taps and allSelected flip isSelected, and setDownloadUrl swaps in the variant
 * picked for the highlighted row. Tapping a row's quality view highlights it and reports it
 * through callback. downloadItems turns every selected entry into queue entries, saves the queue
 * and starts the download service when it is not running. The map is read and written on the main
 * thread; IO coroutines switch to Main before touching it.
 */
package com.velvatra.videodownloader.downloaderapi

import android.annotation.SuppressLint
import android.content.Context
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.hide
import extensions.loadImage
import app.ui.show
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.databinding.VideoModelItemApiBinding
import com.velvatra.videodownloader.DownloadManager
import com.velvatra.videodownloader.utils.DownloadProgressVideo
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadApiAdapter(
    var context: Context?,
    val tag: String?,
    val callback: (selectedItem: ApiVideoModelItem?, selectedDownload: Download?) -> Unit,
) : ListAdapter<ApiVideoModelItem, RecyclerView.ViewHolder>(ApiVideoModelItem.DIFF) {

    /**
     * Position of the row whose quality view was tapped, or -1 for none; it drives the highlight
     * and is the row that setDownloadUrl changes.
     */
    private var selectItemIndex = -1
    /**
     * Makes the automatic tap on a lone row happen only once for this adapter instance.
     */
    private var onlyOneTime = true
    /**
     * The key stays the first variant's URL even after setDownloadUrl changes the entry's url
     * field, and the key may be null.
     */
    val hasMapOfSelected = hashMapOf<String?, Download?>()

    /**
     * One row's download choice; size holds a decimal byte count as text and stays empty until it
     * has been measured.
     */
    data class Download(
        var url: String? = null,
        var size: String? = null,
        var type: String? = null,
        var thumbnail: String? = null,
        var name: String? = null,
        var isSelected: Boolean = true,
        var fileType: String? = null,
        var quality: String? = null,
    )

    /**
     * Reads the length from the server only while the cached size is null or empty, then formats
     * the size into the row's text view on Main. Any exception, such as a malformed URL or
     * non-numeric cached text, is swallowed and leaves the text unchanged.
     */
    private fun getSize(urlItem: String?, textView: TextView) {
        CoroutineScope(Dispatchers.IO).launch {
            urlItem ?: return@launch
            runCatching {
                var sizeOf = 0
                if (hasMapOfSelected[urlItem]?.size.isNullOrEmpty()) {
                    val url: URL
                    var urlConnection: URLConnection? = null
                    url = URL(urlItem)
                    urlConnection = url.openConnection()
                    try {
                        urlConnection.connect()
                        // URLConnection reports -1 when the length is unknown, and that value is
                        // cached and formatted like any other.
                        sizeOf = urlConnection.contentLength
                    } finally {
                        (urlConnection as? HttpURLConnection)?.disconnect()
                    }
                    withContext(Dispatchers.Main) {
                        hasMapOfSelected[urlItem] = hasMapOfSelected[urlItem]?.copy()?.apply {
                            size = "$sizeOf"
                        }
                    }
                } else {
                    sizeOf = hasMapOfSelected[urlItem]?.size?.toInt() ?: 0
                }
                withContext(Dispatchers.Main) {
                    runCatching {
                        textView.text = Formatter.formatFileSize(textView.context, sizeOf.toLong())
                    }
                }
            }
        }
    }

    /**
     * Stops DownloadManager, copies the top video's fields into the app's service intent and
     * starts it; nothing happens when topVideo or downloadService is null.
     */
    internal fun startDownload(topVideo: DownloadProgressVideo?) {
        CoroutineScope(Dispatchers.IO).launch {
            topVideo ?: return@launch
            runCatching {
                DownloadManager.stop()
                LMvdApp.instance?.downloadService?.let {
                    it.putExtra("link", topVideo.link)
                    it.putExtra("name", topVideo.name)
                    it.putExtra("type", topVideo.type)
                    it.putExtra("size", topVideo.size)
                    it.putExtra("page", topVideo.page)
                    it.putExtra("chunked", topVideo.chunked)
                    it.putExtra("website", topVideo.website)
                    LMvdApp.instance?.startService(it)
                }
            }
        }
    }

    /**
     * Sets the flag on each entry in place rather than on a copy, then redraws every row so the
     * checkboxes and gray overlays match.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun allSelected(value: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            runCatching {
                hasMapOfSelected.entries.forEach {
                    runCatching {
                        hasMapOfSelected[it.key] = it.value?.apply {
                            isSelected = value
                        }
                    }
                }
            }
            withContext(Dispatchers.Main) {
                runCatching {
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Appends each selected entry to the saved queue and gives unnamed ones a
     * FILE_<fileType>_<counter>_<millis> name. For example, two unnamed videos become
     * FILE_video_1_… and FILE_video_2_…. The name is written back into the shared entry, and
     * callback runs on the IO thread.
     */
    fun downloadItems(context: Context?, callback: (Boolean) -> Unit) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                context ?: return@launch
                val downloadQueues = DownloadQueuesNew.load(context)
                var counter = 0
                // Takes a snapshot on Main so the loop on IO does not iterate the map while the UI
                // changes it.
                withContext(Dispatchers.Main) { hasMapOfSelected.values.toList() }.forEach {
                    it ?: return@forEach
                    if (it.isSelected) {
                        if (it.name.isNullOrEmpty()) {
                            counter++
                            it.name =
                                "FILE_" + it.fileType + "_" + counter + "_" + System.currentTimeMillis()
                        }
                        downloadQueues.add(
                            size = it.size ?: "",
                            type = it.type ?: "",
                            link = it.url ?: "",
                            name = it.name ?: "",
                            page = "",
                            chunked = false,
                            website = "",
                            bitmapPath = it.thumbnail ?: "",
                            fileType = it.fileType ?: "",
                        )
                    }
                }
                // When the queue has no top video, false is reported and nothing is saved or
                // started.
                if (downloadQueues.topVideo == null) {
                    callback(false)
                    return@launch
                }
                callback(true)
                DownloadQueuesNew.save(
                    context = context,
                    downloadQueuesNew = downloadQueues,
                )
                // The service is started only when it is not already running.
                if (!Utils.isServiceRunning(DownloadManager::class.java, context)) {
                    startDownload(
                        topVideo = downloadQueues.topVideo,
                    )
                }
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is DownloadApiHolder) {
            val item = getItem(position)
            runCatching {
                // The highlighted row gets a 3dp thumbnail stroke and an image turned 180 degrees;
                // every other row is reset, because views are recycled.
                if (selectItemIndex == position) {
                    holder.mBinding.thumbnail.strokeWidth = ThemeUtils.dpToPx(
                        3f, holder.itemView.context
                    )
                    holder.mBinding.image.rotation = 180f
                } else {
                    holder.mBinding.thumbnail.strokeWidth = 0f
                    holder.mBinding.image.rotation = 0f
                }

                // first() throws on an empty variants list, and runCatching then skips the rest of
                // this bind.
                val firstOfItem = item.variants?.first()
                val url = firstOfItem?.url
                // A row with no entry yet shows as checked, so new items start out selected.
                holder.mBinding.checkBox.isChecked = hasMapOfSelected[url]?.isSelected ?: true
                holder.mBinding.imageGray.visibility =
                    if (!holder.mBinding.checkBox.isChecked) View.VISIBLE else View.GONE
                if (item.type?.equals("photo", true) == true) holder.mBinding.qualityView.hide()
                else holder.mBinding.qualityView.show()
                // Stores a copy carrying the new checkbox state, then redraws all rows so the gray
                // overlay follows the change.
                holder.mBinding.checkBox.setOnClickListener {
                    runCatching {
                        hasMapOfSelected[url ?: ""] = hasMapOfSelected[url ?: ""]?.copy()
                            ?.apply {
                                isSelected = holder.mBinding.checkBox.isChecked
                            }
                    }
                    notifyDataSetChanged()
                }
                // First bind for this URL creates the entry. The type test ignores case for
                // "video" but not for "gif", so "Video" maps to mp4/video while "GIF" maps to
                // png/image.
                if (!hasMapOfSelected.containsKey(url)) {
                    holder.mBinding.title.text = firstOfItem?.quality ?: "N/A"
                    hasMapOfSelected[url] = Download().apply {
                        this.url = firstOfItem?.url
                        this.quality = firstOfItem?.quality
                        name =
                            "FILE_" + item.type + "_" + position + "_" + System.currentTimeMillis()
                        type =
                            if (
                                item.type?.equals("video", true) == true ||
                                item.type?.contains("gif") == true
                            ) "mp4"
                            else "png"
                        size = ""
                        isSelected = holder.mBinding.checkBox.isChecked
                        fileType =
                            if (
                                item.type?.equals("video", true) == true ||
                                item.type?.contains("gif") == true
                            ) "video"
                            else "image"
                    }
                } else hasMapOfSelected[url].apply {
                    holder.mBinding.title.text = this?.quality ?: "N/A"
                }
                // Runs on every bind, but the network is hit only until the size has been cached.
                getSize(url, holder.mBinding.size)
                // Tapping the highlighted row clears the selection, reports (null, null) and
                // redraws that row. Tapping another row reports it with its entry, moves the
                // highlight and redraws both the old and new rows.
                holder.mBinding.qualityView.setOnClickListener {
                    if (selectItemIndex == position) {
                        callback(null, null)
                        val notifyIndex1 = selectItemIndex
                        val notifyIndex2 = holder.adapterPosition
                        selectItemIndex = -1
                        notifyItemChanged(notifyIndex1)
                        notifyItemChanged(notifyIndex2)
                    } else {
                        val selectedItem = getItem(holder.adapterPosition)
                        callback(
                            selectedItem,
                            hasMapOfSelected[selectedItem?.variants?.first()?.url],
                        )
                        val notifyIndex1 = selectItemIndex
                        selectItemIndex = holder.adapterPosition
                        notifyItemChanged(notifyIndex1)
                        notifyItemChanged(holder.adapterPosition)
                    }
                }
                holder.mBinding.thumbnail.loadImage(item.thumb)
                // A list with exactly one item opens that item's quality view once; posting delays
                // the click until the view has been laid out.
                if (itemCount == 1 && onlyOneTime) {
                    onlyOneTime = false
                    holder.mBinding.qualityView.post { holder.mBinding.qualityView.performClick() }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DownloadApiHolder(
            mBinding = VideoModelItemApiBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    /**
     * Does nothing without a highlighted row. Otherwise it points that row's entry at the chosen
     * variant URL, takes the quality from the variant with that URL, and stores the size. For
     * example, choosing a 720p variant of 5000000 bytes stores quality 720p and size "5000000". It
     * then clears the highlight and redraws every row.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDownloadUrl(urlItem: String, sizeOf: Long) {
        if (selectItemIndex == -1) return
        val oldItem = getItem(selectItemIndex)?.variants?.first()
        hasMapOfSelected[oldItem?.url] =
            hasMapOfSelected[oldItem?.url]?.copy()?.apply {
                url = urlItem
                runCatching {
                    quality =
                        getItem(selectItemIndex)?.variants?.firstOrNull { it?.url == urlItem }?.quality
                }
                runCatching {
                    size = sizeOf.toString()
                }
            }
        selectItemIndex = -1
        notifyDataSetChanged()
    }
}
