/*
 * Shows downloaded media items (DownloadVideo) in a RecyclerView, using one of two row layouts for
 * every row depending on fromDownloads. A tap on any row goes through onItemClicked, which
 * collects every image or every video/audio item from currentList on the IO dispatcher and opens
 * either an image viewer through resultLauncher or the video player at the tapped item's index.
 * Rows built for the downloads screen also have a menu for copying a link, sharing, playing and
 * deleting. Deletion either moves the file into the trash directory and records a TrashItem, or
 * deletes it outright, then updates MediaStore and reports the item's current index to
 * removeListener. All background work runs in coroutines started from the MainScope the adapter
 * delegates to, with results applied back on the main dispatcher.
 */
package com.velvatra.videodownloader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.core.AnalyticsLogger
import app.core.BooleanBottomSheet
import com.simplemobiletools.commons.TrashItem
import app.ui.hide
import app.ui.show
import com.example.resources.DataHolderforImageViewer
import com.simplemobiletools.commons.DatabaseforTrash
import com.example.resources.RemoteConfigUtils
import com.example.resources.RoundCornerImageView
import com.example.resources.ThemeUtils
import com.example.resources.VideoDataHolder
import com.example.resources.deleteMediaFile
import com.example.resources.scanMediaFiles
import com.example.resources.updateMediaStore
import com.velvatra.videodownloader.databinding.DownloadsCompletedItemBinding
import com.velvatra.videodownloader.databinding.RecentVideoItemBinding
import com.velvatra.videodownloader.datamodel.DownloadVideo
import com.velvatra.videodownloader.listeners.MenuDialogListener
import com.velvodor.fenster.helper.ExoPlayerDataHolder
import com.velvodor.fenster.model.VideoFileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.startVideoPlayer
import toasts.ToastFactory
import java.io.File

/**
 * fromDownloads picks the layout for all rows, because onCreateViewHolder ignores viewType.
 * resultLauncher starts the image viewer. removeListener only receives the index of an item whose
 * file was moved or deleted; taking the item out of the list is left to the listener.
 */
