/*
 * A card layout inflated into this view, exposing its parts as properties. It holds an image, a
 * name in the subtitle, format text in the view named date, a size string, and an optional
 * date-and-time title. Each setter writes straight into its view, and each getter except bitmap
 * reads that view back.
 */
package app.ui.injection

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.viewbinding.ItemCardBinding
import extensions.fromContext

class FileInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    val binding = ItemCardBinding.inflate(
        context.fromContext(), this
    )

    var bitmap: Bitmap?
        set(value) = binding.icon.setImageBitmap(value)
        get() = null

    /**
     * format is stored only in the date view, so reading it returns whatever text that view holds.
     */
    var format: CharSequence
        set(value) {
            binding.date.text = value
        }
        get() = binding.date.text

    var sizeMagnitude: CharSequence?
        set(value) {
            binding.size.text = value
        }
        get() = binding.size.text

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
            // Visibility is set before the text, so null both clears the title and removes it from
            // layout with GONE instead of leaving blank space.
            areDateAndTimeVisible = value != null
            binding.title.text = value
        }
        get() = binding.title.text
}
