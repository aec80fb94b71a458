/*
 * Makes FileListAdapter2 another name for FileListAdapter, so either name refers to the same
 * class.
 */
package adapters

typealias FileListAdapter2 = FileListAdapter
