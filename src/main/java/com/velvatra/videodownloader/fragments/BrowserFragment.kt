/*
 * Turns a WebView into a browser tab that finds media on its pages and offers it for download.
 * Each navigation's URL is matched against a fixed list of sites. The matching flag picks which
 * injected script runs when the page finishes and on every later resource load, and those scripts
 * report back through the @JavascriptInterface methods, which turn their strings into option lists
 * and open download bottom sheets. On pages that match no site, each loaded resource URL is posted
 * to one background handler thread, filtered by resource string arrays, and searched by a
 * VideoContentSearch whose callbacks drive a draggable found-videos badge and a bottom-sheet list.
 * Page snapshots and favicons go to app files and the tab database, and a download-complete
 * receiver is registered before each offered download and removes itself after its first
 * broadcast.
 */
package com.velvatra.videodownloader.fragments

import toast.ToastUtils
import viewutils.ViewVisibility
import compat.ReceiverCompat
import model.InstaVideoData
import crash.CrashReporter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.print.PrintAttributes
import android.print.PrintJob
import android.print.PrintManager
import android.text.TextUtils
import android.text.format.Formatter
import android.util.Log
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.R as ResourcesR
import com.example.resources.ThemeUtils
import com.example.resources.runOffMainThread
import com.velvatra.videodownloader.BottomSheetUtility
import com.velvatra.videodownloader.BrowserActivity
import com.velvatra.videodownloader.BrowserTabEntity
import kotlin.jvm.internal.Ref
import com.velvatra.videodownloader.BrowserTabsDatabase
import com.velvatra.videodownloader.DownloadManager
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.VideoDetailsModel
import com.velvatra.videodownloader.VideoList
import com.velvatra.videodownloader.VimeoDownloadManager
import com.velvatra.videodownloader.VimeoHandler
import com.velvatra.videodownloader.databinding.LayoutBrowserBinding
import com.velvatra.videodownloader.datamodel.VisitedPage
import com.velvatra.videodownloader.downloaderapi.DownloadBottomSheet
import com.velvatra.videodownloader.engine.connectReloadUrl
import com.velvatra.videodownloader.extractKit.dataholders.Formats
import com.velvatra.videodownloader.howto.HowToDownloadsForButtonDialog
import com.velvatra.videodownloader.js.DailyMotionJs
import com.velvatra.videodownloader.js.FacebookJs
import com.velvatra.videodownloader.js.Gag9js
import com.velvatra.videodownloader.js.InstagramJs
import com.velvatra.videodownloader.js.PinterestJs
import com.velvatra.videodownloader.js.RedditJs
import com.velvatra.videodownloader.js.SnapChatJs
import com.velvatra.videodownloader.js.TikTokJs
import com.velvatra.videodownloader.js.TwitterJs
import com.velvatra.videodownloader.js.VimeoJs
import com.velvatra.videodownloader.listeners.BrowserActivityFragmentListener
import com.velvatra.videodownloader.threads.VideoContentSearch
import com.velvatra.videodownloader.threads.VideoDetectionInitiator
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import com.velvatra.videodownloader.utils.createCacheFile
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.google.gson.Gson
import com.vungle.ads.internal.util.ThreadUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLConnection
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Suppress("OVERRIDE_DEPRECATION")
class BrowserFragment : Fragment(), View.OnClickListener, View.OnTouchListener, CoroutineScope by MainScope() {

    /**
     * Shared by every VideoExtractionRunnable. They all run on the one extraction handler thread,
     * so searches through this instance run one after another. VideoDetectionInitiator gets its
     * own separate instance in onCreate.
     */
    private val videoSearch = ConcreteVideoContentSearch()

    /**
     * Non-null only between onCreateView and onDestroyView. WebView callbacks can still arrive
     * after the view is gone, which is why they test this before touching binding.
     */
    private var _binding: LayoutBrowserBinding? = null

    /**
     * Set when the start URL contains "youtube" or a page or resource URL contains "youtube.com".
     * While true, the title and progress chrome client is not installed and onLoadResource posts
     * no extraction work. Nothing in this class sets it back to false.
     */
    private var ytube = false

    /**
     * Receives canGoForward() on each resource load, so the caller can enable or disable a forward
     * button.
     */
    var setPageRightButtonState: ((Boolean) -> Unit)? = null

    /**
     * Site flags written by loadScriptFlag from the current URL. onPageFinished and onLoadResource
     * inject the script of the first true flag in their when order. When all ten are false,
     * onLoadResource falls back to generic resource extraction.
     */
    private var facebookDownloader: Boolean = false
    private var instagramDownloader: Boolean = false
    private var twitterDownloader: Boolean = false
    private var redditDownloader: Boolean = false
    private var gng9Downloader: Boolean = false
    private var pinDownloader: Boolean = false
    private var snapDownloader: Boolean = false
    private var tikTokDownloader: Boolean = false
    private var vimeoDownloader: Boolean = false
    private var dailyMotionDownloader: Boolean = false

    /**
     * Source URL of the last media offered. With the next two fields it describes that offer, and
     * each process or download call overwrites all three before its sheet opens.
     */
    var tempVideoServerPath = ""
    var tempPathOfFbFile = ""
    var tempFileNameFbVideo = ""
    /**
     * -1 means the tab's database id is not known yet; saveBitmapIntoDataBase then takes the DAO's
     * primaryKey and keeps it.
     */
    var tabId: Int = -1

    /**
     * Last JSON string handled by processInLoopIntaVideo, kept so that an identical repeat from
     * the re-injected script is dropped.
     */
    private var urls: String = ""
    /**
     * Created once by createFoundVideosWindow and reused when the sheet is inflated again; its
     * size feeds the badge count.
     */
    var videoList: VideoList? = null
    var mView: View? = null
    var bottom_view: View? = null
    /**
     * Kept from saveThePdf until onResume reports one of its states.
     */
    var printJob: PrintJob? = null
    /**
     * WebView of the last finished page; find-in-page and printing do nothing while it is null.
     */
    var printWeb: WebView? = null
    /**
     * Host callbacks for progress, URL and download view; every use in this class is null-checked.
     */
    var activityFragmentListener: BrowserActivityFragmentListener? = null
    var url: String? = null
    /**
     * Path of the saved snapshot for the current page. While it is null, onPageFinished takes a
     * new snapshot; changeCurrentUrl clears it so the next page gets one.
     */
    var bitmapPath: String? = null
    /**
     * Makes loadUrlInWebView's setup run only once per fragment instance.
     */
    private var loadedFirsTime = false
    var mDownloadCount: TextView? = null
    private var bottomsheet: BottomSheetDialog? = null
    private var urlCheck: String? = null

    private var vimeoHandler: VimeoHandler? = null

    /**
     * Throws NullPointerException when read before onCreateView or after onDestroyView. Callbacks
     * that can outlive the view test _binding first.
     */
    val binding get() = _binding!!

    /**
     * Bound to the looper of a HandlerThread started in loadUrlInWebView. onLoadResource posts one
     * runnable per resource here, and onDestroy quits the looper.
     */
    var extractVideoHandler: Handler? = null

    private var videoDetectionInitiator: VideoDetectionInitiator? = null

    private var gesture: GestureDetector? = null
    /**
     * Last raw touch position and whether the badge was dragged since it was last lifted; onTouch
     * moves the badge by the change between events.
     */
    private var prevX = 0f
    private var prevY = 0f
    private var moved = false

    /**
     * Media type from the "type" argument. It picks the URL filter array in
     * VideoExtractionRunnable and the word shown by getItemCountString.
     */
    private var downloadsType: String? = null

    /**
     * Progress sheet opened by processInstaVideo, kept in a field so its failure path can dismiss
     * it.
     */
    var preFetchDialog: BottomSheetDialog? = null

    /**
     * Filled by getVideoDetails; each call replaces it with a new model.
     */
    var mVideoDetailsModel: VideoDetailsModel? = null

    private var finalIsReadyForRequest = AtomicBoolean(false)

    /** Whether the open page is on one of the sites whose scripts the app injects; set as each page starts. */
    @Volatile
    private var scriptedSite = false

    /**
     * WebView runs every page's calls into the methods below on its own bridge thread: those are taken only
     * while a site whose scripts the app injects is open. The app's own calls come on the main thread.
     */
    private fun fromOtherSite() = !scriptedSite && Looper.myLooper() != Looper.getMainLooper()

    /**
     * Read by the download button. When it is empty the how-to dialog opens; otherwise the first
     * entry's videoData becomes the option list.
     */
    private var formatsList: List<Formats> = ArrayList()

