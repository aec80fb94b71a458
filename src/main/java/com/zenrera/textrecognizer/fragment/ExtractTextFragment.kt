/*
 * Shows recognized text in an editable field and restores its stored font, size, style and
 * language from the activity-scoped TextDataViewModel on every resume. It writes the current text
 * back on stop, on view destruction and before edit or share. Language changes go through
 * onLanguageSelected: without translation it only relabels, and with translation it checks
 * connectivity, asks TextRecognitionViewModel to translate, then either stores the result or
 * reverts to the previous language. A TextWatcher re-applies underline and bold/italic style after
 * every text change, including the setText calls made by setUpdateData and the translation
 * callback. The host activity must implement OnTextRecListener, which supplies the loader and the
 * move to the edit screen.
 */
package com.zenrera.textrecognizer.fragment

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.zenrera.textrecognizer.DeleteConfirmDialog
import com.zenrera.textrecognizer.LanguageDialogFragment
import com.zenrera.textrecognizer.OnLanguageSelectedListener
import com.zenrera.textrecognizer.OnTextRecListener
import com.zenrera.textrecognizer.R
import com.zenrera.textrecognizer.database.TextDataViewModel
import com.zenrera.textrecognizer.databinding.DocReadyViewBinding
import com.zenrera.textrecognizer.databinding.FragmentExtractTextBinding
import com.zenrera.textrecognizer.textrec.TextRecognitionHelper
import com.zenrera.textrecognizer.textrec.TextRecognitionViewModel
import com.zenrera.textrecognizer.textrec.Translation
import com.zenrera.textrecognizer.theme.generateFullPaginatedPdf
import com.zenrera.textrecognizer.theme.isDeviceOnline
import com.zenrera.textrecognizer.theme.showConnectionBottomSheet

class ExtractTextFragment : Fragment(), OnLanguageSelectedListener {


