/*
 * Presents the language list in a dialog and reports the choice to its parent fragment only when
 * OK is pressed; Cancel dismisses without reporting. The checked index starts from the parent's
 * last selection and changes locally on each tap.
 */
package com.zenrera.textrecognizer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.zenrera.textrecognizer.databinding.DialogLanguageSelectionBinding
import com.zenrera.textrecognizer.textrec.Translation

class LanguageDialogFragment : DialogFragment() {

    private var selectedIndex: Int = 1
    /**
     * Resolved on every access, so this dialog must be shown as a child of a fragment that
     * implements OnLanguageSelectedListener; otherwise requireParentFragment or the cast throws.
     */
    val listener: OnLanguageSelectedListener
        get() = requireParentFragment() as OnLanguageSelectedListener

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Row positions follow the iteration order of languageMap's values, so the indices
        // exchanged with the listener refer to that order.
        val items = Translation.languageMap.values.toList()
        val binding = DialogLanguageSelectionBinding.inflate(layoutInflater)
        binding.recyclerViewLanguages.layoutManager = LinearLayoutManager(context)
        selectedIndex = listener.getLastSelectedLanguage()
        val adapter = LanguageAdapter(items, selectedIndex) { index ->
            // Handle single item selection here
            selectedIndex = index
        }

        binding.recyclerViewLanguages.adapter = adapter

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        binding.dropdownMenu.setOnClickListener {
            binding.recyclerViewLanguages.scrollToPosition(0)
        }

        binding.btnOk.setOnClickListener {
            listener.onLanguageSelected(selectedIndex, true)
            dismiss()
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // A transparent window background lets the layout's own shape show through.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
