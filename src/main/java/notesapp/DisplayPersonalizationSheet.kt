/*
 * Builds a bottom sheet where the user picks text styling (bold, italic, underline, center line),
 * a text size, a color and a font, and reports the choices back to the host. The starting state
 * comes from the listener's last* values, and the host context must implement
 * DisplayPersonalizationSheetListener because listener casts requireContext(). Style toggles and
 * size changes only update local views until the action image is tapped, which pushes those values
 * and the color to the listener and dismisses. Font taps in GridAdapter are reported at once
 * instead. The color choice is held in colorPosition for a preset swatch or colorString for a
 * picker hex, and each path clears the other.
 */
package notesapp

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.ui.binding.ContentMainBinding
import app.ui.binding.ItemTextBinding
import com.example.resources.RoundCornerImageView
import com.github.dhaval2404.colorpicker.MaterialColorPickerDialog
import com.github.dhaval2404.colorpicker.model.ColorShape
import com.github.dhaval2404.colorpicker.model.ColorSwatch
import com.zenrera.notelib.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.recyclerview.widget.RecyclerView

class DisplayPersonalizationSheet : BottomSheetDialogFragment() {
    private var _binding: ContentMainBinding? = null
    /**
     * Only valid between _binding being assigned near the end of onCreateView and onDestroyView;
     * reading it outside that window throws.
     */
    val binding: ContentMainBinding get() = _binding!!

    /**
     * The empty first entry means the default typeface; every other name is loaded from assets
     * under "font/".
     */
    val items: List<String> = arrayListOf(
        "", "besleyregular.ttf", "courgetteregular.ttf", "damionregular.ttf",
        "italianaregular.ttf", "latoblack.ttf", "quicksandbold.ttf", "Anke.otf",
        "BOBCAT.TTF", "fbsbltc.ttf", "fbsbltc2.ttf", "helsinki.ttf",
        "JCB Sales.ttf", "Melbourne_reg.otf", "MontserratSubrayada-Bold.ttf",
        "Myriad Roman.otf", "Orbitron-Bold.ttf", "SCRIPALT.ttf", "Helvetica LT 45 Light.ttf",
        "Lobster_1.otf", "Merienda-Regular.ttf"
    )

    /**
     * Indexed in parallel with listOfColorView, so position i both tints and outlines the i-th
     * swatch view.
     */
    val listOfColors = listOf(
        "#F16965",
        "#FFBB33",
        "#85ff33",
        "#7181F8",
        "#69C57D"
    )

    /**
     * Holds a bare name from items; the "font/" prefix is added only when reporting to the
     * listener.
     */
    var selectedItem = ""

    /**
     * Throws ClassCastException if the host context does not implement the interface.
     */
    val listener: DisplayPersonalizationSheetListener
        get() = requireContext() as DisplayPersonalizationSheetListener

    interface DisplayPersonalizationSheetListener {
        val lastUnderline: Boolean
        val lastCenterLine: Boolean
        val lastTextSize: String
        val lastBold: Boolean
        val lastItalic: Boolean
        val lastFont: String
        val lastColor: String
        val textIsDark: Boolean
        fun onUnderlineSelected(isUnderline: Boolean)
        fun onCenterLineSelected(isCenterLine: Boolean)
        fun onTextSizeSelected(size: Int)
        fun onColorSelected(color: String)
        fun onBoldSelected(isBold: Boolean)
        fun onItalicSelected(isItalic: Boolean)
        fun onFontSelected(font: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Kept local and published to _binding only after the listeners are wired; lazy members
        // such as listOfColorView read the property, so they must not be touched before that
        // assignment.
        val binding = ContentMainBinding.inflate(layoutInflater)
        binding.thumbImage.setOnClickListener {
            dismiss()
        }
        binding.actionImage.setOnClickListener {
            listener.onUnderlineSelected(binding.statusText.isSelected)
            listener.onCenterLineSelected(binding.subtitleText.isSelected)
            listener.onTextSizeSelected(fontSizeHelper.fontSize)
            // A preset swatch takes priority over a picker hex; if neither was used in this
            // session, onColorSelected is not called at all.
            if (colorPosition > -1) {
                listener.onColorSelected(listOfColors[colorPosition])
            } else if (colorString.isNotEmpty()) {
                listener.onColorSelected(colorString)
            }
            listener.onBoldSelected(binding.titleText.isSelected)
            listener.onItalicSelected(binding.footerText.isSelected)
            dismiss()
        }

        // Touching fontSizeHelper here creates it, seeding the size from lastTextSize.
        binding.dateText.text = fontSizeHelper.fontSize.toString()

        // parseColor throws on a malformed or empty lastColor; the failure is swallowed and the
        // preview keeps its layout color.
        runCatching {
            binding.timeText.setTextColor(Color.parseColor(listener.lastColor))
        }

        binding.titleText.applySelected(listener.lastBold)
        binding.footerText.applySelected(listener.lastItalic)
        binding.statusText.applySelected(listener.lastUnderline)
        binding.subtitleText.applySelected(listener.lastCenterLine)

        binding.badgeImage.setOnClickListener {
            val colorPicker = MaterialColorPickerDialog.Builder(requireContext())
            colorPicker.setTitle(activity?.getString(R.string.select_color) ?: "")
                .setColorShape(ColorShape.SQAURE).setColorSwatch(ColorSwatch._600)
                .setDefaultColor(listener.lastColor)
                .setColorListener { color, colorHex ->
                    colorString = colorHex
                    // Picking a custom color drops the preset index and every swatch outline, so
                    // the action button sends colorHex.
                    colorPosition = -1
                    // Uses the property rather than the local, since this runs after _binding has
                    // been set.
                    this@DisplayPersonalizationSheet.binding.timeText.setTextColor(Color.parseColor(colorString))
                    listOfColorView.map { it.strokeWidth = 0f }
                }.show()
        }

        // Each toggle flips isSelected and redraws; the state is only read when the action image
        // is tapped.
        binding.titleText.setOnClickListener {
            binding.titleText.isSelected = !binding.titleText.isSelected
            binding.titleText.applySelected(binding.titleText.isSelected)
        }

        binding.footerText.setOnClickListener {
            binding.footerText.isSelected = !binding.footerText.isSelected
            binding.footerText.applySelected(binding.footerText.isSelected)
        }

        binding.statusText.setOnClickListener {
            binding.statusText.isSelected = !binding.statusText.isSelected
            binding.statusText.applySelected(binding.statusText.isSelected)
        }

        binding.subtitleText.setOnClickListener {
            binding.subtitleText.isSelected = !binding.subtitleText.isSelected
            binding.subtitleText.applySelected(binding.subtitleText.isSelected)
        }

        binding.iconImage.setOnClickListener {
            fontSizeHelper.addSize()
        }

        binding.closeImage.setOnClickListener {
            fontSizeHelper.minusSize()
        }

        binding.listView.adapter = GridAdapter()

        _binding = binding

        // Must follow the _binding assignment because listOfColorView lazily reads binding.
        colorSelected()
        listOfColorView.forEachIndexed { index, view -> view.colorAdd(index) }

        return binding.root
    }

