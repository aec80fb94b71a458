/*
 * Shows the browsing history as a list with a search box that works in one of two modes, chosen by
 * the "fromSearch" argument: in the default mode typing filters the history by keyword, and in
 * search mode typing fetches search suggestions. onViewCreated wires up the controls, the text
 * watcher and a collector of suggestion events, then calls loadHistory. loadHistory observes the
 * full history, builds the adapter on the first non-empty result and only updates it afterwards.
 * zeroPage and the suggestion collector switch between the history list, the suggestion list and
 * the empty-state view. A native ad is put in a container, showing a cached ad first and replacing
 * it with a freshly loaded one.
 */
package com.velvatra.videodownloader.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AdConfig
import app.core.AnalyticsLogger
import ui.hide
import ui.show
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.HistorySQLite
import com.velvatra.videodownloader.HistoryViewModel
import com.velvatra.videodownloader.VisitedPagesAdapter
import com.velvatra.videodownloader.databinding.HistoryViewAllFragmentBinding
import com.velvatra.videodownloader.datamodel.VisitedPage
import com.velvatra.videodownloader.engine.Engine
import com.velvatra.videodownloader.engine.SearchEngine
import com.velvatra.videodownloader.engine.SearchEngineDialog
import com.velvatra.videodownloader.listeners.MainFragmentInteractionListener
import com.velvatra.videodownloader.search.SuggestionAdapter
import com.velvatra.videodownloader.search.SuggestionViewModel
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadNativeAd
import iap.IapEvent
import ads.NativeAdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * CoroutineScope is delegated to MainScope, so a bare launch (used by clearHistory) starts on the
 * main dispatcher and lives until cancel() in onDestroy, not until the view is destroyed.
 */
class HistoryViewAllFragment : Fragment(), CoroutineScope by MainScope(), SearchEngineDialog.OnSearchEngineSelected {
    private var visitedPagesAdapter: VisitedPagesAdapter? = null

    var fragmentListener: MainFragmentInteractionListener? = null

    /**
     * Latest list from the all-history observer; the clear-history menu checks its size and the
     * adapter is built from it.
     */
    private var visitedPages: List<VisitedPage>? = null

    /**
     * Kept so that a repeated onViewCreated on the same instance removes the previous watcher
     * before adding a new one, instead of stacking duplicate callbacks on the same field.
     */
    private var searchTextWatcher: TextWatcher? = null

    /**
     * Holds the current keyword query so its observers can be removed before the next query is
     * observed; otherwise every keystroke would add an observer and results for an older keyword
     * could overwrite newer ones.
     */
    private var keywordLiveData: LiveData<*>? = null

    /**
     * Held for the same reason as keywordLiveData: each loadHistory call drops the previous
     * observer before observing a fresh query.
     */
    private var allHistoryLiveData: LiveData<*>? = null

    var mBannerListener: ShowHideBannerListener? = null

    /**
     * Inflated once per fragment instance, so onCreateView returns the same root object on every
     * call.
     */
    private val mBinding by lazy { HistoryViewAllFragmentBinding.inflate(layoutInflater) }

    /**
     * Scoped to this fragment, so every access returns the same view model for as long as the
     * fragment lives.
     */
    private val mHistoryViewModel: HistoryViewModel by lazy {
        ViewModelProvider(this)[HistoryViewModel::class.java]
    }
    /**
     * Read once; with no arguments or no such key this is false. It picks the title, what the text
     * watcher does, and whether opening a history entry also leaves the screen.
     */
    private val fromSearch by lazy {
        arguments?.getBoolean("fromSearch") ?: false
    }
    private val suggestionViewModel: SuggestionViewModel by lazy {
        ViewModelProvider(this)[SuggestionViewModel::class.java]
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return mBinding.root
    }

    /**
     * engine.src is used as a drawable resource id; only the icon changes here.
     */
    override fun onSearchEngineSelected(engine: SearchEngine) {
        mBinding.searchEngine.setImageResource(engine.src)
    }

