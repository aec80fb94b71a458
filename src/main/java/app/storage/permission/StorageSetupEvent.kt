/*
 * A one-constant enum, CREATE_FOLDER, typed as the imported PlayerController.
 */
package app.storage.permission

import activities.PlayerController

enum class StorageSetupEvent : PlayerController {
    CREATE_FOLDER
}
