/*
 * Collects a file name and an optional password, then passes them back to the previous navigation
 * destination. The toggle enables or clears the two password inputs. Text watchers keep the save
 * button's look in step with the name field and hide the mismatch warning once both password
 * fields match. On save, the input is checked and packed into a FileNameData, which returnResult
 * stores in the previous back stack entry's saved state before popping.
 */
package com.torvefen.docskanner

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import app.viewbinding.SettingsFormBinding
import com.torvefen.docskanner.ui.FileNameData
import docs.adapters.hide
import docs.adapters.show

class EnterNameFragment : androidx.fragment.app.Fragment() {
    private var passwordEnabled = false
    private var password = ""
    /**
     * Inflated once on first access. onCreateView returns its root, so every listener in
     * setupListeners targets the same views.
     */
    private val binding: SettingsFormBinding by lazy { SettingsFormBinding.inflate(layoutInflater) }

    private fun setupListeners() {
        // Turning the toggle off clears both password inputs, so stale text cannot be submitted
        // later.
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            passwordEnabled = isChecked
            binding.noteInput.isEnabled = isChecked
            binding.nameInput.isEnabled = isChecked

            if (!isChecked) {
                binding.noteInput.text.clear()
                binding.nameInput.text.clear()
            }
        }

        // This watcher and the next one only hide the warning. It is shown again only by a failed
        // save.
        binding.noteInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (binding.nameInput.text.toString() == s.toString()) {
                    binding.warningMsg.hide()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val pass1 = binding.noteInput.text.toString()
                if (s.toString() == pass1) {
                    binding.warningMsg.hide()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // An empty name disables the save button and gives it the disabled background and text
        // colour. Any text enables it again.
        binding.valueInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    binding.saveButton.isEnabled = false
                    binding.saveButton.setBackgroundResource(R.drawable.button_disabled_background)
                    activity?.resources?.getColor(R.color.button_disabled_text)?.let {
                        binding.saveButton.setTextColor(it)
                    }
                } else {
                    binding.saveButton.isEnabled = true
                    binding.saveButton.setBackgroundResource(R.drawable.button_enabled_background)
                    activity?.resources?.getColor(com.rajat.pdfviewer.R.color.c)?.let {
                        binding.saveButton.setTextColor(it)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.titleView.setOnClickListener {
            findNavController().popBackStack()
        }

        // The save handler checks the name first, then the passwords if the toggle is on. Any
        // failed check shows a toast and stays on this screen.
        binding.saveButton.setOnClickListener {
            val keyword = binding.valueInput.text.toString()
            if (keyword.isNotEmpty()) {
                if (passwordEnabled) {
                    val pass1 = binding.noteInput.text.toString()
                    val pass2 = binding.nameInput.text.toString()

                    if (pass1.isEmpty()) {
                        Toast.makeText(context, "Password can't be empty", Toast.LENGTH_SHORT).show()
                    }
                    // Both password fields must hold the same non-empty text. For example "abc"
                    // and "abd" show the warning instead of returning.
                    if (pass1.isNotEmpty() && pass1 == pass2) {
                        password = pass1
                        returnResult(FileNameData(keyword, passwordEnabled, pass1))
                    } else {
                        binding.warningMsg.show()
                        Toast.makeText(context, "Password didn't match", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // With the password off, the stored password field is passed along. Only the
                    // matching branch above ever assigns it.
                    returnResult(FileNameData(keyword, passwordEnabled, password))
                }
            } else {
                Toast.makeText(context, "Enter the filename", Toast.LENGTH_SHORT).show()
            }
        }

    }

    private fun returnResult(data: FileNameData) {
        // The result must be written before popping so the previous destination can read
        // "file_name" when it resumes. If there is no previous entry, nothing is written, but the
        // pop still happens.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("file_name", data)
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached only after the view exists, because they reference the binding's
        // views.
        setupListeners()
    }
}
