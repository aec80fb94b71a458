/*
 * Keeps the text after the last slash, or the whole string if none.
 */
package notesapp.pdf

fun String.fileName(): String = substring(this.lastIndexOf("/") + 1)
