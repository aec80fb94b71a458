/*
 * Callbacks for capture, crop and text extraction stages, plus navigation and a loader showing a
 * message.
 */
package com.zenrera.textrecognizer

import android.graphics.Bitmap
import android.net.Uri

interface OnTextRecListener {
    fun onBitmapTakeSuccess(bitmap: Bitmap?)
    fun onExtractSuccess(text: String, item : ListItem?, remove: Boolean)
    fun onCropSuccess(bitmapPath: Uri?)
    fun onReturnHome()
    fun onMoveToEdit(text: String)
    fun showLoader(text: String)
    fun hideLoader()
}
