/*
 * Shows the download queue in a RecyclerView, one row per item in the queue's list, and handles
 * each row's delete, rename, move and play/pause buttons. The row at downloadPosition is the
 * current download: it shows live byte counters from DownloadManager and the pause state from
 * pause()/unpause(), while every other row falls back to the file on disk or the stored size. Row
 * actions change the shared list and downloadPosition, then tell the listener to start or pause
 * downloads. They rebind rows through notify calls and write the queue back to storage with
 * saveQueues.
 */
package com.velvatra.videodownloader.adapters

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.DialogInterface
import android.text.TextUtils
import android.text.format.Formatter
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.R
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.DownloadManager
import com.velvatra.videodownloader.databinding.DownloadsInProgressItemBinding
import com.velvatra.videodownloader.dialogs.RenameDialog
import com.velvatra.videodownloader.loadUriForVideoDownloader
import com.velvatra.videodownloader.utils.DownloadProgressVideo
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import extensions.hide
import extensions.show
import kotlinx.coroutines.launch
import java.io.File
import java.text.DecimalFormat
import kotlin.math.min

class DownloadListAdapter(
    val activity: ComponentActivity,
    var itemsClickListener: ProgressAdapterListener?,
    var queues: DownloadQueuesNew? = null,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Taken from queues once when the adapter is built, so assigning a new queues later does not
     * change this list by itself.
     */
    var downloads: MutableList<DownloadProgressVideo>? = queues?.list
    /**
     * A row whose adapter position equals this value is bound invisible, so it keeps its space
     * without showing; -1 matches no real row.
     */
    var selectedItemPosition = -1
    var activeRenameDialog: RenameDialog? = null
    var isPaused = false
    var downloadPosition = 0

    /**
     * Sizes under 1024 bytes print as "0 KB" instead of a byte count, e.g. 512 gives "0 KB";
     * larger sizes use the platform formatter with the app context.
     */
    private fun formatFileSize(size: Long): String {
        return if (size < 1024) "0 KB" else Formatter.formatFileSize(
            LMvdApp.instance?.applicationContext,
            size
        )
    }

    override fun getItemCount(): Int {
        return downloads?.size ?: 0
    }

    /**
     * Only the current row can look active: it shows a pause icon and the enabled bar unless
     * isPaused is set. Every other row gets the grey play icon and the disabled bar, and bind is
     * told whether the row is current.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        (holder as? DownloadItem)?.let { item ->
            if (downloads != null) {
                if (i == downloadPosition) {
                    if (isPaused) {
                        item.binding.playPause.setImageResource(R.drawable.ic_play)
                        item.binding.playPause.setColorFilter(activity.resources.getColor(AppResources.color.grey500))
                        item.binding.downloadProgressBar.progressDrawable =
                            activity.resources.getDrawable(AppResources.drawable.download_progress_disable)
                    } else {
                        item.binding.playPause.setColorFilter(activity.resources.getColor(AppResources.color.orangeDownloder))
                        item.binding.playPause.setImageResource(AppResources.drawable.ic_new_player_ipause)
                        item.binding.downloadProgressBar.progressDrawable =
                            activity.resources.getDrawable(AppResources.drawable.download_progress_enable);
                    }
                    item.bind(downloads!![i], true, i)
                } else {
                    item.binding.playPause.setColorFilter(activity.resources.getColor(AppResources.color.grey500))
                    item.binding.playPause.setImageResource(R.drawable.ic_play)
                    item.binding.downloadProgressBar.progressDrawable =
                        activity.resources.getDrawable(AppResources.drawable.download_progress_disable)
                    item.bind(downloads!![i], false, i)
                }
                // Rows without a stored thumbnail path fall back to the placeholder image.
                if (!TextUtils.isEmpty(downloads!![i].bitmapPath)) {
                    item.binding.coverPage?.loadUriForVideoDownloader(downloads!![i].bitmapPath)
                } else {
                    item.binding.coverPage?.setImageResource(R.drawable.ic_video_placeholder)
                }
                if (downloads!![i].isPrivate) {
                    item.binding.privateText.show()
                } else {
                    item.binding.privateText.hide()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        val binding: DownloadsInProgressItemBinding =
            DownloadsInProgressItemBinding.inflate(LayoutInflater.from(activity), parent, false)
        return DownloadItem(binding)
    }

    fun pause() {
        isPaused = true
    }

    fun unpause() {
        isPaused = false
    }

    /**
     * Also listens for global layout so the name field's maximum width can be set once real widths
     * are known.
     */
    inner class DownloadItem(val binding: DownloadsInProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root), ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Set once onGlobalLayout has sized the name field; later layout passes then skip the
         * work.
         */
        private var adjustedlayout = false
        var nameMaxWidth = 0
            private set

        init {
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(this)
            adjustedlayout = false
        }

        /**
         * Both getters read back what bind last put in the views, not the download state.
         */
        val status: String
            get() {
                return binding.downloadProgressText.text.toString()
            }
        val progress: Int
            get() {
                return binding.downloadProgressBar?.progress ?: 0
            }

        /**
         * Listeners are wired before the folder check below, so the buttons work even when bind
         * stops early for lack of a download folder.
         */
        fun bind(video: DownloadProgressVideo, isCurrent: Boolean, position: Int) {
            binding.deleteDownloadItem.setOnClickListener { view ->
                AlertDialog.Builder(activity)
                    .setMessage(
                        activity.resources.getString(
                            AppResources.string.remove_item
                        )
                    )
                    .setPositiveButton(
                        activity.resources.getString(
                            R.string.yes),
                        DialogInterface.OnClickListener { dialogInterface, i2 ->
                            if (adapterPosition != downloadPosition) {
                                // Removing a row above the current download moves it up by one, so
                                // downloadPosition is decremented to keep pointing at it: with
                                // downloadPosition 3, deleting row 1 makes it 2.
                                if (downloads != null && adapterPosition > -1 && adapterPosition < downloads!!.size) {
                                    downloads?.removeAt(adapterPosition)
                                    if (adapterPosition < downloadPosition) downloadPosition--
                                }
                                saveQueues()
                                notifyItemRemoved(adapterPosition)
                            } else {
                                // Deleting the current download restarts from the head of the
                                // list; if the list is now empty, the listener shows the empty
                                // state and pauses.
                                if (downloads != null && adapterPosition > -1 && adapterPosition < downloads!!.size) downloads?.removeAt(
                                    adapterPosition
                                )
                                saveQueues()
                                notifyItemRemoved(adapterPosition)
                                // startDownload takes the head of the list.
                                downloadPosition = 0
                                itemsClickListener?.startDownload()
                                if (downloads!!.size <= 0) {
                                    itemsClickListener?.showZrp()
                                    itemsClickListener?.pauseDownload()
                                }
                            }
                        }).setNegativeButton(
                        activity.resources.getString(
                            AppResources.string.no1),
                        DialogInterface.OnClickListener { dialogInterface: DialogInterface?, i1: Int ->
                        })
                    .create().show()
            }
            binding.renameDownloadVideo.setOnClickListener { view ->
                val destinationFolder = DownloadManager.downloadFolder ?: return@setOnClickListener
                // The position is read at click time and captured for onOK, so the dialog works on
                // the row that was tapped.
                val position = adapterPosition
                // Guards rows without a valid position.
                if (position == -1) return@setOnClickListener
                activeRenameDialog = object : RenameDialog(
                    activity,
                    binding.downloadVideoName?.text.toString()
                ) {
                    override fun onOK(videoName: String?) {
                        // An empty name leaves the queue entry unchanged; the file checks below
                        // still run.
                        if (!TextUtils.isEmpty(videoName)) {
                            queues?.renameItem(position, videoName!!)
                        }
                        val src = File(
                            destinationFolder,
                            downloads?.get(position)?.name + "." + downloads?.get(position)?.type
                        )
                        val dest = File(
                            destinationFolder,
                            binding.downloadVideoName.text.toString() + "." + downloads?.get(position)?.type
                        )
                        if (dest.exists()) {
                            if (dest.renameTo(src)) {
                                saveQueues()
                                notifyItemChanged(position)
                            } else {
                                downloads?.get(position)?.name =
                                    binding.downloadVideoName.text.toString()
                                Toast.makeText(
                                    activity,
                                    "Failed: Cannot rename file",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            saveQueues()
                            notifyItemChanged(position)
                        }
                        // Both confirm and dismiss clear the reference, so activeRenameDialog is
                        // non-null only while a dialog is open.
                        activeRenameDialog = null
                    }

                    override fun onDismiss(dialogInterface: DialogInterface) {
                        activeRenameDialog = null
                    }
                }
            }
            // Passes the position given to bind, not adapterPosition, together with this holder.
            binding.moveButton.setOnClickListener { view ->
                itemsClickListener?.onMoveClick(position, this@DownloadItem)
            }
            binding.playPause.setOnClickListener { view ->
                val position = adapterPosition
                if (position == -1) return@setOnClickListener
                // Tapping the current row while the DownloadManager service runs pauses it. Any
                // other tap starts downloading the tapped index, and that row then becomes
                // current.
                if (Utils.isServiceRunning(
                        DownloadManager::class.java,
                        activity.applicationContext
                    ) && downloadPosition == position
                ) itemsClickListener?.pauseDownload() else itemsClickListener?.startDownloadWithIndex(
                    position
                )
                downloadPosition = position
                // Every row is rebound because the old and new current rows both change their icon
                // and bar.
                notifyDataSetChanged()
            }
            val destinationFolder = DownloadManager.downloadFolder
            if (destinationFolder == null) return
            binding.downloadVideoName?.text = video.name
            val ext = "." + video.type
            binding.downloadVideoExt?.text = "Format $ext"
            // -1 marks an unknown value; only the current row gets the live counters from
            // DownloadManager.
            var downloadedBytes: Long = -1
            var totalBytes: Long = -1
            if (isCurrent) {
                downloadedBytes = DownloadManager.prevDownloaded
                totalBytes = DownloadManager.totalSize
            }
            val file = File(destinationFolder, video.name + ext)
            // A zero or unknown byte count falls back to the size of the partial file on disk,
            // named from the video's name and type.
            if (downloadedBytes <= 0 && file.exists()) {
                downloadedBytes = file.length()
            }
            // A stored size that isn't a valid number stays at -1, i.e. unknown total.
            if (totalBytes <= 0 && !TextUtils.isEmpty(video.size)) {
                val size = video.size?.toLongOrNull()
                totalBytes = size ?: -1
            }
            // Known bytes and total give a percentage capped at 100: 50 MB of 200 MB gives 25. The
            // text uses DecimalFormat's rounding while the bar truncates, so 7.6 shows "08%" with
            // the bar at 7.
            if (downloadedBytes >= 0) {
                val downloaded = formatFileSize(downloadedBytes)
                if (totalBytes > 0) {
                    val progress = min(
                        100.0,
                         100.0 * downloadedBytes / totalBytes
                    )
                    val progressText = DecimalFormat("00").format(progress)
                    if (binding.downloadProgressBar != null && binding.downloadProgressBar!!.isIndeterminate) binding.downloadProgressBar!!.isIndeterminate =
                        false
                    binding.downloadProgressBar?.progress = progress.toInt()
                    val total = formatFileSize(totalBytes)

                    binding.downloadProgressText.text = "$downloaded / $total"

                    binding.percentage.text = "$progressText%"
                    binding.downloadProgressText.show()
                } else {
                    binding.downloadProgressText.text = downloaded
                    binding.downloadProgressText.show()
                    binding.percentage.text = "0%"
                    // With no known total, only the current unpaused row shows an indeterminate
                    // bar; paused or other rows show a fixed bar at "0%".
                    if (isPaused || !isCurrent) {
                        binding.downloadProgressBar?.isIndeterminate = false
                    } else if (binding.downloadProgressBar == null || !binding.downloadProgressBar!!.isIndeterminate) {
                        binding.downloadProgressBar?.isIndeterminate = true
                    }
                }
            } else if (video.size != null && !TextUtils.isEmpty(video.size)) {
                binding.downloadProgressText.hide()
                binding.percentage.text = "0%"
                binding.downloadProgressBar?.progress = 0
            } else {
                binding.downloadProgressText.hide()
                binding.downloadProgressBar?.progress = 0
            }
            // Visibility is set on every bind because holders are recycled and could otherwise
            // keep a hidden state from another row.
            if (selectedItemPosition == this.adapterPosition) {
                binding.root.visibility = View.INVISIBLE
            } else {
                binding.root.visibility = View.VISIBLE
            }
        }

        override fun onGlobalLayout() {
            // Waits until the root, format label and both buttons have a non-zero width, since
            // earlier passes would give a wrong limit.
            if (!adjustedlayout && binding.root.width != 0 && binding.downloadVideoExt.width != 0 && binding.renameDownloadVideo.width != 0 && binding.deleteDownloadItem.width != 0) {
                val marginSize =
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        35f,
                        activity.resources.displayMetrics
                    ).toInt()
                // The name gets what is left after a 35dp margin and the three other views: on a
                // 1080px row at density 3 the margin is 105px, and with widths of 200, 90 and 90
                // the limit is 595px.
                nameMaxWidth = binding.root.measuredWidth - marginSize -
                    binding.downloadVideoExt.measuredWidth -
                    binding.renameDownloadVideo.measuredWidth -
                    binding.deleteDownloadItem.measuredWidth
                binding.downloadVideoName.maxWidth = nameMaxWidth
                adjustedlayout = true
            }
        }

        /**
         * The write runs in the activity's lifecycle scope and is skipped when there is no queue
         * or the activity is no longer alive.
         */
        fun saveQueues() {
            activity.lifecycleScope.launch {
                queues?.also { q ->
                    if (ThemeUtils.isActivityAlive(activity))
                        DownloadQueuesNew.save(activity, q)
                }
            }
        }
    }
}
