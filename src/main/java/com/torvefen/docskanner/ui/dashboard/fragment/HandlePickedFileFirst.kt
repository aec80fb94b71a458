/*
 * Inverts checkPdfEncrypted, so this returns true when the PDF at path is not encrypted.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

suspend fun DashboardFragment.isPdfNotEncryptedFirst(path: String): Boolean {
    return !checkPdfEncrypted(path)
}
