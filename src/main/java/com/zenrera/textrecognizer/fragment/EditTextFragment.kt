/*
 * Provides an editing screen for one text entry. It loads the entry's text, font, size and style
 * flags from an activity-scoped view model into an EditText, then lets the user change the font
 * (from files under assets/font), size, bold, italic, underline and strike-through. Each control
 * writes its new flag or value back through the view model's update calls and restyles the
 * EditText. setUpdateData has to run after the binding is inflated and before the text watchers
 * are attached. The typed text itself reaches the view model only in onDestroyView, when the view
 * is torn down.
 */
package com.zenrera.textrecognizer.fragment

import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenrera.textrecognizer.FontAdapter
import com.zenrera.textrecognizer.OnTextRecListener
import com.zenrera.textrecognizer.R
import com.zenrera.textrecognizer.database.TextDataViewModel
import com.zenrera.textrecognizer.databinding.FragmentEditTextBinding
import com.zenrera.textrecognizer.textrec.TextRecognitionViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditTextFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window because of the !!.
     */
    private var _binding: FragmentEditTextBinding? = null
    private val binding get() = _binding!!

    /**
     * Lazy so requireActivity runs only once the fragment is attached; scoping to the activity
     * lets other screens of the same activity share this instance and its textEntryData.
     */
    val textRecognitionViewModel: TextDataViewModel by lazy {
        ViewModelProvider(requireActivity())[TextDataViewModel::class.java]
    }
    val viewModel: TextRecognitionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TextRecognitionViewModel::class.java)
    }

    private var fromOnCreate = false
    /**
     * The cast throws ClassCastException if the hosting activity does not implement
     * OnTextRecListener.
     */
    val listener: OnTextRecListener get() = requireActivity() as OnTextRecListener

    /**
     * Pushes the stored entry into the views: the text, the selected state of each style button
     * and its icon, the strike flag, the underline span, the font and size, and a typeface style
     * picked from the bold and italic flags.
     */
    private fun setUpdateData() {
        val tedate = textRecognitionViewModel.textEntryData
        binding.editText.setText(tedate.text)
        if (_binding != null) {
            binding.italicBtn.isSelected = tedate.textStyleTypeItalic
            binding.tvIconI.isSelected = tedate.textStyleTypeItalic

            binding.underlineBtn.isSelected = tedate.textStyleTypeUnderLine
            binding.tvIconU.isSelected = tedate.textStyleTypeUnderLine

            binding.strikeBtn.isSelected = tedate.textStyleTypeStrick
            binding.tvIcon.isSelected = tedate.textStyleTypeStrick

            binding.btnBold.isSelected = tedate.textStyleTypeBold
            binding.tvIconB.isSelected = tedate.textStyleTypeBold
        }
        // A null fontPath keeps whatever font name the fragment already holds.
        fontTypeFace = tedate.fontPath ?: fontTypeFace
        // Truncates the stored size, so a textSize of 15.5 becomes "15sp" and is parsed back as
        // 15f below.
        fontDp = "${tedate.textSize.toInt()}sp"

        addCenterLine(tedate.textStyleTypeStrick)
        // The span is added only when underline is on; this path never removes an existing
        // underline span.
        if (tedate.textStyleTypeUnderLine) addUnderlineSpan(binding.editText.editableText)

        // "Default" and names starting with it map to the system typeface; any other name is
        // loaded as the asset file "font/<name>".
        val typeface: Typeface = if (fontTypeFace.startsWith("Default")) {
            Typeface.DEFAULT
        } else {
            Typeface.createFromAsset(context?.assets, "font/$fontTypeFace")
        }
        val getFloatvalec: Float = fontDp.replace("sp", "").toFloat()

        binding.fontSpinner.text = fontTypeFace
        binding.sizeSpinner.setText(fontDp)
        binding.editText.textSize = getFloatvalec
        // Bold and italic together map to BOLD_ITALIC; otherwise the single set flag wins, and
        // NORMAL is used when neither is set.
        if (tedate.textStyleTypeItalic && tedate.textStyleTypeBold) {
            binding.editText.setTypeface(typeface, Typeface.BOLD_ITALIC)
        } else if (tedate.textStyleTypeBold) {
            binding.editText.setTypeface(typeface, Typeface.BOLD)
        } else if (tedate.textStyleTypeItalic) {
            binding.editText.setTypeface(typeface, Typeface.ITALIC)
        } else {
            binding.editText.setTypeface(typeface, Typeface.NORMAL)
        }

    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fromOnCreate = true
        _binding = FragmentEditTextBinding.inflate(inflater, container, false)

        return binding.root
    }

    /**
     * Read each time it is used, so style changes keep the EditText's current font family and only
     * swap the bold or italic style.
     */
    val oldTypeFace: Typeface
        get() {
            return binding.editText.typeface ?: Typeface.DEFAULT
        }

    /**
     * Holds either "Default" or an asset file name; the font popup marks this entry as selected
     * and the adapter callback replaces it.
     */
    var fontTypeFace = "Default"
    /**
     * Kept as a "<n>sp" string so it can be matched against the size popup's entries and parsed
     * back by stripping "sp".
     */
    private var fontDp: String = "14sp"

    override fun onDestroyView() {
        // Runs before the binding is cleared, because the text can be read only while the view
        // still exists.
        textRecognitionViewModel.upsertText(binding.editText.text.toString())
        super.onDestroyView()

        _binding = null

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before any text watcher is attached, so the initial setText does not enable the
        // save button.
        setUpdateData()
        binding.saveBtn.setOnClickListener {
            // Pops the screen; the text is then written to the view model by onDestroyView.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.fontSpinner.setOnClickListener { it ->
            lifecycleScope.launch {
                // getAsset gives null when the fragment has no context; the empty fallback still
                // leaves "Default" in the popup, because the popup always prepends it.
                val assetsList = getAsset() ?: mutableListOf()
                showCustomSpinnerPopup(it, assetsList) { selectedFont ->
                    try {
                        enableSave()

                        val tedate = textRecognitionViewModel.textEntryData
                        // A null typeface with a style makes the EditText use the default family
                        // with that style applied.
                        if (selectedFont.startsWith("Default")) {
                            binding.fontSpinner.typeface = Typeface.DEFAULT
                            if (tedate.textStyleTypeItalic && tedate.textStyleTypeBold) {
                                binding.editText.setTypeface(null, Typeface.BOLD_ITALIC)
                            } else if (tedate.textStyleTypeBold) {
                                binding.editText.setTypeface(null, Typeface.BOLD)
                            } else if (tedate.textStyleTypeItalic) {
                                binding.editText.setTypeface(null, Typeface.ITALIC)
                            } else {
                                binding.editText.setTypeface(null, Typeface.NORMAL)
                            }
                        } else {
                            val typeface = Typeface.createFromAsset(
                                context?.assets,
                                "font/" + selectedFont
                            )
                            if (tedate.textStyleTypeItalic && tedate.textStyleTypeBold) {
                                binding.editText.setTypeface(typeface, Typeface.BOLD_ITALIC)
                            } else if (tedate.textStyleTypeBold) {
                                binding.editText.setTypeface(typeface, Typeface.BOLD)
                            } else if (tedate.textStyleTypeItalic) {
                                binding.editText.setTypeface(typeface, Typeface.ITALIC)
                            } else {
                                binding.editText.setTypeface(typeface, Typeface.NORMAL)
                            }

                            binding.fontSpinner.typeface = typeface
                        }
                        // fontTypeFace was already set to the chosen entry by the adapter
                        // callback; a file such as "Open_Sans-Bold.ttf" is shown as "Open Sans
                        // Bold", and "Default" has no dot and stays unchanged.
                        binding.fontSpinner.text = fontTypeFace.substringBeforeLast(".")
                            .replace("_", " ")
                            .replace("-", " ")
                        textRecognitionViewModel.updateUnderTypeFace(selectedFont)
                    } catch (e: Throwable) {
                        // Failures while applying the chosen font are ignored
                    }
                }
            }

        }
        binding.sizeSpinner.setOnClickListener {

            // Builds 28 entries: "10sp", "12sp" and so on up to "64sp".
            val sizeList = (10..64 step 2).map { "${it}sp" }.toMutableList()


            showCustomSpinnerPopup(it, sizeList, false) { selectedSize ->
                try {
                    enableSave()
                    // fontDp already holds the chosen size because the adapter callback assigns it
                    // before calling onSelect; "24sp" becomes 24f.
                    val getFloatvalec: Float = fontDp.replace("sp", "").toFloat()
                    binding.editText.textSize = getFloatvalec
                    binding.sizeSpinner.setText(fontDp)
                    textRecognitionViewModel.updateSize(getFloatvalec)

                } catch (e: Throwable) {
                    // Failures while applying the chosen size are ignored
                }
            }
        }

        // Toggles bold, then picks the style from both the bold and italic button states, so
        // turning bold off while italic is on falls back to ITALIC rather than NORMAL.
        binding.btnBold.setOnClickListener {
            enableSave()
            binding.btnBold.isSelected = !binding.btnBold.isSelected
            binding.tvIconB.isSelected = binding.btnBold.isSelected
            if (binding.btnBold.isSelected && binding.italicBtn.isSelected) {
                binding.editText.setTypeface(oldTypeFace, Typeface.BOLD_ITALIC)
                textRecognitionViewModel.updateBold(binding.btnBold.isSelected)
            } else if (binding.btnBold.isSelected) {
                binding.editText.setTypeface(oldTypeFace, Typeface.BOLD)
                textRecognitionViewModel.updateBold(binding.btnBold.isSelected)
            } else if (binding.italicBtn.isSelected) {
                binding.editText.setTypeface(oldTypeFace, Typeface.ITALIC)
                textRecognitionViewModel.updateBold(binding.btnBold.isSelected)
            } else {
                // The flag is stored before the text is cleared, so setUpdateData reloads the
                // styles from data that already has bold off; the typed text is then put back.
                val typedText = binding.editText.text.toString()
                textRecognitionViewModel.updateBold(binding.btnBold.isSelected)
                binding.editText.text?.clear()
                binding.editText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
                setUpdateData()
                binding.editText.setText(typedText)
            }
        }
        // Mirror of the bold handler with the roles swapped, so turning italic off while bold is
        // on keeps BOLD.
        binding.italicBtn.setOnClickListener {
            enableSave()
            binding.italicBtn.isSelected = !binding.italicBtn.isSelected
            binding.tvIconI.isSelected = binding.italicBtn.isSelected
            if (binding.btnBold.isSelected && binding.italicBtn.isSelected) {
                binding.editText.setTypeface(oldTypeFace, Typeface.BOLD_ITALIC)

                textRecognitionViewModel.updateItalic(binding.italicBtn.isSelected)
            } else if (binding.italicBtn.isSelected) {
                binding.editText.setTypeface(oldTypeFace, Typeface.ITALIC)
                textRecognitionViewModel.updateItalic(binding.italicBtn.isSelected)
            } else if (binding.btnBold.isSelected) {
                binding.editText.setTypeface(oldTypeFace, Typeface.BOLD)

                textRecognitionViewModel.updateItalic(binding.italicBtn.isSelected)

            } else {


                // As in the bold-off case, the flag is stored first so setUpdateData rebuilds the
                // styles with italic off; restoring the typed text afterwards also fires both
                // watchers.
                val typedText = binding.editText.text.toString()
                textRecognitionViewModel.updateItalic(binding.italicBtn.isSelected)
                binding.editText.text?.clear()
                binding.editText.setTypeface(oldTypeFace, Typeface.NORMAL)
                setUpdateData()
                binding.editText.setText(typedText)
            }

        }
        // Fires on every edit, including the setText calls made by the style handlers, so those
        // also enable saving.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                enableSave()
            }
        })
        // Underline is a span covering the whole current text, unlike strike-through, which is a
        // paint flag on the view.
        binding.underlineBtn.setOnClickListener {
            enableSave()
            binding.underlineBtn.isSelected = !binding.underlineBtn.isSelected
            binding.tvIconU.isSelected = binding.underlineBtn.isSelected
            if (binding.underlineBtn.isSelected) {
                addUnderlineSpan(binding.editText.editableText)
            } else {
                removeUnderlineSpan(binding.editText.editableText)
            }

            textRecognitionViewModel.updateUnderLine(binding.underlineBtn.isSelected)
        }
        binding.strikeBtn.setOnClickListener {
            enableSave()
            binding.strikeBtn.isSelected = !binding.strikeBtn.isSelected
            binding.tvIcon.isSelected = binding.strikeBtn.isSelected
            addCenterLine(binding.strikeBtn.isSelected)
            textRecognitionViewModel.updateUnderStrike(binding.strikeBtn.isSelected)
        }
        // After each edit this watcher re-reads the stored flags: it re-covers the whole text with
        // an underline span (or strips all of them) and reapplies the bold and italic style, so
        // newly typed characters get the same styling.
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val tedate = textRecognitionViewModel.textEntryData
                if (s != null) {
                    if (!tedate.textStyleTypeUnderLine) {
                        removeUnderlineSpan(s)
                    } else {
                        addUnderlineSpan(s)
                    }
                    if (tedate.textStyleTypeItalic && tedate.textStyleTypeBold) {
                        binding.editText.setTypeface(oldTypeFace, Typeface.BOLD_ITALIC)
                    } else if (tedate.textStyleTypeBold) {
                        binding.editText.setTypeface(oldTypeFace, Typeface.BOLD)
                    } else if (tedate.textStyleTypeItalic) {
                        binding.editText.setTypeface(oldTypeFace, Typeface.ITALIC)
                    } else {
                        binding.editText.setTypeface(oldTypeFace, Typeface.NORMAL)
                    }
                }
            }
        })

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }


    }

    // Lists the font files bundled under assets/font; an empty list if reading fails
    suspend fun getAsset(): MutableList<String>? {
        return withContext(Dispatchers.IO) {
            runCatching {
                // Null when the fragment is detached; an IO failure is caught by runCatching
                // instead.
                context?.assets?.list("font")?.toMutableList()
            }.getOrDefault(mutableListOf())
        }

    }

    /**
     * Only the first call changes anything; later calls see the button already enabled and skip
     * the recolouring.
     */
    fun enableSave() {
        if (!binding.saveBtn.isEnabled) {
            binding.saveBtn.isEnabled = true

            binding.saveBtn.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.saveBtn.backgroundTintList = ContextCompat.getColorStateList(requireContext(), R.color._179dfc)




        }
    }


    /**
     * Shows a focusable drop-down list 10dp below the anchor and reports the picked entry through
     * onSelect after updating fontTypeFace or fontDp. The font list matches the anchor's width,
     * while the size list wraps its content.
     */
    private fun showCustomSpinnerPopup(
        anchor: View,
        signList: MutableList<String>,
        fromFont: Boolean = true,
        onSelect: (String) -> Unit
    ) {

        val inflater = LayoutInflater.from(anchor.context)
        val popupView = inflater.inflate(R.layout.popup_list_layout, null)
        val recyclerView = popupView.findViewById<RecyclerView>(R.id.recyclerViewItems)
        recyclerView.layoutManager = LinearLayoutManager(anchor.context)
        val popupWindow = if (fromFont) {
            PopupWindow(popupView, anchor.width, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }else{
            PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        }



        val selectedItemPosition = if (!fromFont) {


            // indexOf gives -1 when the current size is not in the list, for example an odd value
            // such as "15sp".
            signList.indexOf(fontDp)
        } else {
            // Mutates the caller's list so position 0 is the built-in typeface; each font click
            // fetches a fresh list, so "Default" is added only once per popup.
            signList.add(0,"Default")
            signList.indexOf(fontTypeFace)
        }
        // The field is assigned before onSelect runs, and the click handlers depend on this order
        // because they read fontTypeFace or fontDp rather than the value passed to them.
        val adapter = FontAdapter(signList, selectedItemPosition) {
            if (fromFont) {

                fontTypeFace = signList[it]
                onSelect(fontTypeFace)
            } else {
                fontDp = signList[it]
                onSelect(fontDp)

            }
            popupWindow.dismiss()
        }
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        popupWindow.isOutsideTouchable = true
        // Giving the popup a background lets outside touches reach it, so a tap outside dismisses
        // the list.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.showAsDropDown(
            anchor,
            0,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                10f,
                anchor.context.resources.displayMetrics
            ).toInt()
        )
    }


    /**
     * Strips every UnderlineSpan across the whole text, however many are stacked.
     */
    fun removeUnderlineSpan(text: Editable) {

        val spannable: Spannable = text
        val underlineSpans = spannable.getSpans(
            0, spannable.length, UnderlineSpan::class.java
        )

        for (span in underlineSpans) {
            spannable.removeSpan(span)
        }
    }

    /**
     * One span over the range 0 to length; on empty text it covers nothing.
     */
    fun addUnderlineSpan(text: Editable) {
        text.setSpan(UnderlineSpan(), 0, text.length, 0)
    }

    /**
     * Sets or clears only the strike-through bit and leaves the other paint flags as they are; the
     * line then applies to all the text in the view.
     */
    fun addCenterLine(isCenterLine: Boolean) {
        if (isCenterLine) {
            binding.editText.paintFlags =
                binding.editText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.editText.paintFlags =
                binding.editText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(text: String): EditTextFragment {
            val fragment = EditTextFragment()
            val args = Bundle().apply {
                putString("text", text)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
