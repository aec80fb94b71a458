/*
 * Relays ad load results to every registered listener: each callback launches one coroutine per
 * map entry in the inherited scope and returns without waiting for those coroutines to finish.
 */
package ads.util

import dramerex.AbstractEventListenerImpl
import dramerex.AdConfiguration
import dramerex.LoadError
import dramerex.LoadedAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import api.request.AdResponse

/**
 * An event dispatcher for ad loading events.
 *
 * This class invokes ad load event callbacks.
 */
internal class AdLoadEventDispatcher(backgroundScope: CoroutineScope, listeners: Map<String, AdLoadListener?>) :
  AbstractEventListenerImpl<AdLoadListener>(backgroundScope, listeners), AdLoadListener {

  public override suspend fun onAdLoaded(
    ad: LoadedAd,
    adConfiguration: AdConfiguration,
    adResponse: AdResponse
  ) {
    // A null entry value is skipped inside its coroutine, so a key registered without a listener
    // receives nothing.
    for (listener in listeners) {
      scope.launch { listener.value?.onAdLoaded(ad, adConfiguration, adResponse) }
    }
  }

  public override suspend fun onAdFailedToLoad(
    adError: LoadError,
    adResponse: AdResponse
  ) {
    // Works the same way as onAdLoaded: one unawaited coroutine per entry, with null listeners
    // ignored.
    for (listener in listeners) {
      scope.launch { listener.value?.onAdFailedToLoad(adError, adResponse) }
    }
  }
}
