/*
 * A compact layout that inflates an image-with-caption binding into itself and exposes its parts
 * as properties: an image, a name shown in the subtitle, and an optional date-and-time shown in
 * the title. Setting dateAndTime to null hides the title row, and a non-null value shows it again.
 */
package app.ui.injection

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.viewbinding.ImageCaptionBinding
import extensions.fromContext

class CompactFileInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding = ImageCaptionBinding.inflate(
        context.fromContext(), this
    )

    /**
     * Works only one way: the setter forwards to the image view, and the getter always returns
     * null.
     */
    var bitmap: Bitmap?
        set(value) = binding.image.setImageBitmap(value)
        get() = null

    var name: CharSequence
        set(value) {
            binding.subtitle.text = value
        }
        get() = binding.subtitle.text


    private var areDateAndTimeVisible: Boolean
        set(value) {
            binding.title.visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
        get() = binding.title.visibility == View.VISIBLE

    var dateAndTime: CharSequence?
        set(value) {
            areDateAndTimeVisible = value != null
            binding.title.text = value
        }
        get() = binding.title.text
}
