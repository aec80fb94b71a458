/*
 * Hosts a tabbed file picker and sends the files the user picks. Arguments read in onCreate choose
 * which tab opens first. The files observer keeps selectedFiles in step with FileInfoViewModel.
 * The send button runs a chain of steps: location permission, then nearby permission, then a GPS
 * check, and finally startTransfer. Request codes 100, 600 and 500 bring each step back through
 * onActivityResult. startTransfer either hands TaskDataClass items to callback in computer mode or
 * calls dialogHost.onDone().
 */
package com.telrevan.sharekar.midrop.easyshare.copydata.fragments

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.adapters.FilePagerAdapter
import shareit.sharekar.midrop.easyshare.copydata.databinding.ShareOnMainBinding
import app.core.AdConfig
import app.media.NativeAdHelper
import app.media2.MediaViewModel
import com.example.resources.AdShowGate
import com.example.resources.AppSession
import com.example.resources.RemoteConfigUtils
import com.example.resources.loadInterstitialAd
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shareit.sharekar.midrop.easyshare.copydata.DialogHost
import java.io.File
import shareit.sharekar.midrop.easyshare.copydata.MainActivity
import shareit.sharekar.midrop.easyshare.copydata.PermissionActivity
import shareit.sharekar.midrop.easyshare.copydata.R
import shareit.sharekar.midrop.easyshare.copydata.dataclass.FileMetaData
import shareit.sharekar.midrop.easyshare.copydata.dataclass.TaskDataClass
import shareit.sharekar.midrop.easyshare.copydata.viewmodels.FileInfoViewModel

class ShareOnMainFragment : Fragment() {

    /**
     * The first access inflates the view tree. resetState in onCreate makes that first access, and
     * onCreateView later returns the same instance.
     */
    private val binding: ShareOnMainBinding by lazy { ShareOnMainBinding.inflate(layoutInflater) }

    var shareViewModel: MediaViewModel? = null
        private set
    var fileInfoViewModel: FileInfoViewModel? = null
        private set
    /**
     * The files observer writes this list and resetState sets it to null. startTransfer reads it,
     * and treats null or empty as nothing selected.
     */
    var selectedFiles: ArrayList<FileMetaData>? = ArrayList()
    /**
     * These flags are set only from arguments in onCreate. Nothing in this class sets them back to
     * false.
     */
    private var showHistory = false
    private var forImages = false
    private var forVideos = false
    private var forAudios = false
    private var forApks = false
    private var forPdfs = false
    private var connectToComputer = false

    /**
     * Both values are recomputed each time requestRequiredPermissions runs, so they only hold the
     * result of the latest check.
     */
    private var locationPermissionGranted = false
    private var nearbyPermissionGranted = false

    var dialogHost: DialogHost? = null

    /**
     * Called only in computer mode, with every task built by startTransfer.
     * setFilesSelectedListener replaces it with a wrapper.
     */
    var callback: ((List<TaskDataClass>) -> Unit)? = null

    private var pagerAdapter: FilePagerAdapter? = null

    private val isQOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each key can only turn its flag on. A missing key, or a key set to false, leaves the
        // flag at its default of false.
        arguments?.let {
            if (it.getBoolean("connect_to_computer", false)) {
                connectToComputer = true
            }
            if (it.getBoolean("showHistory", false)) {
                showHistory = true
            }
            if (it.getBoolean("FOR_IMAGES", false)) {
                forImages = true
            }
            if (it.getBoolean("FOR_AUDIOS", false)) {
                forAudios = true
            }
            if (it.getBoolean("FOR_PDFS", false)) {
                forPdfs = true
            }
            if (it.getBoolean("FOR_VIDEOS", false)) {
                forVideos = true
            }
            if (it.getBoolean("FOR_APKS", false)) {
                forApks = true
            }
        }
        if (activity != null) {
            // The ViewModel is scoped to the host activity, so other users of the same activity
            // share this instance and its loaded media.
            shareViewModel = ViewModelProvider(requireActivity()).get(MediaViewModel::class.java)
        }
        // fileInfoViewModel is still null here because it is assigned only in onViewCreated. This
        // call therefore reloads media and nulls selectedFiles, but skips clearAll.
        resetState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = this.binding

