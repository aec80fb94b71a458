/*
 * Builds a CardView whose content is inflated from DocCardBinding and exposes that content through
 * properties whose setters write straight into the bound views. Click listeners are handed to the
 * bound buttons, text properties read and write the matching TextViews, and setExpanded toggles
 * the expanded section together with the expand icon. The background, elevation and corner radius
 * are applied once from init, after the binding exists.
 */
package app.docs.view

import app.util.ContextInflater
import app.util.colorOf
import app.util.dimenOf
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.viewbinding.DocCardBinding
import com.torvefen.docskanner.R.dimen
import com.torvefen.docskanner.R.drawable
import com.simplemobiletools.commons.R.color

class DocCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the layout is inflated into this card before applyStyle
     * runs; every accessor below reads through it.
     */
    val binding: DocCardBinding = DocCardBinding.inflate(ContextInflater.fromContext(context), this)

    /**
     * Keeps the last bitmap so the getter can return it and shows it in the image view; null
     * clears the image.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            binding.imageIv.setImageBitmap(value)
        }

    /**
     * Forwards the listener to the expand icon; the share, delete, compress and edit listeners
     * below follow the same pattern with their own views.
     */
    var onExpandClick: OnClickListener? = null
        set(value) {
            binding.expandIv.setOnClickListener(value)
        }

    var onShareClick: OnClickListener? = null
        set(value) {
            binding.shareBtn.setOnClickListener(value)
        }

    var onDeleteClicked: OnClickListener? = null
        set(value) {
            binding.deleteBtn.setOnClickListener(value)
        }

    var onCompressClicked: OnClickListener? = null
        set(value) {
            binding.compressBtn.setOnClickListener(value)
        }

    var onEditClicked: OnClickListener? = null
        set(value) {
            binding.llEdit.setOnClickListener(value)
        }

    init {
        applyStyle()
    }

    fun applyStyle() {
        setCardBackgroundColor(colorOf(this, color.l))
        setCardElevation(dimenOf(this, dimen.b))
        setRadius(dimenOf(this, dimen.a))
    }

    /**
     * GONE removes the expanded section from layout entirely, and the icon is swapped in step so
     * it matches the current state.
     */
    fun setExpanded(isExpanded: Boolean) {
        if(isExpanded) binding.rlExpanded.visibility = View.VISIBLE
        else binding.rlExpanded.visibility = View.GONE

        if(isExpanded) binding.expandIv.setImageResource(drawable.g)
        else binding.expandIv.setImageResource(drawable.a)
    }

    var dateAndTime: CharSequence?
        get() = binding.dateAndTimeTv.text
        set(value) {
            // Null hides the date view and any other value shows it, before the text itself is
            // set.
            areDateAndTimeVisible = value != null
            binding.dateAndTimeTv.text = value
        }

    private var areDateAndTimeVisible: Boolean
        get() = binding.dateAndTimeTv.isVisible
        set(value) {
            binding.dateAndTimeTv.isVisible = value
        }

    // The setter shows the edit button when given false and hides it when given true
    var editVisibility: Boolean
        get() = binding.llEdit.isVisible
        set(value) {
            binding.llEdit.isVisible = !value
        }

    var name: CharSequence
        get() = binding.nameTv.text
        set(value) {
            binding.nameTv.text = value
        }

    var sizeMagnitude: CharSequence?
        get() = binding.sizeMagnitudeTv.text
        set(value) {
            binding.sizeMagnitudeTv.text = value
        }

    var sizeUnit: CharSequence?
        get() = binding.sizeUnitTv.text
        set(value) {
            binding.sizeUnitTv.text = value
        }

    var format: CharSequence
        get() = binding.formatTv.text
        set(value) {
            binding.formatTv.text = value
        }
}
