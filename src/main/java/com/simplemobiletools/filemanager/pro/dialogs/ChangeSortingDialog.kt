/*
 * Shows the current sort setting split over a field group and an order group, then joins the
 * user's choice back into one stored number when OK is pressed. The extension and numeric options
 * are hidden because no stored value covers them. The "this folder only" box decides whether the
 * number is stored for path or as the general setting; callback runs after the store, so the
 * caller can re-sort.
 */
package com.simplemobiletools.filemanager.pro.dialogs

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.DialogChangeSortingBinding
import com.simplemobiletools.filemanager.pro.extensions.config

/**
 * Lets the user pick the sort field and order, for all folders or only for [path]. The stored value
 * is the one the sort menus use: 1 newest first, 2 oldest first, 3 name A-Z, 4 name Z-A, 5 largest
 * first, 6 smallest first.
 */
class ChangeSortingDialog(val activity: Activity, val path: String? = "", val callback: () -> Unit) {
    private val binding = DialogChangeSortingBinding.inflate(activity.layoutInflater)
    private val config = activity.config

    init {
        // Any value outside 1 to 6 shows as last-modified, newest first.
        val current = config.getFolderSorting(path)
        binding.sortingDialogRadioExtension.visibility = View.GONE
        binding.sortingDialogNumericSorting.visibility = View.GONE
        binding.sortingDialogUseForThisFolder.isChecked = config.hasCustomSorting(path)
        binding.sortingDialogRadioSorting.check(
            when (current) {
                3, 4 -> binding.sortingDialogRadioName.id
                5, 6 -> binding.sortingDialogRadioSize.id
                else -> binding.sortingDialogRadioLastModified.id
            }
        )
        // Example: 6 (smallest first) checks Size and Ascending; 1 checks Last modified and
        // Descending.
        val ascending = current == 2 || current == 3 || current == 6
        binding.sortingDialogRadioOrder.check(
            if (ascending) binding.sortingDialogRadioAscending.id else binding.sortingDialogRadioDescending.id
        )

        AlertDialog.Builder(activity)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ -> dialogConfirmed() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    private fun dialogConfirmed() {
        val ascending = binding.sortingDialogRadioOrder.checkedRadioButtonId == binding.sortingDialogRadioAscending.id
        val value = when (binding.sortingDialogRadioSorting.checkedRadioButtonId) {
            binding.sortingDialogRadioName.id -> if (ascending) 3 else 4
            binding.sortingDialogRadioSize.id -> if (ascending) 6 else 5
            else -> if (ascending) 2 else 1
        }
        // Unchecking removes this folder's own value and stores the choice as the general setting
        // under a null path.
        if (binding.sortingDialogUseForThisFolder.isChecked) {
            config.saveCustomSorting(path, value)
        } else {
            config.removeCustomSorting(path)
            config.saveCustomSorting(null, value)
        }
        callback()
    }
}
