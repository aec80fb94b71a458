/*
 * Shows the persisted download queue in a list and drives a download service one queue entry at a
 * time. When the view is created, it loads the queues, builds the adapter and registers itself as
 * DownloadManager's finish, link-not-found, failure and stop listener. Depending on the stored
 * pause flag and whether the service is running, it pauses, restarts or only tracks the current
 * entry. Finish and link-not-found callbacks remove an entry, save the queues and start the new
 * head of the list. The inner Tracking runnable reposts itself every second on the main handler to
 * redraw the row at the adapter's downloadPosition.
 */
package com.velvatra.videodownloader

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.adapters.DownloadListAdapter
import com.velvatra.videodownloader.adapters.ProgressAdapterListener
import com.velvatra.videodownloader.databinding.DownloadsProgressBinding
import com.velvatra.videodownloader.fragments.ShowHideBannerListener
import com.velvatra.videodownloader.listeners.OnDownloadWithNewLinkListener
import com.velvatra.videodownloader.utils.DownloadProgressVideo
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.ExtraDownloadInfo
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import extensions.hide
import extensions.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.core.MediaScannerHelper
import java.io.File

class FragmentProgress : Fragment(), ProgressAdapterListener,
    DownloadManager.OnLinkNotFoundListener, OnDownloadWithNewLinkListener,
    DownloadManager.onDownloadFailExceptionListener, DownloadManager.OnDownloadStopListener,
    DownloadManager.OnDownloadFinishedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: DownloadsProgressBinding? = null
    val binding: DownloadsProgressBinding get() = _binding!!

    /**
     * Stays null when the loaded queue is empty, so every adapter?. call below does nothing in
     * that case.
     */
    var adapter: DownloadListAdapter? = null
    /**
     * Both mainHandler and tracking are created inside the onViewCreated coroutine and are null
     * until it runs.
     */
    private var mainHandler: Handler? = null
    private var tracking: Tracking? = null
    private var downloadRearranger: DownloadRearranger? = null
    var bannerListener: ShowHideBannerListener? = null
    /**
     * Receives every finish callback after this fragment has handled it.
     */
    var parentListener: DownloadManager.OnDownloadFinishedListener? = null

    companion object {
        /**
         * The listeners are kept only as properties, not in arguments, so a fragment the system
         * re-creates starts with both null.
         */
        fun getInstance(
            downloadListener: DownloadManager.OnDownloadFinishedListener?,
            bannerListener: ShowHideBannerListener?
        ): FragmentProgress {
            return FragmentProgress().also {
                it.parentListener = downloadListener
                it.bannerListener = bannerListener
            }
        }
    }

    /**
     * Runs the media scan before the activity check, so the file is scanned even when no UI is
     * left to update.
     */
    override fun onDownloadFinished(downLoadedFile: File?) {
        val mediaScannerHelper = LMvdApp.instance!!.applicationContext.let { MediaScannerHelper(it) }
        mediaScannerHelper.scanFile(downLoadedFile?.path)

        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {

            // A rename dialog left open could act on a row that is about to be removed.
            if (adapter?.activeRenameDialog != null && adapter?.activeRenameDialog?.isActive == true) {
                adapter?.activeRenameDialog?.dismiss()
            }

            tracking!!.stopTracking()

            // The three branches below leave the list untouched when the position is out of range.
            // With 3 items and downloadPosition 1, item 1 is removed and 2 remain; with
            // downloadPosition 3, only the placeholder is shown.
            val downLoadTotal = if (adapter?.downloads != null) adapter?.downloads?.size ?: 0 else 0

            if (downLoadTotal == 0) {
                showZrp()
            } else if (downLoadTotal <= (adapter?.downloadPosition ?: 0)) {
                showZrp()
            } else if (adapter?.downloadPosition == -1) {
                showZrp()
            } else {

                // The saved path is written onto the entry just before it is removed from the
                // list.
                adapter?.downloads?.get(adapter?.downloadPosition ?: 0)?.storagePath = downLoadedFile?.path
                adapter?.downloads?.removeAt(adapter?.downloadPosition ?: 0)
                saveQueues()
                adapter?.notifyItemRemoved(adapter?.downloadPosition ?: 0)

                if (adapter?.downloads?.size == 0) {
                    showZrp()
                }
            }

            // startDownload always takes index 0, so the position is reset to match the new head.
            adapter?.downloadPosition = 0
            startDownload()
        }

        // Called outside the coroutine, so the parent may be notified before the row has been
        // removed.
        parentListener?.onDownloadFinished(downLoadedFile)
    }


    override fun onDownloadFailException(message: String?) {

    }

    /**
     * Removes the first entry, not the one at downloadPosition, and then moves on to the next one.
     */
    override fun onLinkNotFound() {
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {

            tracking?.stopTracking()

            val downLoadTotal = if (adapter?.downloads != null) adapter?.downloads?.size ?: 0 else 0

            if (downLoadTotal > 0) {
                adapter?.downloads?.removeAt(0)
                saveQueues()
                adapter?.notifyItemRemoved(0)
            }

            startDownload()
        }
    }

    override fun onDownloadWithNewLink(download: DownloadProgressVideo?) {}

    /**
     * Returns null when detached or when the application is not an LMvdApp.
     */
    fun getLMvdApp(): LMvdApp? {
        return try {
            if (activity != null) {
                (requireActivity().application as LMvdApp)
            } else null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Calls to disable and enable must come in pairs, because each call adds or removes one
     * registration of the same listener.
     */
    fun disableDownloadListTouch() {
        binding.rvDownloads.addOnItemTouchListener(downloadsListItemTouchDisabler)
    }

    fun enableDownloadListTouch() {
        binding.rvDownloads.removeOnItemTouchListener(downloadsListItemTouchDisabler)
    }

    private fun trackingProgress() {
        tracking?.startTracking()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        _binding = DownloadsProgressBinding.inflate(inflater, container, false)
        return binding.root
    }


    // Swallows every touch on the download list while it is attached
    private val downloadsListItemTouchDisabler =
        object : RecyclerView.OnItemTouchListener {
            // Claiming every event sends the gesture to onTouchEvent below, which ignores it, so
            // rows never receive it.
            override fun onInterceptTouchEvent(recyclerView: RecyclerView, e: MotionEvent): Boolean {
                return true
            }

            override fun onTouchEvent(recyclerView: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        }


    /**
     * DownloadManager may call this off the main thread, so the UI work is moved onto it.
     */
    override fun onStopDownloading() {
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }
        requireActivity().runOnUiThread {
            tracking?.stopTracking()
            adapter?.pause()
            updateDownloadItem()
        }
    }

    /**
     * The manager is paused first, and the list is then redrawn to show the paused state.
     */
    override fun pauseDownload() {
        DownloadManager.pause()
        if (ThemeUtils.isActivityAlive(activity)) {
            requireActivity().runOnUiThread {
                tracking?.stopTracking()
                adapter?.pause()
                updateDownloadItem()
            }
        }
    }

    /**
     * Only the head of the list (index 0) is ever started from here.
     */
    override fun startDownload() {

        lifecycleScope.launch {
            try {

                // The stored pause flag wins: the row is redrawn as paused and no service is
                // started.
                val isPaused = DownloadManager.isDownloadPaused(requireContext())
                if (isPaused) {
                    adapter?.pause()
                    updateDownloadItem()
                } else {
                    if (getLMvdApp() == null) {
                        return@launch
                    }

                    if (getLMvdApp()!!.downloadService == null) {
                        return@launch
                    }

                    // downloadService is an intent; each extra below is copied from the head
                    // entry.
                    val downloadService = getLMvdApp()!!.downloadService

                    if (adapter?.downloads == null) return@launch

                    if (adapter?.downloads!!.size > 0) {
                        val video = adapter?.downloads!![0]
                        // Extra info is looked up by link; when none is found, audioUrl, referer
                        // and ua are sent as empty strings.
                        val info = activity?.applicationContext?.let {
                            ExtraDownloadInfo.getInfo(it, video.link ?: "")
                        }
                        downloadService!!.putExtra("link", video.link)
                        downloadService.putExtra("name", video.name)
                        downloadService.putExtra("type", video.type)
                        downloadService.putExtra("size", video.size)
                        downloadService.putExtra("page", video.page)
                        downloadService.putExtra("chunked", video.chunked)
                        downloadService.putExtra("website", video.website)
                        downloadService.putExtra("audioUrl", info?.audioUrl ?: "")
                        downloadService.putExtra("referer", info?.referer ?: "")
                        downloadService.putExtra("ua", info?.ua ?: "")

                        getLMvdApp()!!.startService(downloadService)

                        trackingProgress()
                    }
                }
            } catch (ignored: Throwable) {
            }
        }
    }

    override fun startDownloadWithIndex(adapterPosition: Int) {
        lifecycleScope.launch {
            if (getLMvdApp() == null) return@launch

            if (getLMvdApp()?.downloadService == null) return@launch

            val downloadService = getLMvdApp()?.downloadService

            // Stop and resume run before the bounds check, so an out-of-range index still stops
            // the current download. For example, with 2 items, index 2 stops it and starts
            // nothing.
            DownloadManager.stop()
            DownloadManager.resume()

            // Marks the row to be tracked and clears the adapter's paused state before the service
            // starts.
            adapter?.downloadPosition = adapterPosition
            adapter?.unpause()

            val downLoadTotal = adapter?.downloads?.size ?: 0
            if (downLoadTotal <= adapterPosition || adapterPosition == -1) return@launch

            val video = adapter?.downloads!![adapterPosition]
            val info = activity?.applicationContext?.let {
                ExtraDownloadInfo.getInfo(
                    it,
                    video.link ?: ""
                )
            }
            downloadService?.putExtra("link", video.link)
            downloadService?.putExtra("name", video.name)
            downloadService?.putExtra("type", video.type)
            downloadService?.putExtra("size", video.size)
            downloadService?.putExtra("page", video.page)
            downloadService?.putExtra("chunked", video.chunked)
            downloadService?.putExtra("website", video.website)
            downloadService?.putExtra("audioUrl", info?.audioUrl ?: "")
            downloadService?.putExtra("referer", info?.referer ?: "")
            downloadService?.putExtra("ua", info?.ua ?: "")

            getLMvdApp()?.startService(downloadService)

            trackingProgress()
        }
    }


    /**
     * The banner is hidden even when the fragment is not added; the views are toggled only while
     * it is.
     */
    override fun showZrp() {
        try {
            bannerListener?.hideBanner()

            if (isAdded) {
                binding.rvDownloads.hide()
                binding.imgZrp.show()
            }
        } catch (ignored: Throwable) {
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            if (activity == null) return@launch

            mainHandler = Handler(Looper.getMainLooper())
            tracking = Tracking()

            // Needs a live activity, which the null check above confirms when the coroutine runs.
            downloadRearranger = DownloadRearranger(requireActivity(), this@FragmentProgress)

            val loadedQueues = if (context == null) {
                null
            } else {
                DownloadQueuesNew.load(requireContext())
            }

            // A missing or empty queue leads to the placeholder and leaves adapter null.
            val downloadQueues = loadedQueues?.list?.toMutableList() ?: mutableListOf()

            if (downloadQueues.size > 0) {
                binding.rvDownloads.layoutManager = LinearLayoutManager(activity)
                adapter = DownloadListAdapter(requireActivity(), this@FragmentProgress, loadedQueues)
                binding.rvDownloads.adapter = adapter
                if (bannerListener != null)
                    bannerListener?.showBanner()
            } else {
                showZrp()
            }

            val isPaused = DownloadManager.isDownloadPaused(requireContext())
            if (isPaused) {
                adapter?.pause()
                updateDownloadItem()
            } else if (!Utils.isServiceRunning(
                    DownloadManager::class.java, requireActivity().applicationContext
                )
            ) {
                adapter?.let { startDownloadWithIndex(it.downloadPosition) }
            } else {
                tracking!!.startTracking()
            }


            // Registered last, so callbacks that arrive before this point are not delivered to
            // this fragment.
            DownloadManager.onDownloadFinishedListener = this@FragmentProgress
            DownloadManager.onLinkNotFoundListener = this@FragmentProgress
            DownloadManager.onDownloadFailExceptionListener = this@FragmentProgress
            DownloadManager.onDownloadStopListener = this@FragmentProgress
        }

    }

    override fun onDestroyView() {
        // Stops the once-a-second loop so it no longer touches views after they are destroyed.
        if (tracking != null) mainHandler?.removeCallbacks(tracking!!)
        // The identity checks keep a newer fragment's registration from being cleared.
        if (DownloadManager.onDownloadFinishedListener === this) DownloadManager.onDownloadFinishedListener = null
        if (DownloadManager.onLinkNotFoundListener === this) DownloadManager.onLinkNotFoundListener = null
        if (DownloadManager.onDownloadFailExceptionListener === this) DownloadManager.onDownloadFailExceptionListener = null
        if (DownloadManager.onDownloadStopListener === this) DownloadManager.onDownloadStopListener = null
        super.onDestroyView()
        _binding = null
    }

    // Refreshes the active download row every second while posted
    inner class Tracking : Runnable {

        override fun run() {
            updateDownloadItem()
            mainHandler?.postDelayed(this, 1000)
        }

        /**
         * Removing pending callbacks first keeps only one loop running; runOnUiThread then runs
         * the first refresh at once when already on the UI thread, or posts it.
         */
        fun startTracking() {
            if (ThemeUtils.isActivityAlive(activity) && tracking != null) {
                mainHandler?.removeCallbacks(tracking!!)

                activity?.runOnUiThread(tracking)
            }
        }

        /**
         * Cancels the loop, then redraws once more only if a fragment tagged downloadsInProgress
         * exists in the activity.
         */
        fun stopTracking() {
            if (tracking != null) {
                mainHandler?.removeCallbacks(tracking!!)
            }

            if (!ThemeUtils.isActivityAlive(activity)) return

            activity?.runOnUiThread {
                val fragment = activity?.supportFragmentManager?.findFragmentByTag("downloadsInProgress")
                if (fragment != null) {
                    updateDownloadItem()
                }
            }
        }

    }

    /**
     * Redraws only the row at downloadPosition, not the whole list.
     */
    fun updateDownloadItem() {
        if (adapter != null) {
            adapter?.let { adapter?.notifyItemChanged(it.downloadPosition) }
        }
    }

    /**
     * Saving runs in a coroutine, so it may finish after the caller returns; it is skipped when
     * queues is null or the activity is gone.
     */
    fun saveQueues() {
        lifecycleScope.launch {
            if (adapter?.queues != null && ThemeUtils.isActivityAlive(activity)) {
                DownloadQueuesNew.save(requireActivity(), adapter!!.queues!!)
            }
        }
    }

    /**
     * The bounds check keeps a stale position from reading past the end of the list.
     */
    override fun onMoveClick(position: Int, downloadItem: DownloadListAdapter.DownloadItem) {
        if (adapter?.downloads == null || position >= (adapter?.downloads?.size ?: 0)) return

        downloadRearranger?.start(downloadItem, adapter!!.downloads!![position])
    }
}
