package com.ixrovel.cloudstorage

/** Function reference to [DriveFilesFragment.renderUploadState], used in onViewCreated. */
class RenderUploadStateRef(val receiver: DriveFilesFragment) : (CloudUploadState?) -> Unit {
    /**
     * A null upload state is passed through to renderUploadState.
     */
    override fun invoke(p0: CloudUploadState?) = receiver.renderUploadState(p0)
}
