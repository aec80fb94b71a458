/*
 * Home screen that lists saved recognized-text documents in a grid and offers two ways to get a
 * new image: the camera or the gallery. An image from either source is stored as textUri in the
 * activity-scoped view model and then passed to the host activity through onCropSuccess. Documents
 * come from the view model's uiState flow and are turned into list items by buildListItems before
 * DocumentsAdapter receives them. The adapter's multi-select mode swaps the delete button in for
 * the bottom bar, and the back press, the delete button and an empty selection each swap them
 * back. The camera permission flow keeps a shared-preference flag so it can tell a first request
 * apart from a later request that gets no rationale.
 */
package com.zenrera.textrecognizer.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.zenrera.textrecognizer.AdType
import com.zenrera.textrecognizer.AdsHasMap
import com.zenrera.textrecognizer.DeleteConfirmDialog
import com.zenrera.textrecognizer.DocumentsAdapter
import com.zenrera.textrecognizer.ListItem
import com.zenrera.textrecognizer.OnOpenSettingListener
import com.zenrera.textrecognizer.OnTextRecListener
import com.zenrera.textrecognizer.OpenSettingDialog
import com.zenrera.textrecognizer.R
import com.zenrera.textrecognizer.TextReInterstitialAd
import com.zenrera.textrecognizer.WrappableGridLayoutManager
import com.zenrera.textrecognizer.bottomnav.CurvedModel
import com.zenrera.textrecognizer.database.TextDataViewModel
import com.zenrera.textrecognizer.databinding.FragmentTextRecHomeBinding
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TextRecHomeFragment : Fragment() {
    private var _binding: FragmentTextRecHomeBinding? = null

    /**
     * Scoped to the host activity, so textUri and uiState are shared with that activity; created
     * lazily on first use, which must happen after the fragment is attached.
     */
    val textRecognitionViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TextDataViewModel::class.java)

    }
    companion object {
        @JvmStatic
        fun newInstance() = TextRecHomeFragment()
    }

    lateinit var adapter: DocumentsAdapter
    /**
     * Valid only between the inflation in onCreateView and onDestroyView; outside that window the
     * !! throws.
     */
    val binding get() = _binding!!
    /**
     * Set from the last non-empty uiState; it is the total in the "select n/total" label and in
     * the count label restored when multi-select ends.
     */
    private var totalCountOfDoc = 0
    /**
     * The host activity must implement OnTextRecListener, otherwise this cast throws on access.
     */
    private val listener: OnTextRecListener get() = requireActivity() as OnTextRecListener


    /**
     * Entered from the adapter's long-press callback; the isInitialized check covers calls made
     * before onReady assigns the adapter.
     */
    fun activeLongPress() {
        binding.delete.visibility = View.VISIBLE
        binding.navView.visibility = View.GONE
        if (::adapter.isInitialized) {
            adapter.setMultiSelected(true)
        }
    }

    /**
     * GetContent returns null when the user backs out of the picker, in which case nothing is
     * stored or forwarded.
     */
    private val pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let {
            textRecognitionViewModel.textUri = uri
            listener.onCropSuccess(uri)
        }

    }


    /**
     * openCamera sets textUri to the temp file before launching, so on success that value is
     * forwarded; on failure it is cleared so a later success cannot pick up a stale file.
     */
    private val takePicture: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { isImageAdded ->
            if (isImageAdded) {
                textRecognitionViewModel.textUri?.let {
                    textRecognitionViewModel.textUri = it
                    listener.onCropSuccess(it)
                }

            } else {
                textRecognitionViewModel.textUri = null
            }

        }

    /**
     * On denial, a dialog offers the app's system settings page; runCatching drops any failure to
     * start that screen.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                openCamera()
            } else {

                val dialog = OpenSettingDialog()
                dialog.setOpenSettingsListener(object : OnOpenSettingListener {
                    override fun openSetting() {
                        runCatching {
                            dialog.startActivity(
                                Intent(
                                    android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                    Uri.fromParts("package", dialog.requireContext().packageName, null)
                                )
                            )
                        }
                    }

                })
                dialog.show(
                    childFragmentManager,
                    ""
                )
            }
        }


    /**
     * Chooses among three paths. Granted opens the camera; a pending rationale asks again;
     * otherwise the saved flag tells a first request from a permanent denial. Example: on the
     * first tap the flag defaults to true, it is stored as false and the system prompt appears. If
     * the user then denies with "don't ask again", the next tap finds no grant, no rationale and a
     * false flag, so the settings dialog appears instead.
     */
    fun checkCameraPermissionAndProceed(): Job = lifecycleScope.launch {

        when {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED -> {
                openCamera()
            }

            shouldShowRequestPermissionRationale(Manifest.permission.CAMERA) -> {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }

            else -> {
                // Preferences are opened and read on the IO dispatcher, then the coroutine resumes
                // on the main thread to show dialogs.
                val sharedPref = withContext(Dispatchers.IO) {
                    requireContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                }

                val isFirstTime =
                    withContext(Dispatchers.IO) {
                        sharedPref.getBoolean("isFirstTimeCameraPermission", true)
                    }
                // Not the first request and no rationale to show: offer the app settings instead
                if (!isFirstTime) {
                    runCatching {
                        val dialog = OpenSettingDialog()
                        dialog.setOpenSettingsListener(object : OnOpenSettingListener {
                            override fun openSetting() {
                                runCatching {
                                    dialog.startActivity(
                                        Intent(
                                            android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                            Uri.fromParts("package", dialog.requireContext().packageName, null)
                                        )
                                    )
                                }
                            }

                        })
                        dialog.show(
                            childFragmentManager,
                            ""
                        )

                    }



                } else {
                    // The flag is written before the prompt launches, so any later tap that
                    // reaches this branch goes to the settings dialog.
                    withContext(Dispatchers.IO) {
                        sharedPref!!.edit().apply {
                            putBoolean("isFirstTimeCameraPermission", false)
                            apply()
                        }
                    }

                    cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                }


            }
        }
    }

    /**
     * Creates a temp JPEG in the cache directory and gives the camera a FileProvider content URI
     * for it, while the view model keeps the plain file URI for the takePicture callback. The
     * provider authority comes from AdsHasMap under AdType.AppProvider. Any exception, for example
     * from createTempFile or getUriForFile, is swallowed by runCatching and the camera does not
     * open.
     */
    private fun openCamera() {
        lifecycleScope.launch(Dispatchers.IO) {
            runCatching {
                val file: File = File.createTempFile("IMG_", ".jpg", context?.cacheDir)
                val capturedImageUri = FileProvider.getUriForFile(
                    requireContext(),
                    AdsHasMap[AdType.AppProvider] ?: "", file
                )

                textRecognitionViewModel.textUri = Uri.fromFile(file)
                takePicture.launch(capturedImageUri)
            }

        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Registered against viewLifecycleOwner, so it is removed with the view. In multi-select
        // it leaves that mode, clears the selection and restores the count label. Otherwise it
        // pops the back stack, or at the root shows an interstitial ad and finishes the activity.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (::adapter.isInitialized && adapter.isMultiSelect()) {
                        binding.delete.visibility = View.INVISIBLE
                        binding.navView.visibility = View.VISIBLE
                        adapter.setMultiSelected(false)
                        adapter.selectedCancel()
                        binding.numOfDoc.text =
                            getString(R.string.no_of_document) + " " + totalCountOfDoc

                    } else {
                        val fragmentCount =
                            activity?.supportFragmentManager?.backStackEntryCount
                        if (fragmentCount!! > 0) {
                            activity?.supportFragmentManager?.popBackStack()
                        } else {
                            TextReInterstitialAd.showInterstitialAd(requireActivity())
                            activity?.finish()
                        }

                    }
                }
            }
        )


        // Must come before onReady, which reads binding throughout.
        _binding = FragmentTextRecHomeBinding.inflate(inflater, container, false)
        onReady()

        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @SuppressLint("NotifyDataSetChanged")
    @Suppress("DEPRECATION")
    fun onReady() {
        val savedText =
            CurvedModel(R.drawable.doc_txt_rec, R.drawable.doc_txt_rec, -1, getString(R.string.documents))
        val savedCamera =
            CurvedModel(
                R.drawable.camere_rec_txt,
                R.drawable.camere_rec_txt,
                -1,
                getString(R.string.gallery_name)

            )
        val pickImg = CurvedModel(
            R.drawable.img_pick_icon,
            R.drawable.img_pick_icon,
            -1,
            getString(R.string.gallery_name)
        )
        // The click listener below handles only positions 1 (camera) and 2 (gallery); position 0
        // has no action here.
        binding.navView.setMenuItems(
            arrayOf(
                savedText,
                savedCamera,
                pickImg
            ), 1
        )
        binding.navView.notSelectable()

        binding.navView.setOnMenuItemClickListener { _, i ->
            when (i) {

                1 -> {
                    checkCameraPermissionAndProceed()
                }

                2 -> {
                    pickImage.launch("image/*")
                }
            }
        }

        // The first callback handles long press and returns false. The second runs when the
        // selection changes: it counts the selected Document items, and if none remain it
        // simulates a back press, which ends multi-select through the callback above. Otherwise it
        // updates the label, e.g. 2 selected of 7 gives "select 2/7".
        adapter = DocumentsAdapter(ArrayList<ListItem>(), listener, {

            activeLongPress()
            false
        }, { selectListItem ->
            lifecycleScope.launch {
                val allSelectedItem = withContext(Dispatchers.IO) {
                    selectListItem.filterIsInstance<ListItem.Document>().filter { it.isSelected }
                }
                if (allSelectedItem.isEmpty()) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    binding.numOfDoc.text = getString(R.string.select) + " " + allSelectedItem.size + "/" +
                            totalCountOfDoc
                }

            }


        })

        with(binding.docAdapter) {
            val mLayoutManager =
                WrappableGridLayoutManager(requireContext(), 3)
            // View type 0 spans the whole row of 3 columns; every other type takes one cell.
            mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int =
                    if (this@TextRecHomeFragment.adapter.getItemViewType(position) != 0) 1
                    else mLayoutManager.spanCount
            }

            layoutManager = mLayoutManager

        }
        binding.docAdapter.adapter = adapter

        // Collection runs in the view's lifecycle scope. When the list is empty, zrp is shown only
        // once loading ends, so it does not appear under the spinner, and totalCountOfDoc keeps
        // its previous value.
        viewLifecycleOwner.lifecycleScope.launch {
            textRecognitionViewModel.uiState.collect { uiState ->
                if (isAdded) {
                    binding.progressCircular.isVisible = uiState.isLoading
                    if (uiState.textList.isNotEmpty()) {

                        totalCountOfDoc = uiState.textList.size
                        binding.numOfDoc.text =
                            getString(R.string.no_of_document) + " " + totalCountOfDoc

                        binding.docAdapter.isVisible = true
                        binding.zrp.isVisible = false

                        val itemList =
                            textRecognitionViewModel.buildListItems(uiState.textList)
                        if (::adapter.isInitialized) {
                            adapter.submitList(itemList)
                        }


                    } else {
                        binding.docAdapter.isVisible = false
                        binding.numOfDoc.text = ""
                        binding.zrp.isVisible = !uiState.isLoading

                    }
                }

            }
        }

        // Leaves multi-select visually before asking for confirmation. Confirming calls
        // deleteItems, and closing calls selectedCancel to clear the selection.
        binding.delete.setOnClickListener {
            binding.delete.visibility = View.INVISIBLE
            binding.navView.visibility = View.VISIBLE
            if (::adapter.isInitialized) {
                adapter.setMultiSelected(false)

                DeleteConfirmDialog(
                    onDelete = {

                        adapter.deleteItems(requireActivity())

                    },
                    onClose = {
                        adapter.selectedCancel()

                    }
                ).show(
                    requireActivity().supportFragmentManager,
                    ""
                )
            }

        }

        // Ends the activity the same way as a back press at the root, without checking the back
        // stack.
        binding.closeBtn.setOnClickListener {
            TextReInterstitialAd.showInterstitialAd(requireActivity())
            requireActivity().finish()
        }
    }

}
