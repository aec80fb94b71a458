/*
 * Builds a home screen as one RecyclerView: six fixed rows (storage card, shortcuts header, fixed
 * folder grid, removable folder list, tools card, recent header) followed by one row per group of
 * recently changed files. Each recent row holds a horizontal child list of that group's files.
 * `originalRecent` keeps the unfiltered data, and `mRecent` drives the recent rows' count and
 * content. When `newRecentUi` is set, the recent header becomes a chip bar. A chip click stores
 * `selectedFilterPosition` and starts a background filter over `originalRecent`, whose result goes
 * back through `applyRecentFiles` on the main thread. Several click handlers set
 * `DELETE_SHORTCUT`, clear `isShortcut` on every folder and refresh the shortcuts header row.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filelist.VariableFoldersAdapter
import app.filemanager.model.FolderItem
import app.filemanager.model.StorageItem
import app.util.ConfigHelper
import app.util3.ViewUtils
import com.example.resources.AnalyticsEvents
import com.example.resources.EventTracker
import com.example.resources.R
import com.example.resources.goToTextRecApp
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.StorageHelper
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.AppResources
import com.simplemobiletools.filemanager.pro.ChildViewListener
import com.simplemobiletools.filemanager.pro.FixedFolderType
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.RecentUpdatedFiles
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.databinding.CardStorageBinding
import com.simplemobiletools.filemanager.pro.databinding.FolderItemsBinding
import com.simplemobiletools.filemanager.pro.databinding.LayoutRecentFilterHeaderBinding
import com.simplemobiletools.filemanager.pro.databinding.RecentFilesBinding
import com.simplemobiletools.filemanager.pro.databinding.ToolsCardBinding
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Recent row positions are offset by six: adapter position p shows group p - 6 of `mRecent`.
 * `folderList` keeps insertion order, and that order fixes which folder fills which of the
 * thirteen grid slots.
 */
