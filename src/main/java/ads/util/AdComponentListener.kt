/*
 * Declares a listener that loads ads with a callback, builds a nullable AdResult from a container,
 * and ignores components by default.
 */
package ads.util

import dramerex.d33
import dramerex.le3
import dramerex.z1_2

interface AdComponentListener {
  fun loadAd(
    customAdFactoryId: d33,
    adUnitSettings: z1_2,
    adLoadRequest: AdLoadRequest,
    callback: le3,
  )

  fun buildAd(
    customAdFactoryId: d33,
    adUnitSettings: z1_2,
    adContainer: Any,
  ): AdResult?

  fun onComponent(adComponent: ComponentProvider) {
  }
}
