/*
 * Shows the files of a transfer as a list and tracks which row is in progress. Before the transfer
 * starts, setFilePaths or startedSending fills a FileListAdapter. If the RecyclerView doesn't
 * exist yet, setFilePaths defers setupAdapter to onViewCreated through pendingAdapterSetup. During
 * the transfer, advanceToNextItem and setProgressPercent move currentIndex and write a percentage
 * into the current row's holder, while updateFileNames rebuilds each row's metadata from the
 * received names. finishTransfer and showCompleted close the transfer out; finishTransfer also
 * offers a swipe-to-retry that calls back into listener.
 */
package shareit.sharekar.midrop.easyshare.copydata.fragments

import app.media.AnalyticsLogger
import app.media.ViewUtils

import app.adapters.FileListAdapter

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding.ProgressBinding

import app.listeners.PlayerController

import java.net.URLConnection

import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData

class ProgressFragment : Fragment() {

    /**
     * Created on first access, normally in onCreateView, then returned unchanged on every later
     * access.
     */
    private val binding: ProgressBinding by lazy { ProgressBinding.inflate(layoutInflater) }
    /**
     * Read from arguments in onCreate; onViewCreated unwraps it with !!, so the fragment needs an
     * arguments bundle, as newInstance provides.
     */
    private var isDiscoverer: Boolean? = null
    private var fileMetaDataList: ArrayList<FileMetaData>? =
        null
    /**
     * Paths given to setFilePaths; updateFileNames reads it index by index in step with the
     * received names and picks each row's type from its extension.
     */
    private var filePaths: ArrayList<String>? = null
    /**
     * True when the row at currentIndex had a bound view holder at the last lookup; it decides
     * whether progress text is written and whether the previous row gets finished.
     */
    private var holderFound = false

    // true if setFilePaths was called before the views were created; the adapter is set up in onViewCreated
    var pendingAdapterSetup: Boolean = false

