/*
 * Shows one image from the shared list in DataHolderforImageViewer as a pager page, picked by the
 * POSITION argument, and runs actions on that file: properties, share, rename, permanent delete
 * and move to trash. newInstance stores the index, onCreate resolves currentPath from the shared
 * list, and onViewCreated loads the image and wires the clicks, so every action relies on onCreate
 * having run first. File work runs in lifecycleScope on the IO dispatcher and switches to the main
 * thread for dialogs, toasts and the listener's onItemRemoved call. A rename writes the new path
 * back into the shared list at this page's position.
 */
package com.simplemobiletools.commons

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.simplemobiletools.filemanager.pro.dialogs.RenameDialog
import app.filemanager.model.FileDirItem
import app.filemanager.databinding.PhotoPageBinding
import app.ui.AnalyticsLogger
import app.util3.ActivityUtils
import app.filemanager.FileOperations
import app.util3.PathUtils
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.Theme
import com.example.resources.DataHolderforImageViewer
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.commons.activities.ImageViewer
import com.simplemobiletools.commons.dialogs.PropertiesDialog
import com.simplemobiletools.filemanager.pro.copyMoveFilesTo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.Calendar
import java.util.Date

class   ViewPagerFragment : Fragment() {


    companion object {
        /**
         * A null position leaves the bundle without the key, so the getInt call in onCreate falls
         * back to 0 and the page shows the first image.
         */
        fun newInstance(position: Int?): ViewPagerFragment {
            val fragment = ViewPagerFragment()
            val bundle = Bundle()
            position?.let {
                bundle.putInt("POSITION", it)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Index into DataHolderforImageViewer.images, read from the arguments in onCreate.
     */
    var position = 0
    /**
     * Stays null when the list is null or empty or the position is out of range, which turns every
     * currentPath-guarded action into a no-op.
     */
    private var currentPath: String? = null
    /**
     * Within this class index is only read, as the second argument to onItemRemoved.
     */
    var index = 0
    var listener: ItemRemovedListener? = null

    lateinit var binding: PhotoPageBinding
    /**
     * File removed by onActivityResult when request code 89 comes back.
     */
    var outputFilePath: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            position = this.getInt("POSITION")

            // takeIf turns an empty list into null. The range check covers a stale index: position
            // 5 with three images leaves currentPath null instead of throwing.
            val imagelist = DataHolderforImageViewer.images?.takeIf { it.isNotEmpty() }
            imagelist?.let { images ->
                if (position in images.indices) {
                    currentPath = images[position]
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PhotoPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without a resolved path nothing is loaded and the image view stays blank.
        currentPath?.let { path -> ImageLoader.load(binding.imageViewerImage, path) }

        binding.imageViewerImage.setOnClickListener(this::onToggleOverlayClick)
        binding.imageView1.setOnClickListener(this::onNoOpClick)
        binding.imageView2.setOnClickListener(this::onShowPropertiesClick)
    }

    /**
     * The flag is applied before it is flipped, so the first tap sets the overlay VISIBLE, the
     * second sets it GONE, and taps alternate from there.
     */
    private var overlayVisible = true
    private fun onToggleOverlayClick(view: View) {
        // Failures while toggling the overlay are ignored
        runCatching {
            binding.relativeLayout.visibility = if (overlayVisible) View.VISIBLE else View.GONE
            overlayVisible = !overlayVisible
        }
    }

    private fun onNoOpClick(view: View) {}
    private fun onShowPropertiesClick(view: View) {
        showProperties(currentPath)
    }

    /**
     * Requires the host to be a BaseSimpleActivity, because the cast throws otherwise. The single
     * path goes out as a one-item list along with the FileProvider authority string.
     */
    fun shareFile(path: String) {
        val paths = listOf(path)
        listOf(paths)
        FileOperations.shareFiles(
            activity as BaseSimpleActivity,
            paths,
            "com.velvatra.fileexplorer.junkcleaner.provider"
        )
    }

    /**
     * Builds four label/value rows (name, size, path, modified time) on the IO dispatcher, then
     * shows them in a MaterialDialog on the main thread. With a null path the name and size stay
     * empty and the date is the epoch. Labels come from the activity's resources, so they are null
     * if the fragment has lost its activity.
     */
    fun showProperties(itemPath: String?) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {

                val file = itemPath?.let { File(it) }

                var name = ""

                var size = ""

                file?.let { itemsFile ->

                    name = itemsFile.name ?: "Unknown"
                    // The "0kb" text is used only when the formatter returns null.
                    size = FileSizeFormatter.formatSize(file.length()) ?: "0kb"
                }

                // A null file gives 0L, and File.lastModified also returns 0L for a missing file,
                // so both show the epoch in the local time zone.
                val currentDate = Date(file?.lastModified() ?: 0L)
                val calendar = Calendar.getInstance()
                calendar.time = currentDate

                val items = ArrayList<KeyValueModel>()
                var keyValueModel: KeyValueModel? = null

                keyValueModel = KeyValueModel(
                    activity?.resources?.getString(R.string.b),
                    name
                )
                items.add(keyValueModel)

                keyValueModel = KeyValueModel(
                    activity?.resources?.getString(R.string.c),
                    "" + size
                )
                items.add(keyValueModel)

                keyValueModel = KeyValueModel(
                    activity?.resources?.getString(R.string.U),
                    itemPath
                )
                items.add(keyValueModel)

                keyValueModel = KeyValueModel(
                    activity?.resources?.getString(R.string.a),
                    java.text.DateFormat.getDateTimeInstance().format(calendar.time)
                )
                items.add(keyValueModel)

                // The dialog has to be built and shown on the main thread. requireContext throws
                // if the fragment has been detached while the IO work ran.
                withContext(Dispatchers.Main) {
                    val dialog = MaterialDialog.Builder(requireContext())
                        .title(R.string.l0)
                        .theme(Theme.LIGHT)
                        .positiveText(R.string.g0)
                        .onPositive(this@ViewPagerFragment::onDialogButtonClick)
                        .adapter(PropertiesAdapter(items), null)
                        .build()

                    dialog.show()
                }
            }
        }
    }

    private fun onDialogButtonClick(dialog: MaterialDialog, which: DialogAction) {}


    /**
     * Snapshots the file as a FileDirItem. listFiles is null for a regular file, so its childCount
     * is 0. It is then passed to copyFiles with toMove set. On success the same item list goes to
     * deleteFiles, and on failure a toast is shown. Nothing happens when the fragment has no
     * activity.
     */
    fun processSingleFile(filePath: String) {
        val itemsCopied = ArrayList<FileDirItem>()
        val file = File(filePath)
        val newFileDirItem = FileDirItem(
            path = file.path,
            name = file.name,
            isDirectory = file.isDirectory,
            childCount = file.listFiles()?.size ?: 0,
            size = file.length(),
            modified = file.lastModified()
        )
        itemsCopied.add(newFileDirItem)

        if (getActivity() != null) {
            FileOperations.copyFiles(
                activity = activity as BaseSimpleActivity,
                files = itemsCopied,
                toMove = true,
                callback = { success ->
                    if (!success && getActivity() != null) {
                        // Posting through runOnUiThread lets the toast run on the main thread
                        // whichever thread invokes the callback.
                        requireActivity().runOnUiThread {
                            ActivityUtils.showToast(requireActivity(), R.string.H0)
                        }
                    } else if (success) {
                        (getActivity() as? BaseSimpleActivity)?.let {
                            FileOperations.deleteFiles(it, itemsCopied)
                        }
                    }
                },
                shouldAct = false
            )
        }
    }


    /**
     * Permanent delete path. The listener hears about the removal once processSingleFile returns,
     * and that call does not depend on the success flag its callback receives.
     */
    private fun deleteSelectedFiles() {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                currentPath?.let { path ->
                    processSingleFile(path)
                }
                withContext(Dispatchers.Main) {
                    currentPath?.let { it1 ->
                        listener?.onItemRemoved(
                            it1, index
                        )
                    }
                }
            }
        }

    }