    /**
     * Dispatches by view identity. The sheet buttons are looked up from bottom_view on each click
     * because createFoundVideosWindow inflates a new sheet every time the badge is tapped.
     */
    override fun onClick(v: View?) {
        when {
            // Inflates a new sheet and rebinds videoList to its RecyclerView before it is shown;
            // the initiator is started after that.
            v == binding.videosFoundHUD -> {
                createFoundVideosWindow()
                bottomsheet?.show()
                videoDetectionInitiator?.initiate()
            }

            v == bottom_view?.findViewById<View>(R.id.foundVideosQueue) -> {
                // Acts only when at least one item is checked; otherwise a toast reports that
                // nothing is selected.
                if (videoList?.itemIsChecked == true) {

                    lifecycleScope.launch {
                        // Checked items are saved for download before deleteCheckedItems runs. The
                        // badge is refreshed next, then the bottom download view, which gets the
                        // queue size read back from DownloadQueuesNew.
                        videoList?.saveCheckedItemsForDownloading()
                        videoList?.deleteCheckedItems()
                        updateFoundVideosBar()
                        context?.let {
                            showDownloadingBottomView(
                                DownloadQueuesNew.load(it).list.size
                            )
                        }
                        bottomsheet?.dismiss()
                    }
                } else {
                    context?.let {
                        ToastUtils.makeText(
                            it, it.resources.getString(
                                R.string.no_selected_video_found
                            )
                        ).show()
                    }

                }
            }

            // Removes the checked items without queuing them and refreshes the badge count; the
            // sheet stays open.
            v == bottom_view?.findViewById<View>(R.id.foundVideosDelete) -> {
                lifecycleScope.launch {
                    videoList?.deleteCheckedItems()
                    updateFoundVideosBar()
                }
            }

            v == bottom_view?.findViewById<View>(R.id.foundVideosClose) -> bottomsheet?.dismiss()
            else -> {}
        }
    }

    /**
     * Reads the start URL and media type from the arguments and sets the site flags from that URL
     * before any view exists, so the site's script helper is asked to load early.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        url = arguments?.getString("URL_EXTRA")
        downloadsType = arguments?.getString("type")
        // Only URLs that contain a line break go through the helper; any other URL is used as
        // given.
        if (url?.contains("\n") == true) url = Utils.getValidUrlBeforeSpace(url!!)
        loadScriptFlag()
        videoDetectionInitiator = VideoDetectionInitiator(ConcreteVideoContentSearch())
    }

    /**
     * One-time setup whose order the first load depends on. The extraction thread exists before
     * onLoadResource can post to it. The WebViewClient and the bridge names are in place before
     * loadUrl, so the first page already has them. The chrome client with progress and title
     * reporting is set last.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun loadUrlInWebView() {
        if (!loadedFirsTime) {
            val handlerThread = HandlerThread("Video Extraction Thread")
            handlerThread.start()
            extractVideoHandler = Handler(handlerThread.looper)
            createVideosFoundHUD()
            // The found-videos list exists before the first find, so media the page loads lands in it.
            createFoundVideosWindow()
            // Script, DOM storage and script-opened windows are allowed. File URLs are barred from
            // reading other files or origins, and pinch zoom works without on-screen zoom buttons.
            binding.webView.settings.run {
                javaScriptEnabled = true
                domStorageEnabled = true
                allowUniversalAccessFromFileURLs = false
                allowFileAccessFromFileURLs = false
                javaScriptCanOpenWindowsAutomatically = true
                javaScriptEnabled = true
                pluginState = WebSettings.PluginState.ON
                setSupportZoom(true)
                builtInZoomControls = true
                displayZoomControls = false
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            // Installs the WebViewClient and the download listener. The empty chrome client set
            // there is replaced below unless the start URL was a YouTube one.
            loadWebViewChromeClient()
            // One object is registered under ten names, so a page can reach every bridge method
            // under any of them. Each method's fromOtherSite() check, not the name used, decides
            // whether a call is handled.
            binding.webView.addJavascriptInterface(this, "FBDownloader")
            binding.webView.addJavascriptInterface(this, "InstaDownloader")
            binding.webView.addJavascriptInterface(this, "TwitterDownloader")
            binding.webView.addJavascriptInterface(this, "Gng9Downloader")
            binding.webView.addJavascriptInterface(this, "RedditDownloader")
            binding.webView.addJavascriptInterface(this, "PinDownloader")
            binding.webView.addJavascriptInterface(this, "SnapchatDownloader")
            binding.webView.addJavascriptInterface(this, "TiktokDownloader")
            binding.webView.addJavascriptInterface(this, "VimeoDownloader")
            binding.webView.addJavascriptInterface(this, "DalyMotionDownloader")
            // An empty or null start URL leaves the WebView blank until changeCurrentUrl,
            // changeTab or reload loads a page.
            if (!TextUtils.isEmpty(url)) {
                binding.webView.loadUrl(url!!)
            }
            // For a YouTube start URL the empty chrome client stays, so this tab reports no
            // progress and records no visited pages.
            if (ytube) { //YOUTUBE URL
            } else {
                binding.webView.setWebChromeClient(object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView, newProgress: Int) {
                        // newProgress is WebView's 0 to 100 page progress, passed on to the host's
                        // progress bar.
                        if (null != activityFragmentListener) activityFragmentListener!!.setLoadingProgressValue(newProgress)
                    }

                    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                        // Returning true marks console output as handled, so WebView does not log
                        // it itself.
                        return true
                    }

                    override fun onReceivedTitle(view: WebView?, title: String?) {
                        // Each received title is stored as a visited page together with the
                        // WebView's URL at that moment. The write runs on the Default dispatcher,
                        // off the main thread.
                        super.onReceivedTitle(view, title)
                        val visitedPage = VisitedPage()
                        visitedPage.title = title
                        visitedPage.link = view!!.url
                        CoroutineScope(Dispatchers.Default).launch {
                            addVisitedPage(visitedPage)
                        }
                    }
                })
            }
            loadedFirsTime = true
        }
    }

    private fun loadScriptFlag(url: String?) {
        when {
            !TextUtils.isEmpty(url) && url!!.contains("facebook.com/watch") -> {
                facebookDownloader = true
                instagramDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    FacebookJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url!!.contains("facebook.com") -> {
                facebookDownloader = true
                instagramDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    FacebookJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && (url!!.contains("twitter") || url.contains("https://x.com")) -> {
                facebookDownloader = false
                instagramDownloader = false
                redditDownloader = false
                gng9Downloader = false
                twitterDownloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    TwitterJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url!!.contains("instagram.com") -> {
                facebookDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = false
                instagramDownloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                val context = context
                if (context != null) {
                    InstagramJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url!!.contains("youtube") -> {

                ytube = true
            }

            !TextUtils.isEmpty(url) && url!!.contains("9gag.com") -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                val context = context
                if (context != null) {
                    Gag9js.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url!!.contains("reddit.com") -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    RedditJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url!!.contains("pinterest.com") -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = true
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    PinterestJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url!!.contains("snapchat.com") -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = true
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    SnapChatJs.loadScript(context)
                }

            }

            !TextUtils.isEmpty(url) && url!!.contains("tiktok.com") -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = true
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    TikTokJs.loadScript(context)
                }

            }

            !TextUtils.isEmpty(url) && url!!.contains("vimeo.com") -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = true
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    VimeoJs.loadScript(context)
                }

            }
            !TextUtils.isEmpty(url) && url!!.contains("dailymotion.com") -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = true
                val context = context
                if (context != null) {
                    DailyMotionJs.loadScript(context)
                }

            }

            else -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
            }
        }
    }

    /**
     * Same mapping as loadScriptFlag(url), but it reads the url field. It is called from onCreate
     * for the start URL and from changeCurrentUrl after a new URL is set.
     */
    private fun loadScriptFlag() {
        when {
            !TextUtils.isEmpty(url) && url?.contains("facebook.com/watch") == true -> {
                facebookDownloader = true
                instagramDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    FacebookJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("facebook.com") == true -> {
                facebookDownloader = true
                instagramDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    FacebookJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && (url!!.contains("twitter") || url!!.contains("https://x.com")) -> {
                facebookDownloader = false
                instagramDownloader = false
                redditDownloader = false
                gng9Downloader = false
                twitterDownloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    TwitterJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("instagram.com") == true -> {
                facebookDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = false
                instagramDownloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    InstagramJs.loadScript(context)
                }
            }

            // As in the other variant, a YouTube URL only sets ytube.
            !TextUtils.isEmpty(url) && url?.contains("youtube") == true -> {
                ytube = true
            }

            !TextUtils.isEmpty(url) && url?.contains("9gag.com") == true -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                redditDownloader = false
                gng9Downloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    Gag9js.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("reddit.com") == true -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = true
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    RedditJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("pinterest.com") == true -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = true
                snapDownloader = false
                tikTokDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    PinterestJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("snapchat.com") == true -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = true
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    SnapChatJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("tiktok.com") == true -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = true
                vimeoDownloader = false
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    TikTokJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("vimeo.com") == true -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = true
                dailyMotionDownloader = false
                val context = context
                if (context != null) {
                    VimeoJs.loadScript(context)
                }
            }

            !TextUtils.isEmpty(url) && url?.contains("dailymotion.com") == true -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = true
                val context = context
                if (context != null) {
                    DailyMotionJs.loadScript(context)
                }
            }

            else -> {
                facebookDownloader = false
                instagramDownloader = false
                twitterDownloader = false
                gng9Downloader = false
                redditDownloader = false
                pinDownloader = false
                snapDownloader = false
                tikTokDownloader = false
                vimeoDownloader = false
                dailyMotionDownloader = false
            }
        }
    }

    /**
     * Creates the binding and the Vimeo download helpers, which take the root view as their host.
     * Any failure is recorded, and the method returns mView, which is null if inflation itself
     * failed.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        try {
            _binding = LayoutBrowserBinding.inflate(inflater, container, false)
            mView = binding.root

            vimeoFabManager = VimeoDownloadManager(
                requireActivity(),
                mView as ViewGroup
            )
            // VimeoHandler takes the manager created just above, so the manager must be built
            // first.
            vimeoHandler = VimeoHandler(requireActivity(), vimeoFabManager, mView)

        } catch (ex: Exception) {
            CrashReporter.getInstance().recordException(ex)
        }

        return mView

    }

    /**
     * Created in onCreateView and destroyed and cleared in onDestroyView, because it holds the
     * root view.
     */
    private var vimeoFabManager: VimeoDownloadManager? = null

