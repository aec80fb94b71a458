/*
 * Shows two transfer-history lists on one screen and switches between them with the title and sent
 * tabs. An activity-scoped MediaViewModel feeds folders into the first list and documents into the
 * second. Each update refreshes its adapter and count, but changes visibility and the footer only
 * when its list is the one showing, as tracked by showingFirst. Item actions build FileMetaData
 * for the activity-scoped FileInfoViewModel and report its file count to a parent FileTabFragment.
 */
package app.filelist.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.HistoryAdapter
import app.binding.RecyclerListBinding
import app.filelist.ui.TextViewStyles.FunctionObserver
import app.filelist.ui.TextViewStyles.applyChipStyle
import app.filelist.ui.TextViewStyles.applyTabStyle
import app.media.hide
import app.media.show
import app.media2.MediaViewModel
import app.model2.HistoryMetaData
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class TransferHistoryFragment : Fragment() {
    /**
     * Inflated on first access from the fragment's layoutInflater; onCreateView returns its root,
     * so this one binding backs the view for the fragment instance.
     */
    val binding: RecyclerListBinding by lazy { createBinding(this) }

    // ViewModels and adapters -----------------------------------------------------------------
    private var historyViewModel: MediaViewModel? = null
    /**
     * Scoped to the activity, so it is shared with the other fragments of that activity.
     */
    private val fileInfoViewModel: FileInfoViewModel by lazy { createFileInfoViewModel(this) }
    private var firstAdapter: HistoryAdapter? = null
    private var secondAdapter: HistoryAdapter? = null
    /**
     * Counts start at 0, so a tab switch before any data arrives shows the empty icon; they change
     * only when a non-empty list arrives.
     */
    private var firstCount: Int? = 0
    private var secondCount: Int? = 0
    /**
     * True while the first list is the visible one; the update helpers check it before changing
     * visibility or the footer.
     */
    private var showingFirst = true

    /**
     * Needs a view lifecycle, so it runs from onViewCreated; historyViewModel must already be set
     * by onCreate, or no observers are attached.
     */
    fun setUpLists() = with(binding) {
        firstAdapter = HistoryAdapter(primaryList, requireContext(), this@TransferHistoryFragment)
        secondAdapter = HistoryAdapter(secondaryList, requireContext(), this@TransferHistoryFragment)

        // Layout manager default
        primaryList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        primaryList.adapter = firstAdapter
        secondaryList.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        secondaryList.adapter = secondAdapter

        // Tap listeners
        title?.setOnClickListener { showFirstList(this@with, this@TransferHistoryFragment, it) }
        // Tapping sent shows the second list; the title tap shows the first.
        sent?.setOnClickListener { showSecondList(this@with, this@TransferHistoryFragment, it) }

        // Observer history
        historyViewModel?.folders?.observe(viewLifecycleOwner) { list ->
            updateFirstList(this@TransferHistoryFragment, this@with, list)
        }
        // A null documents value is passed on as an empty list.
        historyViewModel?.documents?.observe(viewLifecycleOwner) { savedDocs ->
            updateSecondList(this@TransferHistoryFragment, this@with, savedDocs ?: emptyList())
        }
    }


    // Fragment lifecycle ----------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        historyViewModel = ViewModelProvider(requireActivity()).get(MediaViewModel::class.java)
        val someData = historyViewModel?.documents?.value != null && historyViewModel?.folders?.value != null
        // Loading runs only when folders or documents has no value yet; if both already hold data,
        // no reload is made.
        if (!someData) historyViewModel?.loadApks()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpLists()
    }

    // Builds the file metadata for a history entry and hands it to remove()
    fun showHistoryItem(historyDataClass: HistoryMetaData?) {
        val temp = historyDataClass ?: return
        val type = temp.type.toString()
        val path = temp.path
        val name = temp.name
        val icon = temp.icon
        val uri = temp.imageUri

        // apk entries keep the bare name and the icon; other types get the type appended as an
        // extension (name report with type pdf becomes report.pdf), plus a parsed URI when
        // imageUri is set.
        val meta = when {
            temp.type == "apk" -> FileMetaData(path, name, null, icon, type)
            uri == null -> FileMetaData(path, "$name.${temp.type}", null, null, type)
            else -> FileMetaData(path, "$name.${temp.type}", Uri.parse(uri), null, type)
        }
        fileInfoViewModel.remove(meta)

        // Reports the current file list size, or an empty state, to the parent tab fragment.
        fileInfoViewModel.files?.observe(
            viewLifecycleOwner,
            FunctionObserver<List<*>> { reportHistoryCount(this, it) }
        )
    }

    // Builds the file metadata for a history entry and hands it to add()
    fun openHistoryItem(historyDataClass: HistoryMetaData?) {
        val temp = historyDataClass ?: return
        val type = temp.type.toString()
        // Same naming rule as showHistoryItem: apk keeps the name and icon, other types get
        // name.type and an optional URI.
        val meta = if (temp.type == "apk") {
            FileMetaData(temp.path, temp.name, null, temp.icon, type)
        } else {
            FileMetaData(
                temp.path,
                "${temp.name}.${temp.type}",
                temp.imageUri?.let { Uri.parse(it) },
                null,
                type
            )
        }
        fileInfoViewModel.add(meta)
        fileInfoViewModel.files?.observe(
            viewLifecycleOwner,
            FunctionObserver<List<*>> { reportSecondHistoryCount(this, it) }
        )
    }


    companion object {
        // Utility: aggiorna primo pannello
        private fun updateFirstList(
            f: TransferHistoryFragment, b: RecyclerListBinding, list: List<HistoryMetaData>?
        ) {
            // An empty or null list changes the screen only while the first list is showing; the
            // adapter and firstCount keep their previous contents.
            if (list.isNullOrEmpty()) {
                if (f.showingFirst) {
                    b.primaryList.visibility = View.GONE
                    b.icon.visibility = View.VISIBLE
                    b.footer?.hide()
                }
            } else {
                // A fresh mutable copy goes to the adapter, followed by a full refresh.
                f.firstAdapter?.items = list.toMutableList()
                f.firstCount = list.size
                f.firstAdapter?.notifyDataSetChanged()
                if (f.showingFirst) {
                    b.primaryList.show(); b.icon.hide(); b.footer?.show()
                    // The layout manager and adapter are reattached each time the first list
                    // becomes visible with data.
                    b.primaryList.layoutManager =
                        LinearLayoutManager(f.activity, RecyclerView.VERTICAL, false)
                    b.primaryList.adapter = f.firstAdapter
                }
            }
            if (f.showingFirst){
                // The footer shows the list size followed by the count label, so a three-entry
                // list gives 3 and then that label.
                b.footer?.text = "${list?.size.toString()} ${f.getString(R.string.count_label)}"
            }

        }

        // Utility: aggiorna secondo pannello
        private fun updateSecondList(
            f: TransferHistoryFragment, b: RecyclerListBinding, it: List<HistoryMetaData>
        ) {
            // Mirrors updateFirstList for the second panel, gated on showingFirst being false;
            // here the footer text is set only when the list is non-empty.
            if (it.isEmpty()) {
                if (!f.showingFirst) {
                    b.secondaryList.hide(); b.icon.show(); b.footer?.hide()
                }
            } else {
                f.secondAdapter?.items = it.toMutableList()
                f.secondCount = it.size
                f.secondAdapter?.notifyDataSetChanged()
                if (!f.showingFirst) {
                    b.icon.hide(); b.secondaryList.show()
                    b.secondaryList.layoutManager =
                        LinearLayoutManager(f.activity, RecyclerView.VERTICAL, false)
                    b.secondaryList.adapter = f.secondAdapter
                    b.footer?.text = "${it.size} ${f.getString(R.string.count_label)}"
                    b.footer?.show()
                }
            }
        }

        private fun createBinding(fragment: TransferHistoryFragment): RecyclerListBinding =
            RecyclerListBinding.inflate(fragment.layoutInflater)

        private fun createFileInfoViewModel(fragment: TransferHistoryFragment): FileInfoViewModel =
            ViewModelProvider(fragment.requireActivity()).get(FileInfoViewModel::class.java)

        /**
         * Marks sent as an unselected tab and title as a selected chip, hides the second list,
         * then shows the first list or the empty icon depending on firstCount; showingFirst is set
         * last.
         */
        private fun showFirstList(b: RecyclerListBinding, d: TransferHistoryFragment, x: View) {
            val s = b.sent
            s.applyTabStyle(false)
            val t = b.title
            t?.applyChipStyle(true)

            b.secondaryList.hide()

            if (d.firstCount == 0) {
                b.primaryList.hide()
                b.icon.show()
                b.footer?.hide()
            } else {
                b.icon.hide()
                b.primaryList.show()
                b.footer?.show()
                b.footer?.text = "${d.firstCount} ${d.getString(R.string.count_label)}"
                b.primaryList.layoutManager =
                    LinearLayoutManager(d.activity, RecyclerView.VERTICAL, false)
                b.primaryList.adapter = d.firstAdapter
            }
            d.showingFirst = true
        }

        /**
         * Inverse of showFirstList: sent becomes the selected tab, title an unselected chip, and
         * secondCount decides between the second list and the empty icon.
         */
        private fun showSecondList(b: RecyclerListBinding, d: TransferHistoryFragment, x: View) {
            val s = b.sent
            s.applyTabStyle(true)
            val t = b.title
            t?.applyChipStyle(false)

            b.primaryList.hide()

            if (d.secondCount == 0) {
                b.secondaryList.hide()
                b.icon.show()
                b.footer?.hide()
            } else {
                b.icon.hide()
                b.secondaryList.show()
                b.footer?.show()
                b.footer?.text = "${d.secondCount} ${d.getString(R.string.count_label)}"
                b.secondaryList.layoutManager =
                    LinearLayoutManager(d.activity, RecyclerView.VERTICAL, false)
                b.secondaryList.adapter = d.secondAdapter
            }
            d.showingFirst = false
        }

        private fun reportHistoryCount(d: TransferHistoryFragment, it: List<*>?) {
            // runCatching discards any exception; a null list, or a parent that is not a
            // FileTabFragment, leaves the parent untouched.
            runCatching {
                if (it != null) {
                    if (it.isNotEmpty()) {
                        (d.parentFragment as? FileTabFragment)?.showCount(it.size)
                    } else {
                        (d.parentFragment as? FileTabFragment)?.showEmpty()
                    }
                }
            }
        }

        /**
         * Same outcome as reportHistoryCount with the branches swapped: the size when non-empty,
         * the empty state otherwise.
         */
        private fun reportSecondHistoryCount(d: TransferHistoryFragment, it: List<*>?) {
            runCatching {
                if (it != null) {
                    if (it.isEmpty()) {
                        (d.parentFragment as? FileTabFragment)?.showEmpty()
                    } else {
                        (d.parentFragment as? FileTabFragment)?.showCount(it.size)
                    }
                }
            }
        }
    }
}
