/*
 * Lets the user reorder a fixed set of shortcut folders by dragging, then stores the chosen order.
 * onCreate fills folderItems through makefolderList. The list comes either from the JSON array of
 * names saved under SHORTCUT_FIXED_FOLDERS_NEW2 or from a built-in default order. That list goes
 * to a RearrangeAdapter wired to an ItemTouchHelper. Rows reach the activity through
 * OnStartDragListener: onStartDrag starts the helper's drag, and onItemDragged marks the list as
 * changed and restyles the Done button. Done writes only after a drag has happened, saving the
 * adapter's folder names under the same key before closing.
 */
package com.simplemobiletools.filemanager.pro

import android.os.Bundle
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.core.AnalyticsLogger
import app.filemanager.model.FolderItem
import com.example.resources.R
import com.example.resources.getAdCooldown
import com.example.resources.getAdFetchInterval
import com.example.resources.getAdMaxAge
import com.example.resources.getAdRetryDelay
import com.example.resources.getAdStartupDelay
import com.example.resources.getAdTimeout
import com.example.resources.getLastAdShownTime
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.databinding.ActivityRearrangeBinding
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import org.json.JSONArray

class RearrangeActivity : BaseParentActivityFileManager(), OnStartDragListener {
    /**
     * Created in onCreate and kept so onStartDrag can hand rows to it; while it is still null,
     * onStartDrag does nothing.
     */
    var mItemTouchHelper: ItemTouchHelper? = null
    /**
     * Starts false and becomes true on the first onItemDragged call. The Done button saves only
     * while it is true, so leaving without any drag keeps the stored order untouched.
     */
    var noItemChanged: Boolean = false
    /**
     * Name of the private SharedPreferences file read in makefolderList and written by the Done
     * button; both use this one field, so a saved order is found again on the next visit.
     */
    val sharedPrefFile = "com.example.new_file_manager"
    /**
     * Names accepted when restoring a saved order: a saved entry missing from this list is
     * dropped. Its own order is not used for the default layout, which makefolderList builds
     * separately.
     */
    var folderListFirst = arrayListOf("Photos", "Videos", "Audio", "Apks", "Zip files", "Documents" , "Download" , "PDF Reader" ,"InstalledApps","Notes" ,"Transfer Files")
    /**
     * Filled by makefolderList and then passed to the adapter; a second makefolderList call would
     * append another copy of every item, since nothing clears the list first.
     */
    var folderItems: ArrayList<FolderItem> = arrayListOf()
    /**
     * Built in onCreate only after folderItems is filled; the Done button reads the reordered list
     * back from it.
     */
    var mainAdapter: RearrangeAdapter? = null
    /**
     * Inflated lazily on first access, which happens at setContentView in onCreate.
     */
    private val binding by lazy { ActivityRearrangeBinding.inflate(layoutInflater) }

