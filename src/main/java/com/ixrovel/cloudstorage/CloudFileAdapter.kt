/*
 * Turns a list of CloudFile items into RecyclerView rows, drawing each file as a list row or grid
 * card and adding native-ad rows, and tracks a multi-selection over those rows. Lists arrive
 * through ListAdapter's diffing, which matches items by id; after each commit,
 * onCurrentListChanged drops selected ids that are no longer listed. Selection lives in
 * selectedIds and selectionMode and is changed by startSelection, toggleSelection, selectAll and
 * clearSelection. Each change ends in refreshSelection, which posts a selection payload to rows
 * and reports the selected files to onSelectionChanged. A payload bind re-applies only the
 * checkbox, background and click handlers through SelectionBinder, while a full bind also sets the
 * name, info text and icon using the companion's file-type helpers.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.ixrovel.cloudstorage.databinding.ItemFileCardBinding
import com.ixrovel.cloudstorage.databinding.ItemFileListBinding
import cloudstorage.ui.CloudFile
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * activityProvider is called each time an ad row binds and may return null. onSelectionChanged
 * receives the selected files in list order and whether every non-ad file is selected.
 */
class CloudFileAdapter(
    private val activityProvider: () -> CloudStorageActivity?,
    private val onMenuClick: (CloudFile) -> Unit,
    private val onSelectionChanged: (List<CloudFile>, Boolean) -> Unit,
    private val onItemClick: (CloudFile) -> Unit
) : ListAdapter<CloudFile, RecyclerView.ViewHolder>(diffCallback) {
    /**
     * Never holds the ad id, because every method that adds ids rejects it. onCurrentListChanged
     * keeps it within currentList, and the allSelected size check relies on that.
     */
    private val selectedIds = linkedSetOf<String>()
    /**
     * Can be true with no ids selected, for example after the last file is toggled off, so
     * checkboxes stay shown until clearSelection(true).
     */
    private var selectionMode = false
    var gridLayout: Boolean = false
        set(value) {
            // Setting the same value returns early and skips a full rebind.
            if (field == value) return
            field = value
            // Every non-ad row changes view type, so rows must be recreated rather than updated in
            // place.
            notifyDataSetChanged()
        }

    /**
     * Ad rows are picked by mime type whatever the layout; every other row follows gridLayout.
     */
    override fun getItemViewType(position: Int): Int =
        if (getItem(position).mimeType == NATIVE_AD_MIME_TYPE) VIEW_TYPE_NATIVE_AD else if (gridLayout) VIEW_TYPE_CARD else VIEW_TYPE_LIST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_NATIVE_AD -> {
                // Margins are converted from dp to pixels and truncated: at density 2.75, 4dp
                // gives 11px and the 12dp top margin gives 33px.
                val padding = (4 * parent.resources.displayMetrics.density).toInt()
                // The ad container is built in code with no layout file; NativeAdViewHolder.bind
                // fills it later.
                NativeAdViewHolder(FrameLayout(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        topMargin = (12 * parent.resources.displayMetrics.density).toInt()
                        leftMargin = padding
                        rightMargin = padding
                        bottomMargin = padding
                    }
                })
            }
            VIEW_TYPE_LIST -> ListItemHolder(ItemFileListBinding.inflate(inflater, parent, false), onMenuClick)
            else -> CardItemHolder(ItemFileCardBinding.inflate(inflater, parent, false), onMenuClick)
        }
    }

    /**
     * hasSelection() is passed as the selection mode, so rows show checkboxes whenever the mode
     * flag is on or any id is selected.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is NativeAdViewHolder -> holder.bind()
            is CardItemHolder -> {
                val item = getItem(position); val isSelected = selectedIds.contains(item.id)
                holder.bindFile(item, hasSelection(), isSelected, this::toggleSelection, this::startSelection, onItemClick)
            }
            is ListItemHolder -> {
                val item = getItem(position); val isSelected = selectedIds.contains(item.id)
                holder.bindFile(item, hasSelection(), isSelected, this::toggleSelection, this::startSelection, onItemClick)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // A selection payload re-applies only the selection state and leaves the name, info text
        // and icon as they were drawn; ad holders ignore it. Any other payload, or no payload,
        // falls back to a full bind.
        if (payloads.isNotEmpty() && payloads.contains(PAYLOAD_SELECTION)) {
            val item = getItem(position); val isSelected = selectedIds.contains(item.id)
            when (holder) {
                is CardItemHolder -> holder.bindFileCustomMenu(item, hasSelection(), isSelected, this::toggleSelection, this::startSelection, onItemClick, onMenuClick)
                is ListItemHolder -> holder.bindFileCustomMenu(item, hasSelection(), isSelected, this::toggleSelection, this::startSelection, onItemClick, onMenuClick)
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    fun hasSelection(): Boolean = selectionMode || selectedIds.isNotEmpty()
    /**
     * Walks currentList rather than selectedIds, so the result follows display order, not the
     * order in which files were selected.
     */
    fun getSelectedFiles(): List<CloudFile> {
        if (selectedIds.isEmpty()) return emptyList()
        val currentList = currentList
        val selectedFiles = ArrayList<CloudFile>(selectedIds.size)
        
        for (item in currentList) {
            if (item.id != "native_ad_item_id" && selectedIds.contains(item.id)) {
                selectedFiles.add(item)
            }
        }
        return selectedFiles
    }

    // Passing true also leaves selection mode and always refreshes.
    fun clearSelection(notifyCleared: Boolean = false) {
        if (notifyCleared) selectionMode = false
        // With nothing to clear and no forced refresh, this returns without notifying rows or the
        // callback.
        if (selectedIds.isEmpty() && !notifyCleared && !selectionMode) return
        selectedIds.clear()
        refreshSelection()
    }

    /**
     * Replaces any earlier selection with every non-ad id. An empty list leaves both the mode and
     * the selection unchanged.
     */
    fun selectAll() {
        val currentList = currentList
        if (currentList.isEmpty()) return
        selectionMode = true
        selectedIds.clear()
        for (item in currentList) {
            if (item.id != "native_ad_item_id") {
                selectedIds.add(item.id)
            }
        }
        refreshSelection()
    }

    /**
     * Reached from a long press while not in selection mode.
     */
    fun startSelection(file: CloudFile) {
        if (file.id == "native_ad_item_id") return
        val starting = !selectionMode
        selectionMode = true
        // A newly added id refreshes just its own row once selection is on. When selection starts
        // or the id was already selected, every row is refreshed, so each row's tap selects.
        if (selectedIds.add(file.id) && !starting) {
            refreshSelection(currentList.indexOfFirst { it.id == file.id })
        } else refreshSelection()
    }

    fun toggleSelection(file: CloudFile) {
        if (file.id == "native_ad_item_id") return
        selectionMode = true
        // add returns false when the id was already present, and then the id is removed instead.
        // selectionMode stays on even when this removes the last id.
        if (!selectedIds.add(file.id)) selectedIds.remove(file.id)
        // indexOfFirst returns -1 for an id not in currentList, which makes refreshSelection
        // update every row.
        refreshSelection(currentList.indexOfFirst { it.id == file.id })
    }

    /**
     * Notifies rows first, then always reports to onSelectionChanged, even when the list is empty.
     */
    fun refreshSelection(positionHint: Int = RecyclerView.NO_POSITION) {
        if (itemCount > 0) {
            if (positionHint in 0 until itemCount) notifyItemChanged(positionHint, PAYLOAD_SELECTION)
            else notifyItemRangeChanged(0, itemCount, PAYLOAD_SELECTION)
        }
        val list = currentList
        val fileCount = list.count { it.id != "native_ad_item_id" }
        // Example: three files and one ad row with all three ids selected gives fileCount 3 and
        // true. With no files it is always false.
        val allSelected = fileCount > 0 && selectedIds.size == fileCount
        onSelectionChanged(getSelectedFiles(), allSelected)
    }

    /**
     * Runs after each submitted list is committed; the currentList parameter shadows the property.
     */
    override fun onCurrentListChanged(previousList: MutableList<CloudFile>, currentList: MutableList<CloudFile>) {
        super.onCurrentListChanged(previousList, currentList)
        val existingIds = HashSet<String>()
        for (item in currentList) {
            existingIds.add(item.id)
        }
        // retainAll returns true only when some id was dropped, so the callback fires only when
        // the selection actually shrank.
        if (selectedIds.retainAll(existingIds)) {
            val fileCount = currentList.count { it.id != "native_ad_item_id" }
            val allSelected = fileCount > 0 && selectedIds.size == fileCount
            onSelectionChanged(getSelectedFiles(), allSelected)
        }
    }

    /**
     * Card and list holders both use this, for full binds and payload binds alike. The listeners
     * capture selectionMode at bind time, so a change of mode reaches only rows that are rebound
     * afterwards.
     */
    object SelectionBinder {
        fun applyCardState(card: CardView, content: View, menu: ImageView, file: CloudFile, selectionMode: Boolean, isSelected: Boolean, onToggle: (CloudFile) -> Unit, onLongPress: (CloudFile) -> Unit, onMenuClick: (CloudFile) -> Unit, onItemClick: (CloudFile) -> Unit) {
            // The card background is reset to white on every bind, and the selected look comes
            // only from the content view's drawable.
            card.setCardBackgroundColor(Color.WHITE); content.setBackgroundResource(if (isSelected) R.drawable.bg_file_item_selected else R.drawable.bg_file_item)
            // In selection mode the menu button becomes a checkbox that reflects isSelected;
            // otherwise it shows the overflow icon.
            menu.setImageResource(if (selectionMode) (if (isSelected) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_unchecked) else R.drawable.ic_more_menu)
            menu.visibility = View.VISIBLE
            menu.setOnClickListener { if (selectionMode) onToggle(file) else onMenuClick(file) }
            card.setOnClickListener { if (selectionMode) onToggle(file) else onItemClick(file) }
            // Returning true consumes the long press, so the click listener does not also fire.
            card.setOnLongClickListener { if (selectionMode) onToggle(file) else onLongPress(file); true }
        }
    }

    /**
     * Grid cell. Its thumbnail stays transparent, so only the icon tint comes from the color
     * theme.
     */
    class CardItemHolder(val binding: ItemFileCardBinding, private val onMenuClick: (CloudFile) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bindFile(file: CloudFile, selectionMode: Boolean, isSelected: Boolean, onToggle: (CloudFile) -> Unit, onLongPress: (CloudFile) -> Unit, onItemClick: (CloudFile) -> Unit) {
            binding.tvFileName.text = file.name; val context = binding.root.context
            binding.tvFileInfo.text = describeFile(context, file)
            val colorTheme = getColorTheme(file.name, file.mimeType)
            binding.thumbCard.setCardBackgroundColor(Color.TRANSPARENT)
            binding.ivFileIcon.bindIcon(file, colorTheme.tint)
            SelectionBinder.applyCardState(binding.root, binding.cardContent, binding.btnMenu, file, selectionMode, isSelected, onToggle, onLongPress, onMenuClick, onItemClick)
        }
        /**
         * Payload path: updates only the selection visuals and listeners. The menu callback comes
         * from this parameter, which shadows the constructor's one.
         */
        fun bindFileCustomMenu(file: CloudFile, selectionMode: Boolean, isSelected: Boolean, onToggle: (CloudFile) -> Unit, onLongPress: (CloudFile) -> Unit, onItemClick: (CloudFile) -> Unit, onMenuClick: (CloudFile) -> Unit) {
            SelectionBinder.applyCardState(binding.root, binding.cardContent, binding.btnMenu, file, selectionMode, isSelected, onToggle, onLongPress, onMenuClick, onItemClick)
        }
    }

    /**
     * List row. Unlike the card, its thumbnail takes the theme's background color.
     */
    class ListItemHolder(val binding: ItemFileListBinding, private val onMenuClick: (CloudFile) -> Unit) : RecyclerView.ViewHolder(binding.root) {
        fun bindFile(file: CloudFile, selectionMode: Boolean, isSelected: Boolean, onToggle: (CloudFile) -> Unit, onLongPress: (CloudFile) -> Unit, onItemClick: (CloudFile) -> Unit) {
            binding.tvFileName.text = file.name; val context = binding.root.context
            binding.tvFileInfo.text = describeFile(context, file)
            val colorTheme = getColorTheme(file.name, file.mimeType)
            binding.thumbCard.setCardBackgroundColor(colorTheme.bg)
            binding.ivFileIcon.bindIcon(file, colorTheme.tint)
            SelectionBinder.applyCardState(binding.root, binding.cardContent, binding.btnMenu, file, selectionMode, isSelected, onToggle, onLongPress, onMenuClick, onItemClick)
        }
        fun bindFileCustomMenu(file: CloudFile, selectionMode: Boolean, isSelected: Boolean, onToggle: (CloudFile) -> Unit, onLongPress: (CloudFile) -> Unit, onItemClick: (CloudFile) -> Unit, onMenuClick: (CloudFile) -> Unit) {
            SelectionBinder.applyCardState(binding.root, binding.cardContent, binding.btnMenu, file, selectionMode, isSelected, onToggle, onLongPress, onMenuClick, onItemClick)
        }
    }

    // Loads the native ad into its container only once per holder.
    inner class NativeAdViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        private var isBound = false
        /**
         * If the activity is gone, isBound stays false and the next bind tries again.
         */
        fun bind() { if (!isBound) activityProvider()?.let { CloudStorageActivity.adManager.showNativeAd(it, container); isBound = true } }
    }

    companion object {
        private const val PAYLOAD_SELECTION = "selection"; private const val NATIVE_AD_MIME_TYPE = "application/vnd.google-apps.native-ad"
        /**
         * These view type ids only need to differ from one another.
         */
        private const val VIEW_TYPE_CARD = 0; private const val VIEW_TYPE_LIST = 1; private const val VIEW_TYPE_NATIVE_AD = 2
        /**
         * Items match by id, so a file renamed under the same id is treated as a change, not as a
         * removal plus an insert. Contents are compared with equals.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<CloudFile>() {
            override fun areItemsTheSame(oldItem: CloudFile, newItem: CloudFile): Boolean = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: CloudFile, newItem: CloudFile): Boolean = oldItem == newItem
        }
        data class ColorTheme(val tint: Int, val bg: Int)
        /**
         * A size of 0 or below shows the unavailable text rather than "0 b". A null modified time
         * yields an empty date, which leaves just the size part.
         */
        fun describeFile(context: Context, file: CloudFile): String {
            val sizePart = file.sizeBytes.takeIf { it > 0 }?.formatFileSize() ?: context.getString(R.string.file_size_unavailable)
            val datePart = file.modifiedTimeMillis.formatDate(); return if (datePart.isEmpty()) sizePart else context.getString(R.string.file_info_format, sizePart, datePart)
        }
        /**
         * Checks run in order and the first match wins, so a folder is never treated as an image,
         * and an image whose mime type contains "apk" still gets the image icon. Only the generic
         * icon is tinted; every other branch clears the tint, since a recycled ImageView would
         * otherwise keep the previous row's tint.
         */
        private fun ImageView.bindIcon(file: CloudFile, tint: Int) {
            when {
                file.mimeType.equals("application/vnd.google-apps.folder", ignoreCase = true) -> { imageTintList = null; setImageResource(R.drawable.ic_file_folder) }
                isImageFile(file.name, file.mimeType) -> { imageTintList = null; setImageResource(R.drawable.ic_file_image) }
                isApkFile(file.name, file.mimeType) -> { imageTintList = null; setImageResource(R.drawable.ic_file_apk) }
                isVideoFile(file.name, file.mimeType) -> { imageTintList = null; setImageResource(R.drawable.ic_file_video) }
                isAudioFile(file.name, file.mimeType) -> { imageTintList = null; setImageResource(R.drawable.ic_file_audio) }
                // Example: "notes.PDF" with mime application/octet-stream fails every earlier test
                // and lands here.
                file.name.endsWith(".pdf", ignoreCase = true) || file.mimeType.contains("pdf", ignoreCase = true) -> { imageTintList = null; setImageResource(R.drawable.ic_file_pdf) }
                file.name.endsWith(".doc", ignoreCase = true) || file.name.endsWith(".docx", ignoreCase = true) || file.name.endsWith(".ppt", ignoreCase = true) || file.name.endsWith(".pptx", ignoreCase = true) || file.mimeType.contains("word", ignoreCase = true) || file.mimeType.contains("presentation", ignoreCase = true) -> { imageTintList = null; setImageResource(R.drawable.ic_file_document) }
                else -> { setImageResource(R.drawable.ic_file_generic); imageTintList = ColorStateList.valueOf(tint) }
            }
        }
        /**
         * Uses the same order as bindIcon, but Word and PowerPoint files get separate themes here,
         * and "powerpoint" in the mime type is checked only here.
         */
        fun getColorTheme(fileName: String, mimeType: String): ColorTheme {
            return when {
                mimeType.equals("application/vnd.google-apps.folder", ignoreCase = true) -> { ColorTheme(Color.parseColor("#F9A825"), Color.parseColor("#FFF8E1")) }
                isImageFile(fileName, mimeType) -> { ColorTheme(Color.parseColor("#E91E63"), Color.parseColor("#FCE4EC")) }
                isApkFile(fileName, mimeType) -> { ColorTheme(Color.parseColor("#4CAF50"), Color.parseColor("#E8F5E9")) }
                isVideoFile(fileName, mimeType) -> { ColorTheme(Color.parseColor("#7C4DFF"), Color.parseColor("#F1EDFF")) }
                isAudioFile(fileName, mimeType) -> { ColorTheme(Color.parseColor("#00A884"), Color.parseColor("#E5F8F3")) }
                fileName.endsWith(".pdf", ignoreCase = true) || mimeType.contains("pdf", ignoreCase = true) -> { ColorTheme(Color.parseColor("#E53935"), Color.parseColor("#FFF0F1")) }
                fileName.endsWith(".doc", ignoreCase = true) || fileName.endsWith(".docx", ignoreCase = true) || mimeType.contains("word", ignoreCase = true) -> { ColorTheme(Color.parseColor("#1E88E5"), Color.parseColor("#E3F2FD")) }
                fileName.endsWith(".ppt", ignoreCase = true) || fileName.endsWith(".pptx", ignoreCase = true) || mimeType.contains("powerpoint", ignoreCase = true) || mimeType.contains("presentation", ignoreCase = true) -> { ColorTheme(Color.parseColor("#F4511E"), Color.parseColor("#FBE9E7")) }
                else -> { ColorTheme(Color.parseColor("#757575"), Color.parseColor("#F5F5F5")) }
            }
        }
        @JvmName("formatFileSizeOf")
        fun formatFileSize(bytes: Long): String = bytes.formatFileSize()
        /**
         * digitGroups is the base-1024 exponent, capped at tb. For 1536 bytes the log ratio is
         * about 1.06, giving exponent 1 and 1536/1024 = 1.5, so "1.5 kb"; 1023 gives exponent 0
         * and "1023 b". Values above the tb range stay in tb, so 2^50 bytes reads "1024 tb".
         */
        private fun Long.formatFileSize(): String {
            if (this <= 0) return "0 b"; val units = arrayOf("b", "kb", "mb", "gb", "tb")
            val digitGroups = (log10(toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.lastIndex)
            // The "0.#" pattern keeps at most one fraction digit and drops a trailing zero, so
            // 2048 bytes prints "2 kb". The decimal separator follows the default locale.
            return decimalFormat.get().format(this / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
        }
        /**
         * A null time gives an empty string, which describeFile uses to leave the date out.
         */
        private fun Long?.formatDate(): String { return this?.let { dateFormat.get().format(Date(it)) }.orEmpty() }
        private val videoExtensions = setOf(".mp4", ".mkv", ".avi", ".mov", ".webm")
        private val audioExtensions = setOf(".mp3", ".wav", ".aac", ".m4a", ".flac", ".ogg")
        private val imageExtensions = setOf(".jpg", ".jpeg", ".png", ".gif", ".webp", ".bmp", ".heic", ".svg")
        private fun isImageFile(fileName: String, mimeType: String): Boolean {
            if (mimeType.startsWith("image/", ignoreCase = true)) return true
            // The extension is the text from the last dot, lowercased, so "photo.tar.PNG" yields
            // ".png", and a name with no dot never counts as an image by name. The video and audio
            // checks below work the same way.
            val dot = fileName.lastIndexOf('.'); if (dot != -1) return fileName.substring(dot).lowercase() in imageExtensions; return false
        }
        private fun isVideoFile(fileName: String, mimeType: String): Boolean {
            if (mimeType.startsWith("video/", ignoreCase = true)) return true
            val dot = fileName.lastIndexOf('.'); if (dot != -1) return fileName.substring(dot).lowercase() in videoExtensions; return false
        }
        private fun isAudioFile(fileName: String, mimeType: String): Boolean {
            if (mimeType.startsWith("audio/", ignoreCase = true)) return true
            val dot = fileName.lastIndexOf('.'); if (dot != -1) return fileName.substring(dot).lowercase() in audioExtensions; return false
        }
        private fun isApkFile(fileName: String, mimeType: String): Boolean {
            // Any mime type containing "apk" counts. The name check trims and lowercases first, so
            // " app.APK " matches.
            if (mimeType.equals("application/vnd.android.package-archive", ignoreCase = true) || mimeType.contains("android.package-archive", ignoreCase = true) || mimeType.contains("apk", ignoreCase = true)) return true
            return fileName.trim().lowercase().endsWith(".apk")
        }
        private fun createDecimalFormat(): DecimalFormat = DecimalFormat("0.#")
        /**
         * Day of month and full month name in the device locale, with no year.
         */
        private fun createDateFormat(): SimpleDateFormat = SimpleDateFormat("d MMMM", Locale.getDefault())
        /**
         * Each thread gets its own formatter, because these formatters keep mutable state and must
         * not be shared across threads.
         */
        private val decimalFormat = ThreadLocal.withInitial { createDecimalFormat() }
        private val dateFormat = ThreadLocal.withInitial { createDateFormat() }
    }
}
