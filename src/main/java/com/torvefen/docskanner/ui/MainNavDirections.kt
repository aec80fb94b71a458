/*
 * Builds the NavDirections objects used to move between screens, each pairing an action id with an
 * argument Bundle. Two private data classes each carry one value and put it into a Bundle under a
 * fixed key. Argument-free actions use the library's ActionOnlyNavDirections. Callers get
 * instances only through the companion's members or the Factory object. The private constructor
 * stops the abstract outer class from being created, so it only groups these builders.
 */
package com.torvefen.docskanner.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torvefen.docskanner.R
import java.io.File
import java.io.Serializable

abstract class MainNavDirections private constructor() {

    /**
     * As a data class, two instances holding the same path string compare equal.
     */
    private data class ActionEditPdf(
        val docPdfFile: String,
    ) : NavDirections {
        override val actionId: Int = R.id.f

        /**
         * A new Bundle is built each time this property is read, so changes made by one reader do
         * not affect the next.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("doc_pdf_file", this.docPdfFile)
                return result
            }
    }
    private data class ActionCompressFragment(
        val docImageFile: File,
    ) : NavDirections {
        override val actionId: Int = R.id.d

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // java.io.File implements Serializable but not Parcelable, so the first test fails
                // and the Serializable branch runs; the exception branch is not reached for File.
                if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
                    result.putParcelable("doc_image_file", this.docImageFile as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
                    result.putSerializable("doc_image_file", this.docImageFile as Serializable)
                } else {
                    throw UnsupportedOperationException(File::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {

        /**
         * Each read creates a new argument-free direction rather than returning a cached one.
         */
        val actionInterfaceOnlyNavDirections: NavDirections
            get() = ActionOnlyNavDirections(R.id.e)

        val actionInterfaceOnlyNavDirectionsAlt: NavDirections
            get() = ActionOnlyNavDirections(R.id.m)
        fun actionToEditPdf(docPdfFile: String): NavDirections =
            ActionEditPdf(docPdfFile)
        fun actionToCompressFragment(docImageFile: File): NavDirections =
            ActionCompressFragment(docImageFile)

        /**
         * Every read returns the same Factory singleton.
         */
        val factory: Factory get() = Factory
    }

    /**
     * Offers the same two argument-carrying directions as the companion under other method names,
     * plus two argument-free actions.
     */
    object Factory {
        fun toPdfViewer(docImageFile: File): NavDirections = ActionCompressFragment(docImageFile)

        fun toDetail(path: String): NavDirections = ActionEditPdf(path)

        fun toViewAll(): NavDirections = ActionOnlyNavDirections(R.id.action_toViewAll)

        fun toHome(): NavDirections = ActionOnlyNavDirections(R.id.action_toHome)
    }
}
