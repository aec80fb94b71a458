/*
 * Drives the video downloader's home screen: a search box, a grid of site shortcuts, a strip of
 * recent downloads, an open-tabs count and a badge of unseen finished downloads. onActivityCreated
 * wires the clicks, loads history and the tab count on the IO dispatcher, and starts observing the
 * recent-video view model, whose list redraws the horizontal strip. The badge compares the number
 * of finished files in the public download folder against a baseline kept in PrefsStore, and
 * tapping the downloads entry resets that baseline. Navigation goes to the host through two
 * listener fields, listener (set from outside) and mListener (the attached context), while a few
 * calls cast the host activity directly. Results from settings, the player and the recent adapter
 * come back through Activity Result launchers or onActivityResult and trigger reloads.
 */
package com.velvatra.videodownloader

import app.core.AnalyticsLogger
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.text.format.Formatter
import android.view.ContextThemeWrapper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.resources.AdShowGate
import com.example.resources.PrefsStore
import com.example.resources.R as ResourcesR
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.activity.DownloaderSettingsActivity
import com.velvatra.videodownloader.adapters.VideoStreamingSitesList
import com.velvatra.videodownloader.databinding.LayoutVideoDownloaderHomeScreenBinding
import com.velvatra.videodownloader.datamodel.VisitedPage
import com.velvatra.videodownloader.listeners.MainFragmentInteractionListener
import com.velvatra.videodownloader.listeners.ReelsDownloadListener
import com.velvatra.videodownloader.utils.GridManagerSpacingItemDecoration
import com.velvatra.videodownloader.utils.Utils
import com.velvatra.videodownloader.utils.WrappableGridLayoutManager
import com.velvatra.videodownloader.utils.createCacheFile
import com.velvatra.videodownloader.viewModel.RecentVideoViewModal
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.zenlalin.core_pulgin.core.utils.AppUtils
import extensions.hide
import extensions.show
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import toast.ToastHelper
import java.io.IOException
import java.net.URL
import java.net.URLConnection

/**
 * Acts as its own coroutine scope through MainScope. It also listens for site-grid clicks, reel
 * fetch results and main-fragment navigation, so callbacks from those components land back here.
 */
