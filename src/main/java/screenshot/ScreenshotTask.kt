/*
 * Does the frame capture and file write in doInBackground and reports in onPostExecute, passing
 * results between them through savedPath and frame. A missing file path, an unreadable source or a
 * failed write does not throw. It only leaves savedPath, and possibly frame, null for
 * onPostExecute.
 */
package screenshot

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Environment
import android.widget.Toast
import com.ixrovel.themelibrary.CoroutineThread
import com.ixrovel.themelibrary.R
import com.velvodor.fenster.model.VideoFileInfo
import java.io.File
import java.io.FileOutputStream

/**
 * Grabs the frame of [videoFileInfo] at [positionMs], saves it as a JPEG under
 * Pictures/Screenshots and hands the path and bitmap to [callback] on the main thread.
 */
class ScreenshotTask(
    context: Context?,
    private val callback: ScreenshotCallback?,
    private val videoFileInfo: VideoFileInfo,
    private val positionMs: Long,
    private val showToast: Boolean
) : CoroutineThread() {

    /**
     * The application context is used when there is one, falling back to the given context.
     */
    private val appContext: Context? = context?.applicationContext ?: context
    private var savedPath: String? = null
    private var frame: Bitmap? = null

    override fun doInBackground() {
        val source = videoFileInfo.file_path ?: return
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(source)
            // getFrameAtTime takes microseconds, so 2500 ms becomes 2,500,000. OPTION_CLOSEST asks
            // for the nearest frame rather than only a key frame.
            frame = retriever.getFrameAtTime(positionMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST)
        } catch (e: Exception) {
            frame = null
        } finally {
            // release has its own try so that a failure there cannot replace the frame result.
            try {
                retriever.release()
            } catch (ignored: Exception) {
            }
        }
        val bitmap = frame ?: return
        val dir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Screenshots"
        )
        try {
            if (!dir.exists()) dir.mkdirs()
            // The display name, or else the path's file name, loses its last extension, so
            // clip.mp4 gives clip.
            val baseName = (videoFileInfo.file_name ?: File(source).name).substringBeforeLast('.')
            // Adding the position and the current time keeps repeated captures of the same moment
            // from overwriting each other, as in clip_2500_ followed by the epoch millis.
            val file = File(dir, "${baseName}_${positionMs}_${System.currentTimeMillis()}.jpg")
            // Writes JPEG at quality 95. use closes the stream even if compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            savedPath = file.absolutePath
        } catch (e: Exception) {
            savedPath = null
        }
    }

    override fun onPostExecute() {
        val path = savedPath
        // The toast appears only when a file was actually written.
        if (showToast && appContext != null && path != null) {
            Toast.makeText(appContext, R.string.screenshot_captured, Toast.LENGTH_SHORT).show()
        }
        callback?.onScreenshotSaved(path, frame)
    }
}
