/*
 * Runs a full-screen camera screen that collects captured photo paths and returns them to the
 * caller in a result intent. onCreate binds the views, reads preferences into fields and, once
 * camera permission is held, builds a CapturedFilesHolder that is both the camera view and the
 * owner of the captured path list. Each shutter tap goes through capturePhoto, which raises
 * capturedCount and hides the controls; setControlsHidden then rebuilds the thumbnail list and the
 * three-card stack from the holder's list. When controls are shown again, photoMode decides
 * whether the screen finishes by itself or waits for the done button. The mode tabs, the delete
 * callback and the back dialog all change the same list and counter.
 */
package com.torvefen.docskanner

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.resources.ThemeUtils
import docs.adapters.CameraInfoProvider
import docs.adapters.CameraHost
import docs.adapters.CameraView
import docs.adapters.CaptureListener
import docs.adapters.CapturedFilesHolder
import docs.adapters.ClearConfirmDialog
import docs.adapters.ExitDialog
import docs.adapters.ImageListAdapter
import docs.adapters.ModeSwitchDialog
import docs.adapters.StoragePreferences
import docs.adapters.hide
import docs.adapters.loadImage
import docs.adapters.loadImageFromPath
import docs.adapters.makeInvisible
import docs.adapters.setVisibleOrHidden
import docs.adapters.show
import app.viewbinding.CameraDocScannerBinding
import java.io.File

/**
 * Implements both CaptureListener and CameraHost, so its override methods are the camera layer's
 * way to report flash support, availability and capture state back to the screen.
 */
class CameraDocScanner : AppCompatActivity(), CaptureListener, CameraHost {
    /**
     * Inflated on first access, which is the setContentView call in onCreate; the mode tab
     * listeners set up in bindViews read it afterwards.
     */
    val binding: CameraDocScannerBinding by lazy {
        CameraDocScannerBinding.inflate(layoutInflater)
    }
    /**
     * Set in initCamera to the same object stored in cameraView, so it stays null until camera
     * permission has been granted and every use goes through safe calls.
     */
    private var capturedFilesHolder: CapturedFilesHolder? = null
    /**
     * When non-null at onResume, this intent is launched instead of restarting the preview and is
     * then cleared.
     */
    private var pendingIntent: Intent? = null
    private var lastPhotoPath: String? = null
    private var isResumed = true
    /**
     * Assigned only in initCamera, so reading it before permission is granted throws an
     * uninitialized-property error.
     */
    lateinit var cameraHandler: Handler
    private var mainHandler: Handler? = null
    private var cameraView: CameraView? = null
    private var isSingleCamera = false

    private var isCapturing = false
    private var isSwitching = false
    private var lastCameraIndex = 0
    var cameraIndex = 0
    private lateinit var mCameraImpl: CameraInfoProvider
    private var backButton: ImageView? = null

    private var doneButtonLayout: LinearLayout? = null
    private var flashButton: ImageView? = null
    private var flipCameraButton: ImageView? = null
    private var captureButton: ImageView? = null
    private var previewView: AutoFitTextureViewDocScanner? = null
    private var shutterFlashOverlay: ImageView? = null
    private var lastPhotoView: CircleImageViewDocScanner? = null
    private var thumbnailOldest: ImageView? = null
    private var thumbnailPrevious: ImageView? = null
    private var thumbnailLatest: ImageView? = null
    private var stackCardTwo: CardView? = null

