/*
 * Pairs one Boolean result with one callback, whichever comes first: an early result waits for the
 * next registration, and an early callback waits for the next delivery. Each is cleared once used.
 */
package callback

object ResultCallbackRegistry {

    private var callback: ((Boolean) -> Unit)? = null
    private var pendingResult: Boolean? = null

    @JvmStatic
    @Synchronized
    fun registerResultCallback(callback: (Boolean) -> Unit) {
        val result = pendingResult
        if (result != null) {
            pendingResult = null
            callback(result)
        } else {
            this.callback = callback
        }
    }

    @JvmStatic
    @Synchronized
    fun deliverResult(result: Boolean) {
        val current = callback
        if (current != null) {
            callback = null
            current(result)
        } else {
            pendingResult = result
        }
    }
}
