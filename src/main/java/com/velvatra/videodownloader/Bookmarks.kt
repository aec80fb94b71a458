/*
 * Each time a folder is opened, the fragment rebuilds one flat row list from the bookmark store
 * and the adapter redraws it. At the root, folder rows come before the root's own bookmarks;
 * inside a folder only that folder's bookmarks are listed. A back callback, enabled only inside a
 * folder, makes the first back press return to the root. Opening a bookmark pops this fragment and
 * passes the url to the window listener.
 */
package com.velvatra.videodownloader

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.databinding.BookmarkBinding
import com.velvatra.videodownloader.databinding.BookmarksBinding
import com.velvatra.videodownloader.listeners.WindowAdapterListener
import com.velvatra.videodownloader.utils.BookmarksSQLite

/**
 * Lists the saved bookmarks; folders come first and open in place. Tapping a bookmark opens it
 * in a new browser window.
 */
class Bookmarks : Fragment() {

    /**
     * The setter gets a different JVM name because the default one would have the same signature
     * as setWindowListener below.
     */
    @set:JvmName("assignWindowListener")
    var windowListener: WindowAdapterListener? = null

    /**
     * Valid only between onCreateView and onDestroyView; binding throws outside that span.
     */
    private var _binding: BookmarksBinding? = null
    private val binding get() = _binding!!
    /**
     * Null until onViewCreated.
     */
    private var storage: BookmarksSQLite? = null
    /**
     * An empty string is the root level.
     */
    private var currentFolder = ""
    private val rows = ArrayList<Row>()

    /**
     * Exactly one of the two is non-null, as openFolder builds it.
     */
    private class Row(val folder: String?, val bookmark: Bookmark?)

    fun setWindowListener(listener: WindowAdapterListener?) {
        windowListener = listener
    }

    /**
     * Starts disabled; while enabled it takes the back press and returns to the root instead of
     * leaving the screen.
     */
    private val folderBack = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            openFolder("")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BookmarksBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        storage = BookmarksSQLite(requireContext())
        // Consumes taps so they do not reach views underneath.
        binding.root.isClickable = true
        binding.bookmarks.layoutManager = LinearLayoutManager(requireContext())
        binding.bookmarks.adapter = Adapter()
        // Going through the dispatcher lets the back icon close an open folder first.
        binding.imgBack.setOnClickListener { activity?.onBackPressedDispatcher?.onBackPressed() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, folderBack)
        openFolder("")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun openFolder(folder: String) {
        currentFolder = folder
        folderBack.isEnabled = folder.isNotEmpty()
        rows.clear()
        // Without a store the rows stay empty and the view is not refreshed.
        val db = storage ?: return
        if (folder.isEmpty()) db.getFolders().forEach { rows.add(Row(it, null)) }
        db.getBookmarks(folder).forEach { rows.add(Row(null, it)) }
        // After onDestroyView only the rows change.
        _binding?.let {
            it.bookmarks.adapter?.notifyDataSetChanged()
            // bookmarksPaste is the empty-state view, shown only when there are no rows.
            it.bookmarksPaste.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun openBookmark(bookmark: Bookmark) {
        val url = bookmark.url ?: return
        // Read before popping the back stack, then called with the url.
        val listener = windowListener
        parentFragmentManager.popBackStack()
        listener?.onNewWindow(url)
    }

    /**
     * Bookmark rows get items 1 and 2 plus Delete (3); folder rows get Delete only.
     */
    private fun showMenu(anchor: View, row: Row) {
        val popup = PopupMenu(requireContext(), anchor)
        if (row.bookmark != null) {
            popup.menu.add(0, 1, 0, "Open")
            popup.menu.add(0, 2, 1, "Copy link")
        }
        popup.menu.add(0, 3, 2, getString(R.string.delete))
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                1 -> row.bookmark?.let { openBookmark(it) }
                2 -> {
                    val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText("link", row.bookmark?.url))
                    Toast.makeText(requireContext(), getString(R.string.copied), Toast.LENGTH_SHORT).show()
                }
                3 -> {
                    // Folders are removed whole, and bookmarks are removed by url within the
                    // current folder; reloading keeps the rows in step with storage.
                    if (row.folder != null) storage?.deleteFolder(row.folder)
                    else row.bookmark?.url?.let { storage?.delete(it, currentFolder) }
                    openFolder(currentFolder)
                }
            }
            true
        }
        popup.show()
    }

    /**
     * Reads the fragment's rows directly, so each rebuild needs notifyDataSetChanged.
     */
    private inner class Adapter : RecyclerView.Adapter<Adapter.Holder>() {
        inner class Holder(val item: BookmarkBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(BookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = rows.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val row = rows[position]
            if (row.folder != null) {
                holder.item.bookmarkTitle.text = row.folder
                holder.item.bookmarkIcon.setImageResource(R.drawable.ic_folder)
                holder.item.root.setOnClickListener { openFolder(row.folder) }
            } else {
                // Every row without a folder was built with a bookmark.
                val bookmark = row.bookmark!!
                // The url stands in when there is no title.
                holder.item.bookmarkTitle.text = bookmark.title ?: bookmark.url
                val icon = bookmark.icon
                if (icon != null) holder.item.bookmarkIcon.setImageBitmap(icon)
                else holder.item.bookmarkIcon.setImageResource(R.drawable.ic_file_folder)
                holder.item.root.setOnClickListener { openBookmark(bookmark) }
            }
            holder.item.bookmarkMenu.setOnClickListener { showMenu(it, row) }
        }
    }
}
