/*
 * Passes the caller's list unchanged to invokePostMyDocumentsFolders.
 */
package com.beldarex.hiderx

internal  fun DataViewModel.postMyDocumentsFolders(list: ArrayList<String>) {
    invokePostMyDocumentsFolders(list)
}
