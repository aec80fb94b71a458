/*
 * Declares what a loaded ad exposes: its ad unit, response data, metadata and aspect ratio, a
 * renderer and listener, a suspending fetch and destroy.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ads.util

import dramerex.il2
import dramerex.mi3

import com.google.gson.JsonObject

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal interface AdResponse {
  val adUnitId: String
  /**
   * The only var here, so implementations must let it be reassigned after construction.
   */
  var responseInfo: com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
  val videoController: il2
  val jsonMetadata: JsonObject
  val aspectRatio: Double
  val renderer: mi3
  val listener: dramerex.z1_2

  fun loadAd(continuation: ContinuationImpl): j9.t_2

  suspend fun fetchAd(): mi3?

  fun destroy()
}
