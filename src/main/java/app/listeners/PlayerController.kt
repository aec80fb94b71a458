package app.listeners

/**
 * What the transfer progress screen tells its host: the list is on screen, the first file has
 * started, or the user asked to retry the failed files.
 */
interface PlayerController {
    fun onProgressViewCreated()

    fun onSendingStarted()

    fun onRetryTransfer()
}
