/*
 * Builds NavDirections for the dashboard's navigation actions. Companion factories return either
 * ActionOnlyNavDirections carrying only an action id, or one of three classes that each carry one
 * argument. Each argument class supplies its action id, packs its value into a new Bundle under a
 * fixed key every time arguments is read, and bases equality on that value, so two directions with
 * equal arguments compare equal.
 */
package com.torvefen.docskanner.ui.dashboard.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.torvefen.docskanner.R
import java.io.File
import java.io.Serializable

/**
 * The private constructor leaves the class as a namespace; callers go through the companion
 * factories.
 */
abstract class DashboardFragmentDirections private constructor() {
  companion object {
    fun actionCompress(docImageFile: File): NavDirections = ActionCompress(docImageFile)

    fun actionEditPdf(docPdfFile: String): NavDirections = ActionEditPdf(docPdfFile)

    fun actionFinalSave(docImageFile: Array<String>): NavDirections = ActionFinalSave(docImageFile)

    fun actionToHome(): NavDirections = ActionOnlyNavDirections(R.id.action_toHome)

    fun actionToSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_toSettings)

    fun actionToScan(): NavDirections = ActionOnlyNavDirections(R.id.action_toScan)

    fun actionToLibrary(): NavDirections = ActionOnlyNavDirections(R.id.action_toLibrary)

    /**
     * Returns the same ActionCompress as actionCompress, so it navigates with
     * action_compressFragment and the doc_image_file key.
     */
    fun toPdfViewer(docImageFile: File): NavDirections = ActionCompress(docImageFile)

    /**
     * This and toMergeList reuse the classes behind actionEditPdf and actionFinalSave, so their
     * action ids and argument keys match those factories.
     */
    fun toPdfViewerPath(docPdfFile: String): NavDirections = ActionEditPdf(docPdfFile)

    fun toMergeList(docImageFile: Array<String>): NavDirections = ActionFinalSave(docImageFile)

    fun toMyFiles(): NavDirections = ActionOnlyNavDirections(R.id.action_toMyFiles)

    fun toMerge(): NavDirections = ActionOnlyNavDirections(R.id.action_toMerge)

    fun toProtect(): NavDirections = ActionOnlyNavDirections(R.id.action_toProtect)

    fun toSplit(): NavDirections = ActionOnlyNavDirections(R.id.action_toSplit)
  }

  class ActionCompress(
    public val docImageFile: File,
  ) : NavDirections {
    override val actionId: Int = R.id.action_compressFragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not kept for
     * the next read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        // java.io.File implements Serializable and not Parcelable, so this branch is skipped and
        // putSerializable below runs; for File the throw is never reached.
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

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionCompress) return false
      // File equality compares pathnames, so two File objects built from the same path string are
      // equal.
      if (docImageFile != other.docImageFile) return false
      return true
    }

    override fun hashCode(): Int {
      var result = docImageFile.hashCode()
      return result
    }

    override fun toString(): String = "ActionCompressFragment(docImageFile=$docImageFile)"
  }

  class ActionEditPdf(
    public val docPdfFile: String,
  ) : NavDirections {
    override val actionId: Int = R.id.action_editPdf

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // Stored under doc_pdf_file, which is the key the receiving side must read.
        result.putString("doc_pdf_file", this.docPdfFile)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionEditPdf) return false
      if (docPdfFile != other.docPdfFile) return false
      return true
    }

    override fun hashCode(): Int {
      var result = docPdfFile.hashCode()
      return result
    }

    override fun toString(): String = "ActionEditPdf(docPdfFile=$docPdfFile)"
  }

  /**
   * Carries a string array under doc_image_file, the same key that ActionCompress uses for its
   * File.
   */
  class ActionFinalSave(
    public val docImageFile: Array<String>,
  ) : NavDirections {
    override val actionId: Int = R.id.action_finalSaveFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray("doc_image_file", this.docImageFile)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionFinalSave) return false
      // Arrays compare by content, which keeps equals consistent with contentHashCode: two arrays
      // ["a","b"] are equal, while ["a","b"] and ["b","a"] are not, because order counts.
      if (!docImageFile.contentEquals(other.docImageFile)) return false
      return true
    }

    override fun hashCode(): Int {
      var result = docImageFile.contentHashCode()
      return result
    }

    override fun toString(): String = "ActionFinalSaveFragment(docImageFile=${docImageFile.contentToString()})"
  }
}
