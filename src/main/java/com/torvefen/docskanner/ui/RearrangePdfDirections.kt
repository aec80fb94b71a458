/*
 * Wraps an array of DocModel in a NavDirections through one factory function, putting the whole
 * array into the argument Bundle under a single key each time arguments is read.
 */
package com.torvefen.docskanner.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.views.docs.DocModel

sealed class RearrangePdfDirections {

    class RearrangePdfAction internal constructor(
        val docModels: Array<DocModel>,
    ) : NavDirections {

        override val arguments: Bundle get() {
            val args = Bundle()
            // The destination has to read the array under this same key, and the call accepts the
            // array only because DocModel is Parcelable.
            args.putParcelableArray("merge_pdf_file", this.docModels)
            return args
        }

        override val actionId: Int = R.id.k

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RearrangePdfAction) return false

            // The array is compared by reference
            if (docModels != other.docModels) return false

            return true
        }

        override fun hashCode(): Int {
            // Combines each element's hash in order, so arrays with equal elements in the same
            // order give the same value.
            return docModels.contentHashCode()
        }

        override fun toString(): String {
            return "ActionRearrangePdf(mergePdfFile=${docModels.contentToString()})"
        }
    }

    companion object {

        fun rearrangeAction(mergePdfFile: Array<DocModel>): NavDirections {
            return RearrangePdfAction(mergePdfFile)
        }
    }
}