        // The order of the tabs sets their positions: 0 history, 1 videos, 2 pdfs, 3 documents, 4
        // images, 5 audios, 6 apks. The getTabAt indices below depend on this order.
        val tabLayout = binding.tabLayout
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_history)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_videos)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_pdfs)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_documents)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_images)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.tab_audios)))
        tabLayout.addTab(tabLayout.newTab().setText(getString(com.example.resources.R.string.tab_apks)))
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER)

        activity?.let {
            // The page count comes from tabCount, which is 7, so page n matches tab n.
            pagerAdapter = FilePagerAdapter(childFragmentManager, tabLayout.tabCount)
            binding.content.viewPager.adapter = pagerAdapter
        }

        // This listener and the tab listener below keep the pager and the tabs in sync in both
        // directions.
        binding.content.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))


        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.content.viewPager.setCurrentItem(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        // The first matching flag in this chain wins. For example, with FOR_IMAGES and FOR_VIDEOS
        // both true, tab 4 is chosen. With no flag set, tab 1 opens.
        if (showHistory) {
            tabLayout.selectTab(tabLayout.getTabAt(0))
        } else if (forImages) {
            tabLayout.selectTab(tabLayout.getTabAt(4))
        } else if (forPdfs) {
            tabLayout.selectTab(tabLayout.getTabAt(2))
        } else if (forVideos) {
            tabLayout.selectTab(tabLayout.getTabAt(1))
        } else if (forAudios) {
            tabLayout.selectTab(tabLayout.getTabAt(5))
        } else if (forApks) {
            tabLayout.selectTab(tabLayout.getTabAt(6))
        } else {
            tabLayout.selectTab(tabLayout.getTabAt(1))
        }

        if (activity != null) {
            // If there is no activity, this stays null and the observer below is never registered,
            // so selectedFiles is never filled.
            fileInfoViewModel = ViewModelProvider(requireActivity())[FileInfoViewModel::class.java]
        }

        // Runs on the main thread. A non-empty list replaces selectedFiles with a fresh copy,
        // while null or empty clears the current list in place. Any Throwable is swallowed,
        // leaving the previous selection.
        fileInfoViewModel?.files?.observe(viewLifecycleOwner) { files ->
            lifecycleScope.launch(Dispatchers.Main) {
                try {
                    if (files == null || files.isEmpty()) {
                        selectedFiles?.clear()
                        return@launch
                    }
                    selectedFiles = ArrayList()
                    for (i in files) {
                        selectedFiles?.add(i)
                    }
                } catch (_: Throwable) {
                }
            }
        }

        binding.content.sendButton.setOnClickListener { view ->
            if (activity != null) {
                // The interstitial is preloaded only when remote config is not disabled and
                // AppSession has no adState. The permission chain runs either way.
                if (!RemoteConfigUtils.isDisabled(requireActivity()) && AppSession.getInstance().adState == null) {
                    loadInterstitialAd(activity, AdConfig.getInterstitialAdId(), null)
                }
            }
            requestRequiredPermissions()
        }
    }

    /**
     * Steps run in order: location permission (request 100), then on API 31, 32 and 34+ the nearby
     * permission (request 600), then the GPS check. API 33 skips the nearby step and goes on to
     * the GPS check.
     */
    private fun requestRequiredPermissions() {
        // On denial, PermissionActivity is started with code 100. An OK result re-enters this
        // method from the top, so every check runs again.
        locationPermissionGranted = requireContext().checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
        if (!locationPermissionGranted) {
            val intent = Intent(context, PermissionActivity::class.java)
            intent.putExtra("permission", "LOCATION")
            startActivityForResult(intent, 100)
            return
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                checkLocationBeforeStart()
                return
            } else {
                // All three Bluetooth permissions must be granted. If any one is missing,
                // PermissionActivity is started with code 600.
                nearbyPermissionGranted = listOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT).all { requireContext().checkSelfPermission(it) == android.content.pm.PackageManager.PERMISSION_GRANTED }
                if (!nearbyPermissionGranted) {
                    val intent2 = Intent(context, PermissionActivity::class.java)
                    intent2.putExtra("permission", "NEARBY_PERMISSION")
                    startActivityForResult(intent2, 600)
                    return
                }
                checkLocationBeforeStart()
                return
            }
        }
        checkLocationBeforeStart()
    }

    /**
     * Clears connectRequested on MainActivity first. Only an enabled GPS provider leads to
     * startTransfer. A null context, a null manager, a disabled provider or an exception all show
     * the dialog instead.
     */
    fun checkLocationBeforeStart() {
        val activity = getActivity()
        if (activity is MainActivity) {
            activity.connectRequested = false
        }
        val context = getContext()
        var isLocationStatusOK = false
        if (context != null) {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
            if (locationManager != null) {
                try {
                    // An exception leaves isLocationStatusOK false, so it is handled like a
                    // disabled provider.
                    isLocationStatusOK = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                } catch (_: Exception) {
                }

                if (isLocationStatusOK) {
                    startTransfer()
                    return
                }
            }
        }
        // The positive button opens location settings with code 500, and the result goes to
        // checkGpsAndStart. The negative button only closes the dialog.
        AlertDialog.Builder(context)
            .setMessage(R.string.enable_location_message)
            .setPositiveButton(
                R.string.enable_location
            ) { dialog, which ->
                val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
                startActivityForResult(intent, 500)
            }
            .setNegativeButton(
                R.string.cancel
            ) { dialog, which ->
            }
            .show()
    }

    /**
     * Computer mode hands the built tasks to callback. Otherwise dialogHost.onDone() is called,
     * directly when remote config is disabled and through AdShowGate when it is not.
     */
    fun startTransfer() {
        // A local copy lets the null and empty checks smart-cast, since the observer can replace
        // the field.
        val selectedFiles = this.selectedFiles
        if (selectedFiles != null && !selectedFiles.isEmpty()) {
            if (connectToComputer) {
                val arrayList = ArrayList<TaskDataClass>()
                // One group id is shared by every task in this batch, while each task gets its own
                // random id.
                val str = "group_${Math.random()}"
                for (next in selectedFiles) {
                    val taskId = Math.random().toString()
                    // The raw byte length feeds both the formatted size and sizeInMillisec.
                    // File.length() returns 0 for a path that does not exist.
                    val longValue = File(next.path!!).length()
                    val formatFileSize = NativeAdHelper.formatFileSize(longValue.toDouble(), 1)
                    val icon = next.icon
                    var createBitmap: Bitmap?
                    if (next.type == "apk") {
                        if (icon is BitmapDrawable) {
                            createBitmap = icon.bitmap
                        } else {
                            createBitmap = Bitmap.createBitmap(
                                icon!!.intrinsicWidth,
                                icon.intrinsicHeight,
                                Bitmap.Config.ARGB_8888
                            )
                            val canvas = Canvas(createBitmap)
                            icon.setBounds(0, 0, canvas.width, canvas.height)
                            icon.draw(canvas)
                        }
                    } else {
                        createBitmap = null
                    }
                    // Each task starts as sent, not completed, with progress "0B".
                    val taskDataClass = TaskDataClass(
                        name = next.name!!,
                        path = next.path!!,
                        size = formatFileSize,
                        isSent = true,
                        isCompleted = false,
                        type = next.type,
                        imageUri = next.imageUri,
                        icon = createBitmap,
                        id = taskId,
                        progress = "0B",
                        sentGroupId = str,
                        sizeInMillisec = longValue,
                        false,
                        false
                    )
                    arrayList.add(taskDataClass)
                }
                callback?.invoke(arrayList)
                return
            } else if (activity != null) {
                if (RemoteConfigUtils.isDisabled(requireActivity())) {
                    dialogHost?.onDone()
                } else {
                    AdShowGate.showAdIfEligible(requireActivity()) {
                        dialogHost?.onDone()
                    }
                }
            }
            return
        }
        // A duration of 0 is Toast.LENGTH_SHORT. The toast uses the custom_toast layout with the
        // no_file_selected text.
        val toast = Toast(context)
        toast.setDuration(0)
        val view = LayoutInflater.from(context).inflate(R.layout.custom_toast, null)
        (view.findViewById<View?>(R.id.toast_text) as TextView).setText(getString(R.string.no_file_selected))
        toast.setView(view)
        toast.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Codes 100 and 600 restart the whole chain only on RESULT_OK, and any other result
            // stops it. For code 500 the result code is ignored and GPS is checked directly.
            100, 600 -> if (resultCode == android.app.Activity.RESULT_OK) requestRequiredPermissions()
            500 -> checkGpsAndStart()
        }
    }

    /**
     * Unlike checkLocationBeforeStart, this returns quietly without a dialog when there is no
     * context or manager, or when GPS is still off.
     */
    fun checkGpsAndStart() {
        val context = getContext()
        var isGpsEnabled = false
        val locationManager =
            context?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        if (locationManager == null) {
            return
        }
        try {
            isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (_: Exception) {
        }
        if (!isGpsEnabled) {
            return
        }
        startTransfer()
    }

    fun resetState() {
        // Resets the count, asks shareViewModel to reload every media category, clears
        // fileInfoViewModel when it exists, and sets selectedFiles to null. startTransfer shows
        // the toast until the observer delivers a non-empty list.
        binding.content.countText.text = "0"
        shareViewModel?.loadImages()
        shareViewModel?.loadAudios()
        shareViewModel?.loadVideos()
        shareViewModel?.loadApks()
        shareViewModel?.loadMusic()
        shareViewModel?.loadDocuments()
        shareViewModel?.loadPdfs()
        fileInfoViewModel?.clearAll()
        selectedFiles = null
    }

    fun resetCount() {
        binding.content.countText.text = "0"
    }

    fun unSelectAll() {
        resetCount()
        // The count text is reset at once on the calling thread. Clearing the ViewModel selections
        // runs on Dispatchers.Default.
        lifecycleScope.launch(Dispatchers.Default) {
            shareViewModel?.clearSelections()
            fileInfoViewModel?.clearAll()
        }
    }

    fun hideBottomBar() {
        (binding.content.sendButton.parent as? View)?.visibility = View.GONE
    }

    fun setCount(count: Int) {
        binding.content.countText.text = count.toString()
    }

    fun setFilesSelectedListener(listener: (ArrayList<TaskDataClass>) -> Unit) {
        // Each call copies the task list into a new ArrayList before passing it to listener.
        callback = { tasks -> listener(ArrayList(tasks)) }
    }

    fun handleBack() {
        // Back handling only clears the selections and the count.
        unSelectAll()
    }
}