    /**
     * Sets a placeholder chrome client and the download button, then runs the one-time WebView
     * setup, which replaces both clients.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.webView.setWebChromeClient(object : WebChromeClient() {})
        binding.download.setOnClickListener {
            try {
                // 0 is View.VISIBLE, so taps are ignored while the loader is showing.
                if ((binding.loaderButton?.visibility == 0)) {
                    return@setOnClickListener
                }
                if (formatsList.isEmpty()) {
                    try {
                        HowToDownloadsForButtonDialog(requireContext()).show()
                    } catch (_: Throwable) {

                    }
                    return@setOnClickListener
                }

                val formatsList1 = ArrayList<ScriptModel>()
                formatsList[0].videoData.forEach {
                    try {
                        // Keeps the text before the first "x": "1280x720" becomes "1280", and a
                        // quality without "x" is left unchanged.
                        it.quality = it.quality.split("x")[0]
                    } catch (_: Throwable) {
                    }
                    formatsList1.add(
                        ScriptModel(
                            str = it.url,
                            pixel = it.quality,
                            size = it.size.toString(),
                            isSelected = false
                        )
                    )
                }
                // Runs on the main thread, so processFBVideoList's fromOtherSite() check lets it
                // through whatever page is open.
                processFBVideoList(formatsList1)
            } catch (_: Throwable) {

            }
        }
        loadUrlInWebView()
    }

    /**
     * Installs the WebViewClient that drives site detection, script injection, Vimeo config
     * capture and link handling, plus a download listener.
     */
    private fun loadWebViewChromeClient() {
        binding.webView.webChromeClient = object : WebChromeClient() {}
        // Only the URL of a page-triggered download is used; user agent, content disposition, MIME
        // type and length are ignored.
        binding.webView.setDownloadListener { s, _, _, _, _ ->
            lifecycleScope.launch { loadFileFromUrl(s) }
        }

        binding.webView.webViewClient = object : WebViewClient() {

            // Page URL last seen by onLoadResource on a page of no known site; a change triggers
            // clear on the detection initiator.
            private var currentPage: String? = binding.webView.url

            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                if (null != activityFragmentListener) activityFragmentListener!!.showUrlLoadingProgress(
                    true
                )

                super.onPageStarted(view, url, favicon)
                // Matches the host exactly or as a subdomain: "m.facebook.com" and "facebook.com"
                // match, "notfacebook.com" does not, and a URL without a host gives false. It is
                // set before the binding check, so the bridge gate always follows the page now
                // loading.
                scriptedSite = Uri.parse(url).host?.let { host ->
                    listOf("facebook.com", "instagram.com", "twitter.com", "x.com", "9gag.com", "reddit.com",
                        "pinterest.com", "snapchat.com", "tiktok.com", "vimeo.com", "dailymotion.com")
                        .any { host == it || host.endsWith(".$it") }
                } == true
                if (_binding == null) {
                    return
                }
                // Flags are recomputed from the WebView's own URL on every navigation, so moving
                // from one site to another switches scripts. vimeoHandler is reset so it can react
                // to the new page.
                val nextUrl = binding.webView.url
                if (nextUrl != null) {

                    activityFragmentListener?.updateUrl(nextUrl)
                    loadScriptFlag(nextUrl)
                    vimeoHandler?.reset()

                    if (vimeoFabManager != null) {
                        // Uses the URL passed to the callback. At this point the WebView title may
                        // still belong to the previous page; onPageFinished sends the finished
                        // page's title later.
                        if (url.contains("vimeo.com")) {
                            val title = if (binding.webView.isAttachedToWindow && binding.webView.title != null) {
                                binding.webView.title
                            } else {
                                ""
                            }
                            vimeoFabManager?.onVimeoPageStarted(title.orEmpty(), url)
                        } else {
                            vimeoFabManager?.onNonVimeoPage()
                        }
                    }


                }
            }

            // Remembers this WebView for find-in-page and printing and takes a tab snapshot if the
            // page has none yet. It then hides the progress bar and injects the current site's
            // script; the first true flag in this order wins.
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                if (_binding == null) {
                    return
                }
                printWeb = view
                if (bitmapPath == null) createBitmapOfCurrentPage()
                if (null != activityFragmentListener) activityFragmentListener!!.showUrlLoadingProgress(
                    false
                )
                when {
                    instagramDownloader -> {
                        InstagramJs.getScript(binding.webView)

                    }

                    facebookDownloader -> {
                        FacebookJs.getScriptImage(binding.webView)
                        FacebookJs.getScriptVideo(binding.webView)
                    }

                    twitterDownloader -> {
                        TwitterJs.getScript(binding.webView)

                    }

                    gng9Downloader -> {
                        Gag9js.getScript(binding.webView)

                    }

                    redditDownloader -> {
                        RedditJs.getScript(binding.webView)
                    }

                    pinDownloader -> {
                        PinterestJs.getScript(binding.webView)

                    }

                    snapDownloader -> {
                        SnapChatJs.getScript(binding.webView)

                    }

                    tikTokDownloader -> {
                        TikTokJs.getScript(binding.webView)

                    }

                    vimeoDownloader -> {
                        VimeoJs.getScript(binding.webView)

                    }

                    dailyMotionDownloader -> {
                        DailyMotionJs.getScript(binding.webView)
                    }
                }

                // Once the title is known, the Vimeo helper is called again with the finished
                // page's title.
                if (vimeoDownloader && vimeoFabManager != null) {
                    if (binding.webView.isAttachedToWindow) {
                        val pageTitle = binding.webView.title
                        if (!TextUtils.isEmpty(pageTitle)) {
                            vimeoFabManager?.onVimeoPageStarted(pageTitle.orEmpty(), url)
                        }
                    }
                }

            }

            // Runs for every subresource the page requests. Site scripts are injected again on
            // each one, so media added after the load can still be reported. On pages of no known
            // site, each resource URL is queued for extraction instead, unless YouTube was
            // detected.
            override fun onLoadResource(view: WebView, url: String) {
                if (_binding == null) {
                    return
                }


                setPageRightButtonState?.invoke(binding.webView.canGoForward())

                // A YouTube page or resource stops handling here, and through ytube it also stops
                // extraction for later resources.
                if (!TextUtils.isEmpty(view.url) && !TextUtils.isEmpty(url)) {
                    if (checkUrlForYoutube(view.url!!, url)) {
                        ytube = true
                        return
                    }
                }
                when {
                    facebookDownloader -> {
                        FacebookJs.getScriptImage(binding.webView)
                        FacebookJs.getScriptVideo(binding.webView)
                    }

                    instagramDownloader -> {
                        InstagramJs.getScript(binding.webView)
                    }

                    twitterDownloader -> {
                        TwitterJs.getScript(binding.webView)
                    }

                    gng9Downloader -> {
                        Gag9js.getScript(binding.webView)
                    }

                    redditDownloader -> {
                        RedditJs.getScript(binding.webView)
                    }

                    pinDownloader -> {
                        PinterestJs.getScript(binding.webView)
                    }

                    snapDownloader -> {
                        SnapChatJs.getScript(binding.webView)
                    }

                    tikTokDownloader -> {
                        TikTokJs.getScript(binding.webView)
                    }

                    vimeoDownloader -> {
                        VimeoJs.getScript(binding.webView)
                    }

                    dailyMotionDownloader -> {
                        DailyMotionJs.getScript(binding.webView)
                    }
                }
                if (!(instagramDownloader) && !(facebookDownloader) && !(twitterDownloader) && !(pinDownloader) && !(gng9Downloader) && !(snapDownloader) && !(tikTokDownloader) && !(redditDownloader) && !(dailyMotionDownloader) && !(vimeoDownloader)) {
                    val nextUrl = view.url
                    val title = view.title
                    // A new page URL calls clear on the initiator; resources of the same page
                    // leave it untouched.
                    if (nextUrl != null && nextUrl != currentPage) {
                        currentPage = nextUrl
                        videoDetectionInitiator?.clear()
                    }
                    if (!ytube) {
                        // One runnable per resource, each holding its own URL, title and page.
                        // They are posted to the single extraction thread and run there in order.
                        val videoExtract = VideoExtractionRunnable()
                        videoExtract.setUrl(url)
                        videoExtract.setTitle(title ?: "")
                        videoExtract.setPage(nextUrl ?: "")
                        extractVideoHandler?.post(videoExtract)
                    }

                }
            }

