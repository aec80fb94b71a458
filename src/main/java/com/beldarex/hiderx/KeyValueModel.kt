package com.beldarex.hiderx

/** One row of a file's details: a label and its value. */
data class KeyValueModel(val key: String?, val value: String?)
