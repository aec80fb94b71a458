/*
 * Forwards ad metadata changes to every non-null registered listener, launching each call in its
 * own coroutine in the inherited scope without waiting for it.
 */
package ads.util

import dramerex.AbstractEventListenerImpl
import android.os.Bundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class MetadataChangeListener(backgroundScope: CoroutineScope, listeners: Map<String, MetadataListener?>) :
  AbstractEventListenerImpl<MetadataListener>(backgroundScope, listeners), MetadataListener {

  public override suspend fun onAdMetadataChanged(metadata: Bundle) {
    for (listener in listeners) {
      scope.launch { listener.value?.onAdMetadataChanged(metadata) }
    }
  }
}
