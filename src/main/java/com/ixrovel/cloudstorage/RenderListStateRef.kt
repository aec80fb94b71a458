package com.ixrovel.cloudstorage

/** Function reference to [DriveFilesFragment.render], used in onViewCreated. */
class RenderListStateRef(val receiver: DriveFilesFragment) : (FileListState) -> Unit {
    /**
     * Passes every emitted list state to the fragment unchanged.
     */
    override fun invoke(p0: FileListState) = receiver.renderListState(p0)
}
