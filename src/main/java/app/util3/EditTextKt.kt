/*
 * Returns the field's current text with leading and trailing whitespace removed.
 */
package app.util3

import android.widget.EditText

fun EditText.getTrimmedText(): String = text.toString().trim()
