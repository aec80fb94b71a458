package ads.util

import ads.request.AdapterVersionData
import dramerex.AdapterState
import dramerex.AdapterStatus
import java.util.LinkedHashMap
import kotlin.time.Duration.Companion.milliseconds

/**
 * A utility for recording per-adapter statuses.
 *
 * This class records the latest status of each ad adapter in a given map (adapterStatusMap),
 * together with the latency of the latest adapter response.
 */
internal class AdapterStatusRecorder {

  /**
   * Registers an adapter status to the given adapterStatusMap.
   *
   * @param adapterStatusMap A modifiable map to store the latest status for each adapter.
   * @param adapterName The name of an adapter.
   * @param adapterVersionData The version data for an adapter, or null if it has not been set.
   * @param adapterStatus The latest adapter status.
   * @param latencyMillis The latency for the latest adapter response in milliseconds.
   */
  fun putAdapterStatus(
    adapterStatusMap: LinkedHashMap<String, AdapterStatus>,
    adapterName: String,
    adapterVersionData: AdapterVersionData?,
    adapterStatus: AdapterState,
    latencyMillis: Long
  ) {
    // A later status for the same adapter name replaces the earlier one. LinkedHashMap keeps the
    // first insertion position on replace. Latency 250 becomes a 250 ms Duration.
    adapterStatusMap.put(
      adapterName,
      AdapterStatus(
        adapterStatus,
        adapterVersionData,
        latencyMillis.milliseconds
      )
    )
  }
}