    /**
     * Trash path with the same shape as deleteSelectedFiles: it moves the file on the IO
     * dispatcher, then tells the listener on the main thread.
     */
    fun moveToRecycleBin(function: () -> Unit) {
        lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                currentPath?.let { path ->
                    moveToTrash(path)
                }
                withContext(Dispatchers.Main) {
                    currentPath?.let { it1 ->
                        listener?.onItemRemoved(
                            it1, index
                        )
                    }
                }
            }
        }
    }


    /**
     * The Boolean from ConfirmDialog picks trash (true) or permanent delete (false). Each branch
     * logs its own analytics event tagged with the photo_viewer source, and the ImageViewer host
     * is switched to full screen first.
     */
    private fun onDeleteConfirmed(toRecycleBin: Boolean) {
        (getActivity() as ImageViewer?)?.setFullScreen(true)
        if (toRecycleBin) {
            moveToRecycleBin { doNothing() }

            AnalyticsLogger.logEvent(
                getActivity(),
                "Move_to_trash",
                "coming_from",
                "photo_viewer"
            );
        } else {
            deleteSelectedFiles()

            AnalyticsLogger.logEvent(
                getActivity(),
                "Delete_permanently",
                "coming_from",
                "photo_viewer"
            );

        }
    }

    private fun doNothing() {}


    /**
     * Receives the renamed file's path. It shows a success toast when still attached, then updates
     * the shared list and currentPath so later share, delete and properties actions target the new
     * name.
     */
    private fun onRenameConfirmed(path: String) {
        lifecycleScope.launch {
            PathUtils.getFilename(path)
            withContext(Dispatchers.Main) {
                if (context != null) {
                    Toast.makeText(context, "File has been renamed successfully", Toast.LENGTH_SHORT)
                        .show()
                }

                // The rename dialog only opens with a resolved currentPath, and that required
                // position to be in range when the page was created.
                DataHolderforImageViewer.images?.set(position, path)
                currentPath = path
            }
        }
        (getActivity() as ImageViewer?)?.setFullScreen(true)
    }


    /**
     * Requires a BaseSimpleActivity host. The confirm callback hands the trash-or-delete choice to
     * onDeleteConfirmed.
     */
    fun showMoveToTrashDialog() {
        ConfirmDialog(
            (activity as BaseSimpleActivity),
            getString(R.string.h),
            onConfirm = ::onDeleteConfirmed
        )
    }


    /**
     * Unlike showProperties, which builds its own MaterialDialog list, this opens PropertiesDialog
     * for the resolved path.
     */
    fun showPropertiesDialog() {
        // Like the other actions, this one is guarded by a null check on currentPath.
        currentPath?.let { path -> PropertiesDialog((activity as BaseSimpleActivity), path, false) }
    }


    fun showRenameDialog() {
        currentPath?.let { path ->
            RenameDialog(
                (activity as BaseSimpleActivity),
                path,
                onRename = ::onRenameConfirmed
            )
        }
    }


    fun shareCurrentFile() {
        currentPath?.let {
            shareFile(it)
        }
    }


    /**
     * Writes a TrashItem holding the planned path under the app's external files dir plus
     * /Trash/filename, the original path and the current time. It then moves the file into
     * ThemeUtils.getTrashDir with copyMoveFilesTo, whose callback continues in onFilesCopied. The
     * database row is inserted before the move starts.
     */
    private fun moveToTrash(path: String) {
        val uri =
            getActivity()?.getExternalFilesDir(null)
        val srcPath: String = path
        val filename: String = PathUtils.getFilename(srcPath)
        val destPath = "$uri/Trash/$filename"


        val currentTimestampMillis = System.currentTimeMillis()

        var trashitem: TrashItem? = null
        trashitem = TrashItem(
            destPath, srcPath,
            movedTime = currentTimestampMillis
        )
        getActivity()?.let {
            DatabaseforTrash.getInstance(it)?.trashDao?.insert(trashitem)
        }


        val itemsCopied = ArrayList<FileDirItem>()
        val file = File(path)
        val newFileDirItem = FileDirItem(
            path = file.path,
            name = file.name,
            isDirectory = file.isDirectory,
            childCount = file.listFiles()?.size ?: 0,
            size = file.length(),
            modified = file.lastModified()
        )
        itemsCopied.add(newFileDirItem)

        // This check guarantees initT is non-null inside the block, so the trash directory h is
        // computed and the move call runs.
        if (getActivity() is BaseSimpleActivity) {
            val fileDirItems = ArrayList<FileDirItem>()
            val TRfileDirItem = newFileDirItem
            fileDirItems.add(TRfileDirItem)

            val doubleB =
                TRfileDirItem.mimeType

            val initT = getActivity() as BaseSimpleActivity?
            val h = initT?.let {
                val initTT = getActivity() as BaseSimpleActivity
                ThemeUtils.getTrashDir(initTT)
            }
            initT?.copyMoveFilesTo(
                files = fileDirItems,
                source = doubleB,
                destination = h!!,
                isCopyOperation = false,
                copyPhotoVideoOnly = false,
                copyHidden = false,
                callback = { onFilesCopied(itemsCopied, it) },
                false
            )
        }

    }

    /**
     * Runs after copyMoveFilesTo reports back. It passes the same one-item list to copyFiles with
     * toMove set, and the result goes to handleCopyResult.
     */
    private fun onFilesCopied(list: ArrayList<FileDirItem>, string: String) {
        val t = activity as BaseSimpleActivity?
        t?.let {
            FileOperations.copyFiles(
                activity = it,
                files = list,
                toMove = true,
                callback = { success -> handleCopyResult(success) },
                shouldAct = false
            )
        }
    }

    /**
     * Success needs no action here. A failure shows the error toast on the UI thread, but only
     * while an activity is attached.
     */
    private fun handleCopyResult(success: Boolean) {
        if (!success && getActivity() != null) {
            requireActivity().runOnUiThread { showErrorToast() }
        }
    }

    private fun showErrorToast() {
        ActivityUtils.showToast(requireActivity(), R.string.H0)
    }

    /**
     * Only request code 89 is handled. Its result deletes outputFilePath, if that file exists, on
     * the IO dispatcher, whatever the resultCode.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 89) {
            lifecycleScope.launch(Dispatchers.IO) {
                outputFilePath.let {
                    val outputFile = File(it)
                    if (outputFile.exists()) {
                        outputFile.delete()
                    }
                }
            }
        }
    }

}
