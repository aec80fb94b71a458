/*
 * A function object that passes an adapter item click to the fragment's openFile.
 */
package com.ixrovel.cloudstorage

import cloudstorage.ui.CloudFile

internal class FilesAdapterItemClicked(private val fragment: DriveFilesFragment) : Function1<CloudFile, Unit> {
    override fun invoke(p0: CloudFile) { fragment.openFile(p0) }
}
