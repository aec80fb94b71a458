package ads.util

import dramerex.CuiAdRequest
import dramerex.CuiName
import dramerex.RequestEventStore
import dramerex.RequestExtraStore
import dramerex.RequestStateStore
import dramerex.RequestStores
import dramerex.RequestTimingStore
import java.util.UUID

/** Ad request builder helper. */
object AdRequestBuilder2 {
  /**
   * Creates a [CuiAdRequest].
   *
   * @param cuiName The [CuiName] of the request.
   * @param tags The tags for the ad request.
   * @param enableTeaAgentProvider A boolean indicating to enable tea agent provider.
   */
  fun createAdRequest(
    cuiName: CuiName,
    tags: List<String>,
    enableTeaAgentProvider: Boolean
  ): CuiAdRequest {
    // A fresh random id and fresh stores on each call, so requests never share state.
    val adRequestId = UUID.randomUUID()
    val requestBuilder =
      RequestStores(RequestStateStore(), RequestEventStore(), RequestTimingStore(), RequestExtraStore())
    // The zeros and null are passed positionally and must match the constructor order.
    return CuiAdRequest(
      cuiName,
      tags,
      adRequestId,
      requestBuilder,
      0,
      0,
      null,
      enableTeaAgentProvider
    )
  }
}