    companion object {
        @JvmStatic
        fun newInstance(text: String): ExtractTextFragment {
            val fragment = ExtractTextFragment()
            val args = Bundle()
            args.putString("text", text) // Pass the text as an argument
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Backing view binding, set in onCreateView and cleared in onDestroyView; the !! in binding
     * throws when it is read outside that window.
     */
    private var _binding: FragmentExtractTextBinding? = null
    private val binding get() = _binding!!

    /**
     * Activity-scoped TextRecognitionViewModel, shared with other fragments of the same activity;
     * here it is used only for translateText.
     */
    val viewModel by lazy {
        ViewModelProvider(this@ExtractTextFragment.requireActivity()).get(
            TextRecognitionViewModel::class.java
        )
    }
    /**
     * Activity-scoped TextDataViewModel that holds textEntryData and persists text and language
     * through upsertText and upsertLanguage.
     */
    val textRecognitionViewModel by lazy {
        ViewModelProvider(this@ExtractTextFragment.requireActivity()).get(
            TextDataViewModel::class.java
        )
    }
    /**
     * Font file name under assets/font, or any value containing "Default" to select the system
     * default typeface.
     */
    private var fontTypeFace = "Default"
    /**
     * Text size kept as a string with an sp suffix; setUpdateData strips the suffix again before
     * applying it.
     */
    private var fontDp = "14sp"
    /**
     * Current language code, a key of Translation.languageMap; its position among the map's keys
     * is what getLastSelectedLanguage reports.
     */
    var langCode = "en"
    /**
     * Casts the host activity on every access, so the activity must implement OnTextRecListener or
     * a ClassCastException is thrown.
     */
    val listener: OnTextRecListener
        get() = requireActivity() as OnTextRecListener

    /**
     * Current typeface of the text field, falling back to Typeface.DEFAULT, so the watcher can
     * change the style without losing the font family.
     */
    fun getOldTypeFace():Typeface = binding.textContent.typeface?:Typeface.DEFAULT

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentExtractTextBinding.inflate(inflater, container, false)
        val view = binding.root

        return view
    }

    /**
     * Persists whatever is in the field when the fragment leaves the screen, including edits and
     * text cleared by the delete dialog.
     */
    override fun onStop() {
        super.onStop()
        textRecognitionViewModel.upsertText(
            binding.textContent.text.toString()
        )
    }

    /**
     * Reloads from textEntryData each time the fragment returns, so the field reflects whatever it
     * holds now.
     */
    override fun onResume() {
        super.onResume()
        setUpdateData()
    }

    /**
     * Saves the text and hides the loader before the binding is cleared; in the reverse order,
     * binding would throw.
     */
    override fun onDestroyView() {
        textRecognitionViewModel.upsertText(
            binding.textContent.text.toString()
        )
        listener.hideLoader()
        super.onDestroyView()
        _binding = null
    }

    /**
     * Order matters: setText fires the TextWatcher, which applies underline and style to the
     * typeface still on the view, and the typeface and size chosen below then replace it.
     */
    private fun setUpdateData() {
        val textData = textRecognitionViewModel.textEntryData
        langCode = textData.translatedLanguage
        binding.textContent.setText(textData.text)
        // Puts the cursor at the end of the text.
        binding.textContent.setSelection(textData.text.length)
        fontTypeFace = textData.fontPath ?: fontTypeFace
        // Size is truncated to whole sp, e.g. 16.7 becomes "16sp" and is parsed back to 16f before
        // setTextSize.
        fontDp = "${textData.textSize.toInt()}sp"

        // Strike-through is a paint flag for the whole view, so it is set or cleared on every
        // load.
        addCenterLine(textData.textStyleTypeStrick)
        if (textData.textStyleTypeUnderLine) {
            addUnderlineSpan(binding.textContent.editableText)
        }
        // Any name containing "Default" uses the system typeface; any other name loads
        // assets/font/<name>.
        val typeface = if (fontTypeFace.contains("Default")) {

            Typeface.DEFAULT
        } else {
            Typeface.createFromAsset(context?.assets, "font/$fontTypeFace")
        }
        val sizeString = (fontDp.replace("sp", "").toFloat())
        // TextView.setTextSize(float) reads the value as sp.
        binding.textContent.setTextSize(sizeString)

        // Bold plus italic maps to BOLD_ITALIC; the combined case is checked first so the
        // single-style branches cannot shadow it.
        if (textData.textStyleTypeItalic && textData.textStyleTypeBold) {
            binding.textContent.setTypeface(typeface, Typeface.BOLD_ITALIC)
        } else if (textData.textStyleTypeBold) {
            binding.textContent.setTypeface(typeface, Typeface.BOLD)
        } else if (textData.textStyleTypeItalic) {
            binding.textContent.setTypeface(typeface, Typeface.ITALIC)
        } else {
            binding.textContent.setTypeface(typeface, Typeface.NORMAL)
        }
        // Relabels the language without translating, using the index of the stored language code.
        onLanguageSelected(getLastSelectedLanguage(), false)
    }

    /**
     * Sets or clears only the strike-through bit and leaves the other paint flags unchanged.
     */
    fun addCenterLine(isCenterLine: Boolean) {
        binding.textContent.paintFlags =
            if (isCenterLine) {
                binding.textContent.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG

            } else {
                binding.textContent.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()

            }
    }

    /**
     * Adds one underline span over the whole current text; the watcher adds another after each
     * change so new characters are covered.
     */
    fun addUnderlineSpan(text: Editable) {
        text.setSpan(UnderlineSpan(), 0, text.length, 0);
    }

    /**
     * Removes every underline span in the text, whether it was added here or elsewhere.
     */
    fun removeUnderlineSpan(text: Editable) {
        val spans = text.getSpans(0, text.length, UnderlineSpan::class.java)
        for (span in spans) {
            text.removeSpan(span)
        }
    }

    /**
     * Index of langCode in languageMap's key order, or -1 when the code is not a key.
     */
    override fun getLastSelectedLanguage(): Int {
        return Translation.languageMap.keys.indexOf(langCode)
    }

    /**
     * language is an index into languageMap's entry order, the same order getLastSelectedLanguage
     * uses, so index 0 gives the first code and its display name. langCode switches before
     * translation so the success path stores the new code, and previousCode is kept for rollback.
     */
    override fun onLanguageSelected(language: Int, translateActive: Boolean) {
        val languageCode = Translation.languageMap.entries.toList()[language].key
        val languageName = Translation.languageMap.entries.toList()[language].value
        val previousCode = langCode
        langCode = languageCode
        binding.textLang.text = getString(R.string.text_in) + languageName
        if (translateActive) {
            // Offline requests show the connection sheet and do not translate.
            if (isDeviceOnline(requireActivity())) {

                listener.showLoader(languageName)
                // The callback may arrive after the fragment is detached, so every view or context
                // access below is guarded by isAdded.
                viewModel.translateText(

                    binding.textContent.text.toString(), languageCode
                ) { result ->
                    if (this.isAdded) {
                        listener.hideLoader()
                    }
                    // On failure the previous language is restored and a message is shown.
                    when (result) {
                        is TextRecognitionHelper.TextRecResult.OnSuccess -> {
                            if (this.isAdded) {
                                val textData = result.text
                                // Stores the new language and the translated text before showing
                                // it; setText then fires the watcher, which re-applies the saved
                                // style.
                                textRecognitionViewModel.upsertLanguage(langCode)
                                textRecognitionViewModel.upsertText(textData)
                                binding.textContent.setText(textData)
                            }
                        }

                        else -> {
                            if (this.isAdded) {
                                // Rolls langCode and the label back by calling itself with
                                // translation off, so this cannot start another request.
                                onLanguageSelected(Translation.languageMap.keys.indexOf(previousCode), false)
                                Toast.makeText(requireContext(), "Translation failed", Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                }
            } else {
                showConnectionBottomSheet(requireActivity())
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.copyBtn.setOnClickListener {
            // runCatching swallows any failure from the clipboard service, so a failed copy only
            // means no toast appears.
            kotlin.runCatching {
                val textToCopy = binding.textContent.text.toString()
                if (textToCopy.isNotEmpty()) {
                    // Get the clipboard manager
                    val clipboard =
                        requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clip = ClipData.newPlainText("ExtractedText", textToCopy)
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), getString(R.string.copied), Toast.LENGTH_SHORT)
                        .show()
                }
            }
        }
        binding.editBtn.setOnClickListener {
            val text = binding.textContent.text.toString()
            // Saves the text before handing it to the activity, so textEntryData matches what the
            // edit screen receives.
            textRecognitionViewModel.upsertText(text)
            listener.onMoveToEdit(text)
        }
        binding.deleteBtn.setOnClickListener {
            // Delete asks for confirmation only when there is text; onDelete clears the field, and
            // onStop or onDestroyView later stores the empty text.
            if (binding.textContent.text.toString().isNotEmpty()) {
            DeleteConfirmDialog(
                onDelete = { binding.textContent.setText("") },
                onClose = {},
                fromText = true
            ).show(childFragmentManager, "")}
        }
        // The language label and the translate button open the same language picker, and each does
        // so only when there is text.
        binding.textLang.setOnClickListener {
            if (binding.textContent.text.toString().isNotEmpty()) {

                val dialog = LanguageDialogFragment()
                dialog.show(childFragmentManager, "LanguageDialog")
            }
        }
        binding.translateBtn.setOnClickListener {
            if (binding.textContent.text.toString().isNotEmpty()) {

                val dialog = LanguageDialogFragment()
                dialog.show(childFragmentManager, "LanguageDialog")
            }
        }
        binding.textContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Runs after every change, including programmatic setText, adding or removing
            // underline and setting bold/italic from textEntryData while keeping the current
            // typeface.
            override fun afterTextChanged(s: Editable?) {
                val textData = textRecognitionViewModel.textEntryData
                s?.let {

                    if (textData.textStyleTypeUnderLine) {
                        addUnderlineSpan(it)
                    } else {
                        removeUnderlineSpan(it)
                    }
                    if (textData.textStyleTypeItalic && textData.textStyleTypeBold) {
                        binding.textContent.setTypeface(getOldTypeFace(), Typeface.BOLD_ITALIC)
                    } else if (textData.textStyleTypeBold) {
                        binding.textContent.setTypeface(getOldTypeFace(), Typeface.BOLD)
                    } else if (textData.textStyleTypeItalic) {
                        binding.textContent.setTypeface(getOldTypeFace(), Typeface.ITALIC)
                    } else {
                        binding.textContent.setTypeface(getOldTypeFace(), Typeface.NORMAL)
                    }
                }
            }
        })
        binding.shareBtn.setOnClickListener {
            val text = binding.textContent.text.toString()
            // The text is saved even when empty; only non-empty text is offered through the system
            // chooser.
            textRecognitionViewModel.upsertText(text)
            if (text.isNotEmpty()) {
                // Use ACTION_SEND to share the text
                val shareIntent = Intent().apply {
                    action = Intent.ACTION_SEND  // The intent to send data (text)
                    type = "text/plain"  // Set the type of data to share (plain text)

                    // Add the text to be shared to the intent
                    putExtra(Intent.EXTRA_TEXT, text)
                }

                // Create a chooser to allow the user to choose which app to share with
                val chooser = Intent.createChooser(shareIntent, "Share text via")

                // Start the activity to allow sharing
                startActivity(chooser)

            }

        }
        binding.pdfBtn.setOnClickListener {
            if ((binding.textContent.text ?: "").isNotEmpty()) {

                // Passes the text field view itself, not its string, to generateFullPaginatedPdf,
                // then shows the done dialog.
                val pdfString = binding.textContent
                generateFullPaginatedPdf(pdfString)
                showCustomDialog(requireActivity())



            }


        }
    }



    /**
     * Shows a cancelable, untitled dialog from the DocReadyView layout with a transparent window
     * background, closed by its done button; runCatching discards any failure to build or show it.
     */
    fun showCustomDialog(context: Context) {
        kotlin.runCatching {
            val dialog = Dialog(context)
            // This local binding shadows the fragment's binding for the rest of the dialog setup.
            val binding = DocReadyViewBinding.inflate(layoutInflater)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(binding.root)
            dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

            binding.btnDone.setOnClickListener {
                dialog.dismiss()
            }

            dialog.show()

        }
    }
}
