package com.example.alterel

interface SelectionChangeListener {
    fun onSelectionChanged(isSelected: Boolean, size: Long)
}
