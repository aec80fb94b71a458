/*
 * Navigation directions for action_openResult that pass an array of file paths under
 * doc_filter_file.
 */
package com.torvefen.docskanner.ui.editor

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torvefen.docskanner.R

/**
 * From the page editor to the filter screen with the pages to filter.
 */
abstract class FinalSaveDirections private constructor() {

    class ActionOpenResult(val docFilterFile: Array<String>) : NavDirections {
        override val actionId: Int = R.id.action_openResult

        override val arguments: Bundle
            get() = Bundle().apply { putStringArray("doc_filter_file", docFilterFile) }

        /**
         * Arrays compare by identity in Kotlin, so equality, hashing and toString use the array
         * contents instead. Two directions with the same paths in the same order are equal.
         */
        override fun equals(other: Any?): Boolean =
            this === other || (other is ActionOpenResult && docFilterFile.contentEquals(other.docFilterFile))

        override fun hashCode(): Int = docFilterFile.contentHashCode()

        override fun toString(): String = "ActionOpenResult(docFilterFile=${docFilterFile.contentToString()})"
    }

    companion object {
        fun actionOpenResult(docFilterFile: Array<String>): NavDirections = ActionOpenResult(docFilterFile)
    }
}
