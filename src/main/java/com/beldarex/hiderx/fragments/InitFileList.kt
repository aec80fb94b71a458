/*
 * Sets currentPath from the initial path, or from the root when none applies, and loads its files.
 * Then, on the main thread, it builds the list view with a copy of them. The title shows the
 * folder's display name only when an initial path exists.
 */
package com.beldarex.hiderx.fragments

import adapters.FileListAdapter2
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.FileMover
import com.beldarex.hiderx.R
import com.beldarex.hiderx.dataclass.FileDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HiddenFilesFragment.initFileList() {
    if (hasInitialPath()) {
        val path = getInitialPath()
        // A null or empty initial path falls back to FileMover.rootPath().
        if (path.isNullOrEmpty()) {
            currentPath = FileMover.rootPath()
        } else {
            currentPath = path
        }
        updateFiles(loadFiles())
    } else {
        currentPath = FileMover.rootDir().path
        updateFiles(loadFiles())
    }
    val fileList = ArrayList<FileDataClass>()
    // The adapter gets its own ArrayList copy, and a null files gives an empty one.
    fileList.addAll(files ?: emptyList())
    withContext(Dispatchers.Main) {
        setupListView(fileList)
    }
}

private fun HiddenFilesFragment.setupListView(fileList: ArrayList<FileDataClass>) {
    setViewMode(0)
    binding.recyclerView.layoutManager = LinearLayoutManager(context)
    if (hasInitialPath()) {
        binding.titleText.text = currentPath?.let { getDisplayName(it) }.toString()
    } else {
        binding.titleText.text = getString(R.string.hidden_files_title)
    }
    // The adapter is created only when files is non-empty.
    if (files != null && files!!.size > 0 && binding.recyclerView != null) {
        fileAdapter = FileListAdapter2(
            fileList,
            binding.recyclerView,
            context,
            this,
            this,
            null
        )
        binding.recyclerView.adapter = fileAdapter
    }
}
