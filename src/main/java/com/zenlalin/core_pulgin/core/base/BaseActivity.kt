package com.zenlalin.core_pulgin.core.base

import android.graphics.Color
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Base of the premium, restore and offer screens.
 */
open class BaseActivity : AppCompatActivity() {

    /**
     * White status and navigation bars with dark icons, as the premium screens are drawn on white.
     */
    protected fun setupWindow() {
        window.statusBarColor = Color.WHITE
        window.navigationBarColor = Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
    }

    fun showToast(message: String?) {
        if (message.isNullOrEmpty() || isFinishing) return
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
