package com.example.alterel

interface CleanItem {
    var isSelected: Boolean
    val size: Long

    fun isChecked(): Boolean = isSelected

    fun setChecked(checked: Boolean) {
        isSelected = checked
    }

    fun size(): Long = size

    fun title(): String

    fun subtitle(): String
}
