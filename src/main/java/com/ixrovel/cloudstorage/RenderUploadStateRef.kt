package com.ixrovel.cloudstorage

/** Function reference to [DriveFilesFragment.renderUploadState], used in onViewCreated. */
class RenderUploadStateRef(val receiver: DriveFilesFragment) : (TransferState?) -> Unit {
    /**
     * A null upload state is passed through to renderUploadState.
     */
    override fun invoke(p0: TransferState?) = receiver.renderUploadState(p0)
}
