/*
 * Shows visited pages in a RecyclerView, optionally capped at five rows. Tapping a row opens its
 * link, and tapping its delete icon removes the page from both the list and HistorySQLite. The
 * adapter keeps its own mutable list, which notifyHistory and updateList replace wholesale before
 * a full redraw. Deletion reports back through OnDeleteHistoryListener 250 ms after the tap, and
 * only if setDeleteListener was called first.
 */
package com.velvatra.videodownloader

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.example.resources.R
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.databinding.HistoryItemBinding
import com.velvatra.videodownloader.datamodel.VisitedPage
import com.velvatra.videodownloader.listeners.MainFragmentInteractionListener

class VisitedPagesAdapter(
    visitedPages: List<VisitedPage>?,
    var activity: AppCompatActivity?, var historySQLite: HistorySQLite?,
    var onlyFiveItemShow: Boolean,
    var mainFragmentInteractionListener: MainFragmentInteractionListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * A copy made with toMutableList, so removeAt during a delete changes this list and not the
     * one the constructor received. notifyHistory, by contrast, stores the list it is given
     * without copying, so later deletes remove from the caller's list.
     */
    var visitedPages: MutableList<VisitedPage>? = visitedPages?.toMutableList()

    private var abFlag = false
    private var onReloadWebPageListener: OnReloadWebPageListener? = null
    private var onDeleteHistoryListener: OnDeleteHistoryListener? = null

    /**
     * Caps the row count at five when onlyFiveItemShow is set: 3 pages give 3 rows and 8 give 5. A
     * null visitedPages throws here through the non-null assertions, so a list must be set before
     * the RecyclerView asks for a count.
     */
    fun getItemCoun(): Int {
        return if (this.onlyFiveItemShow) {
            if (visitedPages!!.size < 5) {
                visitedPages!!.size
            } else {
                5
            }
        } else {
            visitedPages!!.size
        }
    }

    override fun getItemCount(): Int {
        return getItemCoun()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun notifyHistory(visitedPages: MutableList<VisitedPage>?) {
        // The swap and the notify run together on the main thread: at once when called there (a
        // caller may read visitedPages right after), else posted from a background thread.
        val swap = Runnable {
            this.visitedPages = visitedPages
            notifyDataSetChanged()
        }
        if (Looper.myLooper() == Looper.getMainLooper()) swap.run()
        else Handler(Looper.getMainLooper()).post(swap)
    }

    override fun onBindViewHolder(hol: RecyclerView.ViewHolder, pos: Int) {
        if (hol is VisitedPageItem) {
            // A null list gives a null page. bind then only resets the delete icon, so a recycled
            // row keeps its old title and URL text.
            val visitedPage = this.visitedPages?.get(pos)
            hol.bind(visitedPage, pos)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = HistoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return VisitedPageItem(
            binding
        )
    }

    fun setABTestingFlag(flags: Boolean) {
        abFlag = flags
    }

    fun setDeleteListener(onDeleteHistoryListener: OnDeleteHistoryListener) {
        this.onDeleteHistoryListener = onDeleteHistoryListener
    }

    interface OnReloadWebPageListener {
        fun onReloadWebView(link: String?)
        fun onShowBrowserFragment()
    }

    interface OnDeleteHistoryListener {
        fun onDelete()
    }

    inner class VisitedPageItem(val binding: HistoryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {

            // A row tap opens the page through mainFragmentInteractionListener only when
            // onReloadWebPageListener is null, the activity is alive, the network is up and the
            // position still lies inside the list. With no network, a bottom sheet is shown
            // instead.
            binding.root.setOnClickListener {
                if (onReloadWebPageListener == null) {
                    if (ThemeUtils.isActivityAlive(activity)) {
                        if (ThemeUtils.isNetworkAvailable(activity)) {
                            if (visitedPages != null && adapterPosition > -1 && adapterPosition < visitedPages!!.size) {
                                if (mainFragmentInteractionListener != null) {
                                    val visitedPage = visitedPages?.get(adapterPosition)
                                    mainFragmentInteractionListener!!.openUrlInBrowser(visitedPage?.link)
                                }
                            }
                        } else {
                            ThemeUtils.showBottomSheet(activity, R.layout.d)
                        }
                    }
                } else {
                    if (position > -1 && this@VisitedPagesAdapter.onReloadWebPageListener != null) {
                        val visitedPage = visitedPages?.get(adapterPosition)
                        onReloadWebPageListener!!.onReloadWebView(visitedPage?.link)
                    }
                }
            }

            binding.visitedPageDelete.setOnClickListener {
                // The removal runs 250 ms after the tap and reads adapterPosition at that moment,
                // after the bounds check, because the list may have changed in between. The link
                // is deleted from HistorySQLite before removeAt, because removing first would
                // shift another page into that index.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (visitedPages != null && adapterPosition > -1 && adapterPosition < visitedPages!!.size) {
                        visitedPages?.get(adapterPosition)?.link?.let { link ->
                            historySQLite?.deleteFromHistory(
                                link
                            )
                        }
                        visitedPages?.removeAt(adapterPosition)
                        onDeleteHistoryListener?.onDelete()
                        notifyDataSetChanged()
                    }
                }, 250)
            }
        }

        /**
         * Title and URL are set only when the title is non-empty, and cleared otherwise. The delete icon is set on every
         * bind.
         */
        fun bind(visitedPage: VisitedPage?, pos: Int) {
            if (visitedPage != null) {
                if (!TextUtils.isEmpty(visitedPage.title)) {
                    binding.visitedPageTitle.text = visitedPage.title
                    binding.visitedPageUrl.text = visitedPage.link
                } else {
                    binding.visitedPageTitle.text = ""
                    binding.visitedPageUrl.text = ""
                }
            }
            binding.visitedPageDelete.setImageResource(R.drawable.s)
        }
    }

    /**
     * Copies the given list, so later deletes leave the caller's list alone. Unlike notifyHistory,
     * it runs on whatever thread calls it and posts nothing to the main looper.
     */
    fun updateList(visitedPages: List<VisitedPage>?) {
        this.visitedPages = visitedPages?.toMutableList()
        notifyDataSetChanged()
    }
}
