/*
 * Builds the single navigation action that carries an array of DocModel, stored in the Bundle as a
 * Parcelable array. Because the field is an Array, the data class compares two instances by array
 * reference, not by contents.
 */
package com.torvefen.docskanner.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.views.docs.DocModel

abstract class RearrangeNavDirections private constructor() {

    private data class ActionRearrangePdf(
        val mergePdfFile: Array<DocModel>,
    ) : NavDirections {
        override val actionId: Int = R.id.k

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putParcelableArray("merge_pdf_file", this.mergePdfFile)
                return result
            }
    }

    companion object {
        fun actionToRearrangePdf(mergePdfFile: Array<DocModel>): NavDirections =
            ActionRearrangePdf(mergePdfFile)
    }
}
