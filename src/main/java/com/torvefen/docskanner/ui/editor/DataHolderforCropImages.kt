/*
 * Process-wide slot for one list of DocModel; setItems stores the given list itself and clear
 * empties the slot.
 */
package com.torvefen.docskanner.ui.editor

import com.torvefen.docskanner.ui.views.docs.DocModel

object DataHolderforCropImages {

    var docModels: ArrayList<DocModel>? = null
        private set

    fun setItems(items: ArrayList<DocModel>) {
        docModels = items
    }

    fun clear() {
        docModels = null
    }
}
