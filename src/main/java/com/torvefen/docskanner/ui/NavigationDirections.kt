/*
 * Builds navigation directions for Jetpack Navigation. The companion functions return either one
 * of the two nested action classes, which each carry a single argument, or an
 * ActionOnlyNavDirections that carries only an action id. Each nested class builds its argument
 * Bundle anew whenever arguments is read, and bases its equality, hash and text form on its one
 * argument alone. Because the constructors are internal, code outside the module goes through the
 * companion functions.
 */
package com.torvefen.docskanner.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torvefen.docskanner.R
import java.io.File
import java.io.Serializable

sealed class NavigationDirections {

    class CompressFragmentAction internal constructor(
        val docImageFile: File
    ) : NavDirections {

        override val actionId: Int = R.id.d

        /**
         * This is a getter, not a stored value, so each read makes a fresh Bundle and changes to
         * one Bundle do not carry into later reads.
         */
        override val arguments: Bundle get() {
            val args = Bundle()

            // java.io.File implements Serializable but not Parcelable, so the putSerializable
            // branch runs; the throw is reached only when neither check holds.
            if (Parcelable::class.java.isAssignableFrom(File::class.java)) {
                args.putParcelable("doc_image_file", this.docImageFile as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(File::class.java)) {
                args.putSerializable("doc_image_file", this.docImageFile as Serializable)
            } else {
                throw UnsupportedOperationException(File::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            return args
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as CompressFragmentAction

            // File equality compares abstract pathnames, so two actions for the same path are
            // equal without touching the file system.
            if (docImageFile != other.docImageFile) return false

            return true
        }

        override fun hashCode(): Int {
            return docImageFile.hashCode()
        }

        override fun toString(): String {
            return "ActionCompressFragment(docImageFile=$docImageFile)"
        }
    }

    class EditPdfAction internal constructor(
        val docPdfFile: String,
    ) : NavDirections {

        override val actionId: Int = R.id.f

        override val arguments: Bundle get() {
            val args = Bundle()
            // The destination has to read the value under this same key, and the string is stored
            // as given.
            args.putString("doc_pdf_file", this.docPdfFile)
            return args
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || this::class != other::class) return false

            other as EditPdfAction

            if (docPdfFile != other.docPdfFile) return false

            return true
        }

        override fun hashCode(): Int {
            return docPdfFile.hashCode()
        }

        override fun toString(): String {
            return "ActionEditPdf(docPdfFile=$docPdfFile)"
        }
    }

    companion object {

        fun compressAction(docImageFile: File): NavDirections {
            return CompressFragmentAction(docImageFile)
        }

        fun toDashboardAction(): NavDirections {
            // No arguments are attached, so this action's arguments come back as an empty Bundle.
            return ActionOnlyNavDirections(R.id.e)
        }

        fun editPdfAction(docPdfFile: String): NavDirections {
            return EditPdfAction(docPdfFile)
        }

        fun toSettingsAction(): NavDirections {
            return ActionOnlyNavDirections(R.id.m)
        }
    }
}
