/*
 * Backs the storage setup screen. It checks WRITE_EXTERNAL_STORAGE through permissionVerifier and
 * emits CREATE_FOLDER through sendEvent. Its injected use cases and verifier are exposed as
 * properties.
 */
package app.storage.permission

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import app.base.BaseViewModel
import app.context.PermissionVerifier
import app.pipeline.Loader
import app.pipeline.Syncer
import app.text.StringProvider

class StorageSetupViewModel(val createAppStorageFolderUseCase: Syncer, val clearAppCacheUseCase: Loader, val permissionVerifier: PermissionVerifier, private val stringProvider: StringProvider) : BaseViewModel() {
    fun hasStoragePermission() = permissionVerifier.hasPermission(WRITE_EXTERNAL_STORAGE)

    fun createFolder() {
        sendEvent(StorageSetupEvent.CREATE_FOLDER)
    }

}
