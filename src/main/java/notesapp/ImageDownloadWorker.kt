/*
 * Runs as a WorkManager job that downloads an image into a Bitmap and saves it as a PNG under the
 * app's note_bg category directory. doWork reads image_url, category_name and file_name from the
 * input data, and fails at once if any of them is missing. It then calls downloadImage and then
 * saveImageToFile on the IO dispatcher. It reports progress as 10, 70 and 100 around those steps,
 * and any thrown error becomes a failure result.
 */
package notesapp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import java.net.HttpURLConnection
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageDownloadWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private fun downloadImage(url: String): Bitmap {
        // Firebase Performance wraps the connection so the request is measured.
        val connection = FirebasePerfUrlConnection.instrument(URL(url).openConnection()) as HttpURLConnection
        try {
            connection.doInput = true
            connection.connect()
            return connection.inputStream.use { input -> BitmapFactory.decodeStream(input) }
        } finally {
            // The finally block disconnects even when connecting or decoding throws.
            connection.disconnect()
        }
    }

    private fun saveImageToFile(categoryName: String, fileName: String, bitmap: Bitmap) {
        val file = applicationContext.getFileInCategoryDir(categoryName, fileName)
        file.outputStream().use {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }

    override suspend fun doWork(): Result {
        return withContext(Dispatchers.IO) {
            val imageUrl = inputData.getString("image_url") ?: return@withContext Result.failure()
            val categoryName = inputData.getString("category_name") ?: return@withContext Result.failure()
            val fileName = inputData.getString("file_name") ?: return@withContext Result.failure()

            try {
                setProgress(workDataOf("progress" to 10))
                val bitmap = downloadImage(imageUrl)
                setProgress(workDataOf("progress" to 70))
                saveImageToFile(categoryName, fileName, bitmap)
                setProgress(workDataOf("progress" to 100))
                Result.success()
            } catch (e: Throwable) {
                Result.failure()
            }
        }
    }
}
