/*
 * Hands a PDF item to the host activity the fragment sits in; any other host, or a detached
 * fragment, gets nothing.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

internal fun launchPdfInActivity(fragment: ItemsListFragment,fileItem: FileItem) {
	if (fragment.activity is FileManagerMainActivity) {
		(fragment.activity as? FileManagerMainActivity)?.launchPdf(fileItem)
	}
	// Checked apart from the first test, not as an else branch.
	if (fragment.activity is AddShortcutActivity) {
		(fragment.activity as? AddShortcutActivity)?.launchPdf(fileItem)
	}
}
