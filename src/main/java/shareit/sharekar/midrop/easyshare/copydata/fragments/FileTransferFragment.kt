/*
 * Shows the send and receive lists of a web file-sharing session and streams each file over an
 * HttpExchange. The host activity, cast to WebShare, adds entries through addTransferredFiles and
 * passes an exchange and a list index to startSending or startReceiving. Both copy data in 512 KiB
 * chunks on the IO dispatcher, post progress text to the matching row through setText, and mark
 * the entry completed or failed. sentFiles and receivedFiles are shared by the adapters and the
 * transfer methods, so an index names a list entry, while a native ad row shifts adapter
 * positions. Ads are refreshed when the view is created and shown in the lists, or in a separate
 * container when a list is empty.
 */
package shareit.sharekar.midrop.easyshare.copydata.fragments

import app.adapters.FileListAdapter2
import ads.AdManager2
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.TextView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.google.android.material.tabs.TabLayout
import app.core.AdConfig
import shareit.sharekar.midrop.easyshare.copydata.databinding.WebShareTransferBinding
import com.sun.net.httpserver.HttpExchange
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.WebShare
import shareit.sharekar.midrop.easyshare.copydata.dataclass.TaskDataClass
import shareit.sharekar.midrop.easyshare.copydata.loadAd
import app.media.AnalyticsLogger
import app.media.NativeAdHelper
import app.media.ViewUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

class FileTransferFragment : Fragment() {
    /**
     * Inflated on first access and kept for the fragment's lifetime. onCreateView returns its
     * root, and background transfer code later looks up rows through the same instance.
     */
    val binding: WebShareTransferBinding by lazy { WebShareTransferBinding.inflate(layoutInflater) }


    /**
     * The send adapter is built in onViewCreated only when a context exists. The receive adapter
     * is built on the first display of the receive tab that has entries, so until then it stays
     * null.
     */
    var sendAdapter: FileListAdapter2? = null
    var receiveAdapter: FileListAdapter2? = null

    /**
     * Holds the latest native ad. refreshAd and its load callback set it, and it is copied into
     * both adapters, which changes their row positions.
     */
    var nativeAd: NativeAd? = null

    private var pendingJsonArray: JSONArray? = null
    /**
     * Records the tab position read in updateAdInAdapters, where it picks which list to refresh.
     */
    var selectedTab: Int? = -1

    private var pendingIndex = -1

    /**
     * These are the lists the adapters show and the indexes passed to startSending and
     * startReceiving point into. They only grow through addAll, so an index stays valid after
     * later additions.
     */
    var sentFiles: ArrayList<TaskDataClass>? = ArrayList()
    var receivedFiles: ArrayList<TaskDataClass>? = ArrayList()


    /**
     * Sent entries are appended and shown at once when the send tab is current, then the json
     * array goes to the activity. Otherwise the entries are appended to the received list and the
     * receive tab is selected, which builds or refreshes the receive adapter.
     */
    fun addTransferredFiles(
        tempList: ArrayList<TaskDataClass>?,
        isSent: Boolean,
        jsonArray: JSONArray?,
    ) {
        if (isSent && tempList != null) {
            sentFiles?.addAll(tempList)
            if (binding.tabLayout.selectedTabPosition == 0) {
                ViewUtils.hideView(binding.emptyState)
                ViewUtils.showView(binding.sendList)
            }
            // Reassigns the same list and calls notifyDataSetChanged, so new rows appear even if
            // the adapter kept its own reference.
            sendAdapter?.items = sentFiles
            sendAdapter?.notifyDataSetChanged()
            (activity as WebShare).setJsonInfo(jsonArray)
        } else {
            receivedFiles?.addAll(tempList!!)
            selectTabLater()
        }
    }

    /**
     * The post defers selection until the current UI message has run. If tab 1 is already
     * selected, TabLayout reports a reselection, and onTabReselected repeats the list setup.
     */
    fun selectTabLater() {
        binding.tabLayout.post {
            binding.tabLayout.getTabAt(1)?.select()
        }
    }

    /**
     * Streams sentFiles[index] as the HTTP response body. Content length is the file size, and the
     * Content-Disposition filename is the file name. Runs on the IO dispatcher inside
     * lifecycleScope, so the copy stops if the fragment's lifecycle ends.
     */
    fun startSending(
        index: Int,
        exchange: HttpExchange,
    ) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                var sentBytes = 0.0
                var formattedSize: String

