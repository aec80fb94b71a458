package com.beldarex.hiderx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.beldarex.hiderx.R

/**
 * Explains the vault PIN to a user who locks a note before setting one, then hands over to the
 * calculator's PIN setup with the caller's extras (FROM_NOTES, FROM_PAUSE, COMING_FROM). The result
 * is RESULT_OK once a PIN is stored, RESULT_CANCELED otherwise.
 */
class ActivitySetupPasswordHelp : AppCompatActivity() {

    private val setupPin = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val pin = getSharedPreferences("com.beldarex.hiderx", Context.MODE_PRIVATE).getString("PASS_WORD", null)
        setResult(if (pin.isNullOrEmpty()) RESULT_CANCELED else RESULT_OK)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setup_password_help)
        findViewById<TextView>(R.id.setup_pin_button).setOnClickListener {
            setupPin.launch(Intent(this, CalculatorActivity::class.java).apply {
                intent?.extras?.let { putExtras(it) }
                putExtra("FROM_NOTES", true)
            })
        }
        findViewById<TextView>(R.id.setup_pin_cancel).setOnClickListener {
            setResult(RESULT_CANCELED)
            finish()
        }
    }
}