class AdapterForRecentFiles (
        var variableFolders: HashMap<Int, FolderItem>,
        var activity: ComponentActivity,
        var mRecent: RecentUpdatedFiles?,
        var listener: MoreItemsList,
        var folderList: LinkedHashMap<Int, FolderItem>,
        val clickListener: (folder: FolderItem) -> Unit,
        var deleteShortcut: ItemsListListener?,
        val clickListenerStorage: (item: StorageItem) -> Unit,
        var listenerOfChild: ChildViewListener?,
        var DELETE_SHORTCUT: Boolean?,
        val newRecentUi: Boolean = false,
        val abRecentTupleItem: Boolean = false,
        val onStatusBottomSheetShown: (() -> Unit)?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Stays empty here; nothing in this class reads or fills it.
     */
    var storageItems = arrayListOf<StorageItem>()
    /**
     * Loaded once in init and handed to each recent row's child adapter, so every row shares the
     * same drawables.
     */
    private var placeHolders: HashMap<String, Drawable> = hashMapOf()
    /**
     * Index into `filterList`, shared by the outer adapter and the chip adapter; 0 means "All". It
     * survives row recycling because it lives on the outer adapter, not on a holder.
     */
    private var selectedFilterPosition = 0

    /**
     * Order matters: a chip's position indexes this list, and the `when` in `filterRecentData`
     * matches these exact strings, so renaming one here without changing the other makes that chip
     * fall through to the unfiltered branch.
     */
    private val filterList: List<String> =
        listOf("All", "Today", "Yesterday", "This Week", "Images", "Videos", "Document")
    /**
     * Unfiltered source for every filter pass, so switching from one filter to another starts
     * again from the full data rather than from an already narrowed result.
     */
    private var originalRecent: RecentUpdatedFiles? = mRecent
    /**
     * Handle to the running filter pass, kept so a new chip click can cancel the old pass before
     * it publishes a stale result.
     */
    private var filterJob : Job? = null
    init {
        placeHolders = ConfigHelper.getPlaceHolders(activity)
    }


    /**
     * Filters on `Dispatchers.Default` so large lists don't block the UI. Any exception is
     * swallowed by `runCatching`, and nothing is published in that case. A position outside
     * `filterList` is treated as "All".
     */
    private fun filterRecentData(position: Int) {
        // Cancel first, so that after quick clicks on "Images" then "Videos" only the "Videos"
        // result can reach `applyRecentFiles`.
        filterJob?.cancel()

        filterJob = activity.lifecycleScope.launch(Dispatchers.Default) {
            runCatching {

                // Uses the calendar's default time zone. For example, 15:30 today becomes
                // 00:00:00.000 today in local time.
                fun startOfDay(cal: Calendar, timeMillis: Long): Long {
                    cal.timeInMillis = timeMillis
                    cal.set(Calendar.HOUR_OF_DAY, 0)
                    cal.set(Calendar.MINUTE, 0)
                    cal.set(Calendar.SECOND, 0)
                    cal.set(Calendar.MILLISECOND, 0)
                    return cal.timeInMillis
                }

                // A missing source, key list or value list ends the pass quietly, leaving the
                // shown data unchanged.
                val source = originalRecent ?: return@launch
                val sourceKeys = source.mKeys ?: return@launch
                val sourceValues = source.mValues ?: return@launch

                // Keys and values are built in parallel, so index i of one always matches index i
                // of the other, as in the source.
                val filteredKeys = ArrayList<String>(sourceKeys.size)
                val filteredValues = ArrayList<List<FileItem>>(sourceKeys.size)

                val filter = filterList.getOrNull(position) ?: "All"

                val now = System.currentTimeMillis()
                val calendar = Calendar.getInstance()

                /* ================= TIME BOUNDARIES ================= */

                val startToday = startOfDay(calendar, now)
                // Half-open day window: with today at 00:00, "Today" covers from that instant up
                // to, but not including, 00:00 tomorrow.
                val endToday = startToday + TimeUnit.DAYS.toMillis(1)

                // "Yesterday" is the 24 hours before `startToday`, ending exactly where "Today"
                // begins, so no file lands in both.
                val startYesterday = startToday - TimeUnit.DAYS.toMillis(1)

                // A fresh calendar is used so that `calendar` above is not disturbed. Setting
                // DAY_OF_WEEK to the locale's first day moves the date back to the start of the
                // current week, and `startOfDay` then zeroes the time.
                val startOfWeek = run {
                    val cal = Calendar.getInstance().apply {
                        timeInMillis = now
                        set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
                    }
                    startOfDay(cal, cal.timeInMillis)
                }

                /* ================= FILTER LOOP ================= */

                for (i in sourceKeys.indices) {
                    // Cooperative cancellation check once per group, so a cancelled pass stops
                    // early instead of finishing a long loop.
                    if (!isActive) return@launch
                    // If there are fewer values than keys, the extra keys are skipped rather than
                    // throwing.
                    val files = sourceValues.getOrNull(i) ?: continue
                    val filteredFiles = when (filter) {

                        "Today" -> files.filter {
                            it.lastModified >= startToday && it.lastModified < endToday
                        }

                        "Yesterday" -> files.filter {
                            it.lastModified >= startYesterday && it.lastModified < startToday
                        }

                        "This Week" -> files.filter {
                            // Only a lower bound is applied, so files with a modification time
                            // after now also pass.
                            it.lastModified >= startOfWeek
                        }

                        "Images" -> files.filter {
                            // Substring match on the MIME type; a null MIME type never matches any
                            // type filter.
                            it.mimeType?.contains("image") == true
                        }

                        "Videos" -> files.filter {
                            it.mimeType?.contains("video") == true
                        }

                        "Document" -> files.filter {
                            // Any MIME type containing "application" or "text" counts, not only
                            // office formats.
                            it.mimeType?.contains("application") == true ||
                                    it.mimeType?.contains("text") == true
                        }

                        else -> files
                    }

                    // Groups left empty by the filter are dropped together with their key. For
                    // example, source groups of sizes 4, 3 and 5 where 2, 0 and 1 files match give
                    // two keys and a total of 3.
                    if (filteredFiles.isNotEmpty()) {
                        filteredKeys.add(sourceKeys[i])
                        filteredValues.add(filteredFiles)
                    }
                }
                // Checked again after the loop, so a pass cancelled on its last group never
                // publishes.
                if (!isActive) return@launch
                val filteredTotal = filteredValues.sumOf { it.size }

                val filtered = RecentUpdatedFiles(
                    filteredKeys,
                    filteredValues,
                    filteredTotal
                )

                // The result is handed over on the main thread because it changes what the adapter
                // shows.
                withContext(Dispatchers.Main) {
                    applyRecentFiles(this@AdapterForRecentFiles, filtered)
                }
            }
        }
    }

    /**
     * Replaces both the source and the shown data. With a non-"All" filter selected, the new data
     * is then filtered again, so the chosen filter stays applied after a refresh.
     */
    fun setRecentFile(recentFile: RecentUpdatedFiles?) {
        this.originalRecent = recentFile
        this.mRecent = recentFile
        if (selectedFilterPosition > 0) {
            filterRecentData(selectedFilterPosition)
        }
    }
    /**
     * Returns the unfiltered data even while a filter narrows what is shown.
     */
    fun getRecentFile(): RecentUpdatedFiles? = originalRecent

    /**
     * Six fixed rows plus one per recent group; for example, 3 keys give 9 items, and positions 6
     * to 8 show groups 0 to 2. A null `mRecent` still shows the six fixed rows.
     */
    override fun getItemCount(): Int {
        val base = mRecent?.mKeys?.size ?: 0
        return base + 6
    }
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> 0  // storage
            1 -> 1  // shortcuts header
            2 -> 2  // folder list
            3 -> 3  // variable folders
            4 -> 4  // tools
            // Type 7 selects the chip-bar header, and type 5 the plain text header. When
            // `newRecentUi` is false, no chip bar exists and no filter can start.
            5 -> if (newRecentUi) 7 else 5 // recent header
            else -> 6 // mRecent items
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is FilterViewHolder -> holder.bind()
            is MainViewHolder -> {
                // Same offset as `getItemViewType`. `getOrNull` turns a position past the data
                // into a null title and null child data instead of a crash.
                val dataIndex = position - 6
                holder.binding.recentFileText.text = mRecent?.mKeys?.getOrNull(dataIndex)
                holder.childAdapter.setData(mRecent?.mValues?.getOrNull(dataIndex))
            }
            is TextViewHolder -> {
                // Only the shortcuts header (position 1) reacts to data; the plain recent header
                // at position 5 has nothing to bind.
                if (position ==1) {
                    val visible = (folderList.isNotEmpty() || variableFolders.isNotEmpty())
                    // Hidden when both folder maps are empty. The height is also forced to 0 so
                    // the recycled row keeps no leftover space, and it goes back to WRAP_CONTENT
                    // once folders exist.
                    holder.itemView.visibility = if (visible) View.VISIBLE else View.GONE
                        holder.itemView.layoutParams = holder.itemView.layoutParams?.apply {
                            height = if (visible)
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            else
                                0
                        }
                }
            }
            is StorageCardViewHolder -> holder.bindItems()
            is FolderViewHolder -> holder.bindItemsFolders()
            is VariableFolders -> holder.bindVariableFolders()
        }
    }


    /**
     * View type 0 has no branch of its own and falls to `else`, which builds the storage card.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)

        return when (viewType) {
            7 -> {
                FilterViewHolder(LayoutRecentFilterHeaderBinding.bind(layoutInflater.inflate(AppResources.layout.layout_recent_filter_header, viewGroup, false)))
            }
            1 -> TextViewHolder(
                layoutInflater.inflate(AppResources.layout.text_shortcut, viewGroup, false)
            )
            2 -> FolderViewHolder(FolderItemsBinding.bind(layoutInflater.inflate(
                AppResources.layout.folder_items, viewGroup, false)))
            3 -> VariableFolders(layoutInflater.inflate(AppResources.layout.removable_folder_items,
                viewGroup, false),activity)
            4 -> ToolsViewHolder(ToolsCardBinding.bind( layoutInflater.inflate(AppResources.layout.tools_card, viewGroup, false)),activity)
            5 -> TextViewHolder(
                layoutInflater.inflate(AppResources.layout.text_recent, viewGroup, false)
            )
            6 -> MainViewHolder(RecentFilesBinding.bind(layoutInflater.inflate(AppResources.layout.recent_files,
                viewGroup, false)))

            else -> StorageCardViewHolder(CardStorageBinding.bind(layoutInflater.inflate(
                AppResources.layout.card_storage, viewGroup, false)),activity)
        }
    }

    /**
     * Plain holder; any binding is done directly on `itemView` in `onBindViewHolder`.
     */
    inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Listeners are set once per holder in init, while `bindItems` refreshes the content on every
     * bind.
     */
    inner class StorageCardViewHolder(val binding: CardStorageBinding, var mContext: Context) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Guards the cloud storage strip so it loads once per holder, even though `bindItems` runs
         * on every rebind.
         */
        private var cloudStorageVisibilityLoaded = false

        init {

            // `closeTr` is launched on the IO dispatcher and runs with the outer adapter.
            binding.closeTr.setOnClickListener {
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    closeTr(this@AdapterForRecentFiles)
                }
            }


            // Without a network connection, a bottom sheet is shown and the click stops there,
            // with no event logged.
            binding.ltoOffer.setOnClickListener {
                if (!ThemeUtils.isNetworkConnected(activity)) {
                    ThemeUtils.showBottomSheet(activity, R.layout.layout_no_internet)
                    return@setOnClickListener
                }

                // A failure to open the offer screen is swallowed, but the event below is still
                // logged.
                try {
                    LimitedTimeOfferActivity.start(
                        activity,
                        LimitedTimeOfferActivity.Params(false),
                    )
                } catch (e: Throwable) {
                    // ignore
                }

                EventTracker.getInstance(activity).logEvent("hp_event", mapOf("action" to "lto_offer"))
                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "lto_offer")

            }
            // Sets `DELETE_SHORTCUT` and clears every folder's shortcut flag before redrawing
            // position 1, the shortcuts header row. The same steps appear on recent rows and the
            // rewarded strip.
            binding.onlyInternal.setOnClickListener {

                DELETE_SHORTCUT = true

                folderList.forEach { (_, folder) ->
                    folder.isShortcut = false
                }
                notifyItemChanged(1)
                // The safe cast means that inside any other host activity the click only logs
                // analytics and changes shortcut state.
                val main = mContext as? FileManagerMainActivity
                main?.onCategoryClick(9, "abc", false, null, null, null)

                EventTracker.getInstance(activity).setTrackingEventPairPositionList("hp_event",
                        mapOf("action" to "internal_storage"))

                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "internal_storage")

            }
            binding.cloudStorageStrip.setOnClickListener {

                // Same cast pattern as above; outside `FileManagerMainActivity` only the event is
                // logged.
                val main = mContext as? FileManagerMainActivity
                main?.onCategoryClick(31, "",false, null, null, null)

                EventTracker.getInstance(activity).logEvent("hp_event", mapOf("action" to "cloud_storage_strip"))

            }



        }
        /**
         * Private wrapper that only forwards to `logEvent` with the same name and map.
         */
        private fun EventTracker.setTrackingEventPairPositionList(hpEvent: String, mapOf: Map<String, String>) {
            logEvent(hpEvent, mapOf)
        }

        /**
         * Called on every bind. It launches the home ad and offer/strip binding each time, reads
         * storage figures in place, and finishes with `bindSdStorage` on the IO dispatcher,
         * passing it the internal figures already computed.
         */
        fun bindItems() {

            run {

                if (!cloudStorageVisibilityLoaded) {
                    cloudStorageVisibilityLoaded = true

                    activity.lifecycleScope.launch {
                        bindCloudStorageStrip(this@StorageCardViewHolder)
                    }
                }


                activity.lifecycleScope.launch {
                    bindHomeAd(this@StorageCardViewHolder)
                }

                activity.lifecycleScope.launch {
                    bindLtoOfferAndAiStrip(this@StorageCardViewHolder, this@AdapterForRecentFiles)
                }


                val storageHelper = StorageHelper.instance

                val total = storageHelper.totalSpace()
                val free = storageHelper.freeSpace()
                val used = total - free

                // Integer percentage, truncated. For example, total 128 GB and free 32 GB give
                // used 96 GB and 75. The product is computed as Long before dividing, and a total
                // of 0 shows 0 instead of dividing by zero.
                val percent = if (total > 0) ((used * 100) / total).toInt() else 0

                binding.textInternal2.text = mContext.getString(AppResources.string.internal_storage)
                binding.storageSize2.text =
                    "${storageHelper.formatSize(used)}/${storageHelper.formatSize(total)}"

                val arcProgress2 = binding.arcProgress2

                // Max 100 matches the percentage scale computed above.
                arcProgress2.max = 100
                arcProgress2.progress = percent

                arcProgress2.finishedStrokeColor = ContextCompat.getColor(arcProgress2.context, AppResources.color.main_second_color)
                arcProgress2.unfinishedStrokeColor = ContextCompat.getColor(arcProgress2.context, AppResources.color.white)
                arcProgress2.suffixText = "%"

                activity.lifecycleScope.launch(Dispatchers.IO) {
                    bindSdStorage(this@StorageCardViewHolder, this@AdapterForRecentFiles, used, total, percent)
                }

            }

           }
    }

    inner class MainViewHolder(val binding: RecentFilesBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * One child adapter per holder, built once; each rebind only swaps its data through
         * `setData`.
         */
        val childAdapter = ChildAdapterForRecentFiles(activity, null, listener,
            listenerOfChild,placeHolders ,abRecentTupleItem)



        init {
            binding.recentFileItem.apply {
                // Horizontal so each group's files scroll sideways within one row.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = childAdapter
            }

            binding.viewAll.setOnClickListener {
                try {
                    // Reads the position at click time, because a row can move after it was bound.
                    val keyPosition = bindingAdapterPosition
                    if (keyPosition != RecyclerView.NO_POSITION) {
                        // Same minus-six offset as binding, and it reads `mRecent`, so "view all"
                        // passes the filtered files of that group. A missing group yields an empty
                        // list, and any exception is swallowed.
                        listener.moreItemsList(mRecent?.mValues?.getOrNull(keyPosition - 6) ?: emptyList())
                        EventTracker.getInstance(activity).logEvent("hp_event", mapOf("action" to "view_all_recent_files"))
                        AnalyticsEvents.logSplashFirstAction(activity.baseContext, "view_all_recent_files")
                    }
                } catch (e: Throwable) {

                }
            }


            // A tap on the row outside its children has the same shortcut-clearing effect as the
            // storage card's internal storage button, without navigating anywhere.
            itemView.setOnClickListener {

                DELETE_SHORTCUT = true

                folderList.forEach { (_, folder) ->
                    folder.isShortcut = false
                }
                notifyItemChanged(1)
            }

        }
    }

    /**
     * `mContext` receives the outer `activity` from `onCreateViewHolder`. The strip binding is
     * launched once per holder from init.
     */
    inner class ToolsViewHolder(val binding: ToolsCardBinding,mContext: Context) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            activity.lifecycleScope.launch { bindRewardedAdStrip(this@ToolsViewHolder, mContext) }
            // Clears shortcut state like the other strips, then asks the main activity to open the
            // reward screen.
            binding.rewardedAdStrip.setOnClickListener {

                DELETE_SHORTCUT = true

                folderList.forEach { (_, folder) ->
                    folder.isShortcut = false
                }
                notifyItemChanged(1)
                val main = mContext as? FileManagerMainActivity
                main?.openRewardActivity()
                EventTracker.getInstance(activity).logEvent("hp_event", mapOf("action" to "rewarded_ad_strip"))
                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "rewarded_ad_strip")
            }

            binding.statusSaver.setOnClickListener {
                EventTracker.getInstance(mContext).logEvent("hp_event", mapOf("action" to "status_saver"))
                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "status_saver")
                // Navigation is left to the optional callback; if it is null, only the events are
                // logged.
                onStatusBottomSheetShown?.invoke()
            }
            binding.pdfReader.setOnClickListener {
                val main = mContext as? FileManagerMainActivity
                main?.openPdfReader()
                EventTracker.getInstance(mContext).logEvent("hp_event", mapOf("action" to "pdf_reader"))
                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "pdf_reader")
            }
            binding.trashBin.setOnClickListener {
                val main = mContext as? FileManagerMainActivity
                main?.openTrashBin()
                EventTracker.getInstance(mContext).logEvent("hp_event", mapOf("action" to "trash"))
                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "trash")
            }
            binding.largeFiles.setOnClickListener {
                val main = mContext as? FileManagerMainActivity
                main?.openLargeFiles()
                EventTracker.getInstance(mContext).logEvent("hp_event", mapOf("action" to "large_files"))
                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "large_files")
            }
            binding.filterduplicate.setOnClickListener {
            EventTracker.getInstance(mContext).logEvent("hp_event", mapOf("action" to "duplicate_files"))
                // Casts `activity` rather than `mContext`, unlike the other tools; both refer to
                // the same object as built in `onCreateViewHolder`.
                val main = activity as? FileManagerMainActivity
            main?.openFilterDuplicate()
               AnalyticsEvents.logSplashFirstAction(activity.baseContext, "duplicate_files")
            }
            binding.textRec.setOnClickListener {
                activity.goToTextRecApp()
                EventTracker.getInstance(mContext).logEvent("hp_event", mapOf("action" to "text_recognizer"))
                AnalyticsEvents.logSplashFirstAction(activity.baseContext, "text_recognizer")

            }
        }

    }

    inner class FolderViewHolder(val binding: FolderItemsBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // The thirteen slot views, in display order; a slot's index is the folder index it
            // opens.
            val folders = listOf(

                binding.llFolderOne,   // 1
                binding.llFolderTwo,   // 2
                binding.llFolderThree, // 3
                binding.llFolderFour,  // 4
                binding.llFolderFive,  // 5
                binding.llFolderSix,   // 6
                binding.llFolderSeven, // 7
                binding.llFolderEight, // 8
                binding.llFolderNine,  // 9
                binding.llFolderTen,   // 10
                binding.llFolderEleven,// 11
                binding.llFolderTwelve,// 12
                binding.llFolderThirteen // 13
            )


            // `view?` tolerates a slot missing from a given layout variant.
            folders.forEachIndexed { index, view ->

                view?.setOnClickListener {
                    try {
                        // The folder is looked up at click time, not bind time, so a click always
                        // opens the folder now at that slot. A slot past the end of the list does
                        // nothing.
                        val folderList = folderList.values.toList()
                        if (folderList.size > index) {
                            clickListener(folderList[index])
                        }
                    } catch (e: Throwable) {

                    }
                }
            }
        }

        /**
         * Fills slots in `folderList` order; any folders past the thirteenth are not shown. Every
         * failure is swallowed, per slot and for the whole bind.
         */
        fun bindItemsFolders() {
            try {
                val folderListLocal = folderList.values.toList()

                val items = listOf(

                    FixedFolderType(binding.folderNameOne, binding.folderIconOne, binding.llFolderOne,binding.countTextOne,binding.folderSizeOne),

                    FixedFolderType(binding.folderNameTwo, binding.folderIconTwo, binding.llFolderTwo,binding.countTextTwo,binding.folderSizeTwo),

                    FixedFolderType(binding.folderNameThree, binding.folderIconThree,binding.llFolderThree,binding.countTextThree,binding.folderSizeThree),

                    FixedFolderType(binding.folderNameFour, binding.folderIconFour,binding.llFolderFour,binding.countTextFour,binding.folderSizeFour),

                    FixedFolderType(binding.folderNameFive, binding.folderIconFive,binding.llFolderFive,binding.countTextFive,binding.folderSizeFive),

                    FixedFolderType(binding.folderNameSix, binding.folderIconSix,binding.llFolderSix,binding.countTextSix,binding.folderSizeSix),

                    FixedFolderType(binding.folderNameSeven, binding.folderIconSeven,binding.llFolderSeven,binding.countTextSeven,binding.folderSizeSeven),

                    FixedFolderType(binding.folderNameEight, binding.folderIconEight,binding.llFolderEight,binding.countTextEight,binding.folderSizeEight),

                    FixedFolderType(binding.folderNameNine, binding.folderIconNine,binding.llFolderNine,binding.countTextNine,binding.folderSizeNine),

                    FixedFolderType(binding.folderNameTen, binding.folderIconTen,binding.llFolderTen,binding.countTextTen,binding.folderSizeTen),

                    FixedFolderType(binding.folderNameEleven, binding.folderIconEleven,binding.llFolderEleven,binding.countTextEleven,binding.folderSizeEleven),

                    FixedFolderType(binding.folderNameTwelve, binding.folderIconTwelve,binding.llFolderTwelve,binding.countTextTwelve,binding.folderSizeTwelve),

                    FixedFolderType(binding.folderNameThirteen, binding.folderIconThirteen,binding.llFolderThirteen,binding.countTextThirteen,binding.folderSizeThirteen)
                )

                // Rows are revealed in blocks of four: 1 to 4 folders show only the first row, 5
                // the second, 9 the third, and 13 the fourth. For example, 6 folders show two rows
                // with slots 7 and 8 left invisible.
                val visibleCount = folderListLocal.size
                binding.secondHalf.visibility = if (visibleCount >= 5) View.VISIBLE else View.GONE
                binding.thirdHalf.visibility = if (visibleCount >= 9) View.VISIBLE else View.GONE
                binding.fourthHalf.visibility = if (visibleCount >= 13) View.VISIBLE else View.GONE
                items.forEachIndexed { index, fixedFolder ->

                    try {
                    // Slots past the list become INVISIBLE rather than GONE, so a partly filled
                    // row keeps its column spacing.
                    if (index < folderListLocal.size) {

                        val item = folderListLocal[index]

                        fixedFolder.viewFolder.visibility = View.VISIBLE
                        fixedFolder.folderName.text = item.showName
                        fixedFolder.folderSize.text = item.folderSize
                        // A bad icon resource only leaves the old icon; name, size and count are
                        // still set.
                        try {
                            fixedFolder.folderIcon.setImageResource(item.folderIcon)
                        } catch (e: Throwable) {

                        }


                        // A zero or negative count hides the badge.
                        if (item.fileCount > 0) {
                            ViewUtils.show(fixedFolder.count)
                            fixedFolder.count.text = item.fileCount.toString()
                        } else {
                            ViewUtils.hide(fixedFolder.count)
                        }
                    } else {

                        fixedFolder.viewFolder.visibility = View.INVISIBLE
                    }
                    } catch (e: Throwable) {

                    }
                }
            } catch (e: Throwable) {

            }
        }
    }

    inner class VariableFolders(itemView: View,var mContext: Context) : RecyclerView.ViewHolder(itemView) {
        private val recyclerViewVariable: RecyclerView? = itemView.findViewById(AppResources.id.recyclerViewVariable)
        /**
         * With `DELETE_SHORTCUT` null, the adapter is set to null and the list shows nothing.
         * Otherwise a new `VariableFoldersAdapter` is built on every bind.
         */
        fun bindVariableFolders() {

            recyclerViewVariable?.adapter = DELETE_SHORTCUT?.let {
                VariableFoldersAdapter(
                    variableFolders = variableFolders,
                    clickListener = clickListener,
                    mContext = mContext,
                    deleteShortcut = deleteShortcut,
                    DELETE_SHORTCUT = it
                )
            }

        }
    }

    /**
     * Chip list for the new recent header. It reads and writes the outer `selectedFilterPosition`,
     * so the highlight and the active filter always agree.
     */
    inner class RecentFilterAdapter(
        private val filters: List<String>,
        private val onFilterClick: (Int) -> Unit
    ) : RecyclerView.Adapter<RecentFilterAdapter.FilterViewHolder>() {

        override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
            val filter = filters[position]

            holder.textView.text = filter
            val context = holder.itemView.context

            // Selected chip: filled background with white text; every other chip uses the
            // unselected style.
            if (position == selectedFilterPosition) {
                holder.textView.setBackgroundResource(AppResources.drawable.bg_recent_filter_selected)
                holder.textView.setTextColor(Color.WHITE)
            } else {
                holder.textView.setBackgroundResource(AppResources.drawable.bg_recent_filter_unselected)
                holder.textView.setTextColor(ContextCompat.getColor(context, AppResources.color.recent_tab_color_txt))
            }

            // The listener is reset on each bind but reads the holder's current position when
            // clicked, so a recycled chip reports its new index.
            holder.itemView.setOnClickListener {
                val previous = selectedFilterPosition
                val clicked = holder.bindingAdapterPosition
                if (clicked != RecyclerView.NO_POSITION) {
                    selectedFilterPosition = clicked
                    // Both the old and the new chip are redrawn so the highlight moves; the click
                    // callback then starts the filter.
                    notifyItemChanged(previous)
                    notifyItemChanged(selectedFilterPosition)
                    onFilterClick(selectedFilterPosition)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(AppResources.layout.item_recent_filter, parent, false)
            return FilterViewHolder(view)
        }

        override fun getItemCount() = filters.size

        /**
         * Finds the label view by id instead of using view binding.
         */
        inner class FilterViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val textView: TextView = view.findViewById(AppResources.id.filterText)
        }
    }

    inner class FilterViewHolder(
        val binding: LayoutRecentFilterHeaderBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        /**
         * The chip adapter is created only on the first bind, so rebinding the header keeps its
         * scroll position and the current selection.
         */
        fun bind() {

            with(binding.rvFilters) {
                if (adapter == null) {

                    layoutManager = LinearLayoutManager(
                        context,
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                    adapter = RecentFilterAdapter(
                        filterList
                    ) { filter ->
                        selectedFilterPosition = filter
                        // Runs even when the chosen chip is already selected, which restarts the
                        // pass from `originalRecent`.
                        filterRecentData(selectedFilterPosition)
                    }
                }
            }
        }
    }
    }
