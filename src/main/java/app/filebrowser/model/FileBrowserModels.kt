/*
 * Short names that let file-browser code use the commons FileItem and the filemanager FolderItem.
 */
package app.filebrowser.model

typealias FileDirItem = com.simplemobiletools.commons.FileItem

typealias FolderItem = app.filemanager.model.FolderItem
