/*
 * Binds a list of file and folder items to rows that show a name, a size or child count with a
 * date, and an icon. Binding runs from onBindViewHolder through ItemViewHolder.bind5, whose
 * callback reaches setupItemClick and then bindItem, which fills the texts and sets up the icon.
 * For files, the thumbnail source is worked out off the main thread and then handed to Glide on
 * the UI thread. boundPaths records which item each row view shows, so a late result for a
 * recycled row is dropped. Selection is keyed by item path, and every action-mode hook is empty.
 */
package app.filelist

import H.c_2

import O.k_2
import O.v_2

import Q.j_2

import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.content.res.ColorStateList
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView

import app.activities.BaseSimpleActivity
import app.filemanager.model.FileDirItem
import app.helpers.getExtensionIcons
import app.layout.binding.ItemTitleBinding
import app.util3.formatSize
import app.util3.isDrawableSource
import app.util3.isSafPath
import app.util3.isSafSupported
import app.util3.resolveSafPath

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.resources.runOffMainThread
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.adapters.MyRecyclerViewAdapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.WeakHashMap
import java.util.Locale

/**
 * RecyclerView adapter for the file browser.
 *
 * Display rules:
 *  - Folders  → coloured rounded-square icon tile + name + item count
 *  - Files    → rounded-square thumbnail (Glide) + name + formatted size
 */
