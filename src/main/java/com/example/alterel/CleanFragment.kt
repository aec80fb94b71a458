/*
 * Finds junk on external storage and lets the user delete it. It collects files ending in .tmp or
 * .log and empty directories, and adds an app list from a view model shared with the host
 * activity. The items appear in a five-group expandable list whose size totals follow the user's
 * selection. onViewCreated builds the groups, installs the adapter and starts a background walk of
 * storage; that walk later fills parents 0 to 3, and an observer fills parent 4 with apps. itemMap
 * links each path to its on-screen child item, so cleanSelectedFiles can read which items are
 * selected. The cleaning and cancelled flags let cancelOperations and isCleanable coordinate with
 * a running clean.
 */
package com.example.alterel

import android.annotation.SuppressLint
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ads.AdEventLogger
import app.alterel.AnalyticsLogger
import app.alterel.ApkItem
import app.alterel.ApkViewModel
import app.alterel.AlterelItems
import app.alterel.getLastAvailableJunkMb
import app.alterel.setLastAvailableJunkMb
import app.ui.binding4.LoadingListBinding
import com.example.resources.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class CleanFragment : Fragment(), CoroutineScope, SelectionChangeListener {
    /**
     * Runs in lifecycleScope, so it is tied to the fragment rather than to its view, and can
     * finish after the view is gone.
     */
    private var collectJob: Job? = null
    private var cleanJob: Job? = null

    /**
     * Written on the main thread and read from a Default-dispatcher coroutine during cleaning,
     * hence volatile.
     */
    @Volatile
    private var cleaning = false

    /**
     * Set by cancelOperations and polled before each item in cleanSelectedFiles, which then stops
     * deleting.
     */
    @Volatile
    private var cancelled = false
    private var binding: LoadingListBinding? = null


    private var argument1: String? = null
    private var argument2: String? = null
    var adapter: ExpandableAdapter? = null
    var viewModel: ApkViewModel? = null
    /**
     * Only set when the host is AlteRelMainActivity; otherwise it stays null and viewModel stays
     * null too.
     */
    private var mainActivity: AlteRelMainActivity? = null
    var tmpLogSize = 0L
    var emptyDirSize = 0L
    private var appsSize = 0L
    var totalSize = 0L
    /**
     * Bytes selected after the scan: temp/log plus empty-folder sizes plus the current apps sum.
     */
    var selectedSize = 0L
    var scanCompleted = false

    /**
     * Set when the finished scan formats to a zero size; the action button then only navigates
     * back.
     */
    var noJunk = false
    /**
     * Stays true until a scan finishes, so tapping the action button before that just leaves the
     * screen.
     */
    var finishOnClean = true
    var selectedSizeText = ""
    /**
     * Guards the one-time junk_scan_completed event; it is not reset when the view is recreated,
     * so it fires once per fragment instance.
     */
    var loadingStarted = false
    var totalSizeText = ""

    val selectedItems = ArrayList<ApkItem>()
    private var handler: Handler? = null
    private val supervisorJob = MainScope()

    /**
     * Delegates to MainScope, so coroutines launched on this fragment as a scope use a supervisor
     * job and the main dispatcher.
     */
    override val coroutineContext: CoroutineContext = supervisorJob.coroutineContext

    var groups = ArrayList<AlterelItems>()
    private var apps = ArrayList<ApkItem>()
    var tmpLogFiles = ArrayList<ApkItem>()
    var emptyDirs = ArrayList<ApkItem>()


    private var allItems = ArrayList<ApkItem>()

    /**
     * Path to child item; cleanSelectedFiles reads isSelected from here, so two items sharing a
     * path share one entry, the last one written.
     */
    val itemMap = HashMap<String, ExpandableItem.ChildItem>()
    /**
     * Restarts the pulse on the shield icon; runCatching absorbs the null-binding failure when
     * this fires after the view is destroyed.
     */
    private val updateRunnable = Runnable {
        if (isAdded) {
            runCatching {
                val emptyIconView = binding!!.shieldIcon
                startPulseAnimation(emptyIconView)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            argument1 = it.getString("param1")
            argument2 = it.getString("param2")
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = LoadingListBinding.inflate(inflater, container, false)

        // Scoping the view model to the activity lets this screen read an app list that outlives
        // the fragment.
        if (activity is AlteRelMainActivity) {
            mainActivity = activity as AlteRelMainActivity
            viewModel =
                ViewModelProvider(mainActivity!!).get(ApkViewModel::class.java)
        }


        return binding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the last stored junk size off the main thread and reports it with the opened
        // event.
        lifecycleScope.launch(Dispatchers.Default) {
            val lastJunkMb = requireContext().getLastAvailableJunkMb()
            AdEventLogger.logEvent(
                requireContext(),
                "cleaner_opened",
                mapOf("available_junk_mb" to lastJunkMb)
            )
        }
        if (binding != null) {
            // Cleared first so a recreated view does not append a second set of five groups; index
            // order here defines parent positions 0 to 4.
            groups.clear()
            groups.add(
                AlterelItems(
                    requireActivity().getString(R.string.H0),
                    0L,
                    null,
                    showCircle = false
                )
            )

            groups.add(
                AlterelItems(
                    requireActivity().getString(R.string.P0),
                    0L,
                    null,
                    showCircle = false
                )
            )
            groups.add(
                AlterelItems(
                    requireActivity().getString(R.string.R),
                    0L,
                    null,
                    showCircle = true
                )
            )
            groups.add(
                AlterelItems(
                    requireActivity().getString(R.string.g),
                    0L,
                    null,
                    showCircle = false
                )
            )
            groups.add(
                AlterelItems(
                    requireActivity().getString(R.string.m),
                    0L,
                    null,
                    showCircle = false
                )
            )

            // Converts the groups on a background dispatcher, then builds the adapter back on the
            // main thread; the groups have no lists yet, so every parent starts with no children.
            lifecycleScope.launch {
                runCatching {
                    val items = mapToParentItems(groups)
                    adapter = ExpandableAdapter(ArrayList<ExpandableItem>(items), lifecycleScope, this@CleanFragment, itemMap)
                    getBinding().recyclerView.adapter = adapter
                    // Apps that arrived before the adapter existed were dropped by the observer's
                    // safe calls, so the current value is replayed into parent 4 here.
                    viewModel?.apps?.value?.let { list ->
                        adapter?.updateParent(
                            4, AlterelItems(
                                getString(com.example.alterel.R.string.a), list.sumOf { it.size }, list, isDir = true, showCircle = false
                            )
                        )
                        adapter?.notifyItemChanged(4)
                    }
                }
            }
        }
        // The fragment's fields survive view recreation, so the junk lists and sizes are reset
        // before a new scan adds to them.
        tmpLogFiles.clear()
        emptyDirs.clear()
        tmpLogSize = 0L
        emptyDirSize = 0L
        appsSize = 0L
        selectedSize = 0L
        totalSize = 0L
        collectJob = lifecycleScope.launch {
            withContext(Dispatchers.Default) {

                runCatching {
                    // Guarded because the collect job can outlive the attached state, where
                    // requireContext would throw.
                    if (context != null) viewModel?.startScan(requireContext())
                    // Both walks start at the external storage root and run one after the other on
                    // the Default dispatcher.
                    val rootPath = Environment.getExternalStorageDirectory()
                    collectTmpAndLogFiles(rootPath)
                    collectEmptyDirsRecursive(rootPath)
                    withContext(Dispatchers.Main) {
                        // Adds instead of assigning because the apps observer may already have
                        // added appsSize to both totals.
                        selectedSize += tmpLogSize
                        selectedSize += emptyDirSize
                        totalSize += tmpLogSize
                        totalSize += emptyDirSize
                        selectedSizeText = formatSize(selectedSize.toDouble())
                    }

                    scanCompleted = true
                    withContext(Dispatchers.Main) {
                        // Returns quietly when the view was destroyed during the walk, since the
                        // job belongs to the fragment and not the view.
                        if (binding == null) return@withContext
                        getBinding().statusTextView.text = selectedSizeText
                        totalSizeText = selectedSizeText
                        // Deferred update for parent 1 (Temp/Log)
                        adapter?.updateParent(
                            1, AlterelItems(
                                getString(R.string.P0), tmpLogSize, tmpLogFiles, isDir = true, showCircle = false
                            )
                        )
                        // Parents 1 and 2 receive the collected lists; parents 0 and 3 are
                        // refreshed with no children and zero size.
                        adapter?.notifyItemChanged(1)
                        // Deferred update for parent 2 (Empty folders)
                        adapter?.updateParent(
                            2, AlterelItems(
                                getString(R.string.R), emptyDirSize, emptyDirs, isDir = true, showCircle = true
                            )
                        )
                        adapter?.notifyItemChanged(2)


                        // Deferred update for parent 0
                        adapter?.updateParent(
                            0, AlterelItems(
                                getString(R.string.H0), 0L, null, isDir = true, showCircle = false
                            )
                        )
                        adapter?.notifyItemChanged(0)

                        adapter?.updateParent(
                            3, AlterelItems(
                                getString(R.string.g), 0L, null, isDir = true, showCircle = false
                            )
                        )
                        adapter?.notifyItemChanged(3)
                        getBinding().animatedIconView.cancelAnimation()
                        getBinding().animatedIconView.visibility = View.GONE
                        getBinding().progressContainer.visibility = View.GONE



                        if (scanCompleted) {
                            if (!loadingStarted) {
                                loadingStarted = true

                                lifecycleScope.launch(Dispatchers.Default) {
                                    // Converts bytes to megabytes with two decimals, e.g.
                                    // 3,145,728 bytes gives 3.00, which is stored and sent with
                                    // the event.
                                    val currentJunkMb = (selectedSize / 1_048_576.0) // MB
                                    val formatted = String.format(Locale.US, "%.2f", currentJunkMb)
                                    context?.let { ctx ->
                                        ctx.setLastAvailableJunkMb(
                                            formatted
                                        )
                                    }

                                    AdEventLogger.logEvent(
                                        context,
                                        "junk_scan_completed",
                                        mapOf("junk_size_mb" to formatted)
                                    )
                                }
                            }
                            // From here on, the action button cleans instead of closing.
                            finishOnClean = false
                            // Zero is detected from the formatted text, which also matches the "0
                            // B" fallback of formatSize.
                            if (formatSize(selectedSize.toDouble()).startsWith("0 B")) {
                                getBinding().titleTextView.text = getString(com.example.alterel.R.string.c)
                                noJunk = true;
                            } else {
                                getBinding().titleTextView.text = getString(com.example.alterel.R.string.b)
                            }

                        }

                    }
                }
            }


        }
        // Observed with this view's lifecycle as owner, so emissions stop when the view is
        // destroyed.
        viewModel?.apps?.observe(viewLifecycleOwner) { it ->
            if (!isAdded || it == null) return@observe
            // Each emission replaces the whole list, so the apps sum is recomputed from scratch.
            apps = it
            val previousAppsSize = appsSize
            appsSize = 0L
            for (app in apps) appsSize += app.size
            adapter?.updateParent(
                4, AlterelItems(
                    getString(com.example.alterel.R.string.a), appsSize, apps, isDir = true, showCircle = false
                )
            )
            adapter?.notifyItemChanged(4)
            // Each apps emission replaces the previous app sum within both totals, e.g. apps of
            // 10 MB and 5 MB add 15 MB.
            selectedSize += appsSize - previousAppsSize
            totalSize += appsSize - previousAppsSize

            val sizeText = formatSize(appsSize.toDouble())
            // The status line shows only the apps sum here, overwriting any earlier combined
            // figure.
            getBinding().statusTextView.text = sizeText
        }

        getBinding().backButton.setOnClickListener {
            activity?.onBackPressed()
        }
        getBinding().headerContainer.setOnClickListener {
            activity?.onBackPressed()
        }
        // The button acts in one of three ways: it closes when no junk was found, closes when no
        // scan has finished, and otherwise deletes the selection.
        getBinding().contentContainer.setOnClickListener {
            if (noJunk) {
                (activity as AlteRelMainActivity).onBackPressed()
            } else if (finishOnClean) {

                app.alterel.AnalyticsLogger.logEvent(
                    getContext(),
                    "Clean_Master",
                    "Clean_Up",
                    "Clean_Up"
                )
                (activity as AlteRelMainActivity).onBackPressed()
            } else {

                app.alterel.AnalyticsLogger.logEvent(
                    getContext(), "Clean_Master", "CleanUp_Size", "CleanUp_Size"
                )

                // Disabling the button before launching keeps a second tap from starting a
                // parallel clean.
                getBinding().progressBar.visibility = View.VISIBLE
                getBinding().contentContainer.isEnabled = false
                getBinding().contentContainer.isClickable = false
                cancelled = false
                cleaning = true
                cleanJob = lifecycleScope.launch {
                    try {
                        // The reported size is totalSize, which follows selection changes, rather
                        // than selectedSize.
                        val sizeMb = (totalSize / 1_048_576.0) // MB
                        val formatted = String.format(Locale.US, "%.2f", sizeMb)

                        // The cleaned event and the reset of the stored junk size to 0.00 happen
                        // before any file is deleted.
                        val cleaned = withContext(Dispatchers.Default) {
                                AdEventLogger.logEvent(
                                    requireContext(), "junk_cleaned", mapOf("cleaned_size_mb" to formatted)
                                )

                            context?.setLastAvailableJunkMb("0.00")

                            cleanSelectedFiles()   // returns Boolean (true = completed, false = cancelled)
                        }

                        // Update UI safely + guarded against lifecycle + cancellation
                        if (cleaned && isAdded) {
                            (activity as AlteRelMainActivity?)?.showCleanedResult(
                                totalSizeText, selectedItems
                            )
                        }

                    } finally {
                        // Runs on normal completion and on cancellation alike, so isCleanable
                        // stops reporting an active clean.
                        cleaning = false
                    }
                }
            }
        }

        getBinding().titleContainer.setOnClickListener {
            // Sizes are zeroed before leaving so a reused instance does not keep stale totals.
            totalSize = 0
            selectedSize = 0
            (activity as AlteRelMainActivity).onBackPressed()
        }


    }

    override fun onDestroyView() {
        // Cancels any clean before the binding is released; the collect job is not cancelled here
        // and relies on its own binding check.
        if (cleanJob != null) cleanJob!!.cancel()
        super.onDestroyView()
        binding = null
    }

    /**
     * Adjusts totalSize up or down by the toggled size and refreshes the status text, e.g. 5 MB
     * deselected from 12 MB leaves 7 MB.
     */
    override fun onSelectionChanged(addSize: Boolean, size: Long) {
        if (binding != null) {
            if (addSize) totalSize += size else totalSize -= size
            totalSizeText = formatSize(totalSize.toDouble())
            getBinding().statusTextView.text = totalSizeText

            getBinding().titleTextView.text = getString(R.string.x)

            // A zero total dims and disables the action button so nothing can be cleaned with an
            // empty selection.
            if (totalSizeText.startsWith("0 B")) {
                getBinding().contentContainer.isEnabled = false
                getBinding().contentContainer.alpha = 0.5f

            } else {
                getBinding().contentContainer.isEnabled = true
                getBinding().contentContainer.alpha = 1f
            }
        }
    }

    private fun getBinding(): LoadingListBinding {
        // Throws if called after onDestroyView has cleared the binding.
        return binding!!
    }

    /**
     * && binds tighter than ||, so this is true while a scan is still running and not cancelled,
     * or while a clean is in progress; after a finished scan with no clean it is false.
     */
    fun isCleanable(): Boolean {
        return !scanCompleted && !cancelled || cleaning
    }

    /**
     * Flags are set before the jobs are cancelled so a clean loop reads cancelled at its next item
     * even before the job's cancellation reaches it.
     */
    fun cancelOperations() {
        cancelled = true
        cleaning = false
        if (collectJob != null) collectJob!!.cancel()
        if (cleanJob != null) cleanJob!!.cancel()
    }

    /**
     * Creates the handler lazily on the calling thread's looper; animator callbacks arrive on a
     * looper thread, so the non-null assertion holds there.
     */
    private fun postDeferredUpdate() {
        if (handler == null) {
            val looper = Looper.myLooper()!!
            handler = Handler(looper)
        }
        handler?.post(updateRunnable)
    }

    private var animDuration: Long = 1500
    private var scale = 1.0f

    /**
     * The pulse grows the view from 1.0 to 1.7 scale while fading it out over animDuration; when
     * the fade ends, alpha is restored and updateRunnable is posted, which starts the next pulse.
     */
    fun startPulseAnimation(view: View?) {
        if (view == null) return

        val scaleX = ValueAnimator.ofFloat(1.0f, 1.7f)
        scaleX.duration = animDuration
        scaleX.interpolator = AccelerateInterpolator()
        scaleX.addUpdateListener { animation ->
            val value = animation.animatedValue as Float
            // The shared scale field carries the X value over to Y so both axes grow together.
            scale = value
            view.scaleX = value
            view.scaleY = scale
        }

        val alpha = ObjectAnimator.ofFloat(view, View.ALPHA, 2.0f, 0.0f)
        alpha.duration = animDuration
        alpha.interpolator = AccelerateInterpolator()

        // Only the scale animator repeats; the fade runs once and its end listener drives the next
        // pulse.
        scaleX.repeatCount = ObjectAnimator.INFINITE

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(scaleX, alpha)

        scaleX.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.scaleX = 1.0f
                view.scaleY = 1.0f
            }
        })

        alpha.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.alpha = 1.0f
                postDeferredUpdate()
            }
        })

        animatorSet.start()
    }


    /**
     * Deletes every selected item across apps, temp/log files and empty folders, recording each
     * one in selectedItems for the result screen. Returns true only if the loop was neither
     * flagged as cancelled nor had its coroutine cancelled.
     */
    private suspend fun cleanSelectedFiles(): Boolean {
        // runCatching also catches the CancellationException thrown by ensureActive, so a
        // cancelled job still reaches the final check and gets false.
        runCatching {
            allItems.clear()
            allItems.addAll(apps)
            allItems.addAll(tmpLogFiles)
            allItems.addAll(emptyDirs)

            selectedItems.clear()
            for (item in allItems) {
                currentCoroutineContext().ensureActive()
                // runCatching is inline, so this return leaves cleanSelectedFiles itself with
                // false.
                if (cancelled) return false // <-- just exit quietly


                // Items that never got a child entry in itemMap count as unselected and are kept.
                val itemStatus: ExpandableItem.ChildItem? = itemMap[item.path]
                if (itemStatus?.isSelected == true) {
                    try {
                        // The item is recorded before deletion, so it appears in the result even
                        // if a delete step throws.
                        selectedItems.add(item)
                        val contentResolver = getActivity()?.contentResolver

                        // Removes the MediaStore row whose DATA column equals the path, then
                        // deletes the file itself; a failure is logged and the loop moves on.
                        contentResolver?.delete(
                            MediaStore.Files.getContentUri("external"),
                            MediaStore.Files.FileColumns.DATA + " = ?",
                            arrayOf(item.path)
                        ) // delete in mediastore

                        val file = File(item.path) // delete in file storage
                        file.delete()
                    } catch (e: java.lang.Exception) {
                        AnalyticsLogger.logException(
                            getContext(),
                            e
                        )
                    }
                }
            }
        }
        // Return true = finished, false = cancelled
        return !cancelled && currentCoroutineContext().isActive
    }

    /**
     * Converts each group into a parent item whose id is its list index, registering every child
     * in itemMap by path; a group with a null list gets no children.
     */
    suspend fun mapToParentItems(groups: List<AlterelItems>): List<ExpandableItem.ParentItem> =
        withContext(Dispatchers.Default) {
            val list = arrayListOf<ExpandableItem.ParentItem>()
            groups.forEachIndexed { parentPosition, parent ->
                val children = parent.list?.map { apk ->
                    val childItem = ExpandableItem.ChildItem(
                        parentId = parentPosition,
                        name = apk.name,
                        path = apk.path,
                        sizeInFormat = apk.sizeInFormat,
                        isSelected = apk.isSelected,
                        isDirectory = parent.isDir,
                        size = apk.size
                    )
                    itemMap[apk.path] = childItem
                    childItem
                } ?: emptyList()

                list.add(
                    ExpandableItem.ParentItem(
                        id = parentPosition,
                        title = parent.name,
                        size = parent.size,
                        expanded = false,
                        allSelected = parent.allSelected,
                        children = children
                    )
                )
            }

            list
        }

    /**
     * Any exception during formatting yields "0 B", the text that the zero checks compare against.
     */
    fun formatSize(bytes: Double): String {
        return runCatching {
            Formatter.formatFileSize(getContext(), bytes.toLong())
        }.getOrNull() ?: "0 B"
    }

    /**
     * Records a directory only when listing it returns zero entries, and recurses into all others.
     * A directory holding nothing but empty directories is not itself recorded; its children are.
     */
    private fun collectEmptyDirsRecursive(dir: File) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.isDirectory) {
                // A null listing, e.g. from an unreadable directory, falls to the recursive
                // branch, whose own listFiles null check returns at once.
                val grandChildren = File(child.absolutePath).listFiles()

                if (grandChildren != null && grandChildren.size == 0) {

                    emptyDirs.add(
                        ApkItem(
                            child.absolutePath,
                            child.name,
                            child.length(),
                            child.lastModified(),
                            sizeInFormat = formatSize(child.length().toDouble())
                        )
                    )
                    emptyDirSize += child.length()

                } else {
                    collectEmptyDirsRecursive(child)
                }
            }
        }
    }

    /**
     * Walks every subdirectory depth-first and collects files by name suffix, adding each file's
     * length to tmpLogSize.
     */
    fun collectTmpAndLogFiles(dir: File) {
        val children = dir.listFiles() ?: return
        for (child in children) {
            if (child.isDirectory) {
                collectTmpAndLogFiles(child)
            } else {
                // Check ends‑with logic
                if (child.name.endsWith(".tmp") || child.name.endsWith(".log")) {

                    tmpLogFiles.add(
                        ApkItem(
                            child.absolutePath,
                            child.name,
                            child.length(),
                            child.lastModified(),
                            sizeInFormat = formatSize(child.length().toDouble())
                        )
                    )
                    tmpLogSize += child.length()

                }
            }
        }
    }

    companion object {

    }

}