class NewHomePageFragment : Fragment(), CoroutineScope by MainScope(),
    VideoStreamingSitesList.ItemClickListener, ReelsDownloadListener,
    MainFragmentInteractionListener {

    /**
     * When true at onActivityCreated, the fragment at once forwards a recent-view-all request to
     * listener, so it has to be set before the view is created.
     */
    var fromme_frag = false
    /**
     * Set by the creator, not in onAttach. The view-all buttons and the popup's history and
     * downloads items use only this field and do nothing when it is null.
     */
    var listener: MainFragmentInteractionListener? = null
    /**
     * Taken from the context in onAttach. It is null when the host doesn't implement the
     * interface, and calls through it are then skipped.
     */
    private var mListener: MainFragmentInteractionListener? = null
    var visitedPagesAdapter: VisitedPagesAdapter? = null
    /**
     * Filled by loadHistory on the IO dispatcher. visitedPages keeps its last value if the query
     * throws.
     */
    internal var historySQLite: HistorySQLite? = null
    internal var visitedPages: List<VisitedPage>? = null
    internal var mVideoViewModel: RecentVideoViewModal? = null
    private var recentVideoAdapter: RecentDownloadedVideoAdapter? = null
    /**
     * Starts empty. onCreate overwrites it from the DEEP_LINK argument.
     */
    var deepLinkUrl = ""
    var isFromHam = false
    var pasteData = ""


    /**
     * Inflated once on first use and then reused, so every use of binding refers to the same view
     * tree that onCreateView returns.
     */
    val binding by lazy {
        LayoutVideoDownloaderHomeScreenBinding.inflate(layoutInflater)
    }

    /**
     * Reloads history and the tab count whenever the settings screen returns, whatever its result
     * code. It is registered at construction because the Activity Result API requires registration
     * before the fragment is created.
     */
    var settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { loadHistory() }

    /**
     * Passed to the recent-downloads adapter. Only a RESULT_OK return rescans the download folder,
     * so a cancelled screen leaves the list unchanged.
     */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                lifecycleScope.launch {
                    refreshRecentDownloads()
                }
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(deepLinkUrl: String?, isFromHam: Boolean): NewHomePageFragment {
            val fragment = NewHomePageFragment()
            val args = Bundle().apply {
                putString("DEEP_LINK", deepLinkUrl)
                putBoolean("IS_FROM_HAM", isFromHam)
            }
            fragment.arguments = args
            return fragment

        }

        @JvmStatic
        fun newInstance() = NewHomePageFragment()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host without the interface leaves mListener null instead of failing.
        mListener = context as? MainFragmentInteractionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            deepLinkUrl = it.getString("DEEP_LINK", "")
            isFromHam = it.getBoolean("IS_FROM_HAM", false)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        try {
            // Any failure here is swallowed and clipboard stays null, so readers of the field have
            // to null-check it.
            clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        } catch (e: Exception) {
        }
        catch (e: Error){}
        return binding.root
    }

    var clipboard: ClipboardManager? = null


    /**
     * Counts only regular files directly inside the public download folder, skipping names that
     * end in .tmp or .download. A missing folder, a null listing or any Throwable gives 0.
     * Example: a.mp4, b.mp4, c.mp4.tmp and one subfolder count as 2.
     */
    internal fun getCompletedDownloadsCount(context: Context): Int {
        return try {
            val downloadsDir = StorageUtils.getPublicDownloadedVideoStorageDir()
            if (!downloadsDir.exists()) return 0
            val downloadsDirFiles = downloadsDir.listFiles() ?: return 0
            downloadsDirFiles.count { file -> file?.isFile == true && !file.name.endsWith(".tmp") && !file.name.endsWith(".download") }
        } catch (_: Throwable) {
            0
        }
    }

    /**
     * Receives the outcome of a reel lookup. The spinner stops and the reels icon returns before
     * the activity check, so the button is restored even when the result is then dropped. New
     * public items open the reel bottom sheet, private ones open a sheet that sends the user to
     * the link in the browser, and items already downloaded only show a toast.
     */
    override fun onFetch(
        videoData: String?,
        videoDetailsModel: VideoDetailsModel?,
        fileName: String?,
        isPrivate: Boolean,
        isAlreadyDownloaded: Boolean,
        instaUrl: String?
    ) {
        binding.loader.stopSpinning()
        binding.loader.visibility = GONE
        binding.reelsIcon.visibility = VISIBLE
        if (!ThemeUtils.isActivityAlive(activity)) return
        if (isAlreadyDownloaded.not()) {
            if (!isPrivate) {
                if (activity == null) return
                // A null videoData shows nothing, although the loader has already been hidden
                // above.
                videoData?.let {
                    BottomSheetUtility.showInstaReelsBottomSheet(
                        requireActivity(),
                        it,
                        videoDetailsModel,
                        fileName,
                        instaUrl
                    )
                }
            } else {
                if (activity == null) return
                if (!ThemeUtils.isActivityAlive(activity)) return
                // Inflated with a null parent because the bottom sheet dialog supplies the
                // container through setContentView.
                val bottomSheetView = LayoutInflater.from(activity).inflate(
                    R.layout.login_bottom_sheet_view, null
                )
                val bottomSheetDialog = BottomSheetUtility.createBottomSheet(activity)
                bottomSheetDialog.setContentView(bottomSheetView)
                val loginToDownloadButton =
                    bottomSheetView?.findViewById<View>(R.id.log_in_to_download_button)
                // The sheet is dismissed after the tap in every case: browser opened, no-internet
                // sheet shown, or activity gone.
                loginToDownloadButton?.setOnClickListener {
                    if (ThemeUtils.isActivityAlive(activity)) {
                        if (ThemeUtils.isNetworkAvailable(activity)) {
                            mListener?.openUrlInBrowser(instaUrl)
                        } else {
                            ThemeUtils.showBottomSheet(activity, ResourcesR.layout.layout_no_internet)
                        }
                    }
                    bottomSheetDialog.dismiss()
                }
                bottomSheetDialog.show()
            }
        } else {
            Toast.makeText(activity, "Already downloaded", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Runs on the IO dispatcher because the history database and the tabs DAO are read directly.
     * The tab count is posted back on Main through the activity's lifecycleScope. With no activity
     * the count is null and the label reads Open Tabs. Any Throwable silently drops the whole
     * update and leaves the previous label.
     */
    fun loadHistory() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                historySQLite = HistorySQLite(activity)
                try {
                    // A failure here is logged, but it doesn't stop the tab count below.
                    visitedPages = historySQLite?.allVisitedPages
                } catch (e: Exception) {
                    AppLogger.getInstance().recordException(e)
                }


     val numericCount = this@NewHomePageFragment.activity?.let { act -> BrowserTabsDatabase.getInstance(act).browserTabsDao.allRowsOfTable }

                activity?.lifecycleScope?.launch(Dispatchers.Main) {
                    binding.noOfTabs.text = numericCount?.toString() ?: "Open Tabs"
                }
            }catch (_:Throwable){

            }
        }
    }


    /**
     * Turns a millisecond string into H:MM:SS, M:SS or 0:SS. Example: 3725000 gives 3725 s, which
     * is 5 s, 2 min and 1 h, so the result is 1:02:05. 65000 gives 1:05, 9000 gives 0:09, and
     * anything under 1000 gives an empty string. Hours are taken modulo 24, so 90000000 (25 h)
     * prints as 1:00:00. A non-numeric string makes toLong throw NumberFormatException.
     */
    private fun getFile_duration_inDetail(duration: String): String {
        val timeMilli = duration.toLong()
        if (timeMilli < 1) return ""
        var rem: Long = (timeMilli / 1000f).toLong()
        val seconds = rem % 60
        val minutes = rem % 3600 / 60
        // rem now holds the hours
        rem = rem % 86400 / 3600
        if (rem > 0) {
            if (seconds < 10) {
                return if (minutes < 10) rem.toString() + ":" + "0" + minutes + ":0" + seconds else rem.toString() + ":" + minutes + ":0" + seconds
            } else if (seconds > 9) {
                return if (minutes < 10) rem.toString() + ":" + "0" + minutes + ":" + seconds else rem.toString() + ":" + minutes + ":" + seconds
            }
            return rem.toString() + ":" + minutes + ":" + seconds
        } else if (minutes > 0) {
            return if (seconds < 10) minutes.toString() + ":" + "0" + seconds else minutes.toString() + ":" + seconds
        } else if (seconds > 0) {
            return if (seconds < 10) "0:0$seconds" else "0:$seconds"
        }
        return ""
    }

    var mVideoDetailsModel: VideoDetailsModel? = null
    /**
     * Reads the first frame, title, duration and bitrate of a remote video into
     * mVideoDetailsModel, then connects to the same URL to read content-length for the size
     * fields. Both the retriever and the connection do network work on the calling thread, so the
     * method can't run on the main thread.
     */
    private fun getVideoDetails(downloadUrl: String) {
        var retriever: MediaMetadataRetriever? = null
        try {
            retriever = MediaMetadataRetriever()
            // A fresh model replaces the previous one before anything can fail, so a failure
            // leaves it empty or partly filled rather than holding old values.
            mVideoDetailsModel = VideoDetailsModel()
            val headers: HashMap<String?, String?> = HashMap()
            // Uses an empty header map. A URL the retriever can't use makes this throw
            // IllegalArgumentException, which jumps to the first fallback below.
            retriever.setDataSource(downloadUrl, headers)
            // getScaledFrameAtTime exists only from API 27 (O_MR1). Older devices get the
            // full-size frame at time 0.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1)
                mVideoDetailsModel?.bitmap = retriever.getScaledFrameAtTime(
                    0,
                    MediaMetadataRetriever.OPTION_CLOSEST,
                    406,
                    406
                )
            else
                mVideoDetailsModel?.bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
            // The frame is also written to a cache file, and that file's path is stored next to
            // the bitmap.
            mVideoDetailsModel?.let { videoDetailsModel ->
                if (videoDetailsModel.bitmap != null) mVideoDetailsModel?.bitmapPath =
                    createCacheFile(videoDetailsModel.bitmap, activity)
            }
            val title =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            val duration =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val bitrate =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            // Each field is set only when the retriever returned a value, so missing metadata
            // keeps the model's defaults.
            var duration_str: String? = null
            if (title != null) mVideoDetailsModel?.title = title
            if (duration != null) duration_str = getFile_duration_inDetail(duration)
            if (duration_str != null) mVideoDetailsModel?.duration = duration_str
            if (bitrate != null) mVideoDetailsModel?.bitrate = bitrate
            try {
                val videoUrl = URL(downloadUrl)
                val urlConnection =
                    FirebasePerfUrlConnection.instrument(videoUrl.openConnection()) as URLConnection
                urlConnection.connect()
                // A missing content-length header makes the !! throw NullPointerException, which
                // the inner catch swallows, leaving the size fields unset. A non-numeric value
                // throws NumberFormatException, which escapes to the outer
                // IllegalArgumentException branch.
                val imageLength = urlConnection.getHeaderField("content-length")
                // formatShortFileSize turns a byte count such as 1500000 into a short,
                // locale-formatted label such as 1.5 MB.
                val formated_size =
                    Formatter.formatShortFileSize(activity, imageLength!!.toLong())
                if (!TextUtils.isEmpty(
                        formated_size
                    )
                ) {
                    mVideoDetailsModel?.size = imageLength
                    mVideoDetailsModel?.formatedsize = formated_size
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (npe: NullPointerException) {
            }
        } catch (ex: IllegalArgumentException) {
            val videoDetailsModel = VideoDetailsModel()
            videoDetailsModel.duration = ""
            videoDetailsModel.title = "Facebook_" + System.currentTimeMillis()
            try {
                val videoUrl = URL(downloadUrl)
                val urlConnection =
                    FirebasePerfUrlConnection.instrument(videoUrl.openConnection()) as URLConnection
                urlConnection.connect()
                val imageLength = urlConnection.getHeaderField("content-length")
                val formated_size =
                    Formatter.formatShortFileSize(activity, imageLength!!.toLong())
                if (!TextUtils.isEmpty(
                        formated_size
                    )
                ) {
                    videoDetailsModel.size = imageLength
                    videoDetailsModel.formatedsize = formated_size
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (_: Exception) {
            }
        } catch (ex: Exception) {
            val videoDetailsModel = VideoDetailsModel()
            videoDetailsModel.title = "Facebook_" + System.currentTimeMillis()
            try {
                val videoUrl = URL(downloadUrl)
                val urlConnection =
                    FirebasePerfUrlConnection.instrument(videoUrl.openConnection()) as URLConnection
                urlConnection.connect()
                val imageLength = urlConnection.getHeaderField("content-length")
                val formated_size =
                    Formatter.formatShortFileSize(activity, imageLength!!.toLong())
                if (!TextUtils.isEmpty(
                        formated_size
                    )
                ) {
                    videoDetailsModel.size = imageLength
                    videoDetailsModel.formatedsize = formated_size
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (_: Exception) {
            }
        } finally {
            // Runs on every path, including both fallbacks, to free the native resources held by
            // the retriever.
            retriever?.release()
        }
    }

    /**
     * Order matters here. The view model is created before loadRecentDownloaded, which returns
     * early while mVideoViewModel is null. setListener runs after initView, so for any view both
     * touch, the handler from setListener is the one that stays.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        if (AppUtils.isPremiumUser()){
            binding.premiumiconVd.hide()

        }
        // Re-runs the badge refresh each time the view reaches RESUMED, and stops with the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                updateDownloadBadgeCount()
            }
        }
        loadHistory()
        loadRecommendedLinkAdapter()
        mVideoViewModel = ViewModelProvider(this)[RecentVideoViewModal::class.java]
        loadRecentDownloaded()
        binding.recentHistory.isVerticalScrollBarEnabled = false
      setListener()
        // Lets a creator that set fromme_frag open the recent downloads screen as soon as the home
        // view is ready.
        if (fromme_frag) {
            if (listener != null) listener!!.onRecentViewAllClicked()
        }

    }

    private fun setListener(){
        binding.imgDownloads.setOnClickListener {
            markCompletedDownloadsAsSeen()
            // Prefers the externally set listener, then the attached context, then the host
            // activity cast on the spot. With none of these, the tap only resets the badge.
            val target = listener ?: mListener ?: (activity as? MainFragmentInteractionListener)
            target?.onRecentViewAllClicked()
        }
        binding.btnDownloadContainer.setOnClickListener {
            markCompletedDownloadsAsSeen()
            val target = listener ?: mListener ?: (activity as? MainFragmentInteractionListener)
            target?.onRecentViewAllClicked()
        }
        binding.menuItemClick.setOnClickListener { view: View ->
            showPopupMenu(view)
        }
        binding.imgVideoDownloaderSetting.setOnClickListener {
            if (activity != null) {
                // When isDisabled returns false, settings opens directly. Otherwise it opens from
                // the AdShowGate callback, so it depends on that callback being run.
                if (!RemoteConfigUtils.isDisabled(requireActivity())){
                    settingsLauncher.launch(
                        Intent(
                            context,
                            DownloaderSettingsActivity::class.java
                        )
                    )
                }else{
                    AdShowGate.showAdIfEligible(requireActivity()){
                        settingsLauncher.launch(
                            Intent(
                                context,
                                DownloaderSettingsActivity::class.java
                            )
                        )
                    }
                }


            }
        }
        // These two handlers use only listener, so a tap does nothing when it is null.
        binding.historyViewAll.setOnClickListener {
            if (listener != null) {
                listener!!.onHistoryViewAllClicked()
            }
        }

        binding.recentViewAll.setOnClickListener {
            if (listener != null) {
                listener!!.onRecentViewAllClicked()
            }
        }
    }

    private suspend fun openPremium() {
    }



    /**
     * Updates the badge, then asks the view model to rescan the download folder, with the path
     * lookup done on IO. The new list reaches the observer registered in loadRecentDownloaded.
     * Before the view model exists, only the badge is refreshed.
     */
    fun refreshRecentDownloads() {
        updateDownloadBadgeCount()
        lifecycleScope.launch {
            mVideoViewModel?.let { vm ->
                val path = withContext(Dispatchers.IO) {
                    getRecentVideoPath()
                }
                vm.getRecentVideoFile(path)
            }
        }
    }

    private suspend fun openReels() {
        launchInstagramReels()
    }

    private fun initView() {
        binding.imgBack.setOnClickListener {
            activity?.onBackPressed()
        }
        setupDownloadTypeViews()
        binding.premiumiconVd.setOnClickListener {
            if (ThemeUtils.isNetworkAvailable(context).not()){
                ThemeUtils.showBottomSheet(context, ResourcesR.layout.layout_no_internet_premium)
                return@setOnClickListener
            }
            // Launched in a new IO scope that isn't tied to the fragment's lifecycle.
            CoroutineScope(Dispatchers.IO).launch { openPremium() }
        }

        // The reels entry is shown only when a context is present and remote config enables it.
        if (context != null && RemoteConfigUtils.isInstaReelsEnabled(requireContext())) {
            binding.reels.visibility = VISIBLE

        } else binding.reels.visibility = GONE


        binding.reels.setOnClickListener { lifecycleScope.launch { openReels() } }
        // Only the keyboard's search action is handled. It returns true in every handled case,
        // including no activity or no network, so the event counts as consumed.
        binding.webBox.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val isEnterInput = actionId == EditorInfo.IME_ACTION_SEARCH
                if (isEnterInput) {

                    if (!ThemeUtils.isActivityAlive(activity))  return true

                    if (!ThemeUtils.isNetworkAvailable(activity)){
                        ThemeUtils.showBottomSheet(this@NewHomePageFragment.activity, ResourcesR.layout.layout_no_internet)
                        return true
                    }

                    goToUrl()
                    return true
                }
                return false
            }
        })

        // Kept non-focusable so a tap opens the history screen instead of the keyboard. goToUrl
        // makes it focusable again.
        binding.webBox.isFocusable = false
        binding.webBox.setOnClickListener {
            val act = (activity as? RocksDownloaderMainScreen)
            act?.openHistoryViewAllFragment(true)
        }

        // The player activity is looked up by class name at runtime, so a missing class or a
        // failed launch is swallowed by the Throwable catch. Request code 80 is one of the codes
        // that onActivityResult reloads the recent list for.
        binding.recentViewAll.setOnClickListener {
            try {
                AnalyticsLogger.logEvent(activity, "NEW_HOME_PAGE_CLICK", "RECENT_VIEW_ALL")

                val activityClass = Class.forName("com.ixrovel.music.videoplayer.VideoActivity")
                val intent = Intent(
                    activity,
                    activityClass
                )
                intent.putExtra("Path", StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath)
                intent.putExtra(
                    "Title",
                    requireContext().resources.getString(R.string.recent_download)
                )
                @Suppress("DEPRECATION")
                startActivityForResult(intent, 80)
            } catch (_: Throwable) {
            }
        }
    }
    /**
     * The type string is passed as the sheet's fragment tag, not as an argument.
     */
    private fun showDownloadType(downloadType : String){
        if(ThemeUtils.isNetworkAvailable(requireContext())){

            DownloadTypeBottomSheet().show(childFragmentManager, downloadType)
        }else{
            BottomSheetUtility.showConnectionBottomSheet(requireActivity())
        }
    }

    /**
     * Each of the four rows in the included layout opens the download-type sheet with its own tag:
     * Video, Audio, Reel or Photo. If the include isn't found, nothing is wired.
     */
    private fun setupDownloadTypeViews() {
        try {
            val includeLayout = binding.root.findViewById<View>(R.id.include_download_type)

            includeLayout?.let { layout ->
                val videoLayout = layout.findViewById<LinearLayout>(R.id.video_type)
                val audioLayout = layout.findViewById<LinearLayout>(R.id.audio_type)
                val reelsLayout = layout.findViewById<LinearLayout>(R.id.reels_type)
                val photoLayout = layout.findViewById<LinearLayout>(R.id.photo_type)

                videoLayout.setOnClickListener {
                    showDownloadType("Video")
                }

                audioLayout.setOnClickListener {
                    showDownloadType("Audio")
                }

                reelsLayout.setOnClickListener {
                    showDownloadType("Reel")
                }

                photoLayout.setOnClickListener {
                    showDownloadType("Photo")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Requests a scan of the download folder, then observes recentVideos with the fragment as
     * lifecycle owner. Each emission builds a new adapter and a new horizontal layout manager. An
     * empty list hides both the header and the strip. Errors thrown while setting up are
     * swallowed.
     */
    private fun loadRecentDownloaded() {


        lifecycleScope.launch {
            try {

                val vm = mVideoViewModel ?: return@launch

                val path = withContext(Dispatchers.IO) { getRecentVideoPath() }
                vm.getRecentVideoFile(path)

                vm.recentVideos.observe(this@NewHomePageFragment) { videoFiles ->

                    if (videoFiles!!.isNotEmpty()) {

                        binding.recentHeader.show()
                        binding.rvRecent.show()

                        recentVideoAdapter = null
                        recentVideoAdapter = RecentDownloadedVideoAdapter(
                            false,
                            resultLauncher,
                            null
                        )

                        binding.rvRecent.layoutManager =
                            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

                        binding.rvRecent.adapter = recentVideoAdapter

                        recentVideoAdapter?.submitList(videoFiles)

                    } else {
                        binding.recentHeader.hide()
                        binding.rvRecent.hide()
                    }
                }

            } catch (_: Throwable) {
            }
        }
    }



    private fun getRecentVideoPath() : String {
        return  StorageUtils.getPublicDownloadedVideoStorageDir().absolutePath
    }

    /**
     * Guarded by the adapter check, so a second call neither adds another spacing decoration nor
     * replaces the adapter. The 4 passed to the decoration matches the 4 columns of the layout
     * manager.
     */
    private fun loadRecommendedLinkAdapter() {
        if (binding.homeSites.adapter == null) {
            val spacingInPixels =
                resources.getDimensionPixelSize(R.dimen.spacing12)
            binding.homeSites.addItemDecoration(
                GridManagerSpacingItemDecoration(
                    4,
                    spacingInPixels, true
                )
            )
            binding.homeSites.setHasFixedSize(true)
            binding.homeSites.layoutManager = WrappableGridLayoutManager(context, 4)
            binding.homeSites.adapter =
                VideoStreamingSitesList(
                    requireActivity(),
                    this,
                    false,
                    listener
                )
        }
    }

    /**
     * Stores the current finished-file count as the seen baseline on IO, and hides the badge at
     * once without waiting for the write. Example: with 7 files, 7 is stored, so the next refresh
     * computes 7 - 7 = 0 and the badge stays hidden until an eighth file appears.
     */
    private fun markCompletedDownloadsAsSeen() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val ctx = context ?: return@launch
                val currentCount = getCompletedDownloadsCount(ctx)
                PrefsStore.putString(ctx, "last_seen_completed_count", currentCount.toString())
            } catch (_: Throwable) {
            }
        }
        try {
            if (isAdded && !isDetached) {
                binding.tvDownloadCount.visibility = GONE
            }
        } catch (_: Throwable) {
        }
    }

    private fun goToUrl() {
        binding.webBox.isFocusable = true
        binding.webBox.requestFocus()
        // Continues only while the activity is alive and some view holds focus.
        if (ThemeUtils.isActivityAlive(activity) && requireActivity().currentFocus != null) {
            if (!TextUtils.isEmpty(binding.webBox.text.toString())) {
                if (activity != null) {
                    if (!RemoteConfigUtils.isDisabled(requireActivity())){
                        // The typed text goes to mListener unchanged.
                        mListener?.openUrlInBrowser(binding.webBox.text.toString())
                    }else{
                        AdShowGate.showAdIfEligible(requireActivity()){
                            mListener?.openUrlInBrowser(binding.webBox.text.toString())
                        }
                    }
                }
            } else {
                try {
                    ToastHelper.makeToast(
                        requireContext(),
                        getString(R.string.please_enter_the_text_or_valid_url)
                    ).show()
                } catch (e2: Exception) {
                    // Falls back to a plain Toast when ToastHelper throws.
                    if (context != null) Toast.makeText(
                        context,
                        getString(R.string.please_enter_the_text_or_valid_url),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }

        // Logged on every call, whether or not anything was opened.
        AnalyticsLogger.logEventWithParams(context, "VideoDownloader_SearchBar", "VideoDownloader_SearchBar", "VideoDownloader_SearchBar")

    }

    /**
     * Only a page with a non-empty title fills the strip. The strip shows the link, not the title,
     * and this call also wires the tabs button to mListener. An empty title leaves the earlier
     * text and click handlers in place.
     */
    internal fun setHistoryStripData(packageModel: VisitedPage) {
        if (!TextUtils.isEmpty(packageModel.title)) {
            binding.visitedPageUrl.text = packageModel.link
            binding.historyStrip.setOnClickListener {
                if (!ThemeUtils.isActivityAlive(activity)) return@setOnClickListener
                if (!ThemeUtils.isNetworkAvailable(activity)) {
                    ThemeUtils.showBottomSheet(activity, ResourcesR.layout.layout_no_internet)
                    return@setOnClickListener
                }
                openUrlInBrowser(packageModel.link)
            }
            binding.tabs.setOnClickListener { mListener?.tabClicked() }
        }
    }

    override fun optionsClicked() {}
    override fun bookmarksClicked() {}
    override fun tabClicked() {}

    /**
     * The nullable cast still throws ClassCastException if the host is some other activity type. A
     * detached fragment, whose activity is null, simply does nothing.
     */
    override fun openUrlInBrowser(mText: String?) {
        val activity = (activity as RocksDownloaderMainScreen?)
        activity?.openUrlInBrowser(mText)
    }

    override fun openGame() {
        val activity = (activity as RocksDownloaderMainScreen?)
        activity?.openGame()
    }

    override fun openHowToUseScreen() {
    }

    /**
     * Site-grid clicks go to the attached context's listener, not to listener.
     */
    override fun onItemClickFromSites() {
        if (mListener != null) {
            mListener!!.onDownloadButtonClicked()
        }
    }

    override fun onDownloadButtonClicked() {

    }

    override fun onHiderButtonClicked() {}

    override fun showStatusSaverBottomSheet() {}

    override fun onRecentViewAllClicked() {
        if (listener != null) listener!!.onRecentViewAllClicked()
    }

    override fun onHistoryViewAllClicked() {
        if (listener != null) listener!!.onHistoryViewAllClicked()
    }

    /**
     * Reads the finished-file count and the stored baseline on IO, then shows total minus baseline
     * on the badge. Example: 7 files with 4 stored shows 3, and 120 with 5 stored shows 99+. A
     * baseline that isn't a number counts as equal to the total, giving 0 and a hidden badge. A
     * read failure yields 0 and "0", which also hides it.
     */
    fun updateDownloadBadgeCount() {
         if (!isAdded || isDetached) return
        lifecycleScope.launch {
            val result = withContext(Dispatchers.IO) {
                try {
                    val ctx = context
                    val totalIncoming = if (ctx != null) getCompletedDownloadsCount(ctx) else 0
                    val lastSeenString = ctx?.let {
                        PrefsStore.getString(it, "last_seen_completed_count")
                    }
                    totalIncoming to lastSeenString
                } catch (_: Throwable) {
                    0 to "0"
                }
            }

            val total = result.first
            val lastSeenCount = result.second

            // The fragment may have been removed while the IO work ran, so its state is checked
            // again before views are touched.
            if (!isAdded || isDetached) return@launch

            if (lastSeenCount != null) {
                // A negative result, when files were deleted after the baseline was stored, also
                // hides the badge.
                val pendingCount = total - (lastSeenCount.toIntOrNull() ?: total)

                if (isAdded && !isDetached) {
                    if (pendingCount > 0) {
                        binding.tvDownloadCount.visibility = VISIBLE
                        binding.tvDownloadCount.text =
                            if (pendingCount > 99) "99+" else pendingCount.toString()
                    } else {
                        binding.tvDownloadCount.visibility = GONE
                    }
                }
                return@launch
            }

            // Nothing stored yet: remember the current count as already seen
            withContext(Dispatchers.IO) {
                context?.let { ctx ->
                    PrefsStore.putString(ctx, "last_seen_completed_count", total.toString())
                }
            }

            if (isAdded && !isDetached) {
                binding.tvDownloadCount.visibility = GONE
            }
        }
    }

    /**
     * Reflects into PopupMenu's private mPopup field and calls setForceShowIcon(true) on it, so
     * item icons are drawn. If the field or method isn't found, the exception is printed and the
     * menu shows without icons. The menu is themed through popupStyle.
     */
    @SuppressLint("RestrictedApi", "DiscouragedPrivateApi")
    private fun showPopupMenu(view: View) {
        val wrapper: Context = ContextThemeWrapper(view.context, R.style.popupStyle)
        val popup = PopupMenu(wrapper, view)
        val inflater = popup.menuInflater
        try {
            val fields = PopupMenu::class.java.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popup]
                    val classPopupHelper = Class.forName(
                        menuPopupHelper.javaClass.name
                    )
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        inflater.inflate(R.menu.menu_browser_multiselect, popup.menu)
        popup.setOnMenuItemClickListener { item: MenuItem ->
            onPopupItemClicked(
                item
            )
        }
        popup.show()
    }

    /**
     * Returns false for every item. Bookmarks go to mListener, while history and downloads go to
     * listener. The boolean passed to showDialogConfirmBottomSheet separates the clear-history and
     * clear-cookies confirmations.
     */
    private fun onPopupItemClicked(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_bookmark -> mListener?.bookmarksClicked()
            R.id.action_history -> if (listener != null) {
                listener?.onHistoryViewAllClicked()
            }
            R.id.action_download -> if (listener != null) {
                listener?.onRecentViewAllClicked()
            }
            R.id.action_clearhistory -> {
                if (activity != null) Utils.showDialogConfirmBottomSheet(requireActivity(),true, R.id.mainparent)
            }
            R.id.action_chache -> Utils.clearCache(activity, R.id.mainparent)
            R.id.action_clearcookies -> {
                if (activity != null) Utils.showDialogConfirmBottomSheet(requireActivity(),false,R.id.mainparent)
            }
        }
        return false
    }

    /**
     * Together with the repeatOnLifecycle collector, a resume can run the badge refresh twice.
     * Each run recomputes from disk and the stored baseline, so both give the same result.
     */
    override fun onResume() {
        super.onResume()
        // Refresh badge whenever we return to Home (e.g. back from downloads)
        updateDownloadBadgeCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes 78 to 80 reload the recent strip, and 80 comes from the recent view-all
        // launch in initView. Other codes are ignored.
        when (requestCode) {
            78,
            79,
            80 -> {
                if (ThemeUtils.isActivityAlive(activity) && this.isAdded)
                    loadRecentDownloaded()
            }

        }


    }
}
