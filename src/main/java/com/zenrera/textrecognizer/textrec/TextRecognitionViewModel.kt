/*
 * Gives the UI entry points for text recognition and translation. Each one launches in
 * viewModelScope, which ties the coroutine to the ViewModel's lifetime, and results reach the
 * caller only through the callback passed in.
 */
package com.zenrera.textrecognizer.textrec

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TextRecognitionViewModel : ViewModel() {

    /**
     * Passes the bitmap to TextRecognitionHelper.recognizeText, which picks the cloud or on-device
     * recognizer.
     */
    fun optimizeImage(
        context: Context,
        bitmap: Bitmap,
        callback: (TextRecognitionHelper.TextRecResult) -> Unit
    ) {
        viewModelScope.launch {
            TextRecognitionHelper.recognizeText(context, bitmap, callback)
        }
    }

    fun translateText(
        text: String,
        targetLanguage: String,
        callback: (TextRecognitionHelper.TextRecResult) -> Unit
    ) {
        viewModelScope.launch {
            Translation.translateText(text, targetLanguage, callback)
        }
    }
}
