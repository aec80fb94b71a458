package com.ixrovel.cloudstorage

/** Function reference to [DriveFilesFragment.render], used in onViewCreated. */
class RenderListStateRef(val receiver: DriveFilesFragment) : (CloudStorageState) -> Unit {
    /**
     * Passes every emitted list state to the fragment unchanged.
     */
    override fun invoke(p0: CloudStorageState) = receiver.render(p0)
}
