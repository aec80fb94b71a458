package holder

import player.Player2

/**
 * Process-wide slot for the player that is playing now, so a screen taking over playback (the
 * floating window) can pick up the same instance.
 */
object PlayerHolder {
    @Volatile
    private var currentPlayer: Player2? = null

    @JvmStatic
    fun getCurrentPlayer(): Player2? = currentPlayer

    @JvmStatic
    fun setCurrentPlayer(player: Player2?) {
        currentPlayer = player
    }

    @JvmStatic
    fun clear(player: Player2) {
        if (currentPlayer === player) currentPlayer = null
    }
}
