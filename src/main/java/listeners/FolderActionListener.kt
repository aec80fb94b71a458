package listeners

import android.text.Editable
import android.text.TextWatcher

/**
 * What the vault screens do with folders: the folder sheets and dialogs call these when the user
 * picks, creates or leaves a folder. It also watches the new-folder name field, so the screens
 * that check the name as it is typed override the [TextWatcher] methods.
 */
interface FolderActionListener : TextWatcher {
    fun dismissDialog()

    /** A folder of the sheet was chosen as the target of the selection: the vault lists move it there. */
    fun onFolderSelected(folder: String?, position: Int?) = setDirectoryToFolder(folder, position)

    fun onFolderPicked(folderPath: String?, position: Int?) {}

    /** A folder tab of the picker was chosen; tab 0 lists every file. */
    fun onFolderTabChanged(path: String?, pos: Int) = onFolderTabSelected(path, pos)

    fun onFolderTabSelected(path: String?, pos: Int) {}

    fun onPathSelected(folderPath: String?, position: Int?) {}

    fun onPathsChanged(listOfFiles: List<String>, position: Int) {}

    fun onRootSelected() {}

    fun onDefaultFolderSelected() {}

    fun resetToDefaultFolder() {}

    /** Moves the selection to the default folder of its kind. */
    fun setDirectoryToDefault() {}

    /** Moves the selection to [folderPath]. */
    fun setDirectoryToFolder(folderPath: String?, position: Int?) {}

    fun showNewFolderDialog() = onCreateFolderClick()

    fun showCreateFolderDialog() = showNewFolderDialog()

    /** The folder sheet's New folder: each screen opens its own create-folder dialog, under whichever name it has. */
    fun createNewFolder() = showCreateFolderDialog()

    fun onCreateFolderClick() {}

    fun browseFolders() {}

    fun onUploadClicked() {}

    fun getSelectedFolder(): String? = null

    fun getCurrentFolder(): String? = getSelectedFolder()

    fun getCurrentFolderPath(): String = getCurrentFolder() ?: ""

    fun getDestination(): String = getCurrentFolderPath()

    fun getFolderName(): String = getCurrentFolderPath()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {}
}
