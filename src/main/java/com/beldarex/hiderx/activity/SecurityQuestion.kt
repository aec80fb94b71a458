/*
 * Lets the user either set a recovery question and answer, or, when started with the
 * is_retrieve_ans extra, answer the stored question to reach the calculator screen again. onCreate
 * reads the intent extras, adjusts the layout for the mode, and wires the question list, the
 * answer field and the buttons. The text watcher keeps answer and retrieveAnswer in step with the
 * field and enables the confirm button. Picking a list item goes through the adapter callback into
 * showSelectedQuestion, which records selectedQuestion. Confirming either compares the lowercased
 * answers or saves both strings through HiderUtils before moving to a home screen chosen by
 * RemoteConfigUtils.
 */
package com.beldarex.hiderx.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import app.core.StringListAdapter
import app.ui.binding2.SearchScreenBinding
import ui.hide
import ui.show
import com.beldarex.hiderx.BaseParentActivityHiderx
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.R
import com.example.resources.RemoteConfigUtils

class SecurityQuestion : BaseParentActivityHiderx() {
    /**
     * Stays null until a list item is picked; the save path refuses to continue while it is null.
     */
    private var selectedQuestion: String? = null
    private lateinit var binding: SearchScreenBinding
    /**
     * Holds the text typed in either mode; only the save path reads it.
     */
    private var answer: String? = null
    /**
     * Set only in retrieve mode; it is the value compared with the stored answer.
     */
    private var retrieveAnswer: String? = null
    /**
     * Read from the intent once in onCreate; it selects both the layout setup and the branch taken
     * by the confirm button.
     */
    var isRetrieveMode: Boolean = false
        private set

    /**
     * Tells toggleQuestionList which of viewQueslist and txtBox is currently shown, so each tap
     * swaps them.
     */
    private var questionListOpen = false
    /**
     * Forwarded unchanged as FROM_NOTES to CalculatorActivity after a correct answer.
     */
    private var fromNotes: Boolean? = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SearchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        isRetrieveMode = intent?.getBooleanExtra("is_retrieve_ans", false)!!
        fromNotes = intent?.getBooleanExtra("FROM_NOTES", false)

        if (isRetrieveMode) {
            // Reads the key that the save branch writes with the chosen question.
            val question = HiderUtils.getString(this, "hider_recovery_q")

            binding.apply {
                // Set UI to retrieve mode
                labelFive.text = getString(R.string.security_question_prompt)
                labelTwo.text = getString(R.string.security_answer_label)

                // Hide the skip button and the question selector
                skipbtn.hide()
                labelFour.text = question
                expandList.hide()
                questionTxt.hide()

                // Show the stored question text
                labelFour.visibility = View.VISIBLE
            }
        }

        // Get question list
        val questions = resources?.getStringArray(R.array.security_questions)

        // Setup Adapter
        val adapter = questions?.let {
            // Each tapped row is passed to showSelectedQuestion, which fills the question text and
            // closes the list.
            StringListAdapter(this, it) { item ->
                showSelectedQuestion(item)
            }
        }
        binding.resultsList.adapter = adapter

        // Open or close the question list
        binding.filterPanel.setOnClickListener { v ->
            toggleQuestionList()
        }

        // Show character counter as user types
        binding.searchField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            // Two or more characters enable the confirm button. For example, "ab" shows 2 and
            // enables it, and "a" shows 1 and disables it.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.footerText.text = s.toString().length.toString()
                if (s.toString().length >= 2) {
                    binding.headerText.isEnabled = true
                    binding.headerText.setBackgroundResource(R.drawable.bg_button_enabled)
                } else {
                    binding.headerText.isEnabled = false
                    binding.headerText.setBackgroundResource(R.drawable.bg_button_disabled)
                }
                answer = s.toString()
                if (isRetrieveMode) {
                    retrieveAnswer = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })

        // Back navigation
        binding.frameContainer.setOnClickListener {
            onBackPressed()
        }

        // Jump to main screen
        binding.skipbtn.setOnClickListener {


            // Both branches pass fromSetUpPassword and finish this screen; the flag only chooses
            // which home activity opens.
            if (RemoteConfigUtils.isDmHiderEnabled(this)) {
                val homeIntent = Intent(this, HomeScreenHiderxOld::class.java)
                homeIntent.putExtra("fromSetUpPassword", true)
                startActivity(homeIntent)
                finish()
            } else {
                val homeIntent = Intent(this, HomeScreen::class.java)
                homeIntent.putExtra("fromSetUpPassword", true)
                startActivity(homeIntent)
                finish()
            }

        }

        // Confirm selection
        binding.headerText.setOnClickListener {
            if (isRetrieveMode) {
                // Both sides are lowercased, so "Blue" typed against a stored "blue" matches.
                val realAnswer = HiderUtils.getString(this, "hider_recovery_ans")?.lowercase()
                val userEntered = retrieveAnswer?.lowercase()

                if (realAnswer == userEntered) {
                    val calculatorIntent = Intent(this, CalculatorActivity::class.java)
                    calculatorIntent.putExtra("FROM_NOTES", fromNotes)
                    startActivity(calculatorIntent)
                    // Runs after the calculator is started, so this screen is dropped from the
                    // back stack.
                    onBackPressed()


                } else {
                    Toast.makeText(
                        this,
                        "Incorrect answer. Try again",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                if (selectedQuestion == null) {
                    Toast.makeText(
                        this,
                        "Please select a question",
                        Toast.LENGTH_SHORT
                    ).show()
                    return@setOnClickListener
                }

                // Stores the answer exactly as typed; the case is only ignored later, when
                // retrieve mode compares it.
                HiderUtils.saveString(this, "hider_recovery_ans", answer)
                HiderUtils.saveString(this, "hider_recovery_q", selectedQuestion)

                if (RemoteConfigUtils.isDmHiderEnabled(this)) {
                    val intent = Intent(this, HomeScreenHiderxOld::class.java)
                    intent.putExtra("fromSetUpPassword", true)
                    startActivity(intent)
                    onBackPressed()
                } else {
                    val intent = Intent(this, HomeScreen::class.java)
                    intent.putExtra("fromSetUpPassword", true)
                    startActivity(intent)
                    onBackPressed()
                }
            }
        }
    }

    // Click listener for filter panel
    private fun toggleQuestionList() {
        // The if-expression returns the new state, so the flag and the visible panel change
        // together.
        questionListOpen = if (questionListOpen) {
            binding.viewQueslist.hide()
            binding.txtBox.show()
            binding.expandList.setImageResource(R.drawable.ic_expand_more)
            false
        } else {
            binding.viewQueslist.show()
            binding.txtBox.hide()
            binding.expandList.setImageResource(R.drawable.ic_expand_less)
            true
        }
    }

    // Save and display selected question
    private fun showSelectedQuestion(item: String) {
        selectedQuestion = item
        binding.questionTxt.text = item
        binding.viewQueslist.hide()
        binding.txtBox.show()
        binding.expandList.setImageResource(R.drawable.ic_expand_more)
    }
}