    /**
     * Cancels the MainScope, stopping a clearHistory job still running; lifecycleScope jobs are
     * cancelled by the lifecycle itself.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val nativeAdDownloader2 = mBinding.nativeAdDownloader2
        // refreshAd does not read showVideo, so false has no effect on the ad shown.
        refreshAd(false, nativeAdDownloader2)

        mBinding.imgBack.setOnClickListener {
            activity?.onBackPressed()
        }

        if (fromSearch) {
            mBinding.title.setText(getString(R.string.search_title))
        }

        // Engine.engine is read on the IO dispatcher, and the icon is set after withContext
        // resumes back on the main thread.
        lifecycleScope.launch {
            val engine =
                withContext(Dispatchers.IO) { Engine.engine }

            mBinding.searchEngine.setImageResource(engine.src)
        }
        // Only IME_ACTION_SEARCH is consumed; returning false for other actions leaves them to the
        // default handling. The text is passed on unchanged, empty or not.
        mBinding.edSearchEngine.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                ThemeUtils.hideKeyboard(activity)
                fragmentListener?.openUrlInBrowser(mBinding.edSearchEngine.text?.toString())
                activity?.onBackPressed()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        mBinding.menu.setOnClickListener {
            val popupMenu = PopupMenu(context, mBinding.menu)
            popupMenu.menuInflater.inflate(
                com.velvatra.videodownloader.R.menu.menu_clear_history,
                popupMenu.menu
            )

            popupMenu.setOnMenuItemClickListener(PopupMenu.OnMenuItemClickListener { item ->
                if (item.itemId == com.velvatra.videodownloader.R.id.item_clear_history) {
                    // Uses the last observed history; before the first emission visitedPages is
                    // null, which counts as zero and shows the toast.
                    if (visitedPages?.size ?: 0 > 0) {
                        runCatching {
                            val builder = AlertDialog.Builder(requireActivity())
                            val dialog = builder.create()
                            builder.setMessage(com.velvatra.videodownloader.R.string.clear_history_confirmation)
                            // clearHistory dismisses the dialog and reloads the list once the
                            // database has been cleared.
                            builder.setPositiveButton(R.string.dialog_positive) { _: DialogInterface?, _: Int ->
                                clearHistory(dialog)
                            }
                            builder.setNegativeButton(R.string.dialog_negative) { _, _ -> dialog.dismiss() }
                            builder.show()
                            return@OnMenuItemClickListener true
                        }
                    } else {

                        Toast.makeText(activity, "No History Found", Toast.LENGTH_SHORT).show()
                    }
                }
                // Every item click is reported as handled, whichever item it was.
                true
            })

            popupMenu.show()
        }

        // The history is loaded before the watcher is installed, so the first list shown is
        // unfiltered.
        loadHistory()

        searchTextWatcher?.let { mBinding.edSearchEngine.removeTextChangedListener(it) }
        searchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            // The cancel button is shown only while there is text. In the default mode each change
            // replaces the keyword observer; in search mode the text goes to the suggestion view
            // model instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    mBinding.searchCancel.visibility = View.VISIBLE
                } else {
                    mBinding.searchCancel.visibility = View.GONE
                }
                if (!fromSearch) {
                    if (isAdded) {
                        keywordLiveData?.removeObservers(viewLifecycleOwner)
                        val keywordPages = mHistoryViewModel.getVisitedPagesByKeyword(s.toString())
                        keywordLiveData = keywordPages
                        keywordPages
                            .observe(viewLifecycleOwner) {
                                // Only the newest keyword reaches the adapter: after typing "ab"
                                // then "abc", the "ab" observer has already been removed, so
                                // zeroPage reflects the "abc" matches.
                                visitedPagesAdapter?.notifyHistory(it?.toMutableList())
                                zeroPage()
                            }
                    }
                } else {
                    // Results come back through getSuggestions, collected further down.
                    suggestionViewModel.fetchSuggestions(s.toString())
                }
            }

            override fun afterTextChanged(s: Editable) {

            }

        }
        mBinding.edSearchEngine.addTextChangedListener(searchTextWatcher)

        // setText(null) empties the field, which fires onTextChanged with empty text: the cancel
        // button hides and the query re-runs with "".
        mBinding.searchCancel.setOnClickListener {
            mBinding.edSearchEngine.setText(null)
        }
        mBinding.searchEngine.setOnClickListener {
            SearchEngineDialog.show(
                childFragmentManager,
                false
            )
        }
        // Suggestions replace the history only for a success event with non-empty data while the
        // field still has text; anything else falls through and shows the history list again. For
        // example, a success for an old query that arrives after the field was cleared is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            suggestionViewModel.getSuggestions.collect {
                if (it is IapEvent.Success) {
                    if (it.data?.isNotEmpty() == true && mBinding.edSearchEngine.text?.isNotEmpty() == true) {
                        hide(mBinding.rvHistoryViewAll)
                        hide(mBinding.historyZrp)
                        show(mBinding.suggestionsRv)

                        // A new layout manager and adapter are attached for each qualifying
                        // emission.
                        mBinding.suggestionsRv.layoutManager = LinearLayoutManager(activity)
                        val suggestionAdapter =
                            SuggestionAdapter(activity) { suggestion, isEditOnly ->
                                if (isEditOnly) {
                                    mBinding.edSearchEngine.setText(
                                        suggestion
                                    )
                                    kotlin.runCatching {
                                        mBinding.edSearchEngine.setSelection(
                                            suggestion.length
                                        )
                                    }
                                } else {
                                    fragmentListener?.openUrlInBrowser(suggestion)
                                    activity?.onBackPressed()
                                }
                            }
                        suggestionAdapter.submitList(it.data)
                        mBinding.suggestionsRv.adapter = suggestionAdapter
                        // Ends handling of this emission only; collection continues with the next
                        // one.
                        return@collect
                    }
                }
                // Reached for any other event type, empty data or an empty field.
                show(mBinding.rvHistoryViewAll)
                hide(mBinding.suggestionsRv)
                zeroPage()

            }
        }

    }

    /**
     * Returns at once when not attached to an activity. The remote flag is read on IO, and when it
     * is enabled one NativeAdView is inflated and reused for both ads: a cached ad is bound right
     * away, and a newly loaded ad replaces it 200 ms after it arrives. A failed load does nothing,
     * leaving the container as it was.
     */
    fun refreshAd(showVideo: Boolean, adContainer: FrameLayout) {
        activity ?: return
        lifecycleScope.launch {
            val enableAd = withContext(Dispatchers.IO) {
                RemoteConfigUtils.isEntryInstEnabled(
                    requireActivity()
                )
            }
            if (enableAd) {

                val adView = layoutInflater.inflate(com.example.resources.R.layout.native_ad_view, null) as NativeAdView
                val cachedAd = NativeAdManager.getInstance().getCachedAd()
                // post queues the binding on the container's message queue; runCatching swallows
                // binding errors, so the container then keeps its old content.
                adContainer.post {
                    runCatching {
                        if (cachedAd != null) {
                            RemoteConfigUtils.bindNativeAdView(cachedAd, adView)
                            adContainer.removeAllViews()
                            adContainer.addView(adView)
                            adContainer.visibility = View.VISIBLE
                        }
                    }
                }
                val adUnitId: String = AdConfig.getNativeAdUnitId()
                loadNativeAd(
                    adUnitId,
                    { nativeAd ->
                        adContainer.postDelayed({
                            runCatching {
                                // If the container has left the window within the delay, for
                                // example because the screen was closed, the new ad is neither
                                // stored nor shown.
                                if (!adContainer.isAttachedToWindow) return@postDelayed
                                // The new ad is handed to NativeAdManager through setAd before it
                                // is bound.
                                NativeAdManager.getInstance().setAd(nativeAd)
                                RemoteConfigUtils.bindNativeAdView(nativeAd, adView)
                                adContainer.removeAllViews()
                                adContainer.addView(adView)
                                adContainer.visibility = View.VISIBLE
                            }
                        }, 200L)
                    },
                    { _ ->

                    },
                )

            }
        }


    }

