/*
 * Maps each AdLoadResult subtype to a km0 status: xu0 is FILL, yu0 is TIMEOUT, qu0 is EXCEPTION or
 * CANCELLED, su0 depends on its error code, and any other type is ERROR.
 */
package ads.util

import dramerex.km0
import dramerex.qu0
import dramerex.su0
import dramerex.xu0
import dramerex.yu0

import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

import java.util.concurrent.CancellationException

/** Extension function to convert [AdLoadResult] into [km0]. */
fun AdLoadResult.toAdStatus(): km0 =
  when (this) {
    is xu0 -> km0.FILL
    is yu0 -> km0.TIMEOUT
    is qu0 -> {
      // A qu0 holding a CancellationException reports CANCELLED instead of EXCEPTION.
      if (c is CancellationException)
        km0.CANCELLED
      else km0.EXCEPTION
    }

    is su0 -> {
      // Codes other than NO_FILL and NOT_FOUND become ERROR.
      when (c.a()) {
        LoadAdError.ErrorCode.NO_FILL.value -> km0.NO_FILL
        LoadAdError.ErrorCode.NOT_FOUND.value -> km0.NOT_FOUND
        else -> km0.ERROR
      }
    }

    else -> km0.ERROR
  }
