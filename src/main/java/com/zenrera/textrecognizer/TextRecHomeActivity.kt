/*
 * Hosts the text recognizer's screens in one fragment container, swapping fragments as the
 * OnTextRecListener callbacks arrive: home, then scanner or crop, then extract, then edit, with
 * onReturnHome clearing back to a new home screen. Navigation callbacks wrap their transactions in
 * runCatching, so a failed commit leaves the current screen in place. onExtractSuccess defers its
 * navigation until the activity is resumed and guards it with an AtomicBoolean so it runs once per
 * call. onCreate also loads an interstitial ad into a shared holder when none is cached, and
 * requests a banner.
 */
package com.zenrera.textrecognizer

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.ViewModelProvider
import com.zenrera.textrecognizer.database.TextDataViewModel
import com.zenrera.textrecognizer.databinding.ActivityTextRecHomeBinding
import com.zenrera.textrecognizer.fragment.EditTextFragment
import com.zenrera.textrecognizer.fragment.ExtractTextFragment
import com.zenrera.textrecognizer.fragment.ImageCropFragment
import com.zenrera.textrecognizer.fragment.TextRecHomeFragment
import com.zenrera.textrecognizer.fragment.TextScannerFragment
import com.zenrera.textrecognizer.textrec.TextRecognitionViewModel
import com.zenrera.textrecognizer.theme.loadInterstitialAd
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class TextRecHomeActivity : TextRecBaseActivity(), OnTextRecListener {

    val binding by lazy {
        ActivityTextRecHomeBinding.inflate(layoutInflater)
    }

    val textRecognitionViewModel by lazy {
        ViewModelProvider(this)[TextDataViewModel::class.java]
    }

    val viewModel by lazy {
        ViewModelProvider(this)[TextRecognitionViewModel::class.java]
    }

    // Ensures the extract screen is opened only once per onExtractSuccess call
    private val hasExecutedOnce = AtomicBoolean(false)

    private var extractJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        window.decorView
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only on a fresh start, since on recreation the fragment manager restores the existing
        // fragments itself. commitNow makes the home fragment current before the crop screen is
        // pushed, so Back from crop returns to home.
        if (savedInstanceState == null && intent?.getBooleanExtra("from_image", false) == true) {
            val fragment = TextRecHomeFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainerView.id, fragment).commitNow()
            textRecognitionViewModel.setTextUri(intent?.data)
            onCropSuccess(intent?.data)
        } else if (savedInstanceState == null) {
            val fragment = TextRecHomeFragment.newInstance()
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainerView.id, fragment)
                .commitNow()
            // The permission check runs only once commitNow has attached the fragment.
            if (fragment.isAdded) fragment.checkCameraPermissionAndProceed()
        }

        // The shared holder keeps one loaded ad across activities, so a new load starts only when
        // none is held; the callback stores the result there.
        if (TextReInterstitialAd.getInstance().interstitialAd == null) {
            loadInterstitialAd(
                AdsHasMap[AdType.Interstitial] ?: ""
            ) { TextReInterstitialAd.getInstance().setInterstitialAd(it) }
        }

        loadBannerAd(4)
    }

    override fun onBitmapTakeSuccess(bitmap: Bitmap?) {
        // A commit after state has been saved throws IllegalStateException; runCatching drops it,
        // and the interstitial is still shown.
        runCatching {
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(binding.fragmentContainerView.id, TextScannerFragment.newInstance())
                .commit()
        }
        TextReInterstitialAd.showInterstitialAd(this)
    }

    override fun onCropSuccess(bitmapPath: Uri?) {
        runCatching {
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(binding.fragmentContainerView.id, ImageCropFragment.newInstance())
                .commit()
        }
    }

    override fun onExtractSuccess(text: String, item: ListItem?, remove: Boolean) {
        // Cancelling the earlier job and resetting the flag means only the latest call's text is
        // used.
        extractJob?.cancel()
        hasExecutedOnce.set(false)
        extractJob = lifecycleScope.launch {
            // repeatOnLifecycle reruns this block on every return to RESUMED. If the activity is
            // paused and resumed twice, the block runs twice, but compareAndSet lets only the
            // first run navigate.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                if (hasExecutedOnce.compareAndSet(false, true)) {
                    runCatching {
                        // With remove, the top back-stack entry is popped so the extract screen
                        // takes its place. Otherwise, a Document item has its stored record
                        // updated by id first.
                        if (remove) {
                            supportFragmentManager.popBackStack()
                        } else {
                            if (item is ListItem.Document) textRecognitionViewModel.updateFromId(item.id)
                        }

                        supportFragmentManager.beginTransaction()
                            .addToBackStack(null)
                            .replace(
                                binding.fragmentContainerView.id,
                                ExtractTextFragment.newInstance(text)
                            )
                            .commit()
                    }
                }
            }
        }
    }

    override fun onMoveToEdit(text: String) {
        runCatching {
            supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .replace(
                    binding.fragmentContainerView.id, EditTextFragment.newInstance(text)
                ).commit()
        }
    }

    override fun onReturnHome() {
        runCatching {
            // A null name with INCLUSIVE pops every entry. The new home fragment is then set
            // without addToBackStack, so Back has no earlier screen to return to.
            supportFragmentManager.popBackStack(
                null, FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainerView.id, TextRecHomeFragment.newInstance())
                .commit()
        }
    }

    override fun showLoader(text: String) {
        runCatching {
            binding.loader.textTranslating.text =
                getString(R.string.text_is_translating_into) + " " + text
            // The overlay is shown only after its label is set. hideLoader uses GONE, so the
            // overlay also stops taking layout space.
            binding.loader.root.visibility = View.VISIBLE
        }
    }

    override fun hideLoader() {
        runCatching {
            binding.loader.root.visibility = View.GONE
        }
    }
}
