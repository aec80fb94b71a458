/*
 * Lets ui.selection code use listeners.FolderActionListener under this package.
 */
package ui.selection

typealias FolderActionListener = listeners.FolderActionListener