    /**
     * Finishes the previous row only if its holder was found, then moves to the next index. When
     * that row isn't laid out, it scrolls there and clears holderFound, so the next
     * setProgressPercent repeats the lookup instead of writing to an old holder.
     */
    fun advanceToNextItem() {
        if (currentIndex >= 0 && holderFound) {
            adapter?.selected?.set(currentIndex, false)
            adapter?.progress?.set(currentIndex, true)
            adapter?.notifyItemChanged(currentIndex)
        }
        currentIndex++
        val holder: RecyclerView.ViewHolder? =
            recyclerView?.findViewHolderForAdapterPosition(currentIndex)
        if (holder == null) {
            recyclerView?.scrollToPosition(currentIndex)
            holderFound = false
            return
        }
        holderFound = true
        // The cast assumes every holder the adapter creates is a FileViewHolder.
        currentHolder = (holder as FileListAdapter.FileViewHolder)
        // Skips the highlight when the fragment has no context, since requireContext would throw.
        if (context != null) {
            currentHolder?.itemView?.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.drawable_rounded_box)
        }
    }


    /**
     * Called with the growing list of received names. Each call rewrites every row up to that
     * list's size, replacing rows in place and appending only when the adapter list is shorter.
     */
    fun updateFileNames(arrayList: ArrayList<String>) {
        // Matching sizes mean every listed file has arrived, so the completed label is shown.
        if (adapter != null && adapter!!.files != null && arrayList.size == adapter!!.files?.size
        ) {
            binding.statusText.visibility = View.VISIBLE
            binding.statusText.text = this.getString(R.string.completed_text)
        }
        val arrayList2: ArrayList<String> = arrayList
        fileNames = arrayList2
        // If the last row isn't bound, a new layout manager is installed, which makes the list lay
        // out again.
        if (recyclerView?.findViewHolderForAdapterPosition(arrayList2.size - 1) == null) {
            recyclerView?.layoutManager =
                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        }
        // Marks the newest row done, or appends a flag when progress is shorter; the loop below
        // sets every flag to true again.
        if (adapter?.progress?.size == fileNames!!.size) {
            adapter?.progress?.set(
                fileNames!!.size - 1,
                true
            ) // set size==arraylist.size -> last index
        } else if (adapter?.progress!!.size < fileNames!!.size) {
            adapter?.progress?.add(true)
        }
        val size = fileNames!!.size
        // filePaths must hold at least as many entries as arrayList, since get(i) past its end
        // throws.
        for (i in 0 until size) {
            if (adapter?.progress!!.size > i) adapter?.progress?.set(i, true) else adapter?.progress?.add(true)
            // The type comes from the extension of the path in filePaths; only other extensions
            // fall back to guessing a MIME type from the received name.
            if (filePaths?.get(i)?.endsWith(".apk")!!) {
                val packageManager = context?.packageManager
                // Setting sourceDir and publicSourceDir to the archive path lets loadIcon read the
                // icon from the APK file, which isn't installed.
                val applicationIcon = packageManager!!.getPackageArchiveInfo(fileNames!![i], 0)
                applicationIcon?.applicationInfo?.sourceDir = fileNames!![i]
                applicationIcon?.applicationInfo?.publicSourceDir = fileNames!![i]
                val fileMetaData = FileMetaData(
                    fileNames!![i],
                    filePaths?.get(i),
                    null,
                    applicationIcon?.applicationInfo?.loadIcon(packageManager),
                    "apk"
                )
                if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                    fileMetaData
                )
            } else if (filePaths?.get(i)?.endsWith(".pdf")!!) {
                val fileMetaData = FileMetaData(
                    fileNames!![i],
                    filePaths?.get(i),
                    null,
                    null,
                    "pdf"
                )
                if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                    fileMetaData
                )
            } else if (filePaths?.get(i)?.endsWith(".docx")!!) {
                val fileMetaData = FileMetaData(
                    fileNames!![i],
                    filePaths?.get(i),
                    null,
                    null,
                    "docx"
                )
                if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                    fileMetaData
                )
            } else if (filePaths?.get(i)?.endsWith(".vcf")!!) {
                val fileMetaData = FileMetaData(
                    fileNames!![i],
                    filePaths?.get(i),
                    null,
                    null,
                    "vcf"
                )
                if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                    fileMetaData
                )
            } else {
                // guessContentTypeFromName can return null, and any exception is swallowed, which
                // leaves mimeType null the same way.
                var mimeType: String? = null
                try {
                    mimeType = URLConnection.guessContentTypeFromName(fileNames!![i])
                } catch (unused: Exception) {
                }
                // A null MIME type gives an empty type string. A MIME type outside audio, video
                // and image writes no entry, so row i keeps whatever it held before.
                if (mimeType == null) {
                    val fileMetaData = FileMetaData(fileNames!![i], filePaths?.get(i), null, null, "")
                    if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                        fileMetaData
                    )
                } else if (mimeType.startsWith("audio")) {
                    val fileMetaData = FileMetaData(
                        fileNames!![i],
                        filePaths?.get(i),
                        null,
                        null,
                        "audio"
                    )
                    if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                        fileMetaData
                    )
                } else if (mimeType.startsWith("video")) {
                    // Only video and image rows carry a Uri, parsed from the received name.
                    val fileMetaData = FileMetaData(
                        fileNames!![i],
                        filePaths?.get(i),
                        Uri.parse(fileNames!![i]),
                        null,
                        "video"
                    )
                    if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                        fileMetaData
                    )
                } else if (mimeType.startsWith("image")) {
                    val fileMetaData = FileMetaData(
                        fileNames!![i],
                        filePaths?.get(i),
                        Uri.parse(fileNames!![i]),
                        null,
                        "image"
                    )
                    if (adapter?.files!!.size > i) adapter?.files!![i] = fileMetaData else adapter?.files?.add(
                        fileMetaData
                    )
                }
            }
        }
        // A full refresh, because rows may have been both replaced and appended.
        adapter?.notifyDataSetChanged()
        if (recyclerView != null) {
            recyclerView!!.scrollToPosition(adapter!!.itemCount - 1)
        }
    }

    /**
     * Shows the finished label and has the adapter mark every row complete.
     */
    fun showCompleted() {
        binding.statusText.visibility = View.VISIBLE
        binding.statusText.text = this.getString(R.string.transfer_finished_text)
        if (adapter != null) adapter!!.markAllComplete()
        if (recyclerView != null) {
            recyclerView!!.scrollToPosition(adapter!!.itemCount - 1)
        }
    }

    /**
     * Builds placeholder rows that hold only the path, so the list can show what will be sent
     * before names and types are known.
     */
    fun setFilePaths(filePayloadFileNames: ArrayList<String>) {
        filePaths = filePayloadFileNames
        fileMetaDataList = arrayListOf()

        for (i in filePaths!!.indices) {
            this.fileMetaDataList?.add(FileMetaData(null, filePaths?.get(i), null, null, null))
        }
        if (recyclerView != null) {
            // just set adapter to show path
            setupAdapter()
        } else {
            pendingAdapterSetup = true
        }
    }

    /**
     * With no bound holder, stepping back one and calling advanceToNextItem retries the same
     * index. For example, currentIndex 3 becomes 2 and then 3 again. Because holderFound is false,
     * no row is marked finished along the way.
     */
    fun setProgressPercent(progress: Int) {
        if (holderFound) {
            currentHolder?.textView?.text = "$progress%"
        } else {
            currentIndex--
            advanceToNextItem()
        }
    }

    /**
     * completedFiles counts the rows from currentIndex to the end. With 5 rows and currentIndex 2
     * it is 5 - 2 = 3; with currentIndex -1 it is 5. The result is shown in pendingCountText.
     */
    fun finishTransfer(allCompleted: Boolean) {
        val completedFiles: Int? = adapter?.let { it.itemCount.minus(currentIndex.coerceAtLeast(0)) } ?: null
        // After this decrement the loop starts at the old currentIndex, so the interrupted row and
        // every later row are marked selected. The i >= 0 check skips index -1, which occurs when
        // currentIndex started at -1.
        currentIndex--
        if (!allCompleted) {
            if (adapter != null && adapter!!.itemCount > 0) {
                val params = recyclerView!!.layoutParams
                // Layout params take pixels, so the list is set to a fixed 700 px height.
                params.height = 700
                recyclerView!!.layoutParams = params
                // Mark the items after the current one
                val itemCount = adapter!!.itemCount
                for (i in currentIndex + 1 until itemCount) {
                    if (i >= 0) {
                        adapter?.selected?.set(i, true)
                        adapter!!.notifyItemChanged(i)
                    }
                }
                if (recyclerView != null) {
                    recyclerView!!.scrollToPosition(adapter!!.itemCount - 1)
                }
            }
            ViewUtils.showView(binding.retryLayout)
            binding.pendingCountText.text =
                if (completedFiles != null) "$completedFiles" else "0"
            // The listener runs on every state change; only the enabled state hides the retry
            // layout and calls onRetryTransfer, and resetHandle runs after that callback.
            binding.retrySwipeButton.setOnStateChangeListener { enabled: Boolean ->
                if (enabled) {
                    AnalyticsLogger.logEvent(
                        context, "retry",
                        "retry"
                    )

                    binding.retryLayout.visibility = View.GONE

                    if (listener != null) {
                        listener!!.onRetryTransfer()
                    }
                    binding.retrySwipeButton.resetHandle()
                }
            }
        }
    }

    /**
     * deviceName is stored here, but none of the methods shown reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isDiscoverer = arguments?.getBoolean("isDiscoverer")
        this.deviceName = arguments?.getString("deviceName")
    }

    /**
     * recyclerView is cached here; setFilePaths and the other update methods check it for null to
     * tell whether the views exist yet.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = binding.root
        this.recyclerView = root.findViewById(R.id.recycler_view)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val textView = view.findViewById<TextView>(R.id.title_text)

        // The listener is notified before any deferred setupAdapter runs.
        if (listener != null) listener!!.onProgressViewCreated()
        if (isDiscoverer!!) {
            textView.text = activity?.getString(R.string.discoverer_title)
        } else {
            textView.text = activity?.getString(R.string.advertiser_title)
        }
        if (pendingAdapterSetup) {
            pendingAdapterSetup = false
            setupAdapter()
        }
    }

    /**
     * Uses the placeholder list built by setFilePaths. The adapter's third argument is true here
     * and false in startedSending.
     */
    fun setupAdapter() {
        binding.totalCountText.text =
            if (fileMetaDataList != null) fileMetaDataList?.size.toString() else "0"
        recyclerView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = FileListAdapter(fileMetaDataList, context, true)
        recyclerView?.adapter = adapter
    }

    /**
     * fileList must be an ArrayList at runtime, or the cast throws ClassCastException.
     */
    fun startedSending(fileList: List<FileMetaData>) {
        fileMetaDataList = fileList as ArrayList<FileMetaData>
        // The layout manager below captures this counter, so onSendingStarted fires once per call,
        // after the first completed layout. If recyclerView is still null, it never fires.
        var startedFlag = 0
        binding.totalCountText.text = fileList.size.toString()
        if (recyclerView != null) {
            recyclerView!!.layoutManager =
                object : LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
                    override fun onLayoutCompleted(state: RecyclerView.State) {
                        super.onLayoutCompleted(state)
                        // notify the listener only after the first completed layout
                        if (startedFlag == 0) {
                            startedFlag += 1
                            listener?.onSendingStarted()
                        }
                    }
                }
        }
        adapter = FileListAdapter(this.fileMetaDataList, context, false)
        recyclerView?.adapter = adapter
    }

    companion object {
        /**
         * isDiscoverer and deviceName go into the arguments bundle and are read back in onCreate;
         * the listener is assigned directly to the field.
         */
        fun newInstance(
            isDiscoverer: Boolean,
            deviceName: String?,
            listener: PlayerController
        ): ProgressFragment {
            val progressFragment = ProgressFragment()
            val bundle = Bundle()
            bundle.putBoolean("isDiscoverer", isDiscoverer)
            bundle.putString("deviceName", deviceName)
            progressFragment.arguments = bundle
            progressFragment.listener = listener
            return progressFragment
        }
    }

    var listener: PlayerController? = null
    private var currentHolder: FileListAdapter.FileViewHolder? = null
    private var adapter: FileListAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * -1 means no row has started yet; the first advanceToNextItem moves it to 0.
     */
    private var currentIndex = -1
    private var deviceName: String? = ""
    /**
     * Starts empty; updateFileNames replaces it with the list of received names.
     */
    private var fileNames: ArrayList<String>? = ArrayList()
}
