package api.request

/**
 * How video ads play: muted at start, with the app's own controls, or expanding on click.
 */
class VideoOptions private constructor(
    val startMuted: Boolean,
    val customControlsRequested: Boolean,
    val clickToExpandRequested: Boolean,
) {
    class Builder {
        private var startMuted = true
        private var customControlsRequested = false
        private var clickToExpandRequested = false

        fun setStartMuted(muted: Boolean) = apply { startMuted = muted }

        fun setCustomControlsRequested(requested: Boolean) = apply { customControlsRequested = requested }

        fun setClickToExpandRequested(requested: Boolean) = apply { clickToExpandRequested = requested }

        fun build() = VideoOptions(startMuted, customControlsRequested, clickToExpandRequested)
    }
}
