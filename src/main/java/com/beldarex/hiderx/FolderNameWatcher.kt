/*
 * Makes the fragments' FolderNameWatcher available under this package too.
 */
package com.beldarex.hiderx

typealias FolderNameWatcher = com.beldarex.hiderx.fragments.FolderNameWatcher
