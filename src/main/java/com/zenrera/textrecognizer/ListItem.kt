/*
 * Models list rows as either a date header or a document entry whose selection flag can change.
 */
package com.zenrera.textrecognizer

sealed class ListItem {
    data class DateHeader(val date: String) : ListItem()
    data class Document(
        val id: String,
        val title: String,
        val content: String,
        val fileName: String,
        val time: String,
        var isSelected: Boolean = false
    ) : ListItem()
}
