package com.example.alterel

data class CleanGroup(
    var name: String,
    var size: Double = 0.0,
    var children: ArrayList<CleanItem>? = null,
    var isSelected: Boolean = true,
    var isScanned: Boolean = false,
    var isExpanded: Boolean = false
)
