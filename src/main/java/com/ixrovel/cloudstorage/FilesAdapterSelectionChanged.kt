/*
 * A function object that passes the adapter's selected files and its hasFolders flag to the
 * fragment's onSelectionChanged.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile

internal class FilesAdapterSelectionChanged(private val fragment: DriveFilesFragment) : Function2<List<CloudFile>, Boolean, Unit> {
    override fun invoke(selected: List<CloudFile>, hasFolders: Boolean) { fragment.onSelectionChanged(selected, hasFolders) }
}
