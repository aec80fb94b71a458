package com.simplemobiletools.commons.activities

import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.simplemobiletools.commons.PhotoViewer

/**
 * Full-screen viewer of the images a list handed over in DataHolderforImageViewer, opened at the
 * index given by [EXTRA_POSITION]. The pages themselves are shown by [PhotoViewer].
 */
class ImageViewer : BaseSimpleActivity() {

    companion object {
        const val EXTRA_POSITION = "pos"
    }

    var isFullScreen = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val position = intent?.getIntExtra(EXTRA_POSITION, 0) ?: 0
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, PhotoViewer.newInstance(position))
                .commit()
        }
    }

    /**
     * Hides the status and navigation bars while [fullScreen] is true, and shows them again
     * otherwise.
     */
    fun setFullScreen(fullScreen: Boolean) {
        isFullScreen = fullScreen
        val controller = WindowCompat.getInsetsController(window, window.decorView) ?: return
        if (fullScreen) {
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            controller.hide(WindowInsetsCompat.Type.systemBars())
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars())
        }
    }
}
