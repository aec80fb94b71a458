/*
 * Lets code in this package use listeners.FolderCallback under the same name.
 */
package callback

typealias FolderCallback = listeners.FolderCallback
