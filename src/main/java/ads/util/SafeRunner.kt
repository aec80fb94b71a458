package ads.util

import dramerex.ci3

/** A utility interface for safely running code. */
interface SafeRunner {

  /** Function safely runs a suspending block of code and reports any errors. */
  suspend fun <T> runAndLogErrors(label: String, block: suspend () -> T): T? {
    // This also catches CancellationException, since it is an Exception, so cancellation yields
    // null instead of propagating. Errors still propagate.
    return try {
      block()
    } catch (e: Exception) {
      (this as ci3).a(label, e)
      null
    }
  }

  /** Function safely runs a block of code and reports any errors. */
  fun <T> runBlockSafely(label: String, block: () -> T): T? {
    return try {
      block()
    } catch (e: Exception) {
      (this as ci3).a(label, e)
      null
    }
  }
}
