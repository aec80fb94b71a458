/*
 * Negates checkPdfEncrypted: true means the PDF at path is not encrypted.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

suspend fun DashboardFragment.isPdfNotEncryptedSecond(path: String): Boolean {
    return !checkPdfEncrypted(path)
}