                val file = File(sentFiles?.get(index)?.path!!)
                val fileSize = file.length()
                var bytesRead = 0
                var fis: FileInputStream? = null
                // The entry's size field is shown as the denominator of the progress text, for
                // example "1.5 MB/3.0 MB" if both are formatted sizes.
                val type = sentFiles?.get(index)?.size
                try {
                    val resp = exchange.responseHeaders
                    resp["name"] = file.name
                    resp["Content-Disposition"] = "attachment; filename=" + file.name
                    // Headers must be sent before responseBody is written. The declared length of
                    // fileSize bytes must match what the loop writes.
                    exchange.sendResponseHeaders(200, fileSize)
                    val responseBody = exchange.responseBody
                    val buffer = ByteArray(512 * 1024)
                    fis = FileInputStream(file)
                    // with an ad in the list, items after the first are shifted down by one row
                    var i = index
                    if (sendAdapter?.ad != null) {
                        if (i > 0) {
                            i += 1
                        }
                    }
                    // The holder is looked up once before copying. If the row is off screen,
                    // sizeTV is null and only the entry's progress field tracks the copy. Example:
                    // with an ad present, index 2 maps to row 3, while index 0 stays at row 0.
                    val sizeTV: TextView? =
                        (binding.sendList.findViewHolderForAdapterPosition(i) as FileListAdapter2.FileViewHolder?)?.size
                    // Each read fills up to 524288 bytes. After the first full chunk, sentBytes is
                    // 524288.0 and is formatted with one decimal by NativeAdHelper.formatFileSize.
                    while (fis.read(buffer, 0, buffer.size).also { bytesRead = it } != -1) {
                        sentBytes += bytesRead.toDouble()
                        responseBody?.write(buffer, 0, bytesRead)
                        formattedSize = NativeAdHelper.formatFileSize(sentBytes, 1)
                        sentFiles?.get(index)?.progress = formattedSize
                        sizeTV?.let {
                            setText("$formattedSize/$type", it)
                        }
                    }
                    // Reached only when the whole file was read to end of stream without an
                    // IOException.
                    sentFiles?.get(index)?.isCompleted = true
                    responseBody?.flush()
                    responseBody?.close()
                } catch (e: IOException) {
                    sentFiles?.get(index)?.isFailed = true
                    exchange.close()
                } finally {
                    fis?.close()
                }
            }
        }
    }

    /**
     * Returns null when there is no context or when the archive cannot be parsed.
     */
    private fun loadApkIcon(apkFilePath: String): Drawable? {
        if (context?.packageManager == null) return null
        val packageManager: PackageManager = this@FileTransferFragment.getContext()!!.packageManager
        val packageInfo: PackageInfo? = packageManager.getPackageArchiveInfo(apkFilePath, 0)
        // Pointing sourceDir and publicSourceDir at the archive lets loadIcon resolve the icon
        // from the APK file itself rather than from an installed package.
        packageInfo?.applicationInfo?.sourceDir = apkFilePath
        packageInfo?.applicationInfo?.publicSourceDir = apkFilePath
        return packageInfo?.applicationInfo?.loadIcon(packageManager)
    }

    /**
     * The output file is opened on the caller's thread before the coroutine starts. A path that
     * cannot be opened therefore throws FileNotFoundException here, and the existing file is
     * truncated right away.
     */
    @Throws(FileNotFoundException::class)
    fun startReceiving(
        exchange: HttpExchange,
        index: Int,
    ) {
        val input = exchange.requestBody
        val bis = BufferedInputStream(input)
        val name = receivedFiles?.get(index)?.name
        // The local named path takes the entry's size field and is used as the progress
        // denominator. The local named size takes sizeInMillisec and is the byte count that
        // decides completion.
        val path = receivedFiles?.get(index)?.size
        val size = receivedFiles?.get(index)?.sizeInMillisec
        val fileType: String? = receivedFiles?.get(index)?.type
        val filePath = receivedFiles?.get(index)?.path

        val buffer = ByteArray(512 * 1024)
        val file = File(filePath!!)
        val newFile = File(filePath)
        val fos = FileOutputStream(newFile)
        var n = 0
        var receivedBytes = 0

        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                // Only these types, or a name ending in ".odt", go through the header-skipping
                // copy. Every other entry is written byte for byte in the branch below.
                if (fileType == "video" || fileType == "image" || fileType == "apk" || fileType == "audio" || name?.endsWith(
                        ".odt"
                    ) == true
                ) {
                    // number of leading bytes skipped in the first chunk, chosen by file extension
                    val headerSize = when {
                        // Example: "clip.mp4" is 8 characters, so 8 + 127 = 135 bytes are dropped.
                        // A matching type whose name fits none of these endings gets 0, which
                        // makes this branch behave like a plain copy.
                        name?.endsWith("3gp") == true || name?.endsWith("jpg") == true || name?.endsWith(
                            "jpeg"
                        ) == true || name?.endsWith(".webp") == true ->
                            (receivedFiles?.get(index)?.name?.length ?: 0) + 128

                        name?.endsWith("wmv") == true ->
                            (receivedFiles?.get(index)?.name?.length ?: 0) + 132

                        name?.endsWith("flvte") == true || name?.endsWith("m4a") == true ->
                            (receivedFiles?.get(index)?.name?.length ?: 0) + 129

                        name?.endsWith("mp4") == true || name?.endsWith("gif") == true || name?.endsWith("png") == true ->
                            (receivedFiles?.get(index)?.name?.length ?: 0) + 127

                        name?.endsWith("avi") == true ->
                            (receivedFiles?.get(index)?.name?.length ?: 0) + 133

                        name?.endsWith("apk") == true ->
                            (receivedFiles?.get(index)?.name?.length ?: 0) + 157

                        name?.endsWith(".odt") == true ->
                            (receivedFiles?.get(index)?.name?.length ?: 0) + 142

                        else -> 0
                    }
                    try {
                        var i = index
                        if (receiveAdapter?.ad != null) {
                            if (i > 0) {
                                i += 1
                            }
                        }
                        val sizeTV: TextView? =
                            (binding.receiveList.findViewHolderForAdapterPosition(i) as FileListAdapter2.FileViewHolder?)?.size
                        var toSkip = headerSize
                        while (bis.read(buffer).also { n = it } != -1) {
                            // The skip applies until headerSize bytes have been dropped, which
                            // may span more than one read.
                            if (toSkip > 0) {
                                // Drops what is left of the header from this chunk and writes
                                // the rest.
                                val skip = minOf(toSkip, n)
                                toSkip -= skip
                                fos.write(buffer, skip, n - skip)
                                receivedBytes += n - skip
                            } else {
                                receivedBytes = receivedBytes + n
                                fos.write(buffer, 0, n)
                            }
                            val formattedSize =
                                NativeAdHelper.formatFileSize(receivedBytes.toDouble(), 1)
                            sizeTV?.let {
                                setText("$formattedSize/$path", it)
                            }
                        }
                        // Example: if sizeInMillisec is 1000 and 900 bytes were written, the entry
                        // is marked failed. A null value compares as 0, so any stream counts as
                        // completed.
                        if (receivedBytes.toLong() < (size ?: 0L)) {
                            receivedFiles?.get(index)?.isFailed = true
                        } else {
                            receivedFiles?.get(index)?.isCompleted = true
                        }
                    } catch (e: Exception) {
                        receivedFiles?.get(index)?.isFailed = true
                    }
                } else {
                    // This branch copies every byte with the same row lookup, progress text and
                    // completion rule as the branch above.
                    try {
                        var i = index
                        if (receiveAdapter?.ad != null) {
                            if (i > 0) {
                                i += 1
                            }
                        }
                        val sizeTV: TextView? =
                            (binding.receiveList.findViewHolderForAdapterPosition(i) as FileListAdapter2.FileViewHolder?)?.size
                        while (bis.read(buffer).also { n = it } != -1) {
                            receivedBytes = receivedBytes + n
                            fos.write(buffer, 0, n)
                            val formattedSize =
                                NativeAdHelper.formatFileSize(receivedBytes.toDouble(), 1)
                            sizeTV?.let {
                                setText("$formattedSize/$path", it)
                            }
                        }
                        if (receivedBytes.toLong() < (size ?: 0L)) {
                            receivedFiles?.get(index)?.isFailed = true
                        } else {
                            receivedFiles?.get(index)?.isCompleted = true
                        }
                    } catch (e: Exception) {
                        receivedFiles?.get(index)?.isFailed = true
                    }
                }
                // Closed once after whichever branch ran, including after an exception, so the
                // file is flushed before the icon load and the media scan read it.
                fos.close()

                // Runs after fos is closed, so the package manager reads the complete archive. The
                // decoded icon is stored on the entry as a bitmap.
                if (fileType == "apk") {
                    var apkFilePath = ""

                    receivedFiles?.get(index)?.let { fileDataClass ->
                        fileDataClass.path?.let {
                            apkFilePath = it
                        }
                    }
                    val appIcon: Drawable? = loadApkIcon(apkFilePath)
                    if (appIcon != null) {
                        val iconBitmap = appIcon.toBitmap()
                        receivedFiles?.get(index)?.icon = iconBitmap
                    }
                }
                // The extension is lowercased before the MIME lookup, so "Photo.JPG" maps through
                // "jpg". The scan is skipped once the fragment has lost its context, and scan
                // errors are ignored.
                try {
                    val fmMimeType = file.extension
                    val mimeType =
                        MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(fmMimeType.lowercase(Locale.ROOT))
                    if (context != null) {
                        MediaScannerConnection.scanFile(
                            context,
                            arrayOf(file.path),
                            arrayOf(mimeType),
                            null
                        )
                    }
                } catch (e: Exception) {
                }

                try {
                    bis.close()
                    // The length 4 matches the four bytes of "pong" written next. Any failure
                    // while replying is swallowed.
                    exchange.sendResponseHeaders(200, 4)
                    val out = exchange.responseBody
                    out.write("pong".toByteArray())
                    exchange.close()

                } catch (e: Exception) {
                }
            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * Tells the host activity to reset its transfer state when the fragment is destroyed. This
     * assumes the host is a WebShare.
     */
    override fun onDestroy() {
        super.onDestroy()
        (activity as WebShare).resetTransfer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The tab listener is attached after these tabs are added, so the first tab's automatic
        // selection does not reach it. The empty state is set at the end of this method instead.
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("SEND"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("RECEIVE"))

        if (context != null) sendAdapter = FileListAdapter2(sentFiles, requireContext(), true, null)
        binding.sendList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)

        // Runs on every layout pass. A pending array is handed to the activity once and then
        // cleared, so it is not sent again.
        binding.sendList.viewTreeObserver.addOnGlobalLayoutListener {
            if (activity != null && pendingJsonArray != null) {
                (activity as WebShare).setJsonInfo(pendingJsonArray)
                pendingJsonArray = null
            }
        }

        binding.sendList.adapter = sendAdapter

        binding.actionButton.setOnClickListener {
            (activity as WebShare).onActionButtonClicked()
        }

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab repeats the onTabSelected setup without the analytics event and
            // without placing the ad container when a list is empty.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (tab.position == 0) {
                    binding.receiveList.visibility = View.GONE
                    if (sentFiles != null && !sentFiles.isNullOrEmpty()) {
                        binding.emptyState.visibility = View.GONE
                        if (sendAdapter != null) {
                            binding.sendList.visibility = View.VISIBLE
                            binding.sendList.layoutManager =
                                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            binding.sendList.adapter = sendAdapter
                        }
                    } else {
                        binding.emptyState.visibility = View.VISIBLE
                        binding.sendList.visibility = View.GONE
                    }
                    binding.actionButton.visibility = View.VISIBLE
                } else if (tab.position == 1) {
                    binding.sendList.visibility = View.GONE
                    if (receivedFiles != null && !receivedFiles.isNullOrEmpty()) {
                        binding.emptyState.visibility = View.GONE
                        binding.receiveList.visibility = View.VISIBLE
                        binding.receiveList.layoutManager =
                            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                        if (receiveAdapter == null) {
                            receiveAdapter =
                                FileListAdapter2(receivedFiles, context!!, false, nativeAd)
                        } else {
                            receiveAdapter?.ad = nativeAd
                            receiveAdapter?.items = receivedFiles
                            receiveAdapter?.notifyDataSetChanged()
                        }
                        binding.receiveList.adapter = receiveAdapter

                        // Scrolls to the last row so the newest received entry is visible. It is
                        // skipped for a single entry.
                        if (receivedFiles?.size!! > 1) {
                            binding.receiveList.smoothScrollToPosition(receivedFiles?.size!! - 1)
                        }
                    } else {
                        binding.emptyState.visibility = View.VISIBLE
                        binding.receiveList.visibility = View.GONE
                    }
                    binding.actionButton.visibility = View.GONE
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // Tab 0 shows the send list and the action button, and tab 1 shows the receive list
            // without it. An empty list instead shows the empty state and moves the ad into the
            // separate container.
            override fun onTabSelected(tab: TabLayout.Tab) {

                if (tab.position == 0) {
                    AnalyticsLogger.logEvent(context, "web_share", "selected_tab", "send")
                    binding.receiveList.visibility = View.GONE
                    if (sentFiles != null && !sentFiles.isNullOrEmpty()) {
                        binding.emptyState.visibility = View.GONE
                        if (sendAdapter != null) {
                            binding.sendList.visibility = View.VISIBLE
                            binding.sendList.layoutManager =
                                LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                            binding.sendList.adapter = sendAdapter
                        }
                    } else {
                        binding.emptyState.visibility = View.VISIBLE
                        binding.sendList.visibility = View.GONE
                        attachNativeAdView()
                    }
                    binding.actionButton.visibility = View.VISIBLE
                } else if (tab.position == 1) {
                    AnalyticsLogger.logEvent(context, "web_share", "selected_tab", "receive")
                    binding.sendList.visibility = View.GONE
                    if (receivedFiles != null && !receivedFiles.isNullOrEmpty()) {
                        binding.emptyState.visibility = View.GONE
                        binding.receiveList.visibility = View.VISIBLE
                        binding.receiveList.layoutManager =
                            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                        if (receiveAdapter == null) {
                            receiveAdapter =
                                FileListAdapter2(receivedFiles, context!!, false, nativeAd)
                        } else {
                            receiveAdapter?.ad = nativeAd
                            receiveAdapter?.items = receivedFiles
                            receiveAdapter?.notifyDataSetChanged()
                        }
                        binding.receiveList.adapter = receiveAdapter
                        if (receivedFiles?.size!! > 1) {
                            binding.receiveList.smoothScrollToPosition(receivedFiles?.size!! - 1)
                        }
                    } else {
                        binding.emptyState.visibility = View.VISIBLE
                        binding.receiveList.visibility = View.GONE
                        attachNativeAdView()
                    }
                    binding.actionButton.visibility = View.GONE
                }
            }
        })
        // Loads an ad now. Because selectedTabPosition is already 0, an ad applied here goes to
        // the send side.
        refreshAd()
        if (sentFiles.isNullOrEmpty()) {
            binding.emptyState.visibility = View.VISIBLE
        }
    }

    /**
     * Both adapters always get the current ad. Only the visible tab's adapter is refreshed when
     * its list has entries; otherwise the ad is placed outside the list. Setting the ad shifts row
     * positions used by the transfer methods.
     */
    private fun updateAdInAdapters() {
        selectedTab = binding.tabLayout.selectedTabPosition
        if (selectedTab == 0) {
            if (!sentFiles.isNullOrEmpty()) {
                sendAdapter?.ad = nativeAd
                receiveAdapter?.ad = nativeAd
                sendAdapter?.notifyDataSetChanged()
            } else {
                sendAdapter?.ad = nativeAd
                receiveAdapter?.ad = nativeAd
                attachNativeAdView()
            }
        } else if (selectedTab != null && selectedTab == 1) {
            if (!receivedFiles.isNullOrEmpty()) {
                sendAdapter?.ad = nativeAd
                receiveAdapter?.ad = nativeAd
                receiveAdapter?.notifyDataSetChanged()
            } else {
                sendAdapter?.ad = nativeAd
                receiveAdapter?.ad = nativeAd
                attachNativeAdView()
            }
        }
    }

    /**
     * Returns early without an ad, an activity or an attached fragment, since inflation and the
     * container lookup need them. Any previous views in the container are replaced.
     */
    private fun attachNativeAdView() {
        if (nativeAd == null || activity == null || !isAdded) return
        val nativeAdView = layoutInflater.inflate(R.layout.u, null) as NativeAdView?
        nativeAdView?.let {
            NativeAdHelper.populateNativeAdWithoutBody(nativeAd, it)
            val container = activity?.findViewById<ViewGroup>(R.id.B0)
            container?.removeAllViews()
            container?.addView(it)
            container?.visibility = View.VISIBLE
        }
    }

    /**
     * A cached ad is applied right away if one exists. A fresh load through loadAd then replaces
     * it in its callback, so the adapters can be updated twice.
     */
    fun refreshAd() {
        AdManager2.getInstance().getCachedNativeAd()?.let {
            nativeAd = it
            updateAdInAdapters()
        }
        lifecycleScope.loadAd(activity, AdConfig.nativeAdUnitId()) { ad ->
            nativeAd = ad
            updateAdInAdapters()
        }
    }


    /**
     * The transfer loops run on the IO dispatcher, so the text change is moved to the main thread,
     * where Android requires view updates.
     */
    private fun setText(value: String?, textView: TextView) {
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                textView.text = value
            }
        }
    }
}
