package subtitle

/** Told when a subtitle action is triggered (SubtitleChooserCallback opens the player's subtitle sheet). */
interface SubtitleActionListener {
    fun onSubtitleAction()
}
