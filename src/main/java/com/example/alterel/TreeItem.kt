/*
 * Sealed tree-row model: a parent holds mutable children and expand/select-all flags that change
 * in place.
 */
package com.example.alterel

sealed class TreeItem {

    data class ParentItem(
        val id: Int,
        val title: String,
        val size : Long,
        var isExpanded: Boolean,
        var allSelected: Boolean,
        var children : MutableList<TreeItem>
    ): TreeItem()


    /**
     * A child points back to its parent only through parentId matching ParentItem.id.
     */
    data class ChildItem(
        val parentId: Int,
        val name:String,
        var path:String,
        val sizeInFormat:String,
        var isSelected: Boolean,
        val isDirc: Boolean,
        var size : Long
    ): TreeItem()

}