class RecentDownloadedVideoAdapter(
    var fromDownloads: Boolean,
    var resultLauncher: ActivityResultLauncher<Intent>,
    var removeListener: ((position: Int) -> Unit)?
) : ListAdapter<DownloadVideo, RecyclerView.ViewHolder>(RecentDownloadedDiffUtil()),
    CoroutineScope by MainScope() {

    /**
     * Branches on the holder's class rather than on position, so each holder type configures its
     * own thumbnail and click handling.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder is RecentDownloadedVideoHolder) {
            val view: RoundCornerImageView = holder.binding.imageThumbnail
            view.loadUriForVideoDownloader(item.storagePath)
            // The listener is replaced on each bind, so a recycled holder never keeps a click
            // handler for its previous item.
            holder.binding.root.setOnClickListener { view ->
                try {
                    // absoluteAdapterPosition is read when the click happens, not when the row is
                    // bound, so it follows moves made since binding. A value of -1 fails the range
                    // check in onItemClicked and leads to the empty-list toast. Any throwable
                    // raised while handling the click is swallowed.
                    onItemClicked(holder.absoluteAdapterPosition, holder.itemView.context)
                } catch (exception: Throwable) {
                }
            }
        } else if (holder is RecentDownloadedVideoAdapter.DownloadScreenViewHolder) {
            // Binding for this row type, including its click listener, is handled entirely by
            // DownloadScreenViewHolder.bind.
            holder.bind(item!!)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Every row of this adapter gets the same holder type, decided by the fromDownloads
        // constructor flag.
        when (fromDownloads) {
            true -> {
                val binding = DownloadsCompletedItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                viewHolder = DownloadScreenViewHolder(binding)
            }
            else -> {
                // The adapter's own onItemClicked is handed over as a function reference.
                viewHolder = RecentDownloadedVideoHolder.from(parent, this::onItemClicked)
            }
        }
        return viewHolder
    }

    /**
     * The private constructor means instances are created only through from, which inflates the
     * layout without attaching it to the parent.
     */
    class RecentDownloadedVideoHolder private constructor(
        val binding: RecentVideoItemBinding,
        val onItemClicked: (Int, Context) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun from(
                parent: ViewGroup,
                onItemClicked: (Int, Context) -> Unit
            ): RecentDownloadedVideoHolder {
                val binding = RecentVideoItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return RecentDownloadedVideoHolder(binding, onItemClicked)
            }
        }
    }

    /**
     * Declared inner so it can reach the adapter's currentList, launch, removeListener, deleteFile
     * and onItemClicked.
     */
    inner class DownloadScreenViewHolder(private val binding: DownloadsCompletedItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Splits storagefilename at its first dot. For "clip.part.mp4" the name is "clip" and the
         * extension is "part.mp4". For ".mp4" the name is "" and the extension is "mp4". A name
         * with no dot makes indexOf return -1, so substring(0, -1) throws. The catch then sets the
         * extension to "N/A", and firstName keeps its "N/A" default.
         */
        fun bind(item: DownloadVideo) {
            val downloadCompletedName = binding.downloadCompletedName
            val storagefilename = item.storagefilename
            var firstName: String? = "N/A"
            val downloadCompletedExt = binding.downloadCompletedExt
            var extension: String?
            if (!TextUtils.isEmpty(storagefilename)) {
                // Split the stored file name into name and extension; fall back to "N/A" on failure
                try {
                    val name = item.storagefilename?.substring(
                        0,
                        item.storagefilename?.indexOf(".") ?: 0
                    )
                    extension = item.storagefilename?.substring(
                        (item.storagefilename?.indexOf(".") ?: 0) + 1,
                        item.storagefilename?.length ?: 0
                    )
                    firstName = name
                } catch (exception: Exception) {
                    extension = "N/A"
                }
            } else {
                extension = "N/A"
            }
            // Only an exact "image" fileType hides the video icon. Every other value, including
            // null, shows it.
            if (item.fileType == "image") {
                binding.videoIcon.hide()
            } else {
                binding.videoIcon.show()
            }
            downloadCompletedName.text = firstName
            downloadCompletedExt.text = extension
            val view = binding.imageThumbnail
            view.loadUriForVideoDownloader(item.storagePath)
            // bindingAdapterPosition is read at click time, so the click opens whatever item the
            // row currently shows in this adapter.
            binding.root.setOnClickListener { view ->
                try {
                    onItemClicked(
                        bindingAdapterPosition,
                        binding.root.context
                    )
                } catch (exception: Exception) {
                }
            }
        }

        /**
         * The menu listener is installed once per holder. The position is checked when the menu is
         * tapped, so a holder with no valid position (-1), or one past the end of a shrunken list,
         * opens nothing. The menu receives the item currently at that position.
         */
        init {
            binding.menu.setOnClickListener {
                if (bindingAdapterPosition >= 0 && bindingAdapterPosition < currentList.size) {
                    BottomSheetUtility.showMenuBottomSheetDialog(
                        object : MenuDialogListener {
                            override fun onCopyLink(link: String, isImage: Boolean) {
                                // The link goes onto the clipboard as plain text. If the clipboard
                                // service is unavailable, the copy is skipped but the toast still
                                // shows.
                                val clip = ClipData.newPlainText("Video link", link)
                                val clipboard =
                                    itemView.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                                clipboard?.setPrimaryClip(clip)
                                if (isImage)
                                    ToastFactory.makeText(
                                        itemView.context,
                                        itemView.context.getString(R.string.image_link_copied)
                                    ).show()
                                else
                                    ToastFactory.makeText(
                                        itemView.context,
                                        itemView.context.getString(R.string.video_link_copied)
                                    ).show()
                                // Logged the same way for both image and video links.
                                AnalyticsLogger.logEvent(
                                    itemView.context,
                                    "VideoDownloader_Storage",
                                    "Threedots_Action",
                                    "Copy_Link"
                                )
                            }

                            // The item object is captured here, not its position. The index is
                            // looked up again only after the file operation has succeeded.
                            override fun onDeleteClicked(downloadVideo: DownloadVideo) {
                                // true: move to the recycle bin, false: delete permanently
                                BooleanBottomSheet(itemView.context) {
                                    if (it) {
                                        moveToRecycleBin(downloadVideo, itemView.context) {
                                            // The item's position is looked up when the IO work
                                            // finishes, so it reflects any list changes made in
                                            // between.
                                            val index = currentList.indexOf(downloadVideo)
                                            if (index >= 0) removeListener?.invoke(index)
                                        }
                                    } else {
                                        deleteFile(downloadVideo, itemView.context) {
                                            val index = currentList.indexOf(downloadVideo)
                                            if (index >= 0) removeListener?.invoke(index)
                                        }
                                    }
                                }
                            }

                            // Uses adapterPosition rather than bindingAdapterPosition, and relies
                            // on the range check in onItemClicked.
                            override fun onPlayClicked() {
                                onItemClicked(
                                    adapterPosition, itemView.context
                                )
                            }

                            override fun onShareClicked(file_path: String, isImage: Boolean) {
                                val shareIntent = Intent(Intent.ACTION_SEND)
                                if (isImage)
                                    shareIntent.setType("image/*")
                                else
                                    shareIntent.setType("video/*")
                                try {
                                    shareIntent.putExtra(
                                        Intent.EXTRA_STREAM,
                                        if (ThemeUtils.isEnabled())
                                            FileProvider.getUriForFile(
                                                itemView.context,
                                                itemView.context.getString(com.example.resources.R.string.file_provider_authority),
                                                File(file_path)
                                            ) else Uri.fromFile(File(file_path))
                                    )
                                    // Called after the stream extra is set and before the chooser
                                    // is created, so the shared intent carries whatever this call
                                    // adds.
                                    RemoteConfigUtils.addTinyUrlToShareIntent(shareIntent, itemView.context)
                                    itemView.context.startActivity(
                                        Intent.createChooser(
                                            shareIntent,
                                            "Share video"
                                        )
                                    )
                                } catch (t: Exception) {
                                    // Reached when building the URI, amending the intent or
                                    // starting the chooser throws. The user sees a generic error
                                    // toast.
                                    if (itemView.context != null) Toast.makeText(
                                        itemView.context,
                                        "Error in sharing!",
                                        Toast.LENGTH_LONG
                                    ).show()
                                }
                            }
                        }, binding.root.context, currentList[bindingAdapterPosition]
                    )
                }
            }
        }

        /**
         * The IO block writes movedPath and success. They are read only after await, so the
         * main-thread check sees the values the background work left behind.
         */
        fun moveToRecycleBin(
            downloadVideo: DownloadVideo,
            context: Context?,
            onDeletionSuccess: () -> Unit
        ) {
            var movedPath = ""
            var success = false
            launch {
                val deferred = async(Dispatchers.IO) {
                    if (!downloadVideo.storagePath.isNullOrEmpty()) {
                        val file = File(downloadVideo.storagePath!!)
                        if (file.exists()) {
                            // The trash path is the trash directory plus "/" plus the stored file
                            // name. It is set only when the source file exists.
                            movedPath = context?.let { ThemeUtils.getTrashDirectory(it) }
                                .toString() + "/" + downloadVideo.storagefilename
                        }
                        // A rename is a move, so the file's bytes are not copied. The steps below
                        // run only if the rename reports success.
                        if (file.renameTo(File(movedPath))) {
                            success = true
                            // Records the trash location, the original path and the current time,
                            // so the trash database can link the moved file back to where it came
                            // from.
                            val trashObject = TrashItem(
                                movedPath,
                                downloadVideo.storagePath,
                                System.currentTimeMillis()
                            )
                            context?.let {
                                DatabaseforTrash.getInstance(it)?.trashDao?.insert(trashObject)
                            }
                            // The MediaStore entry is moved from the old path to the trash path in
                            // the collection matching fileType; "image" selects images and
                            // anything else selects video. Both paths are then scanned with that
                            // single MIME type.
                            downloadVideo.storagePath?.let {
                                val mimetype: String
                                if (downloadVideo.fileType == "image") {
                                    mimetype = "image/*"
                                    context?.let { c -> updateMediaStore(c,
                                        it,
                                        movedPath,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    ) }
                                } else {
                                    mimetype = "video/*"
                                    context?.let { c -> updateMediaStore(c,
                                        it,
                                        movedPath,
                                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    ) }
                                }
                                context?.let { c -> scanMediaFiles(c,
                                    arrayOf(downloadVideo.storagePath!!, movedPath),
                                    arrayOf(mimetype)
                                ) }
                            }
                        }
                    }
                }
                // Waiting here means onDeletionSuccess fires only after every IO step has
                // finished. It runs on the main dispatcher because the callback reads currentList
                // and notifies the listener.
                deferred.await()
                withContext(Dispatchers.Main) {
                    if (success) {
                        onDeletionSuccess()
                    }
                }
            }
        }
    }

    /**
     * Lives on the adapter rather than the holder, but it is reached only from the holder's delete
     * menu.
     */
    fun deleteFile(
        downloadVideo: DownloadVideo,
        context: Context?,
        onDeletionSuccess: () -> Unit
    ) {
        var success = false
        launch {
            val deferred = async(Dispatchers.IO) {
                // The file is deleted as part of this condition. success becomes true only when
                // File.delete returns true, so a missing or undeletable file never triggers the
                // callback.
                if (!downloadVideo.storagePath.isNullOrEmpty() &&
                    File(downloadVideo.storagePath!!).delete()
                ) {
                    success = true
                    // With a null context the file is still deleted and success is still reported,
                    // but MediaStore and the media scanner are not touched.
                    if (context != null) {
                        downloadVideo.storagePath?.let {
                            val mimetype: String
                            if (downloadVideo.fileType == "image") {
                                mimetype = "image/*"
                                // Removes the file's row from the image or video collection
                                // according to fileType, then rescans the path so media listings
                                // drop it.
                                deleteMediaFile(context,
                                    it,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                )

                            } else {
                                mimetype = "video/*"
                                deleteMediaFile(context,
                                    it,
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                )
                            }
                            scanMediaFiles(context,
                                arrayOf(downloadVideo.storagePath!!),
                                arrayOf(mimetype)
                            )
                        }
                    }
                }
            }
            deferred.await()
            withContext(Dispatchers.Main) {
                if (success) {
                    onDeletionSuccess()
                }
            }

        }
    }

    /**
     * Works out which kind of media was tapped, builds the full list of that kind from
     * currentList, and opens the matching viewer at the tapped item's place in that list.
     */
    fun onItemClicked(position: Int, context: Context?) {
        Log.d("@download", "72 " + position.toString() + "   " + currentList.size)
        // Guards against the -1 position a holder reports when it is not bound, and against
        // positions left stale by a list update.
        if (currentList.isNotEmpty() && position > -1 && position < currentList.size) {
            val fileType = currentList[position].fileType
            val storagePath = currentList[position].storagePath

            Log.d("@download", "${fileType}  $storagePath")

            // The image test accepts a fileType starting with "image" or a path ending in jpg,
            // jpeg or png in any case.
            if (fileType?.startsWith("image") == true
                || storagePath?.endsWith("jpg", ignoreCase = true) == true
                || storagePath?.endsWith("jpeg", ignoreCase = true) == true
                || storagePath?.endsWith("png", ignoreCase = true) == true
            ) {
                var listOfImage = ArrayList<String>()
                var where = -1
                launch {
                    val deferred = async(Dispatchers.IO) {
                        Log.d("@download", "82")
                        // currentList is read once, so the loop walks a single list object even if
                        // a new list is submitted while it runs.
                        val list = currentList
                        // Only items whose fileType starts with "image" are collected. Example:
                        // for [video A, image B, image C], tapping C gives listOfImage [B, C] and
                        // where 1. A tapped item recognised only by its extension, with a
                        // different fileType, never matches, so where stays -1 and nothing opens.
                        // If two items share a path, the later one sets where.
                        for (i in 0 until list.size) {
                            val videoPath = list[i].fileType
                            if (videoPath?.startsWith("image") == true) {
                                val videoPath = list[i].storagePath
                                if (videoPath != null) {
                                    listOfImage.add(videoPath)
                                    if (list[i].storagePath == storagePath) {
                                        where = listOfImage.size - 1
                                    }
                                }
                            }
                        }
                    }
                    deferred.await()
                    withContext(Dispatchers.Main) {
                        if (where >= 0) {
                            // The path list goes through DataHolderforImageViewer, while the
                            // intent carries only the action string and the "pos" index.
                            DataHolderforImageViewer.setImageList(listOfImage)
                            val intent = Intent("ZX_IMAGE_VIEWER_ACTION")
                            intent.putExtra("pos", where)
                            resultLauncher.launch(intent)
                        }
                    }
                }
            } else if (fileType?.startsWith("video") == true
                || fileType?.startsWith("audio") == true
                || storagePath?.endsWith("mp4") == true
            ) {
                var listOfPath = ArrayList<VideoFileInfo>()
                var where = -1
                launch {
                    val deferred = async(Dispatchers.IO) {
                        Log.d("@download", "115")
                        val list = currentList
                        for (i in 0 until list.size) {
                            Log.d("@download", "118")
                            val videoPath = list[i].fileType
                            // Audio and video entries are gathered into one list, so the player
                            // gets both kinds in their list order. Each entry carries the stored
                            // path and the item's name.
                            if (videoPath?.startsWith("video") == true ||
                                videoPath?.startsWith("audio") == true
                            ) {
                                val videoPath = list[i].storagePath
                                if (videoPath != null) {
                                    var videoFileInfo = VideoFileInfo()
                                    videoFileInfo.file_path = videoPath
                                    videoFileInfo.file_name = list[i].name
                                    listOfPath.add(videoFileInfo)
                                    // where is the tapped item's index inside listOfPath, not its
                                    // adapter position; items of other types are skipped when
                                    // counting.
                                    if (list[i].storagePath == storagePath) {
                                        where = listOfPath.size - 1
                                    }
                                }
                            }
                        }
                    }
                    deferred.await()
                    withContext(Dispatchers.Main) {
                        Log.d("@download", "131")
                        if (where >= 0) {
                            Log.d("@download", "134")
                            // listOfPath goes to ExoPlayerDataHolder.e, and VideoDataHolder's flag
                            // is set to false, before the player starts. startVideoPlayer is
                            // called with 0L and where, and only when a context is present.
                            ExoPlayerDataHolder.e(listOfPath)
                            VideoDataHolder.setFlag(false)
                            context?.let { startVideoPlayer(it, 0L, where) }
                        }
                    }
                }
            }
        } else {
            // Shown when the list is empty or the position falls outside it.
            Toast.makeText(
                context,
                context?.getString(R.string.sorry_seems_that_video_s_list_is_empty),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
