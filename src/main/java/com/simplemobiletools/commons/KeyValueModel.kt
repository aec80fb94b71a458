package com.simplemobiletools.commons

/**
 * One labelled line of a properties list, such as "Size" and "2.4 MB".
 */
data class KeyValueModel(val key: String?, val value: String?)
