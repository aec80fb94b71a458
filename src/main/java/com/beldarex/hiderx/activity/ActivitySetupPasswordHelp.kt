package com.beldarex.hiderx.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.beldarex.hiderx.R

/**
 * Explains how the PIN is set on the calculator, then opens the calculator in set-PIN mode. The
 * caller's FROM_PAUSE, COMING_FROM and FROM_NOTES extras are passed on; a result is returned to a
 * caller that asked for one once the calculator is open.
 */
class ActivitySetupPasswordHelp : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_password_help)
        findViewById<View>(R.id.password_help_next).setOnClickListener { openCalculator() }
    }

    private fun openCalculator() {
        val intent = Intent(this, CalculatorActivity::class.java).apply {
            putExtra("SET_PASS_WORD_EXTRA", false)
            putExtra("FROM_PAUSE", this@ActivitySetupPasswordHelp.intent.getBooleanExtra("FROM_PAUSE", false))
            putExtra("FROM_NOTES", this@ActivitySetupPasswordHelp.intent.getBooleanExtra("FROM_NOTES", false))
            putExtra("COMING_FROM", this@ActivitySetupPasswordHelp.intent.getStringExtra("COMING_FROM"))
        }
        startActivity(intent)
        setResult(RESULT_OK)
        finish()
    }
}