    /**
     * The table is cleared on IO; the dismissal and reload switch back to Main because views and
     * LiveData observation need the main thread.
     */
    private fun clearHistory(dialog: AlertDialog) {
        launch {
            withContext(Dispatchers.IO) {
                HistorySQLite(activity).clearHistory()
                withContext(Dispatchers.Main) {
                    dialog.dismiss()
                    loadHistory()
                }
            }
        }
    }

    /**
     * Checks the adapter's own list rather than visitedPages, so the empty-state view also shows
     * when a keyword filter matches nothing.
     */
    private fun zeroPage() {
        if (visitedPagesAdapter?.visitedPages.isNullOrEmpty()) {
            mBinding.historyZrp.visibility = View.VISIBLE
        } else {
            mBinding.historyZrp.visibility = View.GONE
        }
    }

    /**
     * Returns when not added. Each emission is stored in visitedPages; a non-empty list shows the
     * list, builds the adapter on the first non-empty emission and updates it on later ones, and
     * an empty list shows the empty-state view and hides the banner.
     */
    fun loadHistory() {

        if (!isAdded)
            return

        allHistoryLiveData?.removeObservers(viewLifecycleOwner)
        val allHistory = mHistoryViewModel.getAllHistory()
        allHistoryLiveData = allHistory
        allHistory.observe(viewLifecycleOwner) {

            // Stored before the isAdded check, so the clear-history menu sees the latest list even
            // if the check then returns.
            visitedPages = it;

            if (!isAdded)
                return@observe

            if ((it?.size ?: 0) > 0) {
                hide(mBinding.historyZrp)
                show(mBinding.rvHistoryViewAll)
                if (visitedPagesAdapter == null) {
                    // When the host is not an AppCompatActivity no adapter is built;
                    // visitedPagesAdapter stays null, so the next emission tries again.
                    if (activity != null && requireActivity() is AppCompatActivity) {

                        visitedPagesAdapter = VisitedPagesAdapter(
                            visitedPages,
                            requireActivity() as AppCompatActivity,
                            mHistoryViewModel.historySQLite, false, object : MainFragmentInteractionListener {
                                override fun openHowToUseScreen() {
                                    fragmentListener?.openHowToUseScreen()
                                }

                                override fun onDownloadButtonClicked() {
                                    fragmentListener?.onDownloadButtonClicked()
                                }

                                override fun optionsClicked() {
                                    fragmentListener?.optionsClicked()
                                }

                                override fun tabClicked() {
                                    fragmentListener?.tabClicked()
                                }

                                override fun bookmarksClicked() {
                                    fragmentListener?.bookmarksClicked()
                                }

                                override fun onHistoryViewAllClicked() {
                                    fragmentListener?.onHistoryViewAllClicked()
                                }

                                override fun onHiderButtonClicked() {
                                    fragmentListener?.onHiderButtonClicked()
                                }

                                override fun onRecentViewAllClicked() {
                                    fragmentListener?.onRecentViewAllClicked()
                                }

                                override fun showStatusSaverBottomSheet() {
                                    fragmentListener?.showStatusSaverBottomSheet()
                                }

                                // Forwards to the outer listener; in search mode it also leaves
                                // this screen after opening the entry.
                                override fun openUrlInBrowser(urlOrText: String?) {
                                    fragmentListener?.openUrlInBrowser(urlOrText)
                                    if (fromSearch) {
                                        activity?.onBackPressed()
                                    }
                                }
                            }
                        )
                        mBinding.rvHistoryViewAll.adapter = visitedPagesAdapter
                        mBinding.rvHistoryViewAll.layoutManager = LinearLayoutManager(activity)
                    }
                } else {
                    // Dropping pooled row views makes every row bind from scratch against the new
                    // list.
                    mBinding.rvHistoryViewAll.recycledViewPool.clear()
                    visitedPagesAdapter?.updateList(visitedPages)
                }

                // The flag and the delete listener are set again on every non-empty emission,
                // replacing the earlier listener.
                visitedPagesAdapter?.setABTestingFlag(true)
                visitedPagesAdapter?.setDeleteListener(object: VisitedPagesAdapter.OnDeleteHistoryListener {
                    override fun onDelete() {
                        AnalyticsLogger.logEvent(activity, "NEW_HOME_PAGE_CLICK", "DELETE_HISTORY")
                        // Reloading creates a new query and observer in place of the current one,
                        // so the list reflects the deletion.
                        loadHistory()
                    }

                })
            } else {
                // If no adapter exists yet, for example because the history was empty from the
                // start, nothing is updated here.
                visitedPagesAdapter?.updateList(visitedPages)
                mBannerListener?.hideBanner()
                show(mBinding.historyZrp)
                hide(mBinding.rvHistoryViewAll)

            }
        }
    }
}