    /**
     * Appends one FolderItem per shortcut to folderItems. For a given name, every branch builds
     * the same item: id, internal name, icon, background drawable, the folder_tint colour, the
     * value from the getter named in that branch, and a display name. Most display names come from
     * string resources, but Apps, Notes and Transfer Files use literal text. Each
     * getDrawable(...)!! throws if the drawable cannot be loaded.
     */
    private fun makefolderList() {
        //first check if a saved order exists

        val sharedPref = getSharedPreferences(sharedPrefFile, MODE_PRIVATE)
        // The Done button writes this as a JSON array string of folder names; null means no order
        // has been saved yet, which sends control to the default branch.
        val shortList2 = sharedPref?.getString("SHORTCUT_FIXED_FOLDERS_NEW2", null)
        if (shortList2 != null) {
            // If the stored string is not a valid JSON array, the JSONArray constructor throws
            // JSONException, and nothing here catches it.
            val savedArray = JSONArray(shortList2)
            // Walks the saved names in stored order, so items come out in the order the user last
            // saved.
            for (i in 0..<savedArray.length()) {
                // savedArray.get returns Any, so a non-string entry also fails this check.
                // Example: saved ["Notes","Old","Photos"] yields Notes then Photos. A known folder
                // absent from the array gets no item, and a name saved twice is added twice.
                if(folderListFirst.contains(savedArray.get(i))) {
                    // Each of the eleven names in folderListFirst has a branch below, so every
                    // name passing the check produces exactly one item.
                    when (savedArray.get(i)) {
                        "Videos" -> {
                            // The ids used here match those in the default branch (Photos 1,
                            // Videos 2, Audio 3, Apks 5, Zip files 6, Documents 7, Download 8, PDF
                            // Reader 98, Notes 99, Transfer Files 100, InstalledApps 196), so an
                            // item has the same id whichever branch built it.
                            folderItems.add(
                                FolderItem(
                                    2,
                                    "Videos",
                                    R.drawable.ic_videos,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_videos)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdRetryDelay(),
                                    showName = getString(R.string.videos)
                                )
                            )
                        }

                        "Photos" -> {
                            folderItems.add(
                                FolderItem(
                                    1,
                                    "Photos",
                                    R.drawable.ic_photos,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_photos)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getLastAdShownTime(),
                                    showName = getString(R.string.photos)
                                )
                            )
                        }


                        "PDF Reader" -> {
                            // PDF Reader reuses the photos background and the getLastAdShownTime
                            // value that Photos also uses.
                            folderItems.add(
                                FolderItem(
                                    98,
                                    "PDF Reader",
                                    R.drawable.ic_pdf_reader,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_photos)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getLastAdShownTime(),
                                    showName = getString(R.string.pdf_reader)
                                )
                            )
                        }


                        "Audio" -> {
                            folderItems.add(
                                FolderItem(
                                    3,
                                    "Audio",
                                    R.drawable.ic_audio,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_audio)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdCooldown(),
                                    showName = getString(R.string.audio)
                                )
                            )
                        }

                        "Apks" -> {
                            folderItems.add(
                                FolderItem(
                                    5,
                                    "Apks",
                                    com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_app,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_apks)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdTimeout(),
                                    showName = getString(R.string.apks)
                                )
                            )
                        }

                        "Zip files" -> {
                            folderItems.add(
                                FolderItem(
                                    6,
                                    "Zip files",
                                    com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_zip,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdFetchInterval(),
                                    showName = getString(R.string.zip_files)
                                )
                            )
                        }

                        "Documents" -> {
                            folderItems.add(
                                FolderItem(
                                    7,
                                    "Documents",
                                    com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_doc,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdMaxAge(),
                                    showName = getString(R.string.documents)
                                )
                            )
                        }

                        "Download" -> {
                            folderItems.add(
                                FolderItem(
                                    8,
                                    "Download",
                                    com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_download,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdStartupDelay(),
                                    showName = getString(R.string.download)
                                )
                            )
                        }

                        "InstalledApps" -> {
                            // Shown as the literal text Apps while its folderName stays
                            // InstalledApps. The saved order stores the internal name, so this
                            // branch must keep matching "InstalledApps", not the label.
                            folderItems.add(
                                FolderItem(
                                    196,
                                    "InstalledApps",
                                    R.drawable.ic_installed_apps,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdStartupDelay(),
                                    showName = "Apps"
                                )
                            )
                        }


                        "Notes" -> {
                            folderItems.add(
                                FolderItem(
                                    99,
                                    "Notes",
                                    R.drawable.ic_notes,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdStartupDelay(),
                                    showName = "Notes"
                                )
                            )
                        }

