package ads.banner

import android.content.Context
import android.content.res.Configuration

/**
 * The size of a banner ad in density-independent pixels.
 */
data class AdSize(val width: Int, val height: Int) {

    init {
        require(width >= 0 && height >= 0) { "Ad size must not be negative: ${width}x$height" }
    }

    fun getWidthInPixels(context: Context): Int = (width * context.resources.displayMetrics.density).toInt()

    fun getHeightInPixels(context: Context): Int = (height * context.resources.displayMetrics.density).toInt()

    companion object {
        /** The standard 320x50 banner. */
        @JvmField
        val BANNER = AdSize(320, 50)

        @JvmField
        val LARGE_BANNER = AdSize(320, 100)

        @JvmField
        val MEDIUM_RECTANGLE = AdSize(300, 250)

        @JvmField
        val FULL_BANNER = AdSize(468, 60)

        @JvmField
        val LEADERBOARD = AdSize(728, 90)

        /**
         * An anchored adaptive banner as wide as [widthDp]: about 15% of the screen's longer side
         * in portrait, 50dp to 90dp, and at least 50dp in landscape.
         */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, widthDp: Int): AdSize {
            val metrics = context.resources.displayMetrics
            val screenHeightDp = (metrics.heightPixels / metrics.density).toInt()
            val portrait = context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
            val height = if (portrait) {
                (screenHeightDp * 0.15f).toInt().coerceIn(50, 90)
            } else {
                (screenHeightDp * 0.15f).toInt().coerceIn(32, 90).coerceAtLeast(50)
            }
            return AdSize(widthDp.coerceAtLeast(0), height)
        }
    }
}
