package app.ui

import listeners.FolderActionListener

/** Target-folder choice in the upload screens' folder list. */
interface AudioSelectionListener : FolderActionListener {
    fun onFolderClicked(folder: String?, position: Int) {
        onFolderPicked(folder, position)
        onFolderSelected(folder, position)
    }
}
