package ads.util

import androidx.webkit.OutcomeReceiverCompat
import androidx.webkit.PrefetchException

/** The [OutcomeReceiverCompat] that receives the outcome of a prefetch and ignores it. */
class PrefetchReceiver : OutcomeReceiverCompat<Void?, PrefetchException> {
  override fun onResult(result: Void?) {
    // Nothing to do.
  }

  /**
   * Failed prefetches are swallowed, so callers get no signal of failure.
   */
  override fun onError(error: PrefetchException) {
    // Errors are ignored.
  }
}
