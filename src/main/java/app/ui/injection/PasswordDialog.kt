/*
 * Asks for a password twice and hands the result to callback. Watchers on both fields restyle the
 * submit view: matching non-empty text gets the c background with white text, and anything else
 * gets the e background with color b. On submit, empty input shows a toast, a mismatch shows the
 * warning, and a match calls callback with the password and dismisses. Cancel calls callback with
 * an empty string.
 */
package app.ui.injection

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.viewbinding.EditFormBinding
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.dashboard.DashboardActivity
import docs.adapters.hide
import docs.adapters.show

class PasswordDialog(private val activity: DashboardActivity, private val callback: (String) -> Unit) :
     Dialog(activity) {

    /**
     * Lazy, so the layout is inflated with the activity's inflater only on first use, which is the
     * setContentView call in onCreate.
     */
    private val binding by lazy {
        EditFormBinding.inflate(activity.layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.f)
        binding.firstInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Compares the edited first field with the current second field. For example, "abc"
            // and "abc" match, while two empty fields do not, because the second must be
            // non-empty. This watcher only hides the warning and never shows it.
            override fun afterTextChanged(s: Editable?) {
                val secondInput = binding.secondInput.text.toString()
                if(s.toString() == secondInput && secondInput.isNotEmpty()) {
                    binding.warningmsg.hide()
                    binding.helperText.setBackgroundResource(R.drawable.c)
                    binding.helperText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.white
                        )
                    )
                } else {
                    binding.helperText.setBackgroundResource(R.drawable.e)
                    binding.helperText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.b
                        )
                    )
                }
            }

        })
        binding.secondInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Mirrors the first watcher with the fields swapped, so the styling follows whichever
            // field changed last.
            override fun afterTextChanged(s: Editable?) {
                val secondInput = binding.firstInput.text.toString()
                if(s.toString() == secondInput && secondInput.isNotEmpty()) {
                    binding.warningmsg.hide()
                    binding.helperText.setBackgroundResource(R.drawable.c)
                    binding.helperText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            android.R.color.white
                        )
                    )
                } else {
                    binding.helperText.setBackgroundResource(R.drawable.e)
                    binding.helperText.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.b
                        )
                    )
                }
            }

        })
        binding.helperText.setOnClickListener(::onSubmitClicked)
        binding.titleLabel.setOnClickListener(::onCancelClicked)
    }

    private fun onSubmitClicked(view: View) {
        // The local names are crossed: firstInput reads the second field and secondInput reads the
        // first. Only their equality matters after the empty check.
        val firstInput = binding.secondInput.text.toString()
        val secondInput = binding.firstInput.text.toString()
        if(firstInput.isEmpty()) {
            Toast.makeText(context, "Password can't be empty", Toast.LENGTH_SHORT).show()
            return
        }
        // On a mismatch the dialog stays open with the warning visible, and callback is not
        // called.
        if(firstInput != secondInput)
            binding.warningmsg.show()
        else {
            callback(firstInput)
            dismiss()
        }
    }

    private fun onCancelClicked(view: View) {
        // Cancel reports the empty string, which submit never passes because empty input is
        // rejected above.
        callback("")
        dismiss()
    }
}