                        "Transfer Files" -> {
                            folderItems.add(
                                FolderItem(
                                    100,
                                    "Transfer Files",
                                    R.drawable.ic_transfer_files,
                                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                                    getAdStartupDelay(),
                                    showName = "Transfer Files"
                                )
                            )
                        }

                    }
                }
                }
        }

        else{
                // Default order when nothing is saved: Photos, PDF Reader, Videos, Audio, Apks,
                // Zip files, Documents, Download, InstalledApps, Notes, Transfer Files. This puts
                // PDF Reader second, unlike folderListFirst, so a first-time user sees this layout
                // rather than that list's order.
                folderItems.add(
                    FolderItem(
                        1,
                        "Photos",
                        R.drawable.ic_photos,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_photos)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getLastAdShownTime(),
                        showName = getString(R.string.photos)
                    )
                )


                folderItems.add(
                    FolderItem(
                        98,
                        "PDF Reader",
                        R.drawable.ic_pdf_reader,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_photos)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getLastAdShownTime(),
                        showName = getString(R.string.pdf_reader)
                    )
                )


                folderItems.add(
                    FolderItem(
                        2,
                        "Videos",
                        R.drawable.ic_videos,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_videos)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getAdRetryDelay(),
                        showName = getString(R.string.videos)
                    )
                )


                folderItems.add(
                    FolderItem(
                        3,
                        "Audio",
                        R.drawable.ic_audio,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_audio)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getAdCooldown(),
                        showName = getString(R.string.audio)
                    )
                )


                folderItems.add(
                    FolderItem(
                        5,
                        "Apks",
                        com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_app,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_apks)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getAdTimeout(),
                        showName = getString(R.string.apks)
                    )
                )


                folderItems.add(
                    FolderItem(
                        6,
                        "Zip files",
                        com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_zip,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getAdFetchInterval(),
                        showName = getString(R.string.zip_files)
                    )
                )


                folderItems.add(
                    FolderItem(
                        7,
                        "Documents",
                        com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_doc,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getAdMaxAge(),
                        showName = getString(R.string.documents)
                    )
                )


                folderItems.add(
                    FolderItem(
                        8,
                        "Download",
                        com.simplemobiletools.filemanager.pro.R.drawable.ic_file_manager_download,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getAdStartupDelay(),
                        showName = getString(R.string.download)
                    )
                )

                folderItems.add(
                    FolderItem(
                        196,
                        "InstalledApps",
                        R.drawable.ic_installed_apps,
                        getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                        resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                        getAdStartupDelay(),
                        showName = "Apps"
                    )
                )

            folderItems.add(
                FolderItem(
                    99,
                    "Notes",
                    R.drawable.ic_notes,
                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                    getAdStartupDelay(),
                    showName = "Notes"
                )
            )

            folderItems.add(
                FolderItem(
                    100,
                    "Transfer Files",
                    R.drawable.ic_transfer_files,
                    getDrawable(com.simplemobiletools.commons.R.drawable.bg_folder_default)!!,
                    resources.getColor(com.simplemobiletools.commons.R.color.folder_tint),
                    getAdStartupDelay(),
                    showName = "Transfer Files"
                )
            )
        }
    }


    /**
     * Order matters here: the binding root is set as content before any binding view is used, and
     * makefolderList fills folderItems before the adapter is built from that list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate.
        ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        makefolderList()
        loadBannerAd(37)

        resumeAndShowAd()


        binding.backkIcon.setOnClickListener {
            onBackPressed()
        }

        binding.doneRearrange.setOnClickListener {
            // Without a prior drag, Done does nothing at all: it neither saves nor closes the
            // screen.
            if (noItemChanged) {
                // The order is read from the adapter's folderList, the list handed to the drag
                // callback below.
                val folderList: ArrayList<FolderItem>? = mainAdapter?.folderList
                val sharedPrefs = getSharedPreferences(sharedPrefFile, MODE_PRIVATE)
                val toBeSave = ArrayList<String>()
                // Only folderName is stored. For example, dragging Videos to the top of the
                // default layout saves ["Videos","Photos","PDF Reader","Audio",...].
                folderList?.forEach {
                    toBeSave.add(it.folderName)
                }
                val json = JSONArray(toBeSave)


                // Same key that makefolderList reads. apply() updates the in-memory preferences at
                // once and writes to disk in the background, so the next getSharedPreferences read
                // already sees the new order.
                sharedPrefs?.edit()?.putString("SHORTCUT_FIXED_FOLDERS_NEW2", json.toString())?.apply()
                onBackPressed()
            }
        }
        mainAdapter = RearrangeAdapter(folderItems, this)

        // Attach ItemTouchHelper
        val callback: ItemTouchHelper.Callback = EditItemTouchHelperCallback(mainAdapter!!)
        // The callback wraps the adapter so drag moves reach it; the helper is kept in
        // mItemTouchHelper for onStartDrag.
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper!!.attachToRecyclerView(binding.rearrangeRecyclerView)
        binding.rearrangeRecyclerView.setAdapter(mainAdapter)

    }

    /**
     * Called when a row is dragged. The guard makes only the first call per screen set the flag,
     * log the analytics event and switch Done to the my_button background; later drags change
     * nothing here.
     */
    override fun onItemDragged() {
        if (!noItemChanged) {
            noItemChanged = true
            AnalyticsLogger.logEvent(this,"rearrange", "action", "item_swiped")
            binding.doneRearrange.background = getDrawable(com.simplemobiletools.filemanager.pro.R.drawable.my_button)
        }
    }

    /**
     * Called by rows to begin a manual drag. Before onCreate creates the helper, the call is
     * ignored.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
        if (mItemTouchHelper != null) {
            mItemTouchHelper!!.startDrag(viewHolder!!)
        }
    }
}
