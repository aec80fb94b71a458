package ads.util

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.view.View

/**
 * Makes [view] neither clickable nor focusable and sets its background drawable based on a
 * [design] encoded as a [Base64] String.
 *
 * If the string is null, empty, or not valid Base64, then no drawable is set.
 */
fun setBase64Background(context: Context, view: View, design: String?) {
  // Clickability and focus are cleared even when no background gets set.
  view.setClickable(false)

  view.setFocusable(false)

  if (TextUtils.isEmpty(design)) {
    return
  }

  // Use the display metrics of the application context.
  val resources = (context.applicationContext ?: context).resources
  val metrics = resources?.getDisplayMetrics()

  if (resources == null || metrics == null) {
    return
  }

  val byteArray =
    try {
      // Malformed Base64 throws IllegalArgumentException; the background is then left untouched.
      Base64.decode(design!!, Base64.DEFAULT)
    } catch (e: IllegalArgumentException) {
      return
    }

  // decodeByteArray returns null for bytes that are not an image.
  var bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
  var bitmapDrawable = BitmapDrawable(resources, bitmap)
  // Scales the bitmap to the screen density so tiles match device pixels.
  bitmapDrawable.setTargetDensity(metrics.densityDpi)

  // REPEAT tiles the image across the view in both directions.
  val mode = Shader.TileMode.REPEAT
  bitmapDrawable.setTileModeXY(mode, mode)

  view.setBackground(bitmapDrawable)
}