            @Suppress("DEPRECATION", "OVERRIDE_DEPRECATION")
            override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
                return super.shouldInterceptRequest(view, url)
            }

            // Never supplies a response: null lets WebView load every request itself. It watches
            // for the first request whose URL contains both "vimeo" and "/config" while
            // vimeoConfigFetched is false. That URL goes to vimeoHandler with the fragment's url
            // field, and the flag is set so later config requests pass by. Any exception is
            // swallowed.
            override fun shouldInterceptRequest(
                view: WebView?, request: WebResourceRequest
            ): WebResourceResponse? {
                if (activity != null) {
                    try {
                        val url = request.url.toString()
                        if (vimeoHandler != null && !vimeoHandler!!.vimeoConfigFetched && url.contains(
                                "vimeo"
                            ) && url.contains("/config")) {
                            if (vimeoFabManager != null) {
                                val scanningAllowed = vimeoFabManager?.isScanningAllowed == true
                                // When the manager reports that scanning is not allowed, the
                                // request goes through uncaptured and vimeoConfigFetched stays
                                // false, so a later config request can still be captured.
                                if (!scanningAllowed) {
                                    Log.d(
                                        "DM_DEBUG", "Vimeo scan dismissed by user — skipping config fetch"
                                    )
                                    return null
                                }
                            }
                            vimeoHandler?.capturedVimeoConfigUrl = url
                            vimeoHandler?.vimeoConfigFetched = true
                            Log.d("DM_DEBUG", "Captured Vimeo config URL: $url")
                            vimeoHandler?.fetchVimeoConfig(
                                url, this@BrowserFragment.url
                            )
                        }
                    } catch (_: Exception) {
                    }
                    return null
                } else return shouldInterceptRequest(view!!, request.url.toString())
            }

            // Deprecated path. Any URL starting with "intent" is swallowed by returning true;
            // other URLs get the default handling.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (!url.startsWith("intent")) {
                    super.shouldOverrideUrlLoading(view, url)
                } else true

            }

            // Only Instagram links that carry "action=android.intent.action.VIEW" are sent to an
            // app; other "intent" URLs are dropped and ordinary URLs load in the WebView.
            // Returning true means the WebView does not load the URL, which is also the answer on
            // any error.
            @Suppress("DEPRECATION")
            override fun shouldOverrideUrlLoading(
                view: WebView, request: WebResourceRequest
            ): Boolean {
                var url = ""
                try {
                    url = request.url.toString()
                    if (url.contains("action=android.intent.action.VIEW") && url.contains("instagram.com")) {
                        try {
                            val newIntent: Intent = if (url.startsWith("intent://")) {
                                Intent.parseUri(url, Intent.URI_INTENT_SCHEME).apply {
                                    // Intents parsed from web content may only reach browsable activities
                                    addCategory(Intent.CATEGORY_BROWSABLE)
                                    // With component and selector cleared, no exact class named by
                                    // the page is targeted. Resolution goes through intent
                                    // filters, limited to browsable activities by the category
                                    // added above.
                                    component = null
                                    selector = null
                                }
                            } else {
                                Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                                    setPackage("com.instagram.android")
                                }
                            }
                            // If no app can take the intent, the exception is caught and the link
                            // is still dropped rather than loaded.
                            view.context.startActivity(newIntent)
                            return true
                        } catch (e: Throwable) {
                            return true
                        }
                    } else if (!url.startsWith("intent")) {
                        return super.shouldOverrideUrlLoading(view, request)
                    } else return true

                } catch (_: Throwable) {
                    return true
                }
            }
        }
    }

    /**
     * Formats a millisecond count given as text. "3725000" is 3725 s, so 1 h 2 min 5 s, giving
     * "1:02:05"; "65000" gives "1:05"; "7000" gives "0:07". Hours are taken modulo one day. Text
     * that is not a number throws NumberFormatException, which getVideoDetails catches as an
     * IllegalArgumentException.
     */
    private fun getFile_duration_inDetail(millis: String): String {
        var file_position_Str: String

        val file_position = millis.toLong()
        // Zero and negative values return an empty string. So does anything under 1000 ms, which
        // rounds down to 0 s and falls through to the last branch.
        val toSeconds: Long = if (file_position < 1) {
            return ""
        } else (file_position / 1000f).toLong()
        var seconds = toSeconds % 60
        var minutes = toSeconds % 3600 / 60
        var hours = toSeconds % 86400 / 3600

        // With hours shown, minutes are zero-padded to two digits.
        if (hours > 0) {
            file_position_Str = "$hours:"
            file_position_Str += if (minutes < 10) {
                "0$minutes:"
            } else {
                "$minutes:"
            }


            if (seconds < 10) {
                file_position_Str += "0$seconds"
            } else if (seconds > 9) {
                file_position_Str += "$seconds"
            } else {
                file_position_Str += seconds
            }


        } else if (minutes > 0) {
            // Without hours, minutes stay unpadded and only the seconds get a leading zero, as in
            // "12:05".
            file_position_Str = if (minutes < 10) "$minutes:" else "$minutes:"


            if (seconds < 10) {
                file_position_Str += "0$seconds"
            } else file_position_Str += seconds
        } else if (seconds > 0) {
            file_position_Str = if (seconds < 10) "0:0$seconds" else "0:$seconds"
        } else {
            return ""
        }
        return file_position_Str
    }

    /**
     * Parses the page's JSON into quality fields and lists the non-empty ones from highest to
     * lowest, then audio; only 1080P, when present, is preselected. Malformed JSON makes Gson
     * throw before the try, and the exception reaches the calling bridge method. A field that
     * reads as null throws inside the try and ends the list with the entries added before it.
     * Every size is the fixed text "KB".
     */
    private fun getResult(url: String): List<ScriptModel> {
        val data: InstaVideoData = Gson().fromJson(url, InstaVideoData::class.java)
        val list = ArrayList<ScriptModel>()
        try {
            if (data.x1080.length > 0) {
                list.add(ScriptModel(data.x1080, "1080P", "KB", true))
            }
            if (data.x720.length > 0) {
                list.add(ScriptModel(data.x720, "720P", "KB", false))
            }
            if (data.x640.length > 0) {
                list.add(ScriptModel(data.x640, "640P", "KB", false))
            }
            if (data.x540.length > 0) {
                list.add(ScriptModel(data.x540, "540P", "KB", false))
            }
            if (data.x480.length > 0) {
                list.add(ScriptModel(data.x480, "480P", "KB", false))
            }
            if (data.x360.length > 0) {
                list.add(ScriptModel(data.x360, "360P", "KB", false))
            }
            if (data.audio.length > 0) {
                list.add(ScriptModel(data.audio, "AUDIO", "KB", false))
            }
        } catch (_: Throwable) {
        }
        return list
    }

    /**
     * Same scheme for the Facebook JSON: "AV" comes first, then 1080P down to 360P, then nullX
     * labelled "AUDIO". Both AV and 1080P are marked selected when present.
     */
    private fun getResultForFb(url: String): List<ScriptModel> {
        val model: FBDataModel = Gson().fromJson(url, FBDataModel::class.java)
        val list = ArrayList<ScriptModel>()
        try {
            if (model.xAV.length > 0) {
                list.add(ScriptModel(model.xAV, "AV", "KB", true))
            }
            if (model.x1080.length > 0) {
                list.add(ScriptModel(model.x1080, "1080P", "KB", true))
            }
            if (model.x720.length > 0) {
                list.add(ScriptModel(model.x720, "720P", "KB", false))
            }
            if (model.x640.length > 0) {
                list.add(ScriptModel(model.x640, "640P", "KB", false))
            }
            if (model.x540.length > 0) {
                list.add(ScriptModel(model.x540, "540P", "KB", false))
            }
            if (model.x480.length > 0) {
                list.add(ScriptModel(model.x480, "480P", "KB", false))
            }
            if (model.x360.length > 0) {
                list.add(ScriptModel(model.x360, "360P", "KB", false))
            }
            if (model.nullX.length > 0) {
                list.add(ScriptModel(model.nullX, "AUDIO", "KB", false))
            }
        } catch (_: Throwable) {
        }
        return list
    }

    /**
     * Fills mVideoDetailsModel with thumbnail, title, duration, bitrate and size for a remote
     * media URL. It opens network connections and blocks, so it must run off the main thread. If
     * the retriever cannot read the source, only the size is filled in, with a generated title:
     * "Instagram_<millis>" for an IllegalArgumentException, including a bad duration string, and
     * "Facebook_<millis>" for any other exception.
     */
    fun getVideoDetails(url: String?) {
        var retriever: MediaMetadataRetriever? = null
        var duration: String? = null
        try {
            retriever = MediaMetadataRetriever()
            mVideoDetailsModel = VideoDetailsModel()
            retriever.setDataSource(url, HashMap<String, String>())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                // From API 27 the first frame is scaled to fit 406 by 406 pixels; older versions
                // get the full-size frame.
                mVideoDetailsModel?.bitmap = retriever.getScaledFrameAtTime(
                    0, MediaMetadataRetriever.OPTION_CLOSEST, 406, 406
                )
            } else {
                mVideoDetailsModel?.bitmap = retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST)
            }
            if (mVideoDetailsModel?.bitmap != null) {
                mVideoDetailsModel?.bitmapPath = createCacheFile(mVideoDetailsModel?.bitmap, activity)
            }
            val title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            val time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            if (title != null) {
                mVideoDetailsModel?.title = title
            }
            if (time != null) {
                duration = getFile_duration_inDetail(time)
            }
            if (duration != null) {
                mVideoDetailsModel?.duration = duration
            }
            if (bitrate != null) {
                mVideoDetailsModel?.bitrate = bitrate
            }
            try {
                // A separate connection, read only for its Content-Length header. A missing header
                // makes the !! throw a NullPointerException, which is ignored and leaves the size
                // unset.
                val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
                connection.connect()
                val contentLength = connection.getHeaderField("content-length")
                (connection as? HttpURLConnection)?.disconnect()
                val formattedSize = Formatter.formatShortFileSize(activity, contentLength!!.toLong())
                // Size and its short formatted text are set together, and only when formatting
                // produced text.
                if (!TextUtils.isEmpty(formattedSize)) {
                    mVideoDetailsModel?.size = contentLength
                    mVideoDetailsModel?.formatedsize = formattedSize
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (_: NullPointerException) {
            }
        } catch (e: IllegalArgumentException) {
            // Source the retriever cannot read: only title and size are filled in
            val model = VideoDetailsModel()
            mVideoDetailsModel = model
            model.duration = ""
            model.title = "Instagram_" + System.currentTimeMillis()
            try {
                val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
                connection.connect()
                val contentLength = connection.getHeaderField("content-length")
                (connection as? HttpURLConnection)?.disconnect()
                val formattedSize = Formatter.formatShortFileSize(activity, contentLength!!.toLong())
                if (!TextUtils.isEmpty(formattedSize)) {
                    model.size = contentLength
                    model.formatedsize = formattedSize
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (_: Exception) {
            }
        } catch (e: Exception) {
            val model = VideoDetailsModel()
            mVideoDetailsModel = model
            model.title = "Facebook_" + System.currentTimeMillis()
            try {
                val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as URLConnection
                connection.connect()
                val contentLength = connection.getHeaderField("content-length")
                (connection as? HttpURLConnection)?.disconnect()
                val formattedSize = Formatter.formatShortFileSize(activity, contentLength!!.toLong())
                if (!TextUtils.isEmpty(formattedSize)) {
                    model.size = contentLength
                    model.formatedsize = formattedSize
                }
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (_: Exception) {
            }
        } finally {
            // Released on every path, including the fallbacks.
            retriever?.release()
        }
    }


    /**
     * Checks one resource URL, with its page URL and title, on the extraction thread. The URL goes
     * to the video search only if its lowercase form contains one of the filter strings for
     * downloadsType. resources throws IllegalStateException once the fragment is detached, and
     * that is caught.
     */
    @SuppressLint("StaticFieldLeak")
    inner class VideoExtractionRunnable : Runnable {
        /**
         * Defaults apply only if a setter is skipped; onLoadResource sets all three before
         * posting.
         */
        private var url: String = "https://"
        private var title: String = ""
        private var page: String = ""

        override fun run() {
            try {
                var videoExtrectionRun = false
                val urlLower: String = url.lowercase(Locale.getDefault())
                val filters: Array<String> = resources.getStringArray(R.array.all_filters)

                // A type picks its array by the first word it contains, in the order photo, audio,
                // video. "Short Video" uses the video filters, "photo video" the photo ones, and
                // "Reel" falls to all filters.
                if (downloadsType.isNullOrEmpty().not()) {
                    downloadsType?.lowercase(Locale.getDefault())?.let {
                        when {
                            it.contains("photo") -> {
                                resources.getStringArray(R.array.photo_filters)
                            }

                            it.contains("audio") -> {
                                resources.getStringArray(R.array.audio_filters)
                            }

                            it.contains("video") -> {
                                resources.getStringArray(R.array.videourl_filters)
                            }

                            else -> {
                                resources.getStringArray(R.array.all_filters)
                            }
                        }
                    }?.forEach {
                        // Once a filter matches, the rest are not checked.
                        if (!videoExtrectionRun) {
                            if (urlLower.contains(it)) {
                                videoExtrectionRun = true
                            }
                        }
                    }
                } else {
                    Log.d("@Sam", "run: ALL ")
                    for (i in filters.indices) {
                        if (urlLower.contains(filters[i])) {
                            videoExtrectionRun = true
                            break
                        }
                    }
                }

                if (videoExtrectionRun) {
                    // Runs the search synchronously on this thread, so the next queued resource
                    // waits until it returns. Results come back through
                    // ConcreteVideoContentSearch's callbacks.
                    videoSearch.newSearch(url, page, title)
                    videoSearch.run()
                }
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            } catch (_: Exception) {
            }
        }

        fun setPage(page: String) {
            this.page = page
        }

        fun setTitle(title: String) {
            this.title = title
        }

        fun setUrl(url: String) {
            this.url = url
        }
    }


    /**
     * Turns search callbacks, which arrive on the extraction thread, into UI updates posted to the
     * main looper and list additions on a background dispatcher. Binding access is wrapped in try
     * because the view may be gone by the time a posted block runs.
     */
    inner class ConcreteVideoContentSearch : VideoContentSearch() {
        override fun onStartInspectingURL() {
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                try {
                    if (isAdded) {
                        // Shows the badge and its progress indicator once a URL starts being
                        // inspected.
                        ViewVisibility.show(binding.videosFoundHUD)
                        ViewVisibility.show(binding.findingVideoInProgress)
                    }
                } catch (_: Throwable) {
                }
            }
        }

        override fun onVideoFound(
            size: String, type: String, link: String, name: String, page: String, chunked: Boolean, website: String
        ) {
            // Launched in the fragment's MainScope, so onDestroy cancels additions that have not
            // finished.
            this@BrowserFragment.launch(Dispatchers.Default) {
                addFoundVideo(link, size, type, name, page, chunked, website)
            }
        }

        /**
         * The progress indicator is hidden only when the search reports that all work is done;
         * partial finishes leave it showing.
         */
        override fun onFinishedInspectingURL(finishedAll: Boolean) {
            if (finishedAll) {
                val handler = Handler(Looper.getMainLooper())
                handler.post {
                    try {
                        ViewVisibility.hide(binding.findingVideoInProgress)
                    } catch (_: Throwable) {
                    }
                }
            }
        }
    }

    /**
     * onTouch consumes every touch on the badge to drag it, so taps reach onClick only through
     * this detector's single-tap callback, which calls performClick. The progress indicator starts
     * hidden.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun createVideosFoundHUD() {
        binding.videosFoundHUD.setOnTouchListener(this)
        binding.videosFoundHUD.setOnClickListener(this)
        gesture = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                binding.videosFoundHUD.performClick() //Call this method to trigger onClick()
                return true
            }
        })
        binding.findingVideoInProgress.visibility = View.GONE
    }

    /**
     * Copies the drawing cache into its own bitmap before turning caching off, since turning it
     * off can discard the cached image. Favicon, URL and title are read on the main thread, and
     * the files and database row are written on the Default dispatcher. Nothing is saved when the
     * cache is null.
     */
    private fun createBitmapOfCurrentPage() {
        binding.webView.isDrawingCacheEnabled = true
        if (binding.webView.drawingCache != null) {
            val webViewBmp: Bitmap =
                Bitmap.createBitmap(binding.webView.drawingCache)
            val favIconBitmap: Bitmap? = binding.webView.favicon
            val webUrl = binding.webView.url
            val titleWeb = binding.webView.title
            binding.webView.isDrawingCacheEnabled = false

            launch {
                withContext(Dispatchers.Default) {
                    saveBitmapIntoDataBase(
                        webViewBmp, favIconBitmap, titleWeb, webUrl
                    )
                }
            }
        }
    }


    /**
     * Snapshots the page the same way, then runs BrowserFragmentTabClickedOperation on the Default
     * dispatcher to fill tabDataList and waits for it. It then calls back on the main thread with
     * that list, or with an empty one if it stayed null. No callback happens if the drawing cache
     * was null or an exception was thrown.
     */
    fun onTabClicked(callback: (ArrayList<BrowserTabEntity>) -> Unit) {
        try {
            binding.webView.isDrawingCacheEnabled = true
            if (binding.webView.drawingCache != null) {
                val webViewBmp: Bitmap =
                    Bitmap.createBitmap(binding.webView.drawingCache)
                val favIconBitmap: Bitmap? = binding.webView.favicon
                val webUrl = binding.webView.url
                val titleWeb = binding.webView.title
                binding.webView.isDrawingCacheEnabled = false
                lifecycleScope.launch {
                    val tabDataList = Ref.ObjectRef<ArrayList<BrowserTabEntity>?>()
                    val defer = async(Dispatchers.Default) {
                        BrowserFragmentTabClickedOperation(
                            this@BrowserFragment, webViewBmp, favIconBitmap, titleWeb, webUrl, tabDataList
                        )()
                    }
                    defer.await()
                    withContext(Dispatchers.Main) { BrowserFragmentTabClickedCallback({ callback(it ?: arrayListOf()) }, tabDataList).invoke() }
                }
            }
        } catch (_: Throwable) {

        }
    }


    /**
     * Writes the page bitmap to files/tab_cache and the favicon to files/fav_icon_cache, each
     * under a millisecond-stamped PNG name. It then updates this tab's database row with both
     * paths, the fragment's url, the title and the page URL. A null favicon still leaves an empty
     * file, and its path is stored. It does file and database work, so callers run it off the main
     * thread; failures are recorded.
     */
    fun saveBitmapIntoDataBase(
        bitmap: Bitmap, favIconBitmap: Bitmap?, titleWeb: String?, webUrl: String?
    ) {
        try {
            createBrowserBitmapFolder()
            val defaultFileName = "bitmap_" + System.currentTimeMillis() + ".png"
            val file1 =
                File(File(context?.filesDir, "tab_cache"), defaultFileName)
            if (!file1.exists()) {
                file1.createNewFile()
            }
            val out1 = FileOutputStream(file1)
            // PNG is lossless, so the quality argument 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out1)
            out1.flush()
            out1.close()

            createFaviconBitmapFolder()
            // Once this is set, onPageFinished takes no more snapshots until changeCurrentUrl
            // clears it.
            bitmapPath = file1.path
            val defaultFavIconFileName = "favicon_bitmap_" + System.currentTimeMillis() + ".png"
            val file2 = File(
                File(context?.filesDir, "fav_icon_cache"), defaultFavIconFileName
            )
            if (!file2.exists()) {
                file2.createNewFile()
            }
            val out2 = FileOutputStream(file2)
            favIconBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out2)
            out2.flush()
            out2.close()
            val favIconPath = file2.path
            context?.let {
                // A tab with no known id adopts the DAO's primaryKey once; later saves reuse it.
                if (tabId < 0) tabId =
                    BrowserTabsDatabase.getInstance(it).browserTabsDao.primaryKey
                BrowserTabsDatabase.getInstance(it).browserTabsDao.updateFilePathUriAndFavicon(
                    tabId, bitmapPath, url, favIconPath, titleWeb, webUrl
                )
            }
        } catch (ex: Exception) {
            CrashReporter.getInstance().recordException(ex)
        }
    }


    /**
     * Same as saveBitmapIntoDataBase, but it writes to the row of the given tab id without looking
     * up or changing tabId. It also accepts a null page bitmap, which leaves an empty PNG file.
     */
    fun saveBitmapIntoDataBaseonTabClicked(
        tabIdCurrent: Int, bitmap: Bitmap?, favIconBitmap: Bitmap?, titleWeb: String?, webUrl: String?
    ) {
        try {
            createBrowserBitmapFolder()
            val defaultFileName = "bitmap_" + System.currentTimeMillis() + ".png"
            val file1 =
                File(File(context?.filesDir, "tab_cache"), defaultFileName)
            if (!file1.exists()) {
                file1.createNewFile()
            }
            val out1 = FileOutputStream(file1)
            bitmap?.compress(Bitmap.CompressFormat.PNG, 100, out1)
            out1.flush()
            out1.close()

            createFaviconBitmapFolder()
            bitmapPath = file1.path
            val defaultFavIconFileName = "favicon_bitmap_" + System.currentTimeMillis() + ".png"
            val file2 = File(
                File(context?.filesDir, "fav_icon_cache"), defaultFavIconFileName
            )
            if (!file2.exists()) {
                file2.createNewFile()
            }
            val out2 = FileOutputStream(file2)
            favIconBitmap?.compress(Bitmap.CompressFormat.PNG, 100, out2)
            out2.flush()
            out2.close()
            val favIconPath = file2.path
            context?.let {
                BrowserTabsDatabase.getInstance(it).browserTabsDao.updateFilePathUriAndFavicon(
                    tabIdCurrent, bitmapPath, url, favIconPath, titleWeb, webUrl
                )
            }

        } catch (ex: Exception) {
            CrashReporter.getInstance().recordException(ex)
        }
    }

    private fun createBrowserBitmapFolder() {
        val folder = File(context?.filesDir, "tab_cache")
        // mkdirs also creates missing parent folders; the check skips it when the folder exists.
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    private fun createFaviconBitmapFolder() {
        val folder = File(context?.filesDir, "fav_icon_cache")
        if (!folder.exists()) {
            folder.mkdirs()
        }
    }

    /**
     * Inflates a fresh sheet on every call, refreshes its ad slot and wires its three buttons to
     * onClick. videoList is created once; later calls pass the new RecyclerView to
     * recreateVideoList instead of building a new list. Nothing happens while no activity is
     * attached.
     */
    private fun createFoundVideosWindow() {
        if (activity != null) {
            val inflater = LayoutInflater.from(
                activity
            )
            bottom_view = inflater.inflate(
                R.layout.bottom_sheet_found_videos_window, null
            )
            bottomsheet = BottomSheetDialog(requireActivity())
            bottomsheet?.setContentView(bottom_view!!)
            bottom_view?.findViewById<FrameLayout>(R.id.native_ad_downloader3)?.let {
                (activity as BrowserActivity).refreshAd(false, it)
            }

            if (videoList != null) {
                videoList?.recreateVideoList(
                    bottom_view?.findViewById<View>(R.id.videoList) as RecyclerView
                )
            } else {
                videoList = FoundVideosList(
                    this, requireActivity(), bottom_view?.findViewById<View>(R.id.videoList)
                )
            }
            bottom_view?.findViewById<View>(R.id.foundVideosQueue)?.setOnClickListener(this)
            bottom_view?.findViewById<View>(R.id.foundVideosDelete)?.setOnClickListener(this)
            bottom_view?.findViewById<View>(R.id.foundVideosClose)?.setOnClickListener(this)
        }
    }


    /**
     * Drags the badge by the raw pointer change since the previous event. A step that puts the
     * badge's edge at or past a screen edge is undone on that axis. At x = 10, a 15 px move left
     * gives x = -5, which is not above 0, so x goes back to 10. Always returns true, so the view's
     * own click handling never sees these events.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (v == binding.videosFoundHUD && event != null) {
            // Every event reaches the gesture detector first, so a tap is still recognised even
            // though this method consumes it.
            gesture?.onTouchEvent(event)
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    prevX = event.rawX
                    prevY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    moved = true
                    val diffX = event.rawX - prevX
                    binding.videosFoundHUD.x += diffX
                    prevX = event.rawX
                    val diffY = event.rawY - prevY
                    binding.videosFoundHUD.y += diffY
                    prevY = event.rawY

                    val maxX = resources.displayMetrics.widthPixels.toFloat()
                    val maxY = resources.displayMetrics.heightPixels.toFloat()

                    //If the view goes out of boundaries of screen.
                    if (binding.videosFoundHUD.x + binding.videosFoundHUD.width >= maxX || binding.videosFoundHUD.x <= 0) binding.videosFoundHUD.x -= diffX
                    if (binding.videosFoundHUD.y + binding.videosFoundHUD.height >= maxY || binding.videosFoundHUD.y <= 0) binding.videosFoundHUD.y -= diffY
                }

                MotionEvent.ACTION_UP -> {
                    // With a detector present, the tap was already delivered by onSingleTapUp;
                    // this direct click is used only without one. moved is reset at each lift.
                    if (!moved && gesture == null) (v as LinearLayout).performClick()
                    moved = false
                }

                else -> {}
            }
        }
        return true
    }

    /**
     * requireActivity throws while detached, so no update is built then. The text is built here
     * but set through a post to the main looper, so this can be called from background coroutines.
     * For downloadsType "photo" and 3 items it shows "Photos: 3" and "3".
     */
    fun updateFoundVideosBar() {
        requireActivity()
        if (LMvdApp.instance != null) {
            var n = 0
            if (videoList != null) n = videoList!!.size

            val videoText = getItemCountString(downloadsType, n)
            val finalN = n
            Handler(Looper.getMainLooper()).post {
                try {
                    binding.videosFoundText.text = videoText
                    binding.tvFoundVideosCount.text = "" + finalN

                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Counts of 0 and 1 use the singular: ("video", 0) gives "Video: 0", ("Reel", 2) gives "Reels:
     * 2", and null or any other type is counted as videos.
     */
    fun getItemCountString(type: String?, size: Int): String {
        val mediaType = when (type?.lowercase(Locale.getDefault())) {
            "photo" -> if (size <= 1) "Photo" else "Photos"
            "video" -> if (size <= 1) "Video" else "Videos"
            "reel" -> if (size <= 1) "Reel" else "Reels"
            "audio" -> if (size <= 1) "Audio" else "Audios"
            else -> if (size <= 1) "Video" else "Videos"
        }
        return "$mediaType: $size"
    }


    /**
     * Used for the back key. With history it goes back one page and returns false; without history
     * it returns true so the caller can leave. Either way it passes canGoForward() to the
     * callback, and with no view it returns false.
     */
    fun canExit(setPageRightButtonState: (Boolean) -> Unit): Boolean {
        if (_binding == null) return false
        return if (binding.webView?.canGoBack() == true) {
            binding.webView?.goBack()
            setPageRightButtonState.invoke(binding.webView?.canGoForward() == true)
            false
        } else {
            setPageRightButtonState.invoke(binding.webView?.canGoForward() == true)
            true
        }
    }

    /**
     * Does nothing when there is no forward history.
     */
    fun goForwardIfCan() {
        if (binding.webView?.canGoForward() == true) {
            binding.webView?.goForward()
        }
    }


    /**
     * Loads the given URL rather than reloading the current page; errors, including a destroyed
     * view, are ignored.
     */
    fun reload(url: String) {
        try {
            binding.webView?.loadUrl(url)
        } catch (_: Throwable) {
        }
    }

    /**
     * Searches the WebView saved by onPageFinished, so nothing happens before the first page
     * finishes. Matches are highlighted asynchronously and stepped through with
     * changeHighlightedText.
     */
    fun findInPage(query: String?) {
        if (printWeb == null) return
        query?.let {
            printWeb?.findAllAsync(it)
        }
    }

    /**
     * Clears bitmapPath so the next finished page is snapshotted, adopts the tab id when one is
     * given, and loads the URL returned by connectReloadUrl. That URL also becomes the url field,
     * even when it is null. Site flags are recomputed after the try, so they follow the url field
     * even if loading failed; an empty newUrl changes nothing except refreshing the flags.
     */
    fun changeCurrentUrl(newUrl: String?, tabId: Int?) {
        try {
            if (!TextUtils.isEmpty(newUrl)) {
                bitmapPath = null
                this.url = newUrl
                if (tabId != null) this.tabId = tabId
                val reloadUrl = connectReloadUrl(newUrl)
                this.url = reloadUrl
                if (reloadUrl != null) {
                    binding.webView?.loadUrl(reloadUrl)
                }
            }
        } catch (_: Error) {
        } catch (_: Exception) {
        }
        loadScriptFlag()
    }

    /**
     * Unlike changeCurrentUrl, bitmapPath and the site flags are left as they are; the flags
     * follow once onPageStarted sees the new page.
     */
    fun changeTab(browserTabEntity: BrowserTabEntity) {
        if (browserTabEntity.url != null) {
            tabId = browserTabEntity.id
            url = browserTabEntity.url
            binding.webView?.loadUrl(url!!)
        }
    }


    /**
     * true steps to the next match, false to the previous one.
     */
    fun changeHighlightedText(next: Boolean) {
        if (printWeb == null) return
        printWeb?.findNext(next)
    }

    /**
     * Reports the saved print job's state once, after returning from the print UI, then forgets
     * the job. States are checked in the order completed, started, blocked, cancelled, failed,
     * queued. A job still in the created state is kept for the next resume.
     */
    override fun onResume() {
        super.onResume()
        if (printJob != null) {
            if (printJob!!.isCompleted) {
                Toast.makeText(activity, "Completed", Toast.LENGTH_SHORT).show()
                printJob = null
            } else if (printJob!!.isStarted) {
                Toast.makeText(activity, "Started", Toast.LENGTH_SHORT).show()
                printJob = null
            } else if (printJob!!.isBlocked) {
                Toast.makeText(activity, "Blocked", Toast.LENGTH_SHORT).show()
                printJob = null
            } else if (printJob!!.isCancelled) {
                Toast.makeText(
                    activity, getString(ResourcesR.string.v), Toast.LENGTH_SHORT
                ).show()
                printJob = null
            } else if (printJob!!.isFailed) {
                Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show()
                printJob = null
            } else if (printJob!!.isQueued) {
                Toast.makeText(activity, "Queued", Toast.LENGTH_SHORT).show()
                printJob = null
            }
        }
    }

    /**
     * Drops the binding and the Vimeo manager that holds the root view; after this the WebView's
     * callbacks see a null _binding and return early.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        vimeoFabManager?.destroy()
        vimeoFabManager = null
    }

    /**
     * quitSafely lets messages that are already due run, then ends the extraction thread. If the
     * receiver is not registered, unregisterReceiver throws the IllegalArgumentException caught
     * here. cancel() ends jobs started with this class's MainScope.
     */
    override fun onDestroy() {
        super.onDestroy()
        extractVideoHandler?.looper?.quitSafely()
        try {
            activity?.unregisterReceiver(onDownloadComplete)
        } catch (_: IllegalArgumentException) {
        }
        cancel()
    }


    /**
     * Calls back synchronously, on the caller's thread, with a copy of the drawing cache; when the
     * cache is null the callback is never called.
     */
    fun takeScreenShot(callback: (Bitmap) -> Unit) {
        binding.webView.isDrawingCacheEnabled = true
        if (binding.webView.drawingCache != null) {
            val bitmap: Bitmap = Bitmap.createBitmap(binding.webView.drawingCache)
            binding.webView.isDrawingCacheEnabled = false
            callback.invoke(bitmap)
        }
    }

    private fun checkUrlForYoutube(url: String, url1: String?): Boolean {
        try {
            if (!TextUtils.isEmpty(url) && url1 != null) {
                if (url.contains("youtube.com") || url1.contains("youtube.com")) {
                    if (binding.videosFoundHUD != null) binding.videosFoundHUD.visibility =
                        View.GONE
                    ytube = true
                    return true
                }
            }
        } catch (_: Exception) {
        }

        return false

    }

    /**
     * Called from page script on the bridge thread. Sources containing ".mp4" are ignored here;
     * any other non-empty source opens the image sheet with the Facebook labels.
     */
    @JavascriptInterface
    fun processFacebookImage(facebookImageSrc: String?) {
        if (fromOtherSite()) return
        if (!TextUtils.isEmpty(facebookImageSrc)) {
            if (!facebookImageSrc!!.contains(".mp4")) {
                val activity = activity
                if (activity != null) {
                    BottomSheetUtility.imageParserBottomSheet(activity, facebookImageSrc, "facebook", "https://www.facebook.com")
                }
            }
        }
    }

    /**
     * Handles image reports exactly like processFacebookImage, including the Facebook labels
     * passed to the sheet.
     */
    @JavascriptInterface
    fun process9GangImage(facebookImageSrc: String?) {
        if (fromOtherSite()) return
        if (!TextUtils.isEmpty(facebookImageSrc)) {
            if (!facebookImageSrc!!.contains(".mp4")) {
                val activity = activity
                if (activity != null) {
                    BottomSheetUtility.imageParserBottomSheet(activity, facebookImageSrc, "facebook", "https://www.facebook.com")
                }
            }
        }
    }

    @JavascriptInterface
    fun processInstaImage(facebookImageSrc: String?) {
        // requireActivity throws while detached, and the exception reaches the bridge call.
        if (fromOtherSite()) return
        if (!TextUtils.isEmpty(facebookImageSrc)) {
            BottomSheetUtility.imageParserBottomSheet(
                requireActivity(), facebookImageSrc, "instagram", "https://www.instagram.com"
            )
        }
    }

    /**
     * URLs containing both "mpd" and "live" get an error sheet instead. Otherwise the receiver is
     * registered and the target is named from the id: "123" gives facebook_123.mp4 and a null id
     * gives facebook_null.mp4. The parse sheet opens only for non-empty data, and any exception
     * shows a toast.
     */
    @JavascriptInterface
    fun processFacebookVideo(vidData: String, vidID: String?) {
        if (fromOtherSite()) return
        try {
            if (vidData.contains("mpd") && vidData.contains("live")) {
                BottomSheetUtility.showMessageBottomSheet(
                    requireActivity(), "Downloading Failed!",
                    "This video can not download. because unsupported file type "
                )
            } else {
                if (onDownloadComplete != null) {
                    ReceiverCompat.registerReceiver(
                        requireActivity(), onDownloadComplete, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                    )
                }
                val file = DownloadManager.prepareTargetDirectory()
                val fileName = "facebook_$vidID"
                // The path is the directory text followed directly by the file name; no separator
                // is added here.
                tempPathOfFbFile = "$file$fileName.mp4"
                tempFileNameFbVideo = "$fileName.mp4"
                tempVideoServerPath = vidData
                if (!TextUtils.isEmpty(vidData)) {
                    BottomSheetUtility.showParseBottomSheet(requireActivity(), "FILE", vidData, fileName, "mp4")
                }
            }
        } catch (e: Exception) {
            Toast.makeText(activity, "Download Failed: $e", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Not reachable from page script. Inside runOffMainThread it fills the temp fields, then opens
     * the mp3 sheet through ThreadUtil.runOnUiThread while ThemeUtils reports the activity alive.
     * An empty id becomes the current millisecond time, and a null vidData throws inside that
     * block, where it is ignored.
     */
    fun downloadAudio(vidData: String?, vidID: String) {
        try {
            val finalVidID = if (TextUtils.isEmpty(vidID)) System.currentTimeMillis().toString() else vidID
            runOffMainThread {
                try {
                    val file = DownloadManager.prepareTargetDirectory()
                    val fileName = "audio_mp3_$finalVidID"
                    tempPathOfFbFile = "$file$fileName.mp3"
                    tempFileNameFbVideo = "$fileName.mp3"
                    tempVideoServerPath = vidData!!
                    ThreadUtil.runOnUiThread {
                        if (ThemeUtils.instance.isActivityAlive(activity) && !TextUtils.isEmpty(vidData)) {
                            BottomSheetUtility.showParseBottomSheet(
                                requireActivity(), "audio_mp3", vidData, fileName, "mp3"
                            )
                        }
                    }
                } catch (_: Exception) {
                }
            }
        } catch (e: Exception) {
            if (e !is NullPointerException) {
                Toast.makeText(activity, "Download Failed: $e", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Registered before each offered download, and it unregisters itself after its first
     * broadcast, so each download needs a new registration. The download id is read but not used.
     * Each broadcast shows a toast and runs BrowserFragmentDownloadCompleteReceive in the
     * lifecycle scope.
     */
    private val onDownloadComplete: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            //Fetching the download id received with the broadcast
            intent.getLongExtra("extra_download_id", -1L)
            try {
                ToastUtils.makeText(
                    requireContext(), requireContext().resources.getString(R.string.downloaded_successfully)
                ).show()
            } catch (_: Throwable) {

            }
            lifecycleScope.launch { BrowserFragmentDownloadCompleteReceive(this@BrowserFragment).invoke() }

            // Unregisters only when ThemeUtils reports the activity alive; otherwise the
            // registration is left for onDestroy's unregister call.
            if (ThemeUtils.instance.isActivityAlive(activity)) requireContext().unregisterReceiver(
                this
            )

        }
    }


    /**
     * Opens the progress sheet on the UI thread, then runs BrowserFragmentInstaVideo on the
     * Default dispatcher in the MainScope. The work is launched, not awaited, so only failures
     * before the launch reach the catch, which dismisses the sheet and shows a toast.
     */
    @JavascriptInterface
    fun processInstaVideo(vidData: String) {
        if (fromOtherSite()) return
        try {
            if (activity != null && ThemeUtils.instance.isActivityAlive(activity)) {
                activity?.runOnUiThread {
                    if (ThemeUtils.instance.isActivityAlive(activity)) {
                        val view = requireActivity().layoutInflater.inflate(R.layout.bs_prefetch, null)
                        preFetchDialog = BottomSheetUtility.createBottomSheet(activity)
                        preFetchDialog!!.setContentView(view)
                        val getText = preFetchDialog?.findViewById<TextView>(ResourcesR.id.T0)
                        getText?.setText("Video download")
                        val frameLayout = view.findViewById<FrameLayout>(R.id.native_ad_insta_video_btmsheet_loader)
                        if (frameLayout != null) {
                            Utils.nativeAdBtmSheet(requireActivity(), false, frameLayout)
                        }
                        preFetchDialog?.show()
                    }
                }
            }
            launch {
                withContext(Dispatchers.Default) {
                    BrowserFragmentInstaVideo(this@BrowserFragment, vidData).invoke()
                }
            }
        } catch (e: Exception) {
            if (preFetchDialog != null) preFetchDialog?.dismiss()
            if (activity != null) {
                Toast.makeText(activity, "Download Failed: $e", Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Builds the Facebook option list from the page's JSON and offers it; an empty string is
     * ignored.
     */
    @JavascriptInterface
    fun processInLoopFBVideo(url: String) {
        if (fromOtherSite()) return
        if (url.length == 0) {
            return
        }
        val facebookList: List<ScriptModel> = getResultForFb(url)
        processFBVideoList(facebookList)
    }


    /**
     * Ignores an empty string and a JSON string identical to the previous one, which the script
     * repeats on each resource load. Only the last string is kept, so A, A is handled once while
     * A, B, A is handled three times.
     */
    @JavascriptInterface
    fun processInLoopIntaVideo(url: String) {
        if (fromOtherSite()) return
        if (url.length == 0) {
            return
        }
        if (!TextUtils.isEmpty(urls) && urls == url) {
            return
        }
        urls = url
        val activity: List<ScriptModel> = getResult(url)
        processInstaVideoList(activity)
    }

    /**
     * Same as processInLoopIntaVideo without the repeat check, so identical strings each open a
     * sheet.
     */
    @JavascriptInterface
    fun processInIntaVideo(url: String?) {
        if (fromOtherSite()) return
        if (url == null) return
        val activity: List<ScriptModel> = getResult(url)
        processInstaVideoList(activity)
    }

    /**
     * Names the file instagram_<millis> and records the first entry's URL as the default source.
     * It then opens the choice sheet with the whole list on the UI thread, but only while the
     * fragment still has a view. Errors are swallowed without a message.
     */
    @JavascriptInterface
    fun processInstaVideoList(videoList: List<ScriptModel>) {
        if (fromOtherSite()) return
        try {
            if (videoList.isNotEmpty()) {
                if (onDownloadComplete != null) {
                    val activity = activity
                    if (activity != null) {
                        ReceiverCompat.registerReceiver(
                            activity, onDownloadComplete, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                        )
                    }
                }
                val currentTimeMillis = System.currentTimeMillis()
                val file = DownloadManager.prepareTargetDirectory()
                val fileName = "instagram_$currentTimeMillis"
                tempPathOfFbFile = "$file$fileName.mp4"
                tempFileNameFbVideo = "$fileName.mp4"
                tempVideoServerPath = videoList[0].str
                activity?.runOnUiThread {
                    if (activity != null && view != null) {
                        try {
                            BottomSheetUtility.showParseBottomSheetInstVideo(
                                requireActivity(), videoList[0].str, fileName, "mp4",
                                requireView().rootView, videoList
                            )
                        } catch (_: Throwable) {
                        }
                    }
                }
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Two steps with different failure handling. A failure while registering the receiver shows a
     * toast and stops; a failure while preparing the target is swallowed. The sheet opens on the
     * UI thread, with the first entry as default, only if the activity is reported alive and that
     * entry's URL is not empty.
     */
    @JavascriptInterface
    fun processFBVideoList(videoList: List<ScriptModel>) {
        if (fromOtherSite()) return
        try {
            if (videoList.isEmpty()) return
            if (onDownloadComplete != null) {
                val activity = activity
                if (activity != null) {
                    ReceiverCompat.registerReceiver(
                        activity, onDownloadComplete, IntentFilter("android.intent.action.DOWNLOAD_COMPLETE")
                    )
                }
            }
        } catch (e: Exception) {
            if (activity != null) {
                Toast.makeText(activity, "Download Failed: $e", Toast.LENGTH_LONG).show()
            }
            return
        }
        try {
            val file = DownloadManager.prepareTargetDirectory()
            val fileName = "FILE_" + System.currentTimeMillis()
            tempPathOfFbFile = "$file$fileName.mp4"
            tempFileNameFbVideo = "$fileName.mp4"
            tempVideoServerPath = videoList[0].str
            activity?.runOnUiThread {
                if (ThemeUtils.instance.isActivityAlive(activity) && !TextUtils.isEmpty(tempVideoServerPath)) {
                    val videoUrl = videoList[0].str
                    BottomSheetUtility.showParseBottomSheetInstVideo(
                        requireActivity(), videoUrl, fileName, "mp4", view?.rootView, videoList
                    )
                }
            }
        } catch (_: Exception) {
        }
    }

    /**
     * Like the wrappers that follow, it passes the page's text, with null turned into an empty
     * string, to showWithBottomSheet with a fixed type. Only the two instagramPostJson forms mark
     * the text as JSON.
     */
    @JavascriptInterface
    fun fbPostUrl(url: String?) {
        if (fromOtherSite()) return
        showWithBottomSheet(url ?: "", "FACEBOOK", false)
    }


    @JavascriptInterface
    fun instagramPostUrl(url: String?) {
        if (fromOtherSite()) return
        showWithBottomSheet(url ?: "", "INSTAGRAM", false)
    }


    @JavascriptInterface
    fun instagramPostJson(url: String?) {
        if (fromOtherSite()) return
        showWithBottomSheet(url ?: "", "INSTAGRAM", true)
    }

    /**
     * Uses the type string the page sends, where the one-argument form always uses "INSTAGRAM".
     */
    @JavascriptInterface
    fun instagramPostJson(url: String?, type: String) {
        if (fromOtherSite()) return
        showWithBottomSheet(url ?: "", type, true)
    }

    @JavascriptInterface
    fun processTiktokVideo(url: String?) {
        if (fromOtherSite()) return
        showWithBottomSheet(url ?: "", "TIKTOK", false)
    }

    @JavascriptInterface
    fun processSnapchatPost(url: String?) {
        if (fromOtherSite()) return
        showWithBottomSheet(url ?: "", "SNAP_CHAT", false)
    }


    @JavascriptInterface
    fun processTwitterVideo(url: String?) {
        if (fromOtherSite()) return
        showWithBottomSheet(url ?: "", "TWITTER", false)
    }

    /**
     * Shows the loader sheet in the child fragment manager on the main thread; failures are
     * ignored.
     */
    @JavascriptInterface
    fun instagramPostLoader() {
        if (fromOtherSite()) return
        lifecycleScope.launch(Dispatchers.Main) {
            try {
                DownloadBottomSheet.showLoader(this@BrowserFragment.childFragmentManager)
            } catch (_: Throwable) {
            }
        }

    }

    /**
     * Bridge calls arrive off the main thread, so the sheet is opened from a lifecycleScope
     * coroutine on Main; it does not run once the lifecycle is destroyed.
     */
    private fun showWithBottomSheet(url: String, type: String, fromJson: Boolean) {
        lifecycleScope.launch(Dispatchers.Main) {
            BrowserFragmentShowWithBottomSheet(url, this@BrowserFragment, fromJson, type).invoke()
        }
    }

    /**
     * Does nothing until activityFragmentListener is set.
     */
    fun showDownloadingBottomView(size: Int) {
        activityFragmentListener?.showDownloadingBottomView(size)
    }

    /**
     * A non-empty image source opens the image sheet with the Twitter labels.
     */
    @JavascriptInterface
    fun processTwitterImage(imageSrc: String?) {
        if (fromOtherSite()) return
        if (!TextUtils.isEmpty(imageSrc)) {
            val activity = activity
            if (activity != null) {
                BottomSheetUtility.imageParserBottomSheet(activity, imageSrc, "Twitter", "https://www.twitter.com")
            }
        }
    }

    /**
     * Prints the last finished page through the system print service. The job name is a string
     * resource, then "webpage", then the page URL. The job is kept so onResume can report its
     * state; errors are ignored.
     */
    @SuppressLint("NewApi")
    fun saveThePdf() {
        if (printWeb != null) {
            try {
                val printManager = activity?.getSystemService(Context.PRINT_SERVICE) as PrintManager
                val jobName = getString(com.ixrovel.crosspromotion.R.string.a) + "webpage" + printWeb!!.url
                val printAdapter = printWeb?.createPrintDocumentAdapter(jobName)

                printJob = if (printAdapter != null) printManager.print(
                    jobName, printAdapter, PrintAttributes.Builder().build()
                ) else null
            } catch (_: Throwable) {

            }
        }

    }

    @JavascriptInterface
    fun onVimeoVideosFound(json: String?) {
        if (fromOtherSite()) return
        // The JSON goes to vimeoHandler together with this fragment.
        vimeoHandler?.onVimeoVideosFound(this@BrowserFragment, json)
    }

    @JavascriptInterface
    fun onDailMotionM3U8Found(data: String?) {
        if (fromOtherSite()) return
        // The found data is handled on the main thread in the lifecycle scope.
        lifecycleScope.launch {
            BrowserFragmentDailMotionM3U8Found(data, this@BrowserFragment).invoke()
        }
    }

}