class FileDirItemsAdapter(
    activity: BaseSimpleActivity,
    val fileDirItems: List<FileDirItem>,
    recyclerView: RecyclerView,
    itemClick: (Any, Int) -> Unit
) : MyRecyclerViewAdapter(activity, null, itemClick, null, null, false, false) {

    /**
     * Fallback thumbnail for extensions with no icon of their own; as a lateinit it must be
     * assigned by initDrawables before any row binds.
     */
    private lateinit var fileDrawable: Drawable
    /**
     * Keyed by lowercased extension; loadThumbnail looks up the text after the last dot of the
     * name.
     */
    private var extensionIcons = HashMap<String, Drawable>()
    // Path currently bound to each row view; read and written on the main thread only.
    private val boundPaths = WeakHashMap<View, String>()
    /**
     * Evaluated once at construction, not on each bind.
     */
    private val isSafAccessible = isSafSupported(activity)
    /**
     * Passed to the v_2 transformation in loadPathIntoView.
     */
    private val thumbnailSize: Int = resources.getDimension(R.dimen.c).toInt()

    // (bgColor, tintColor) pairs for folder icon tiles
    private val colorPairs: List<Pair<Int, Int>> = listOf(
        Pair(Color.parseColor("#DCEEFF"), Color.parseColor("#0074E8")), // blue
        Pair(Color.parseColor("#DDF4E2"), Color.parseColor("#00A52A")), // green
        Pair(Color.parseColor("#FFF0CD"), Color.parseColor("#C98000")), // amber
        Pair(Color.parseColor("#E9E0FF"), Color.parseColor("#7651FF")), // purple
        Pair(Color.parseColor("#FFDDE8"), Color.parseColor("#FF0061")), // pink
        Pair(Color.parseColor("#DCE6FF"), Color.parseColor("#2D66F6")), // indigo
        Pair(Color.parseColor("#FFE2CF"), Color.parseColor("#DF5200")), // deep orange
        Pair(Color.parseColor("#D9F3F7"), Color.parseColor("#0094AA")), // teal
    )

    /**
     * Runs after the property initializers above, so resources and activity are ready, and before
     * any bind can read fileDrawable.
     */
    init {
        initDrawables()
    }

    override fun getActionMenuId() = 0
    override fun prepareActionMode(menu: Menu) {}
    override fun actionItemPressed(id: Int) {}
    override fun onActionModeCreated() {}
    override fun onActionModeDestroyed() {}
    override fun getSelectableItemCount() = fileDirItems.size
    /**
     * Paths serve as selection keys, so two items with the same path share one key.
     */
    override fun getItemSelectionKey(position: Int) = fileDirItems[position].path
    /**
     * Returns -1 when no item has the key; with duplicate paths the first match wins.
     */
    override fun getItemKeyPosition(key: String) = fileDirItems.indexOfFirst { it.path == key }
    override fun getItemCount() = fileDirItems.size
    override fun mLongClick() {}
    override fun checkIsAllSelected() {}

    override fun checkIsZipFile(position: Int): Boolean? { return false }  // always false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTitleBinding.inflate(activity.layoutInflater, parent, false)
        return ItemViewHolder(binding)
    }

    /**
     * The click lambda runs synchronously inside bind5, so texts and icon are set before
     * bindViewHolder is called.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fid = fileDirItems[position]
        (holder as ItemViewHolder).bind5(fid, position, null, true, false) { view, pos ->
            setupItemClick(this, fid, view, pos)
        }
        bindViewHolder(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Glide rejects a destroyed activity, so the clearing is skipped once the screen is
        // closing.
        if (!activity.isDestroyed && !activity.isFinishing) {
            (holder as? ItemViewHolder)?.let { Glide.with(activity).clear(it.binding.imageView) }
        }
    }

    private fun initDrawables() {
        fileDrawable  = resources.getDrawable(R.drawable.o)
        extensionIcons = activity.getExtensionIcons()
    }

    /**
     * The path is stored before any background work starts, so the UI-thread callback in
     * loadThumbnail can tell whether this view still shows the same item.
     */
    private fun bindItem(view: View, fid: FileDirItem, position: Int) {
        val binding = ItemTitleBinding.bind(view)
        boundPaths[view] = fid.path
        binding.subtitleView.text = fid.name

        // Folders get a tinted tile and a child count, while files get a size and an
        // asynchronously loaded thumbnail.
        if (fid.isDirectory) {
            configureFolderIcon(binding.imageView, position)
            binding.titleView.text = formatWithDate(getChildrenCnt(fid), fid.modified)
        } else {
            configureFileIcon(binding.imageView)
            binding.titleView.text = formatWithDate(fid.size.formatSize(), fid.modified)
            // Keeps APK archive parsing and SAF path resolution off the main thread.
            runOffMainThread { loadThumbnail(fid, view, binding) }
        }
    }

    private fun formatWithDate(sizeOrCount: String, modified: Long): String {
        // A non-positive timestamp is treated as unknown, so only the size or count is shown.
        if (modified <= 0L) return sizeOrCount
        // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe, and
        // follows the current default locale.
        val date = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(modified))
        return "$sizeOrCount  ·  $date"
    }

    private fun getChildrenCnt(item: FileDirItem): String {
        val childrenCount = item.childCount
        val stringId = R.plurals.a
        // childCount selects the plural form and also fills the format argument.
        return activity.resources.getQuantityString(stringId, childrenCount, childrenCount)
    }

    // ── Icon configuration ────────────────────────────────────────────────────

    private fun configureFolderIcon(imageView: ImageView, position: Int) {
        // Cancels any thumbnail request left from when this recycled view showed a file, so it
        // cannot overwrite the folder tile.
        Glide.with(activity).clear(imageView)
        val corner = imageView.resources.getDimension(R.dimen.a)
        // The tile colour cycles with the row position; for example, position 10 gives 10 % 8 = 2,
        // the amber pair.
        val (bgColor, tintColor) = colorPairs[position % colorPairs.size]

        imageView.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = corner
            setColor(bgColor)
        }
        // Every property changed here must be undone in configureFileIcon, because the same view
        // can later be bound to a file.
        imageView.scaleType = ImageView.ScaleType.CENTER
        val pad = imageView.resources.getDimensionPixelSize(R.dimen.e)
        imageView.setPadding(pad, pad, pad, pad)
        imageView.setImageResource(R.drawable.c)
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(tintColor))
    }

    /**
     * Undoes configureFolderIcon's background, padding and tint; the image itself comes from the
     * Glide request that follows.
     */
    private fun configureFileIcon(imageView: ImageView) {
        imageView.background = null
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setPadding(0, 0, 0, 0)
        ImageViewCompat.setImageTintList(imageView, null)
    }

    // ── Thumbnail loading ─────────────────────────────────────────────────────

    private fun loadThumbnail(fid: FileDirItem, view: View, binding: ItemTitleBinding) {
        val filePath = fid.path
        var path: Any? = filePath
        // A name without a dot yields the whole name, so "README" looks up "readme" and usually
        // falls back to fileDrawable.
        val ext = fid.name.substringAfterLast(".").lowercase(Locale.getDefault())
        val placeholder = extensionIcons[ext] ?: fileDrawable
        // error(placeholder) makes a failed load show the extension icon.
        val options = RequestOptions().h(c_2.d).d().error(placeholder)

        // APK files show the icon of the packaged app
        if (fid.name.endsWith(".apk", true)) {
            val pm = view.context.packageManager
            // Pointing both source dirs at the archive lets loadIcon read the icon from the APK.
            // If parsing returns null, path stays the file path string.
            pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)?.apply {
                applicationInfo?.sourceDir = filePath
                applicationInfo?.publicSourceDir = filePath
                path = applicationInfo?.loadIcon(view.context.packageManager)
            }
        }

        // Background work can finish after the screen closes, and Glide must not be started for a
        // finishing activity.
        if (activity.isDestroyed || activity.isFinishing) return
        if (path.toString().isDrawableSource()) {
            // The check runs on the UI thread, where boundPaths is written, so a row rebound to
            // another item meanwhile is left alone.
            activity.runOnUiThread { if (boundPaths[view] == filePath) loadDrawableIntoView(path, options, binding) }
        } else {
            // Resolution applies only while path is still a String, not an APK icon Drawable, and
            // only when SAF is supported.
            if (isSafAccessible && path is String && isSafPath(activity, path)) {
                path = path.resolveSafPath(activity)
            }
            activity.runOnUiThread { if (boundPaths[view] == filePath) loadPathIntoView(path, options, binding) }
        }
    }

    private fun loadDrawableIntoView(path: Any?, options: RequestOptions, binding: ItemTitleBinding) {
        Glide.with(activity).b().H0(path).apply(options).into(binding.imageView)
    }

    private fun loadPathIntoView(path: Any?, options: RequestOptions, binding: ItemTitleBinding) {
        Glide.with(activity).m(path)
            .P0(j_2.i())
            .apply(options)
            .n0(k_2(), v_2(thumbnailSize))
            .into(binding.imageView)
    }

    companion object {
        /**
         * Binding and the listener are attached together, and the click reports the item and the
         * position captured at bind time.
         */
        private fun setupItemClick(adapter: FileDirItemsAdapter, fid: FileDirItem, view: View, position: Int) {
            adapter.bindItem(view, fid, position)
            view.setOnClickListener { adapter.itemClick(fid, position) }
        }
    }

    // ── ViewHolder ────────────────────────────────────────────────────────────

    inner class ItemViewHolder(val binding: ItemTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * onBindViewHolder passes the adapter position as itemCount, and it reaches onBind with
         * the root view.
         */
        fun bind5(
            fileDirItem: FileDirItem,
            itemCount: Int,
            view: Any?,
            useIcon: Boolean,
            useText: Boolean,
            onBind: (View, Int) -> Unit
        ) {
            val root = binding.root
            onBind(root, itemCount)
        }
    }
}
