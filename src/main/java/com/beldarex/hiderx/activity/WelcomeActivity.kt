/*
 * Shows a welcome screen. Its next button forwards the FROM_PAUSE and COMING_FROM extras it was
 * started with to ActivitySetupPasswordHelp and closes itself, and its back button performs the
 * default back.
 */
package com.beldarex.hiderx.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.beldarex.hiderx.BaseParentActivityHiderx
import com.beldarex.hiderx.R

class WelcomeActivity : BaseParentActivityHiderx() {
    private var fromPause: Boolean? = false
    private var comingFrom: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        // fromPause is null only when there is no intent; a missing extra still reads as false.
        fromPause = intent?.getBooleanExtra("FROM_PAUSE", false)
        comingFrom = intent?.getStringExtra("COMING_FROM")

        setupButtons()
    }

    fun setupButtons() {
        findViewById<View>(R.id.btnBack)?.setOnClickListener {
            goBack(it)
        }

        findViewById<View>(R.id.btnNext)?.setOnClickListener {
            openPasswordHelp(it)
        }
    }

    private fun goBack(view: View) {
        super.onBackPressed()
    }

    private fun openPasswordHelp(view: View) {
        val intent = Intent(this, ActivitySetupPasswordHelp::class.java).apply {
            putExtra("FROM_PAUSE", fromPause)
            putExtra("COMING_FROM", comingFrom.toString())
        }
        startActivity(intent)
        // Finishing removes this screen, so back from the help screen does not return here.
        finish()
    }
}
