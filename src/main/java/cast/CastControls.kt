package cast

import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

/**
 * The screen that owns the cast button: the route controller dialog of [CastDialogFactory] hands it
 * its views to bind, its volume bar and its stop button.
 */
interface CastControls {
    fun stopCasting()

    /** [progress] is 0..100 of the route's volume range. */
    fun setVolume(progress: Int)

    fun bindControllerViews(imageButton: ImageButton, tvName: TextView?, muteButton: ImageView?, seekbar: SeekBar?)
}
