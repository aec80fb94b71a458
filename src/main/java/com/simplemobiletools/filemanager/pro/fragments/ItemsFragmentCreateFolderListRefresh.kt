/*
 * Redraws the whole recent-file line list, if its adapter exists.
 */
package com.simplemobiletools.filemanager.pro.fragments

fun ItemsFragment.notifyRecentFileLineChanged() {
    recent_file_line_adapter?.notifyDataSetChanged()
}