    private var stackCardThree: CardView? = null
    private var stackFrame: FrameLayout? = null
    private var countText: TextView? = null
    private var thumbnailList: RecyclerView? = null
    private var thumbnailAdapter: ImageListAdapter? = null
    /**
     * Selected capture mode: 0 is set by the batch tab, 2 by the single tab, and 1 or 3 by the
     * pair tab depending on the ModeSwitchDialog answer; setControlsHidden uses it to choose when
     * to finish.
     */
    private var photoMode = 0
    private var optionsPanel: LinearLayout? = null
    private var pickerPanel: RelativeLayout? = null
    private var modeButton: ImageView? = null
    private var togglePanelButton: ImageView? = null
    /**
     * Passed to requestPermissions in onCreate under request code 34, which
     * onRequestPermissionsResult matches.
     */
    private val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
    private var hasPermission = false
    /**
     * Computed in initState and passed to CapturedFilesHolder; when false, capturePhoto returns
     * before touching the counter or the camera.
     */
    private var canCapture = false
    /**
     * Starts false in initState and is changed only by setIsCameraAvailable, so capture, flip and
     * flash stay blocked until that callback reports true.
     */
    private var cameraAvailable = false
    /**
     * Number of shots counted on this screen; raised by capturePhoto, lowered by onPhotoDeleted
     * and reset to 0 by the mode tabs.
     */
    private var capturedCount = 0
    /**
     * Length in milliseconds of each half of the shutter flash fade, so one flash lasts 200 ms in
     * total.
     */
    private val animDuration = 100L


    /**
     * Defaults to true when the key has never been written, so only an explicitly stored false
     * changes canCapture in initState.
     */
    private fun readInitPhotoModePref(): Boolean {
        val p = getSharedPreferences("com.beldarex.hiderx", MODE_PRIVATE)
        return if (p.contains("initPhotoMode")) p.getBoolean("initPhotoMode", true) else true
    }

