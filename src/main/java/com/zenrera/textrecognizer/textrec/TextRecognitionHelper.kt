/*
 * Recognizes text in a Bitmap with Firebase ML Kit, using the cloud recognizer when the device
 * reports itself online and the on-device recognizer otherwise. recognizeText makes that choice on
 * the Default dispatcher and hands the bitmap and callback to one of the two private paths. Each
 * path starts an asynchronous recognition task and registers listeners that turn success, failure
 * or cancellation into a TextRecResult. The callback fires from those listeners, so it may run
 * after recognizeText has returned.
 */
package com.zenrera.textrecognizer.textrec

import android.content.Context
import android.graphics.Bitmap
import com.zenrera.textrecognizer.theme.isDeviceOnline
import com.google.firebase.ml.vision.FirebaseVision
import com.google.firebase.ml.vision.common.FirebaseVisionImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object TextRecognitionHelper {

    /**
     * Process a [Bitmap] using Cloud ML Kit
     *
     * @param bitmap [Bitmap]
     * @param callback [TextRecResult]
     */
    private fun recognizeTextCloud(bitmap: Bitmap, callback: (TextRecResult) -> Unit) {


        // Errors thrown while building the image or starting the task are caught here and passed
        // to the callback as OnFailure, so the caller still gets a result.
        try {
            val image = FirebaseVisionImage.fromBitmap(bitmap)


            val mlkitProvider = FirebaseVision.getInstance()
            val recognizer = mlkitProvider.cloudTextRecognizer
            // Each listener maps one way the task can end onto a TextRecResult subtype. A failure
            // whose exception has no message falls back to a fixed text.
            recognizer.processImage(image)
                .addOnSuccessListener { result ->
                    callback(
                        TextRecResult.OnSuccess(result.text)
                    )
                }.addOnFailureListener { e ->
                    callback(
                        TextRecResult.OnFailure(
                            e.message ?: "Failed to recognize text"
                        )
                    )
                }
                .addOnCanceledListener {
                    callback(
                        TextRecResult.OnCanceled(
                            "Text recognition was canceled"
                        )
                    )
                }

        } catch (e: Throwable) {
            callback(TextRecResult.OnFailure(e.message ?: "Failed to recognize text"))
        }

    }

    /**
     * Process a [Bitmap] using Offline ML Kit
     *
     * @param bitmap [Bitmap]
     * @param callback [TextRecResult]
     */
    private fun recognizeTextOffline(bitmap: Bitmap, callback: (TextRecResult) -> Unit) {
        try {
            val image = FirebaseVisionImage.fromBitmap(bitmap)


            val mlkitProvider = FirebaseVision.getInstance()
            // Same flow as the cloud path; only the recognizer differs, and this one runs on the
            // device without the network.
            val recognizer = mlkitProvider.onDeviceTextRecognizer

            recognizer.processImage(image).addOnSuccessListener { result ->
                callback(
                    TextRecResult.OnSuccess(result.text)
                )
            }.addOnFailureListener { e ->
                callback(
                    TextRecResult.OnFailure(
                        e.message ?: "Failed to recognize text"
                    )
                )
            }.addOnCanceledListener {
                callback(
                    TextRecResult.OnCanceled(
                        "Text recognition was canceled"
                    )
                )
            }

        } catch (e: Throwable) {
            callback(TextRecResult.OnFailure(e.message ?: "Failed to recognize text"))
        }
    }

    /**
     * This method is used for recognizing the text according the network type
     *
     *
     *
     * @param context [Context]
     * @param bitmap [Bitmap] This will be passed to [recognizeTextCloud] or [recognizeTextOffline] according to network type
     * @param callback [TextRecResult] Returns success [TextRecResult.OnSuccess] , cancel [TextRecResult.OnCanceled] and error [TextRecResult.OnFailure]
     */
    suspend fun recognizeText(
        context: Context,
        bitmap: Bitmap,
        callback: (TextRecResult) -> Unit
    ) {
        // Checking connectivity and starting the recognizer run off the caller's thread. The
        // suspension ends once the task is started, not when text is ready.
        withContext(Dispatchers.Default) {
            // Connectivity is read once per call, so a device that goes offline mid-request is not
            // switched to the offline path.
            if (context.isDeviceOnline()) {
                recognizeTextCloud(bitmap, callback)
            } else {
                recognizeTextOffline(bitmap, callback)
            }
        }
    }

    /**
     * message carries the recognized text for OnSuccess and the reason for the other two cases, so
     * callers can read message without checking the subtype.
     */
    sealed class TextRecResult(val message: String) {
        /**
         * detectedSourceLang defaults to an empty string; neither recognition path sets it.
         */
        class OnSuccess(val text: String, val detectedSourceLang: String? = "") :
            TextRecResult(text)

        class OnCanceled(message: String) : TextRecResult(message)
        class OnFailure(message: String) : TextRecResult(message)
    }

}
