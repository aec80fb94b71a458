package com.beldarex.hiderx.fragments

/** Hands the photo list to the viewer when it is recreated, since the list is too big for a bundle. */
object PhotoListHolder {
    @Volatile
    private var value: Any? = null

    fun setValue(list: Any?) {
        value = list
    }

    fun getValue(): Any? = value

    fun hasValue(): Boolean = value != null

    fun clear() {
        value = null
    }
}
