package com.velvatra.videodownloader.utils

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.videodownloader.Bookmark
import com.velvatra.videodownloader.R
import com.velvatra.videodownloader.databinding.AddBookmarkDialogBinding
import com.velvatra.videodownloader.databinding.AddBookmarkFoldersListItemBinding

/**
 * Saves a page as a bookmark, at the top level or in a chosen folder.
 */
class AddBookmarkDialog(context: Context, private val bookmark: Bookmark) : Dialog(context) {

    private lateinit var binding: AddBookmarkDialogBinding
    private val storage = BookmarksSQLite(context)
    private val folders = ArrayList<String>()
    private var selectedFolder = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = AddBookmarkDialogBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        binding.addBookmarkTitleLabel.text = "Title"
        binding.addBookmarkURLLabel.text = "URL"
        binding.addBookmarksDestFolderLabel.text = "Folder"
        binding.addBookmarkNewFolder.text = "New folder"
        binding.addBookmarkSave.text = context.getString(R.string.ok)
        binding.addBookmarkTitle.text = bookmark.title ?: bookmark.url
        binding.addBookmarkURL.text = bookmark.url

        folders.add("")
        folders.addAll(storage.getFolders())
        binding.addBookmarkFoldersList.layoutManager = LinearLayoutManager(context)
        binding.addBookmarkFoldersList.adapter = FolderAdapter()

        binding.addBookmarkRenameTitle.setOnClickListener {
            askText(binding.addBookmarkTitle.text.toString()) { title ->
                binding.addBookmarkTitle.text = title
            }
        }
        binding.addBookmarkNewFolder.setOnClickListener {
            askText("") { name ->
                storage.addFolder(name)
                if (!folders.contains(name.trim())) folders.add(name.trim())
                selectedFolder = name.trim()
                binding.addBookmarkFoldersList.adapter?.notifyDataSetChanged()
            }
        }
        binding.addBookmarkSave.setOnClickListener {
            if (bookmark.url.isNullOrEmpty()) {
                dismiss()
                return@setOnClickListener
            }
            bookmark.title = binding.addBookmarkTitle.text.toString().ifEmpty { bookmark.url }
            storage.add(bookmark, selectedFolder)
            Toast.makeText(context, context.getString(R.string.ok), Toast.LENGTH_SHORT).show()
            dismiss()
        }
    }

    private fun askText(initial: String, onDone: (String) -> Unit) {
        val input = EditText(context).apply { setText(initial) }
        AlertDialog.Builder(context)
            .setView(input)
            .setPositiveButton(R.string.ok) { _, _ ->
                val text = input.text.toString()
                if (text.isNotBlank()) onDone(text)
            }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private inner class FolderAdapter : RecyclerView.Adapter<FolderAdapter.Holder>() {
        inner class Holder(val item: AddBookmarkFoldersListItemBinding) : RecyclerView.ViewHolder(item.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(AddBookmarkFoldersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = folders.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val folder = folders[position]
            holder.item.addBookmarkFolderName.text = folder.ifEmpty { "Bookmarks" }
            holder.item.addBookmarkFolderIcon.setImageResource(R.drawable.ic_folder)
            holder.item.root.isSelected = folder == selectedFolder
            holder.item.root.alpha = if (folder == selectedFolder) 1f else 0.6f
            holder.item.root.setOnClickListener {
                selectedFolder = folder
                notifyDataSetChanged()
            }
        }
    }
}
