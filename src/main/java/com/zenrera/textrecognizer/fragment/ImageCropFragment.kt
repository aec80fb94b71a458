/*
 * Lets the user take or pick an image, crop it, and hand the cropped bitmap to the host activity.
 * The gallery picker, the camera and showImagePreview all pass the current image URI through the
 * activity-scoped TextDataViewModel, so each result is written there first and then read back to
 * fill the crop view and the preview image. Opening the camera first goes through a permission
 * check that uses shared preferences to remember whether the permission was asked before, and
 * shows a settings dialog when it stays refused. The confirm button crops the image, and
 * mCropCallback delivers the result.
 */
package com.zenrera.textrecognizer.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zenrera.textrecognizer.AdType
import com.zenrera.textrecognizer.AdsHasMap
import com.zenrera.textrecognizer.OnOpenSettingListener
import com.zenrera.textrecognizer.OnTextRecListener
import com.zenrera.textrecognizer.OpenSettingDialog
import com.zenrera.textrecognizer.crop.CropCallback
import com.zenrera.textrecognizer.crop.CropImageView
import com.zenrera.textrecognizer.crop.LoadCallback
import com.zenrera.textrecognizer.database.TextDataViewModel
import com.zenrera.textrecognizer.databinding.FragmentImageCropBinding
import com.zenrera.textrecognizer.textrec.TextRecognitionViewModel
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class ImageCropFragment : Fragment() {

    private var _binding: FragmentImageCropBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null there.
     */
    private val binding get() = _binding!!

    /**
     * Both view models are scoped to the activity, so they are shared with the host and its other
     * fragments; lazy delays requireActivity until first use, after attach.
     */
    val textRecognitionViewModel : TextDataViewModel by lazy {
        ViewModelProvider(requireActivity())[TextDataViewModel::class.java]
    }
    val viewModel: TextRecognitionViewModel by lazy {
        ViewModelProvider(requireActivity())[TextRecognitionViewModel::class.java]
    }

    private val mLoadCallback = object : LoadCallback {
        override fun onSuccess() {
        }

        override fun onError(e: Throwable?) {
        }
    }

    /**
     * The crop can finish after the fragment is detached, and the isAdded check keeps getListener
     * from calling requireActivity then. A null bitmap is stored and forwarded unchanged.
     */
    private val mCropCallback = object : CropCallback {
        override fun onSuccess(cropped: Bitmap?) {
            if (!isAdded) {
                return
            }
            textRecognitionViewModel.setTextBimap(cropped)
            getListener().onBitmapTakeSuccess(cropped)

        }

        override fun onError(e: Throwable?) {
        }
    }

    /**
     * The host activity must implement OnTextRecListener, otherwise the cast throws
     * ClassCastException.
     */
    fun getListener(): OnTextRecListener {
        return requireActivity() as OnTextRecListener
    }

    companion object {
        @JvmStatic
        fun newInstance(): ImageCropFragment = ImageCropFragment()
    }

    /**
     * A null uri means the user cancelled, and the previously stored URI is kept.
     */
    private val pickImage =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                textRecognitionViewModel.setTextUri(uri)
                showImagePreview()
            }
        }
    /**
     * openCamera stores the file URI before launching, so on success that stored value is set
     * again and shown; on failure or cancel it is cleared so a stale empty file is not previewed.
     */
    private val takePicture =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
            if (success) {
                textRecognitionViewModel.textUri?.let { uri ->
                    textRecognitionViewModel.setTextUri(uri)
                    showImagePreview()
                }
            } else {
                textRecognitionViewModel.setTextUri(null)
            }
        }
    /**
     * Called with the user's answer to the camera permission request; a refusal offers a dialog
     * leading to the app's system settings page.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                // Camera permission granted, open the camera
                openCamera()
            } else {
                // Permission denied
                val dialog = OpenSettingDialog()
                // runCatching swallows failures such as the dialog no longer being attached when
                // requireContext is called.
                dialog.setOpenSettingsListener(object : OnOpenSettingListener {
                    override fun openSetting() {
                        runCatching {
                            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            val uri = Uri.fromParts("package", dialog.requireContext()
                                .packageName, null)
                            intent.data = uri
                            dialog.startActivity(intent)
                        }
                    }
                })
                dialog.show(childFragmentManager, "")
            }
        }
    private fun openCamera() {
        lifecycleScope.launch(Dispatchers.IO){
            runCatching {
                // Open camera to take a picture
                val imageFile = File.createTempFile("IMG_", ".jpg", context?.cacheDir)
                val authority = AdsHasMap.get(AdType.AppProvider)
                val uri = FileProvider.getUriForFile(
                    requireContext(),
                    authority ?: "",
                    imageFile
                )
                textRecognitionViewModel.setTextUri(Uri.fromFile(imageFile))

                takePicture.launch(uri)
            }
        }
    }
    /**
     * Three paths: permission already granted opens the camera; the rationale case requests it
     * again; otherwise the stored flag decides. On the first call the flag defaults to true, so it
     * is set to false and the system prompt shown. On later calls with no rationale the flag is
     * false, taken as a lasting denial, so only the settings dialog appears.
     */
    fun checkCameraPermissionAndProceed() = lifecycleScope.launch {
        // Check if the permission is already granted
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // Permission granted, open the camera
            openCamera()
        } else {
            // Check if we need to show a rationale for the permission
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                // Rationale case: request the permission again
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            } else {
                // Check if the permission has previously been denied
                val sharedPreferences = withContext(Dispatchers.IO){
                    requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                }
                val isFirstTime = withContext(Dispatchers.IO){
                    sharedPreferences.getBoolean("isFirstTimeCameraPermission", true)
                }
                // A false flag means the permission was requested before.
                if (!isFirstTime) {
                    // Permission denied, show the settings dialog if needed
                    val dialog = OpenSettingDialog()
                    dialog.setOpenSettingsListener(object : OnOpenSettingListener {
                        override fun openSetting() {
                            runCatching {
                                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                                val uri = Uri.fromParts("package", dialog.requireContext()
                                    .packageName, null)
                                intent.data = uri
                                dialog.startActivity(intent)
                            }
                        }
                    })
                    dialog.show(childFragmentManager, "")
                } else {
                    // Permission is requested for the first time
                    withContext(Dispatchers.IO){
                        // apply() writes to disk asynchronously, but the in-memory value changes
                        // at once, so the next check already sees false.
                        sharedPreferences.edit().apply {
                            putBoolean("isFirstTimeCameraPermission", false)
                            apply()
                        }
                    }
                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentImageCropBinding.inflate(inflater, container, false)
        // Reloads any URI already held by the view model, so the image comes back when the view is
        // recreated.
        showImagePreview()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // lives on.
        _binding = null
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Switches the crop view to free-form crop mode.
        binding.fullView.setOnClickListener {
            binding.cropView.cropMode = CropImageView.CropMode.FREE
        }
        binding.pickFromGallery.setOnClickListener {
            pickImage.launch("image/*")
        }
        binding.retake.setOnClickListener {
            checkCameraPermissionAndProceed()
        }
        // Press-and-hold preview: ACTION_DOWN swaps the crop view for the full image, and
        // ACTION_UP or ACTION_CANCEL swaps back. Returning true on down is needed to receive the
        // matching up event.
        binding.preview.setOnTouchListener { _, event ->
            when (event.action) {
                android.view.MotionEvent.ACTION_DOWN -> {
                    binding.cropView.visibility = View.GONE
                    binding.previewImage.visibility = View.VISIBLE
                    true
                }
                android.view.MotionEvent.ACTION_UP, android.view.MotionEvent.ACTION_CANCEL -> {
                    binding.cropView.visibility = View.VISIBLE
                    binding.previewImage.visibility = View.GONE
                    true
                }
                else -> false
            }
        }
        binding.confirmButton.setOnClickListener {
            // Passing null to crop, the result comes back through mCropCallback.
            binding.cropView.crop(null).execute(mCropCallback)
        }
    }

    /**
     * Does nothing when no URI is stored. Otherwise it loads the URI into both the crop view and
     * the hidden preview image used by the hold-to-preview touch handler; runCatching absorbs
     * failures such as a binding already cleared.
     */
    fun showImagePreview() {
        lifecycleScope.launch{
            runCatching {
                val uri = textRecognitionViewModel.textUri ?: return@launch
                binding.cropView.load(uri)?.execute(mLoadCallback)

                Glide.with(requireContext()).load(uri).dontAnimate()
                    .into(binding.previewImage)
            }
        }
    }

}