    /**
     * Sets isSelected along with the background, so the initial state from the listener is also
     * what the action button later reads.
     */
    private fun View.applySelected(value: Boolean) {
        if (value) {
            isSelected = true
            setBackgroundResource(R.drawable.bg_style_selected)
        } else {
            isSelected = false
            setBackgroundResource(0)
        }
    }

    private fun ImageView.colorAdd(position: Int) {
        setOnClickListener {
            // Clearing colorString makes this preset the one reported, then colorSelected moves
            // the outline to this swatch.
            colorString = ""
            colorPosition = position
            binding.timeText.setTextColor(Color.parseColor(listOfColors[position]))
            colorSelected()
        }
        // The swatch view shows its preset color through a color filter.
        setColorFilter(Color.parseColor(listOfColors[position]))
    }

    // Outlines the chosen swatch, falling back to the last saved color
    fun colorSelected() {
        listOfColorView.forEach { it.strokeWidth = 0f }
        val lastColorPosition = listOfColors.indexOf(listener.lastColor)
        // With no swatch chosen, this falls back to the index of lastColor. For example, "#FFBB33"
        // gives index 1 and outlines photo2, while a color not in listOfColors gives -1 and
        // elementAtOrNull leaves every swatch plain.
        listOfColorView.elementAtOrNull(if (colorPosition > -1) colorPosition else lastColorPosition)?.strokeWidth = 5f
    }

    inner class GridAdapter : RecyclerView.Adapter<GridAdapter.GridViewHolder>() {
        init {
            // Stored font values carry a "font/" prefix, and stripping it lets the name match
            // entries in items; an empty value maps to the first entry.
            val lastFont = listener.lastFont.replace("font/","")
            selectedItem = if (lastFont.isEmpty()) items.first() else lastFont
        }

        inner class GridViewHolder(val binding: ItemTextBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GridViewHolder {
            val binding =
                ItemTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return GridViewHolder(binding)
        }

        override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
            val item = items[position]
            // Selection is compared by name, so only the entry equal to selectedItem gets the
            // selected background.
            if (selectedItem == item) {
                holder.binding.labelText.setBackgroundResource(R.drawable.bg_font_selected)
            } else {
                holder.binding.labelText.setBackgroundResource(R.drawable.bg_font_unselected)
            }

            if (item.isEmpty()) {
                holder.binding.labelText.typeface = null
            } else {
                // Asset loading errors are swallowed, leaving the view with whatever typeface it
                // already had, which may come from a recycled holder.
                runCatching {
                    val typeface: Typeface =
                        Typeface.createFromAsset(context?.assets, "font/$item")
                    holder.binding.labelText.typeface = typeface
                }
            }

            holder.binding.root.setOnClickListener {
                // The old selection's index is captured before overwriting, so both the old and
                // new rows are rebound.
                val last = items.indexOf(selectedItem)
                selectedItem = item
                // The empty item reports "" for the default font; others are reported with the
                // "font/" prefix that init strips.
                if(selectedItem.isEmpty()) listener.onFontSelected("")
                else listener.onFontSelected("font/$selectedItem")
                notifyItemChanged(position)
                notifyItemChanged(last)
            }
        }

        override fun getItemCount(): Int {
            return items.size
        }
    }

    /**
     * Order matches listOfColors; the lazy list reads binding, so its first use must come after
     * _binding is set.
     */
    val listOfColorView by lazy {
        listOf<RoundCornerImageView>(
            binding.photo1,
            binding.photo2,
            binding.photo3,
            binding.photo4,
            binding.photo5,
        )
    }

    /**
     * -1 means no preset swatch has been chosen while the sheet is open.
     */
    var colorPosition = -1
    /**
     * Hex string from the color picker; empty means none was picked.
     */
    var colorString = ""

    val fontSizeHelper by lazy {
        // Falls back to 14 when lastTextSize is not an integer; the callback rewrites the size
        // label on each change.
        val defaultSize = runCatching { listener.lastTextSize.toInt() }.getOrDefault(14)
        FontSizeHelper(defaultSize) { binding.dateText.text = it.toString() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so later reads of binding throw instead of reaching a destroyed
        // view.
        _binding = null
    }
}
