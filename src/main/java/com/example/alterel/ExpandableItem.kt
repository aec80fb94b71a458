/*
 * Models rows of a two-level list: a parent row holds expansion and all-selected flags plus its
 * child rows, and each child row holds its own selection flag, path and size.
 */
package com.example.alterel

sealed class ExpandableItem {
    data class ParentItem(
        val id: Int,
        val title: String,
        val size: Long,
        var expanded: Boolean,
        var allSelected: Boolean,
        var children: List<ChildItem>
    ) : ExpandableItem()

    data class ChildItem(
        val parentId: Int,
        val name: String,
        var path: String,
        val sizeInFormat: String,
        var isSelected : Boolean,
        val isDirectory: Boolean,
        var size: Long
    ) : ExpandableItem()
}