    /**
     * Must run after setContentView, since findViewById looks up the views in the inflated layout.
     */
    private fun bindViews() {
        flipCameraButton = findViewById<ImageView>(R.id.E2)
        backButton = findViewById<ImageView>(R.id.E)
        pickerPanel = findViewById<RelativeLayout>(R.id.Z1)
        flashButton = findViewById<ImageView>(R.id.F2)
        previewView = findViewById<AutoFitTextureViewDocScanner>(R.id.I)
        shutterFlashOverlay = findViewById<ImageView>(R.id.O)
        captureButton = findViewById<ImageView>(R.id.i2)
        lastPhotoView = findViewById<CircleImageViewDocScanner>(R.id.Q0)
        modeButton = findViewById<ImageView>(R.id.M0)
        doneButtonLayout = findViewById<LinearLayout>(R.id.q0)
        thumbnailOldest = findViewById<ImageView>(R.id.E1)
        thumbnailPrevious = findViewById<ImageView>(R.id.F1)
        thumbnailLatest = findViewById<ImageView>(R.id.G1)
        stackCardTwo = findViewById<CardView>(R.id.R)
        stackCardThree = findViewById<CardView>(R.id.Q)
        stackFrame = findViewById<FrameLayout>(R.id.S)
        countText = findViewById<TextView>(R.id.Z)
        thumbnailList = findViewById<RecyclerView>(R.id.T0)
        optionsPanel = findViewById<LinearLayout>(R.id.U0)
        togglePanelButton = findViewById<ImageView>(R.id.W)

        //set click listeners

        doneButtonLayout?.setOnClickListener {
            // The list is put into the intent as is; if the camera was never initialized the
            // holder is null and the extra is null.
            val resultIntent = Intent()
            val capturedPics = capturedFilesHolder?.capturedFiles
            resultIntent.putStringArrayListExtra("captured_pics_scandoc", capturedPics)
            resultIntent.putExtra("PHOTOTYPE", photoMode)
            setResult(RESULT_OK, resultIntent)
            finish()
        }

        // Tapping the tab again while already in mode 2 does nothing.
        binding.singleModeTab.setOnClickListener {
            if (photoMode != 2) {
                val capturedFiles = capturedFilesHolder?.capturedFiles
                // A null list, which happens before the camera is initialized, also takes the
                // confirmation path, so switching then needs the dialog too.
                if (capturedFiles == null || capturedFiles.isNotEmpty()) {
                    this.let {
                        ClearConfirmDialog(this){ clear ->
                            if(clear){
                                // Clearing the shared list empties the holder's paths in place, so
                                // the adapter sees the change after notifyDataSetChanged.
                                capturedFilesHolder?.capturedFiles?.clear()
                                thumbnailAdapter?.notifyDataSetChanged()

                                // After a clear this is true whenever the holder exists, which
                                // puts the panels and the thumbnail stack back to the empty-screen
                                // layout.
                                when (capturedFilesHolder?.capturedFiles?.isEmpty()){
                                    true ->{
                                        optionsPanel?.hide()
                                        doneButtonLayout?.hide()
                                        pickerPanel?.show()
                                        stackCardThree?.hide()
                                        stackCardTwo?.hide()
                                        stackFrame?.hide()
                                    }
                                    else ->{ /* do nothing */ }
                                }
                                // Mode and counter change only when the user confirms; declining
                                // the dialog leaves the old mode and photos untouched.
                                capturedCount = 0
                                photoMode = 2
                                binding.singleModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.b))
                                binding.pairModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                binding.batchModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))

                            }
                        }.show()
                    }

                }else{
                    // With no photos there is nothing to lose, so the mode switches at once
                    // without a dialog.
                    capturedCount = 0
                    photoMode = 2
                    binding.singleModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.b))
                    binding.pairModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                    binding.batchModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))

                }

            }

        }

        // Only reacts from batch (0) or single (2) mode; tapping it while already in mode 1 or 3
        // does nothing.
        binding.pairModeTab.setOnClickListener {
            // For example, from mode 0 with three photos, the user confirms the clear, the list
            // empties at once, and the later dialog answer sets mode 1 (true) or 3 (false).
            if (photoMode == 2 || photoMode == 0) {
                val capturedFiles = capturedFilesHolder?.capturedFiles
                if (capturedFiles == null || capturedFiles.isNotEmpty()) {
                    this.let {
                        ClearConfirmDialog(this){ clear ->
                            if(clear){
                                // photoMode and the tab colors change only inside this callback,
                                // while the list clear below runs right after the dialog is shown,
                                // without waiting for the answer.
                                val modeDialog = ModeSwitchDialog(this) { isWhiteAndBlack ->
                                    when (isWhiteAndBlack) {
                                        true -> photoMode = 1
                                        else -> photoMode = 3
                                    }
                                    binding.pairModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.b))
                                    binding.batchModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                    binding.singleModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                }
                                modeDialog.show()
                                modeDialog.setCanceledOnTouchOutside(true)
                                capturedFilesHolder?.capturedFiles?.clear()
                                thumbnailAdapter?.notifyDataSetChanged()

                                when (capturedFilesHolder?.capturedFiles?.isEmpty()){
                                    true ->{
                                        optionsPanel?.hide()
                                        doneButtonLayout?.hide()
                                        pickerPanel?.show()
                                        stackCardThree?.hide()
                                        stackCardTwo?.hide()
                                        stackFrame?.hide()
                                    }
                                    else ->{ /* do nothing */ }
                                }
                                capturedCount = 0

                            }
                        }.show()
                    }


                }else{
                    // With an empty list no confirmation is needed; both answers reset the counter
                    // and give the pair tab color b.
                    this.let {
                        val modeDialog = ModeSwitchDialog(this) { isWhiteAndBlack ->
                            when (isWhiteAndBlack) {
                                true -> {
                                    capturedCount = 0
                                    photoMode = 1
                                    binding.pairModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.b))
                                    binding.batchModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                    binding.singleModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                }
                                else -> {
                                    photoMode = 3
                                    capturedCount = 0
                                    binding.pairModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.b))
                                    binding.batchModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                    binding.singleModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                }
                            }
                        }
                        modeDialog.show()
                        modeDialog.setCanceledOnTouchOutside(true)
                    }

                }
            }

        }


        // Same flow as the single tab but targets mode 0, which keeps the done button available
        // after captures.
        binding.batchModeTab.setOnClickListener {
            if (photoMode != 0) {
                val capturedFiles = capturedFilesHolder?.capturedFiles
                if (capturedFiles == null || capturedFiles.isNotEmpty()) {
                    this.let {
                        ClearConfirmDialog(this){ clear ->
                            if(clear){
                                capturedFilesHolder?.capturedFiles?.clear()
                                thumbnailAdapter?.notifyDataSetChanged()

                                when (capturedFilesHolder?.capturedFiles?.isEmpty()){
                                    true ->{
                                        optionsPanel?.hide()
                                        doneButtonLayout?.hide()
                                        pickerPanel?.show()
                                        stackCardThree?.hide()
                                        stackCardTwo?.hide()
                                        stackFrame?.hide()
                                    }
                                    else ->{ /* do nothing */ }
                                }
                                capturedCount = 0
                                photoMode = 0
                                binding.batchModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.b))
                                binding.singleModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                                binding.pairModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))

                            }
                        }.show()
                    }

                }else{
                    capturedCount = 0
                    photoMode = 0
                    binding.batchModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.b))
                    binding.singleModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))
                    binding.pairModeTab.setTextColor(resources.getColor(com.rajat.pdfviewer.R.color.c))

                }
            }

        }
        // Routes the on-screen back arrow through the same exit dialogs as the system back button.
        backButton?.setOnClickListener {  onBackPressed() }
    }

    /**
     * Shows nothing once the activity is finishing or destroyed; the callback runs after show()
     * and is skipped in that case too.
     */
    fun showCustomDialog(
        view: View,
        dialog: AlertDialog,
        titleId: Int=0,
        titleText:String="",
        callback: (() -> Unit)? = null) {
        if(!isDestroyed && !isFinishing) {
            dialog.apply {
                setView(view)
                requestWindowFeature(Window.FEATURE_NO_TITLE)
                setCanceledOnTouchOutside(true)
                show()
            }
            callback?.invoke()
        }
    }

    /**
     * Falls back to loadImage(null) both when no path is stored and when the stored file no longer
     * exists on disk.
     */
    private fun updateLastPhotoPreview() {
        if (lastPhotoPath != null && File(lastPhotoPath!!).exists()) {
            val fileUri: Uri = Uri.fromFile(File(lastPhotoPath!!))
            lastPhotoView?.loadImage(fileUri)
        } else {
            lastPhotoView?.loadImage(null)
        }
    }

    private fun updateFlipButtonVisibility() {
        // Passes true when the provider reports at most one camera; a null count is treated as 1,
        // so it also passes true.
        flipCameraButton?.setVisibleOrHidden((mCameraImpl.cameraCount ?: 1) <= 1)
    }

    private fun tryCapture() {
        when {
            !isCameraAvailable() -> return
            else -> capturePhoto()
        }
    }

    /**
     * Wrapped in runOnUiThread so it can be invoked from any thread while the view changes still
     * happen on the UI thread.
     */
    override fun setControlsHidden(hidden: Boolean) {
        runOnUiThread {
            val alpha = when {
                hidden -> 0f
                else -> 1f
            }

            // Fades the three camera controls to fully transparent or opaque over the default
            // animation duration.
            captureButton?.animate()?.alpha(alpha)?.start()
            flipCameraButton?.animate()?.alpha(alpha)?.start()

            flashButton?.animate()?.alpha(alpha)?.start()

            // Clickability changes with the alpha so hidden buttons cannot be tapped while faded
            // out.
            captureButton?.isClickable = !hidden
            flipCameraButton?.isClickable = !hidden
            flashButton?.isClickable = !hidden
            // Nothing below runs while no shot has been counted, so showing the controls after
            // onResume with an empty session leaves the layout alone.
            when (capturedCount > 0) {
                true -> {
                    // The done button is shown only in batch mode 0; modes 1, 2 and 3 finish on
                    // their own further down.
                    when (photoMode) {
                        1,2,3 -> doneButtonLayout?.hide()
                        else -> doneButtonLayout?.show()
                    }

                    // setItems is given the holder's list itself, so the adapter and the holder
                    // refer to the same paths.
                    when (capturedFilesHolder?.capturedFiles) {
                        null -> {} //do nothing
                        else -> {
                            thumbnailAdapter?.setItems(capturedFilesHolder?.capturedFiles!!)
                            thumbnailAdapter?.notifyDataSetChanged()
                        }
                    }

                    countText?.text = capturedCount.toString()

                    // Even when the list is still empty, for example right after capturePhoto
                    // raises the count but before a file is added, the counter text above is
                    // already updated.
                    when (capturedFilesHolder?.capturedFiles.isNullOrEmpty()) {
                        true -> {} //do nothing
                        else -> {
                            //set up the stacked images
                            val latest = (capturedFilesHolder?.capturedFiles?.size ?: 1) - 1
                            // Builds a new ImageListAdapter over the list, with this activity as
                            // its listener, and attaches it to the thumbnail list, so deletions
                            // come back through onPhotoDeleted.
                            when (capturedFilesHolder?.capturedFiles?.size!! > 0) {
                                true -> {
                                    // Worked example: with three paths, latest is 2, so the front
                                    // card shows index 2, the second card index 1 and the third
                                    // card index 0.
                                    thumbnailAdapter = ImageListAdapter(this, capturedFilesHolder?.capturedFiles!!, this)
                                    thumbnailList?.adapter = thumbnailAdapter
                                    stackFrame?.show()
                                    thumbnailLatest?.loadImageFromPath(
                                        capturedFilesHolder?.capturedFiles?.get(
                                            latest
                                        )
                                    )
                                }
                                else -> {}
                            }

                            // The second card appears only with at least two paths, so latest - 1
                            // is never below 0.
                            when (capturedFilesHolder?.capturedFiles?.size!! > 1) {
                                true -> {
                                    stackCardTwo?.show()
                                    thumbnailPrevious?.loadImageFromPath(
                                        capturedFilesHolder?.capturedFiles?.get(
                                            latest - 1
                                        )
                                    )
                                }
                                else -> {}
                            }

                            // The third card needs at least three paths, so latest - 2 is never
                            // below 0.
                            when (capturedFilesHolder?.capturedFiles?.size!! > 2) {
                                true -> {
                                    stackCardThree?.show()
                                    thumbnailOldest?.loadImageFromPath(
                                        capturedFilesHolder?.capturedFiles?.get(
                                            latest - 2
                                        )
                                    )
                                }
                                else -> {}
                            }

                        }
                    }

                      // Finishing is decided only when the controls are shown again; the hide call
                      // made at capture time never ends the screen.
                      when(hidden){
                          true->{}//do nothing
                          else -> {

                              when(photoMode){
                                  // Single mode 2 and pair mode 3 return after any counted shot,
                                  // with a 300 ms delay on the main looper before the result is
                                  // set and the activity finishes.
                                  2 -> {
                                      //just call the activity result here
                                      Handler(Looper.getMainLooper()).postDelayed({
                                          val resultIntent = Intent()
                                          val capturedPics = capturedFilesHolder?.capturedFiles
                                          resultIntent.putStringArrayListExtra("captured_pics_scandoc", capturedPics)
                                          resultIntent.putExtra("PHOTOTYPE", photoMode)
                                          setResult(RESULT_OK, resultIntent)
                                          finish()
                                      }, 300)
                                  }
                                  3 -> {
                                      //just call the activity result here
                                      Handler(Looper.getMainLooper()).postDelayed({
                                          val resultIntent = Intent()
                                          val capturedPics = capturedFilesHolder?.capturedFiles
                                          resultIntent.putStringArrayListExtra("captured_pics_scandoc", capturedPics)
                                          resultIntent.putExtra("PHOTOTYPE", photoMode)
                                          setResult(RESULT_OK, resultIntent)
                                          finish()
                                      }, 300)
                                  }
                                  // Pair mode 1 waits for a second shot: the first capture leaves
                                  // capturedCount at 1 and continues, the second brings it to 2
                                  // and returns the list immediately.
                                  1 -> {
                                      when(capturedCount >= 2){
                                          true ->{
                                              val resultIntent = Intent()
                                              val capturedPics = capturedFilesHolder?.capturedFiles
                                              resultIntent.putStringArrayListExtra("captured_pics_scandoc", capturedPics)
                                              resultIntent.putExtra("PHOTOTYPE", photoMode)
                                              setResult(RESULT_OK, resultIntent)
                                              finish()
                                          }
                                          else ->{}
                                      }

                                  }
                                  else -> {}
                              }

                            }

                     }
                }
                else -> {}
            }

        }
    }

    override fun onFrontCameraChanged(isUsingFrontCamera: Boolean) {
    }

    /**
     * Both flip and flash go through isCameraAvailable, which also shows the unavailable toast
     * when it fails.
     */
    private fun flipCamera() {
        when {
            !isCameraAvailable() -> return
            else -> cameraView?.switchCamera()
        }
    }

    private fun toggleFlash() {
        when {
            !isCameraAvailable() -> return
            else -> cameraView?.toggleFlash()
        }
    }

    /**
     * Has a side effect: each false result shows a long toast, so every blocked tap gives
     * feedback.
     */
    private fun isCameraAvailable(): Boolean {
        when {
            !cameraAvailable -> {
                Toast.makeText(this, "camera unavailable", Toast.LENGTH_LONG).show()
            }
            else -> {}
        }
        return cameraAvailable
    }

    /**
     * Called only through tryCapture, after the availability check has passed.
     */
    private fun capturePhoto() {
        // With canCapture false the tap is dropped silently: no count change, no toast and no
        // shutter animation.
        when (canCapture) {
            false -> return
            else -> {
                // The count goes up before the picture is taken, so setControlsHidden(true)
                // already sees the new count.
                capturedCount += 1
                setControlsHidden(true)
                cameraView?.takePicture()
                // Shutter effect: the overlay fades to 0.8 alpha over animDuration and, when that
                // ends, fades back to 0 over the same time.
                shutterFlashOverlay?.animate()?.alpha(0.8f)?.setDuration(animDuration)
                    ?.withEndAction {
                        shutterFlashOverlay?.animate()?.alpha(0f)?.setDuration(animDuration)?.start()
                    }?.start()
            }
        }
    }

    /////method calls to start the camera/////

    private fun refreshCameraControls() {
        updateFlipButtonVisibility()
    }

    /**
     * Must run before initCamera, since canCapture is handed to CapturedFilesHolder and
     * mCameraImpl is read by updateFlipButtonVisibility.
     */
    private fun initState() {

        // For example, a stored false with isSingleCamera false still gives canCapture true; the
        // stored value only matters when isSingleCamera is true.
        canCapture = when (readInitPhotoModePref()) {
            true -> true
            else -> !isSingleCamera
        }
        cameraAvailable = false
        // Restores the last saved photo path so updateLastPhotoPreview can show it once the camera
        // is initialized.
        lastPhotoPath = StoragePreferences.getString(this, "lastPhotoVideoPath")
        isCapturing = false
        isSwitching = false
        lastCameraIndex = 0
        cameraIndex = 0
        // Built from the application context, so it does not hold on to this activity.
        mCameraImpl = CameraInfoProvider(applicationContext)
        // When this preference is set, lastUsedCamera is overwritten here.
        if (StoragePreferences.getBoolean(this, "alwaysOpenBackCamera")) {
            StoragePreferences.putInt(this, "lastUsedCamera", mCameraImpl.frontCameraId)
        }

    }

    /**
     * Runs only once camera permission is held, either directly from onCreate or from
     * onRequestPermissionsResult.
     */
    private fun initCamera() {
        // Camera buttons get their listeners only here, so without permission they stay without
        // click handling.
        bindClickListeners()
        // The holder wraps the preview view and is kept in two fields: as the camera view and as
        // the owner of the captured list.
        cameraView = previewView?.let {
            CapturedFilesHolder(this, it, canCapture).also { holder ->
                capturedFilesHolder = holder
            }
        }
        // The camera view is added to the layout container as a child view, which needs it to be a
        // ViewGroup.
        binding.cameraContainer.addView(cameraView as ViewGroup)
        cameraView?.setIsImageCaptureIntent(false)
        // The no-argument Handler uses the looper of the calling thread, which is the main thread
        // here.
        cameraHandler = Handler()
        mainHandler = Handler()
        updateLastPhotoPreview()
        // The startup preference forces state 0; otherwise the stored flashlightState is reused,
        // and updateFlashIcon stores the chosen value back.
        val flashState = if (StoragePreferences.getBoolean(this, "turnFlashOffAtStartup")) {
            0
        } else {
            StoragePreferences.getInt(this, "flashlightState")
        }
        cameraView?.setFlashlightState(flashState)
        updateFlashIcon(flashState)
    }

    /**
     * Tapping the picker panel swaps it for the options panel; the toggle button swaps them back.
     */
    private fun bindClickListeners() {
        flipCameraButton?.setOnClickListener {
            flipCamera()
        }

        pickerPanel?.setOnClickListener {
            optionsPanel?.show()
            pickerPanel?.hide()
        }

        togglePanelButton?.setOnClickListener {
            optionsPanel?.hide()
            pickerPanel?.show()
        }
        flashButton?.setOnClickListener {
            toggleFlash()
        }


        captureButton?.setOnClickListener {
            // The count is raised in capturePhoto, only once the capture checks have passed.
            tryCapture()
        }
        // Stops the camera preview; within this screen only onResume starts it again.
        modeButton?.setOnClickListener {
            cameraView?.stopPreview()
        }
    }

    /**
     * Paths not in the list are ignored, so a duplicate or unknown delete leaves the counter
     * unchanged.
     */
    override fun onPhotoDeleted(name: String) {
        when (capturedFilesHolder?.capturedFiles?.contains(name)) {
            true -> {
                capturedFilesHolder?.capturedFiles?.remove(name)
                when (capturedFilesHolder?.capturedFiles) {
                    null -> {} //do nothing
                    else -> {
                        thumbnailAdapter?.setItems(capturedFilesHolder?.capturedFiles!!)
                        thumbnailAdapter?.notifyDataSetChanged()
                        // Recomputed after the removal, so for two remaining paths latest is 1 and
                        // the stack shows indices 1 and 0.
                        val latest = (capturedFilesHolder?.capturedFiles?.size ?: 1) - 1
                        // Cases are checked from most to fewest paths, so each branch shows or
                        // hides exactly the cards that have an image to display.
                        when (capturedFilesHolder?.capturedFiles?.size!! > 2) {
                            true -> {
                                stackCardThree?.show()
                                stackCardTwo?.show()
                                stackFrame?.show()
                                thumbnailOldest?.loadImageFromPath(capturedFilesHolder?.capturedFiles?.get(latest - 2))
                                thumbnailPrevious?.loadImageFromPath(capturedFilesHolder?.capturedFiles?.get(latest - 1))
                                thumbnailLatest?.loadImageFromPath(capturedFilesHolder?.capturedFiles?.get(latest))
                            }
                            else -> {
                                when (capturedFilesHolder?.capturedFiles?.size!! > 1) {
                                    true -> {
                                        stackCardTwo?.show()
                                        stackCardThree?.hide()
                                        stackFrame?.show()
                                        thumbnailLatest?.loadImageFromPath(capturedFilesHolder?.capturedFiles?.get(latest))
                                        thumbnailPrevious?.loadImageFromPath(capturedFilesHolder?.capturedFiles?.get(latest - 1))
                                    }
                                    else -> {
                                        when (capturedFilesHolder?.capturedFiles?.size!! > 0) {
                                            true -> {
                                                stackFrame?.show()
                                                stackCardTwo?.hide()
                                                stackCardThree?.hide()
                                                thumbnailLatest?.loadImageFromPath(
                                                    capturedFilesHolder?.capturedFiles?.get(
                                                        latest
                                                    )
                                                )

                                            }

                                            else -> {}
                                        }
                                    }
                                }
                            }
                        }

                        // When the last path is removed the screen returns to its empty layout
                        // with the picker panel showing.
                        when (capturedFilesHolder?.capturedFiles?.isEmpty() == true) {
                            true -> {
                                optionsPanel?.hide()
                                doneButtonLayout?.hide()
                                pickerPanel?.show()
                                stackCardThree?.hide()
                                stackCardTwo?.hide()
                                stackFrame?.hide()
                            }

                            else -> {}
                        }
                        // The counter is decremented by one for each removed path, mirroring the
                        // increment in capturePhoto.
                        capturedCount -= 1
                        countText?.text = capturedCount.toString()

                    }
                }



            }
            else -> {}
        }
    }


    /////////   methods to update the flash icon and status

    override fun updateFlashAvailability(available: Boolean) {
        // When flash is unsupported the button keeps its layout space but is invisible, shows
        // drawable s and the camera flash is forced to state 0.
        if (available) {
            flashButton?.show()
        } else {
            flashButton?.makeInvisible()
            flashButton?.setImageResource(R.drawable.s)
            cameraView?.setFlashlightState(0)
        }

    }

    /**
     * The only writer of cameraAvailable after initState, so this callback gates every capture,
     * flip and flash action.
     */
    override fun setIsCameraAvailable(available: Boolean) {
        cameraAvailable = available
    }

    /**
     * Each icon update also persists the state, so the next startup reads back the last value
     * shown.
     */
    override fun updateFlashIcon(state: Int) {
        StoragePreferences.putInt(this, "flashlightState", state)
        // Any nonzero state maps to drawable t; only 0 maps to s.
        val resId = when (state) {
            0 -> R.drawable.s
            else -> R.drawable.t
        }
        flashButton?.setImageResource(resId)
    }

    /**
     * isResumed is cleared before the dialog opens, whether or not the user then exits.
     */
    override fun onBackPressed() {
        isResumed = false
        // With no counted shots a plain exit prompt is shown; otherwise the prompt warns that the
        // images will not be saved.
        when (capturedCount) {
            0 -> {
                // The callback proceeds only when the reported action equals "Exit"; it then runs
                // the default back handling and closes the camera if one is open.
                ExitDialog(this, "Are you sure you want to exit?", "Exit") { action ->
                    if (action == "Exit") {
                        super.onBackPressed()
                        when (cameraView != null && cameraView?.isCameraOpen!!) {
                            true -> cameraView?.closeCamera()
                            else -> {}
                        }
                    }
                }.show()
            }
            else -> {
                // Same exit path as the empty case; only the message and button text passed to
                // ExitDialog differ.
                ExitDialog(this, "Your images will not be saved.\nAre you sure you want to exit?", "Delete and Exit") { action ->
                    if (action == "Exit") {
                        super.onBackPressed()
                        when (cameraView != null && cameraView?.isCameraOpen!!) {
                            true -> cameraView?.closeCamera()
                            else -> {}
                        }
                    }
                }.show()
            }
        }
    }

    /**
     * Order matters: content view first, then views, then state, and only then the camera, which
     * needs both views and state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window.setFlags(8192, 8192)
        // Mode tab and done button listeners are set here, so they work even before camera
        // permission is granted.
        bindViews()
        initState()
        // If permission is missing, the camera is built later in onRequestPermissionsResult; until
        // then cameraView is null and the lifecycle calls on it do nothing.
        hasPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

        when (hasPermission) {
            true -> initCamera()
            else -> ActivityCompat.requestPermissions(this, cameraPermissions, 34)
        }
    }

    /**
     * Clears the cached path so nothing from this instance is used after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        lastPhotoPath = null
    }

    /**
     * Turns the flash off and releases the camera each time the screen leaves the foreground;
     * onResume starts the preview again.
     */
    override fun onPause() {
        super.onPause()
        cameraView?.setFlashlightState(0)
        cameraView?.releaseCamera()

    }

    /**
     * Rechecks the permission itself instead of reading grantResults; on denial the camera stays
     * uninitialized.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            34 -> {
                hasPermission = ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                when (hasPermission) {
                    true -> initCamera()
                    else -> return
                }
            }
        }
    }

    /**
     * Runs after onCreate, so mCameraImpl is already set when refreshCameraControls reads the
     * camera count.
     */
    override fun onResume() {
        super.onResume()
        isResumed = true
        when {
            // A queued intent takes priority: it is launched once, cleared, and the preview is not
            // restarted on this pass.
            pendingIntent != null -> {
                isResumed = false
                startActivity(pendingIntent)
                pendingIntent = null
            }
            else -> {
                // Restarts the preview, refreshes the flip button and thumbnail, then shows the
                // controls, which can trigger the mode-based finish in setControlsHidden.
                cameraView?.startPreview()
                refreshCameraControls()
                updateLastPhotoPreview()
                setControlsHidden(false)
            }
        }

    }

    ///////////////////////////////////

    override fun attachBaseContext(newBase: Context) {
        // The base context is replaced by the wrapped one before onCreate, so resources looked up
        // by this activity come from the wrapped context.
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

}
