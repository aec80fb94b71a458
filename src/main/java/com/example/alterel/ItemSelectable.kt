package com.example.alterel

interface ItemSelectable {
    fun setItemChecked(isChecked: Boolean, position: Int)
}
